/*
 * Body for addControllerUse; with no SerializedName, Gson sends the key id.
 */
package app.net.api.model;

import java.io.Serializable;

public class IdRequest implements Serializable {
    public int id;
}
