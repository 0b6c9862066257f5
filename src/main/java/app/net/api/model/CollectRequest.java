/*
 * Request body that Gson serializes for collectController, sending file_id and is_coll.
 */
package app.net.api.model;

import java.io.Serializable;

public class CollectRequest implements Serializable {
    @com.google.gson.annotations.SerializedName("file_id")
    public int fileId;
    @com.google.gson.annotations.SerializedName("is_coll")
    public boolean isColl;
}
