/*
 * Request body for uploadHandle, sending the scheme's file_id and name.
 */
package app.net.api.model;

import java.io.Serializable;

public class UploadRequest implements Serializable {
    @com.google.gson.annotations.SerializedName("file_id")
    public int fileId;
    @com.google.gson.annotations.SerializedName("name")
    public String name;
}
