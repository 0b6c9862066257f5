package app.net.api.model;

import java.io.Serializable;

/**
 * JSON body for collectController, which marks or unmarks a scheme.
 */
public class CollectRequest implements Serializable {
    @g.g.d.x.c("file_id")
    public int fileId;
    @g.g.d.x.c("is_coll")
    public boolean isColl;
}
