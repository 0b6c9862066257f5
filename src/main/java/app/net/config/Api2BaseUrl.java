package app.net.config;

/**
 * Base URL of the api2 client (ApiClient), found through ServiceLoader
 * (META-INF/services/app.net.config.TextSupplier). The host is the domain CookieJarImpl keeps the
 * session cookie of; ServerOverride may send every request to another server.
 */
public class Api2BaseUrl implements TextSupplier {
    @Override
    public String getText() {
        return "https://app.example/";
    }
}
