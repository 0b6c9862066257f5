/*
 * Gives the OkHttp client builders one shared last step, where ServerOverride is installed before
 * the client is built.
 */
package app.util;

import app.net.config.ServerOverride;

import okhttp3.OkHttpClient;

/**
 * Last step of building the api2 and speed-test HTTP clients.
 */
public class HttpConfigurer {
    /**
     * Installs the server-address setting (ServerOverride) in the client being built.
     */
    public static void configure(OkHttpClient.Builder builder) {
        ServerOverride.install(builder);
    }
}
