/*
 * Holds one process-wide custom tag for the analytics payload; SdkCore reads it through
 * getCustomTag when it builds each batch, so a change applies from the next batch sent.
 */
package com.obvivex.analyticssdk;

/**
 * Process-wide holder of the custom tag sent with every batch of events.
 */
public class AppListStore {
    private static final AppListStore INSTANCE = new AppListStore();

    /**
     * Off by default, so a tag stored with setCustomTag is withheld until tagging is switched on;
     * the two setters may be called in either order.
     */
    private volatile boolean customTagEnabled = false;
    private volatile String customTag;

    public static AppListStore getInstance() {
        return INSTANCE;
    }

    public void setCustomTagEnabled(boolean enabled) {
        customTagEnabled = enabled;
    }

    public void setCustomTag(String customTag) {
        this.customTag = customTag;
    }

    /**
     * The tag, or null while tagging is off.
     */
    public String getCustomTag() {
        return customTagEnabled ? customTag : null;
    }
}
