package backend;

/**
 * One backend stand-in on a free loopback port for the whole test run, and the setting that points
 * the app at it (news.api.base, read once where BaseApiClient builds Retrofit). Every test that
 * lets the app reach its network starts it first, so no run calls an outside host.
 */
public final class SharedBackend {
    private static NewsServer server;

    public static synchronized String start() throws java.io.IOException {
        if (server == null) {
            server = new NewsServer();
            server.start(0);
            System.setProperty("news.api.base", server.baseUrl());
        }
        return System.getProperty("news.api.base");
    }

    public static NewsServer server() {
        return server;
    }
}
