/*
 * A single no-argument completion callback.
 */
package app.gameplay.config;

public interface SimpleCallback {
    void onDone();
}
