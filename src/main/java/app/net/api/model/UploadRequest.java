package app.net.api.model;

import java.io.Serializable;

/**
 * JSON body for uploadHandle: the scheme id and its name.
 */
public class UploadRequest implements Serializable {
    @g.g.d.x.c("file_id")
    public int fileId;
    @g.g.d.x.c("name")
    public String name;
}
