package app.net.api.model;

import java.io.Serializable;

/**
 * JSON body for likeController, which sets or clears a like.
 */
public class LikeRequest implements Serializable {
    @g.g.d.x.c("file_id")
    public int fileId;
    @g.g.d.x.c("is_like")
    public boolean isLike;
}
