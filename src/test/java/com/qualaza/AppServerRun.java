package com.qualaza;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.dalbefen.appserver.AppServer;
import com.dalbefen.network.NetworkManipulator;

import java.io.File;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * How the start and the tests run the app server's stand-in (stubs/appserver): started on
 * 127.0.0.1, the app pointed at it by its own server setting, and the changelog page's https
 * address routed to it by a URL handler of this run.
 */
public final class AppServerRun {
    /** The host of the changelog page that ChangeLogChecker reads. */
    private static final String CHANGELOG_HOST = "changelog.example";

    private AppServerRun() {
    }

    public static AppServer start() throws IOException {
        AppServer server = AppServer.start(new File("src/main/assets"));
        NetworkManipulator.setServerUrl(server.url());
        NetworkManipulator.getInstance().applyServerUrl();
        routeHttps();
        System.setProperty("route." + CHANGELOG_HOST, server.url());
        return server;
    }

    /**
     * Once per JVM: https requests to a host with a "route.HOST" property go to that address
     * instead, over plain http; the others go through the JDK's own handler.
     */
    private static synchronized void routeHttps() throws IOException {
        if (System.getProperty("route.installed") != null) {
            return;
        }
        System.setProperty("route.installed", "true");
        URL jdkHttps = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !protocol.equals("https") ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                String target = System.getProperty("route." + url.getHost());
                return target == null ? new URL(jdkHttps, url.toExternalForm()).openConnection()
                        : new URL(target + url.getFile().substring(1)).openConnection();
            }
        });
    }

    /** Runs the main looper (where the server's answers arrive) until the condition holds, for up to 20 s. */
    public static void await(String what, BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("timed out waiting for " + what);
    }
}
