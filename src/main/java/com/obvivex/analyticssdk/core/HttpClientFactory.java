/*
 * Builds every OkHttp client the SDK uses. The builder passes through ServerOverride.install
 * first, and the 10-second connect, read and write timeouts are set on the builder that call
 * returns.
 */
package com.obvivex.analyticssdk.core;

import java.util.concurrent.TimeUnit;

import app.net.config.ServerOverride;
import okhttp3.OkHttpClient;

/**
 * The one place the SDK builds its OkHttp client, with the app's server-address setting (ServerOverride) installed,
 * so the collector host the environment names is sent to the configured server.
 */
public class HttpClientFactory {

    public static OkHttpClient create() {
        return ServerOverride.install(new OkHttpClient.Builder())
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(10, TimeUnit.SECONDS)
                .writeTimeout(10, TimeUnit.SECONDS)
                .build();
    }
}
