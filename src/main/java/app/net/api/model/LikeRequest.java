/*
 * Request body that Gson serializes for likeController, sending file_id and is_like.
 */
package app.net.api.model;

import java.io.Serializable;

public class LikeRequest implements Serializable {
    @com.google.gson.annotations.SerializedName("file_id")
    public int fileId;
    @com.google.gson.annotations.SerializedName("is_like")
    public boolean isLike;
}
