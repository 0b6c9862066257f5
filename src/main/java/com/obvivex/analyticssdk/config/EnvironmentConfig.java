/*
 * Turns the configured environment into the collector URL. SdkCore.send reads it just before each
 * POST, so a changed environment applies from the next batch.
 */
package com.obvivex.analyticssdk.config;

/**
 * The environment names the collector host. Events go to https://&lt;environment&gt;/analytics/v1/events; an
 * environment that already has a scheme ("http://host:port") is taken as the base as it is.
 */
public class EnvironmentConfig {
    public static final String EVENTS_PATH = "/analytics/v1/events";

    /**
     * Static and volatile, so one value serves the whole process; getCollectorUrl copies it into a
     * local once, so a concurrent set cannot mix two values in one result.
     */
    private static volatile String environment;

    public static void setEnvironment(String environment) {
        EnvironmentConfig.environment = environment;
    }

    /**
     * Null while no environment is set; events then stay queued.
     */
    public static String getCollectorUrl() {
        String base = environment;
        if (base == null || base.trim().isEmpty()) {
            return null;
        }
        base = base.trim();
        if (!base.contains("://")) {
            base = "https://" + base;
        }
        while (base.endsWith("/")) {
            base = base.substring(0, base.length() - 1);
        }
        return base + EVENTS_PATH;
    }
}
