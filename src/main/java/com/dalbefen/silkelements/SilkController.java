/*
 * Builds a SilkState, a Renderer and a TapePlayer in that order, each later one taking the earlier
 * ones, and forwards calls to them. It keeps one track for DRAW mode and one track shared by all
 * other modes, and getTrack chooses between them. The inner classes are thin views over the
 * renderer and the tape player. start registers resetTracks as the renderer's reset callback.
 */
package com.dalbefen.silkelements;

import android.content.Context;
import android.graphics.Canvas;

import com.dalbefen.SilkMode;
import com.dalbefen.Track;
import com.dalbefen.actions.PurchaseManager;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Utils;
import com.dalbefen.misc.music.DrawListener;
import com.dalbefen.trackgeneration.Tape;
import com.dalbefen.trackgeneration.TapeJsonStorage;
import com.dalbefen.trackgeneration.TapePlayer;

import io.reactivex.Single;

import java.io.File;

public class SilkController {

    public Renderer renderer;
    private SilkState state;
    public final ModeSwapper swapper = new ModeSwapper();
    public final Engine engine = new Engine();
    public final Config config = new Config();
    public final CanvasState canvas = new CanvasState();

    public TapePlayer tapePlayer;

    public Track drawingTrack = new Track();

    // track for the modes other than DRAW
    private Track otherTrack = new Track();

    public SilkController(Context context, boolean live) {
        // The size comes from the screen size, which is read once for each axis.
        this(context, live, Utils.getScreenSize().x, Utils.getScreenSize().y);
    }

    public SilkController(Context context, boolean live, int width, int height) {
        state = new SilkState(context);
        renderer = new Renderer(context, live, width, height, state);
        tapePlayer = new TapePlayer(renderer, state);

        // Only non-live controllers reset the tape player at construction; live ones leave that to
        // start or reset.
        if (!live) tapePlayer.reset();

        final String currentBrushName = PurchaseManager.getCurrentBrush();
        // A missing stored brush name gives BrushType.NONE. The chosen type is given to both the
        // state and the renderer, so the two agree.
        final BrushType type = currentBrushName == null
                ? BrushType.NONE
                : BrushType.getType(currentBrushName);
        state.setBrushType(type);
        renderer.setBrushType(type);

        state.setSize(width, height);
    }

    public SilkController(Context context) {
        this(context, false);
    }

    public static Single<Tape> loadTapeFromFile(File file) {
        // Nothing is read until subscription, and the read runs on the subscribing thread unless a
        // scheduler is given. Anything loadTape throws reaches the subscriber as an error.
        return Single.just(file).map(TapeJsonStorage::loadTape);
    }

    public SilkState getState() {
        return state;
    }

    public void start() {
        // Registered here so that resets coming through the renderer clear both tracks, the same
        // way reset() does.
        renderer.setResetCallback(this::resetTracks);
        renderer.redraw();
        tapePlayer.reset();
    }

    public Renderer getRenderer() {
        return this.renderer;
    }

    public Renderer obtainRenderer() {
        // Returns the same renderer as getRenderer and getCurrentRenderer; none of the three
        // creates one.
        return renderer;
    }

    public Renderer getCurrentRenderer() {
        return renderer;
    }

    /**
     * Draws frame by frame: draw(canvas) renders the next frame's strokes onto the canvas, with
     * no background, so an offscreen picture holds the strokes alone.
     */
    public StrokeLayer getDrawer() {
        // Creates a new wrapper on each call, but every wrapper draws through the same renderer.
        return new StrokeLayer();
    }

    public SilkState getSilkState() {
        return state;
    }

    /**
     * Readies the controller to show the stored track nid in the given mode.
     */
    public void prepare(int nid, SilkMode mode) {
        setBrushMode(mode);
        loadTrack(nid, mode);
    }

    public void reset() {
        renderer.reset();
        resetTracks();
        tapePlayer.reset();
    }

    public void shutdown() {
        renderer.stop();
        renderer.redraw();
        renderer.destroy();
        tapePlayer.resetPlayedPoints();
    }

    public Track getCurrentTrack() {
        return getTrack(renderer.mode);
    }

    public Track getTrack(SilkMode mode) {
        return mode == SilkMode.DRAW ? drawingTrack : otherTrack;
    }

    public void setBrushMode(SilkMode mode) {
        renderer.setMode(mode);
    }

    public void reload(Context context, boolean live) {
        state.setLive(live);
        System.gc();
        renderer.freeResources();
        renderer.loadResources(context);
        renderer.prepare();
        resetTracks();
        renderer.redraw();
        if (!tapePlayer.exhausted) tapePlayer.resetTick();
    }

    /**
     * Synchronized on the controller, as syncPlayer is, so the two never run at the same time.
     */
    public synchronized void resetTracks() {
        renderer.clear();
        clearTracks();
    }

    public void clearTracks() {
        // New objects replace the tracks, so anyone holding an old track keeps its contents.
        drawingTrack = new Track();
        otherTrack = new Track();
    }

    public void loadTrack(int i, SilkMode m) {
        setTrack(InfoAboutTracks.getInstance().getTrackInfo(i), m);
    }

    public void setTrack(AboutOneTrack two, SilkMode m) {
        Track track = new Track();
        // With null info, the track stays empty but is still marked loaded and assigned.
        if (two != null) {
            track.setInfo(two);
        }
        track.setLoaded(true);
        assignTrack(track, m);
    }

    public void assignTrack(Track track, SilkMode m) {
        // Any mode other than DRAW writes the single shared track.
        if (m == SilkMode.DRAW) drawingTrack = track;
        else otherTrack = track;
    }

    public synchronized void syncPlayer() {
        tapePlayer.start();
    }

    public void stopPlayback() {
        if (!tapePlayer.idle) tapePlayer.setRunning(false);
    }

    public void playTape(Tape tape) {
        tapePlayer.load(tape);
    }

    public void restartPlayback() {
        tapePlayer.restart();
    }

    public class ModeSwapper {
        public void swap() {
            tapePlayer.load(tapePlayer.tape);
            // After this, both fields refer to the same track object until either one is assigned
            // again.
            otherTrack = drawingTrack;
        }
    }

    public class Engine {
        /**
         * How many strokes are replayed at the same time.
         */
        public void setSilkCount(int count) {
            // Has the same effect as Config.setValue: both set the player's maximum number of
            // active strokes.
            tapePlayer.setMaxActive(count);
        }

        public DrawListener getMusicPlayer() {
            return tapePlayer.createPlayer();
        }
    }

    public class Config {
        /**
         * The number of strokes replayed at the same time.
         */
        public void setValue(int value) {
            tapePlayer.setMaxActive(value);
        }
    }

    public class StrokeLayer {
        public void draw(Canvas canvas) {
            renderer.drawStrokes(canvas);
        }
    }

    public class CanvasState {
        public final History history = new History();
    }

    public class History {
        /**
         * True while nothing is drawn or loaded on the canvas, so a reset loses nothing: the
         * drawer then rotates it without asking.
         */
        public boolean hasChanges() {
            // Requires tapePlayer.tape to be non-null.
            return tapePlayer.tape.isEmpty();
        }
    }
}
