package app.settings;

/**
 * Where the web services the code calls are reached. Each host the code names in a URL
 * ("api.accuweather.com", "google.com", ...) is a setting: the system property "service." + host
 * holds the base address to ask instead, e.g. service.api.accuweather.com=http://127.0.0.1:8080.
 * Unset, the URL stays as the code wrote it. The start and the tests point the hosts at the
 * stand-in server in stubs/server.
 */
public final class ServiceHosts {
    private static final String PREFIX = "service.";

    private ServiceHosts() {
    }

    public static void set(String host, String base) {
        System.setProperty(PREFIX + host, base);
    }

    /**
     * The URL with its scheme and host replaced by the base address set for that host. For
     * example "https://google.com/complete/search?q=" with google.com set to
     * "http://127.0.0.1:8080" gives "http://127.0.0.1:8080/complete/search?q=".
     */
    public static String url(String url) {
        int start = url.indexOf("://") + 3;
        int end = url.indexOf('/', start);
        if (end < 0) {
            end = url.length();
        }
        String base = System.getProperty(PREFIX + url.substring(start, end));
        return base == null ? url : base + url.substring(end);
    }
}
