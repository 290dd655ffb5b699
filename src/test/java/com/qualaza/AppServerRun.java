package com.qualaza;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.Parcel;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.dalbefen.appserver.AppServer;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Utils;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.network.model.UploadTrackResult;
import com.dalbefen.utility.TrackStorage;

import org.junit.rules.ExternalResource;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * How the start and the tests run the app server's stand-in (stubs/appserver): started on
 * 127.0.0.1, the app pointed at it by its own server setting, and the changelog page's https
 * address routed to it by a URL handler of this run. As a rule, a fresh stand-in for each test.
 */
public final class AppServerRun extends ExternalResource {
    /**
     * For the tests' @Config(instrumentedPackages): their own sandbox (class loader), so what they
     * upload stays out of the device state (InfoAboutTracks, TrackStorage) that other tests see.
     */
    public static final String SANDBOX = "com.dalbefen.appserver";

    /** The host of the changelog page that ChangeLogChecker reads. */
    private static final String CHANGELOG_HOST = "changelog.example";

    private AppServer server;

    @Override
    protected void before() throws IOException {
        server = start();
    }

    @Override
    protected void after() {
        server.stop();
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

    /**
     * One of the user's own tracks on the server and on the device, as TrackUploader leaves it
     * after a share: made from the default track 1. Gives its nid.
     */
    public static int uploadMyTrack(String title) throws IOException {
        File track = TrackStorage.getTrackJsonFile(title);
        File image = TrackStorage.getTrackImageFile(title);
        Utils.copyStreamToFile(Utils.unzipFirstEntry(new FileInputStream("src/main/assets/tracks/1")), track);
        Utils.copyStreamToFile(new FileInputStream("src/main/assets/img/1.jpg"), image);
        UploadTrackResult result = NetworkManipulator.getInstance().uploadTrack(title, false, track, image, null).blockingGet();
        InfoAboutTracks.addTrack(result.getNid(), image.getPath(), track.getPath(), null, result.getUrlTrack(),
                String.valueOf(result.getNid()), title, null, result.getImageOrigin(), result.getNid());
        return result.getNid();
    }

    /** The first text field in a dialog's or screen's view tree. */
    public static EditText input(View view) {
        if (view instanceof EditText) return (EditText) view;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            EditText found = input(((ViewGroup) view).getChildAt(i));
            if (found != null) return found;
        }
        return null;
    }

    /** The row at this position once the list shows it bound to the adapter's current items. */
    public static View row(RecyclerView list, int position) throws InterruptedException {
        await("row " + position, () -> {
            list.scrollToPosition(position);
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /**
     * The intent as the started screen gets it on a device: through a parcel, so its extras are
     * copies (Robolectric hands over the very objects).
     */
    public static Intent delivered(Intent intent) {
        Parcel parcel = Parcel.obtain();
        try {
            intent.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return Intent.CREATOR.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    /** Draws the view frame after frame, as the display would, until the condition holds. */
    public static void drawUntil(View view, String what, BooleanSupplier condition) throws InterruptedException {
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        await(what, () -> {
            view.draw(canvas);
            return condition.getAsBoolean();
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
