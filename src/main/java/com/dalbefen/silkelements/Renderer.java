package com.dalbefen.silkelements;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.util.Size;

import com.branerio.feature.texturechooser.item.Texture;
import com.dalbefen.RecordManipulator.AddDecorRecord;
import com.dalbefen.RecordManipulator.AddRecord;
import com.dalbefen.RecordManipulator.CompleteRecord;
import com.dalbefen.SilkMode;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushFactory;
import com.dalbefen.brushes.BrushSettings;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.silkelements.decoration.Decoration;
import com.dalbefen.silkelements.element.BlackBackground;
import com.dalbefen.silkelements.element.Element2;
import com.dalbefen.silkelements.element.ImageElement;
import com.dalbefen.silkelements.element.TextureElement;
import com.dalbefen.silkelements.extramode.ExtraMode;
import com.dalbefen.silkelements.extramode.MirrorMode;
import com.dalbefen.trackgeneration.TapePlayer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Feeds the segments of the live stroke to the current brush and records them on the tape
 * player's tape; in PLAY mode the tape player feeds them instead. Every frame steps all live silks
 * through the SilkDrawer onto the silk bitmap, drops the finished ones, and draws the background
 * and the silk bitmap with the zoom matrix.
 */
public class Renderer {

    public enum SPenPressureMode {
        DEFAULT("default"), CHANGE_HUE("change_hue"), CHANGE_SATURATION("change_saturation"), THIN("thin");

        private final String name;

        SPenPressureMode(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        /**
         * An unknown name gives DEFAULT.
         */
        public static SPenPressureMode getRecordType(String name) {
            for (SPenPressureMode mode : values()) {
                if (mode.name.equals(name)) return mode;
            }
            return DEFAULT;
        }
    }

    private final SilkState state;
    private final boolean live;
    private final long startTime = System.currentTimeMillis();
    public final List<Stroke> silks = new ArrayList<>();
    public SilkMode mode = SilkMode.DRAW;
    public SPenPressureMode pressureMode = SPenPressureMode.DEFAULT;
    public TapePlayer tapePlayer;
    public Runnable progressListener;
    public Runnable onFrameRendered;
    private SilkDrawer drawer;
    private Bitmap bitmap;
    private Canvas silkCanvas;
    private final Matrix matrix = new Matrix();
    private final BitmapBuffer bitmapBuffer = new BitmapBuffer();
    private Element2 background = new BlackBackground();
    private Brush brush;
    private ExtraMode extraMode;
    private Runnable resetCallback;
    private boolean strokeOpen = false;
    private boolean dirty = true;
    private float pressure = 1f;

    public Renderer(Context context, boolean live, int width, int height, SilkState state) {
        this.live = live;
        this.state = state;
        state.setSize(width, height);
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        silkCanvas = new Canvas(bitmap);
        loadResources(context);
        setBrush(BrushFactory.create(state.getBrushType()));
        prepare();
    }

    public void loadResources(Context context) {
        drawer = new SilkDrawer(context);
        drawer.setCanvas(silkCanvas);
        drawer.setScale(1f);
    }

    public void freeResources() {
        background.release();
    }

    /**
     * Sizes the background and tells the brushes the canvas size.
     */
    public void prepare() {
        BrushSettings.width = state.width;
        BrushSettings.height = state.height;
        background.prepare(this);
        if (brush != null) brush.prepare();
    }

    public SilkState getState() {
        return state;
    }

    public SilkState getBrushState() {
        return state;
    }

    public Size getSize() {
        return new Size(state.width, state.height);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public Bitmap getCurrentBitmap() {
        return bitmap;
    }

    public Matrix getMatrix() {
        return matrix;
    }

    public void setTapePlayer(TapePlayer tapePlayer) {
        this.tapePlayer = tapePlayer;
    }

    public TapePlayer getTapePlayer() {
        return tapePlayer;
    }

    public void setMode(SilkMode mode) {
        this.mode = mode;
    }

    public void setResetCallback(Runnable resetCallback) {
        this.resetCallback = resetCallback;
    }

    public Brush getBrush() {
        return brush;
    }

    public synchronized void setBrush(Brush brush) {
        this.brush = brush;
        brush.brushCore = this;
        state.setBrushType(brush.getBrushType());
        brush.applyState(state);
    }

    public void setBrushType(BrushType type) {
        state.setBrushType(type);
        setBrush(BrushFactory.create(type));
    }

    public void setColor(int color) {
        state.setColor(color);
        if (brush != null) brush.applyState(state);
    }

    /**
     * More than one brush draws the stroke as that many copies turned about the canvas centre.
     */
    public void setBrushesAmount(int amount) {
        extraMode = amount > 1 ? new MirrorMode(amount) : null;
    }

    public void setPressureMode(SPenPressureMode pressureMode) {
        this.pressureMode = pressureMode;
    }

    public void setPressure(boolean pressure, float factor) {
        this.pressure = factor;
        SPenPressureKtKt.applyPressure(this, pressureMode, pressure, factor);
    }

    public Element2 getBackground() {
        return background;
    }

    public void setBackground(Element2 background) {
        this.background = background == null ? new BlackBackground() : background;
        this.background.prepare(this);
        dirty = true;
    }

    public void setBackground(Bitmap bitmap) {
        setBackgroundBitmap(bitmap);
    }

    public void setBackgroundBitmap(Bitmap bitmap) {
        setBackground(new ImageElement(bitmap));
    }

    public void setBackgroundTexture(Texture texture) {
        setBackground(new TextureElement(texture));
    }

    public void setTexture(Texture texture) {
        setBackgroundTexture(texture);
    }

    /**
     * Writes the drawing's tape as a track file: getTrackJsonFile(name) saves it and returns the file.
     */
    public TapePlayer getTrackFiles() {
        return tapePlayer;
    }

    /**
     * Made by the brushes: a new silk that is stepped every frame until it is done.
     */
    public synchronized ElasticStroke createSilk() {
        ElasticStroke silk = new ElasticStroke();
        silks.add(silk);
        return silk;
    }

    /**
     * A live segment from (x1, y1) to (x2, y2).
     */
    public void drawLine(float x1, float y1, float x2, float y2) {
        double time = (System.currentTimeMillis() - startTime) / 100.0;
        drawLine(time, x2, y2, x2 - x1, y2 - y1);
    }

    /**
     * The segment ending at (x, y) with offset (dx, dy). Outside PLAY mode the first segment
     * after a stop starts a stroke, and every segment is recorded.
     */
    public synchronized void drawLine(double time, float x, float y, float dx, float dy) {
        boolean recording = mode != SilkMode.PLAY && !isPlaying();
        if (recording && !strokeOpen) beginStroke();
        brush.drawStroke(time, x, y, dx, dy,
                model -> brush.paintElements(time, model.getX(), model.getY(), model.getDx(), model.getDy()));
        if (!recording) return;
        Float sp = pressureMode == SPenPressureMode.DEFAULT ? null : pressure;
        tapePlayer.addRecord(tapePlayer.createPointRecord(x, y, dx, dy, time, sp));
        if (brush.shouldEmit(x, y, dx, dy)) {
            Decoration decoration = brush.createDecoration(x, y, dx, dy);
            brush.addDecoration(decoration);
            tapePlayer.addRecord(new AddDecorRecord(decoration));
        }
        dirty = true;
    }

    private void beginStroke() {
        strokeOpen = true;
        brush.randomizeHue();
        int modeId = extraMode == null ? -1 : tapePlayer.countExtra(extraMode);
        tapePlayer.addRecord(new AddRecord(brush.currentHue(), modeId));
        brush.setMode(extraMode);
        brush.start();
    }

    /**
     * Ends the live stroke, if one is open.
     */
    public synchronized void stop() {
        if (!strokeOpen) return;
        strokeOpen = false;
        brush.finish();
        tapePlayer.addRecord(new CompleteRecord());
    }

    public void pause() {
        if (tapePlayer != null) tapePlayer.setRunning(false);
    }

    /**
     * One frame: in PLAY mode the tape player advances a tick, then every silk takes a step.
     */
    public synchronized void update() {
        if (isPlaying()) {
            tapePlayer.nextTick();
            tapePlayer.advance();
            if (tapePlayer.exhausted) tapePlayer.finish();
            if (progressListener != null) progressListener.run();
        }
        brush.render(this);
        Iterator<Stroke> iterator = silks.iterator();
        while (iterator.hasNext()) {
            Stroke silk = iterator.next();
            drawer.setExtraMode(silk instanceof ElasticStroke ? ((ElasticStroke) silk).getExtraMode() : null);
            silk.step(drawer);
            if (silk.isDone()) iterator.remove();
        }
        drawer.setExtraMode(null);
        if (onFrameRendered != null) onFrameRendered.run();
    }

    /**
     * Renders a frame and draws the background and the silk bitmap on the canvas.
     */
    public synchronized void draw(Canvas canvas) {
        drawSilkOnScreen(canvas);
    }

    public synchronized void drawSilkOnScreen(Canvas canvas) {
        update();
        dirty = false;
        background.draw(canvas, matrix);
        canvas.drawBitmap(bitmap, matrix, null);
    }

    /**
     * Renders a frame with the silks painted straight onto the canvas instead of the silk bitmap:
     * the canvas gets the strokes alone, over what it already holds.
     */
    public synchronized void drawStrokes(Canvas canvas) {
        drawer.setCanvas(canvas);
        update();
        drawer.setCanvas(silkCanvas);
    }

    /**
     * The tape player is replaying a tape that is not played out yet.
     */
    public boolean isPlaying() {
        return tapePlayer != null && tapePlayer.running && !tapePlayer.exhausted;
    }

    /**
     * Sizes everything again, e.g. after a configuration change.
     */
    public void rebuild() {
        prepare();
        redraw();
    }

    public boolean isDirty() {
        return dirty || isPlaying() || !silks.isEmpty();
    }

    public void redraw() {
        dirty = true;
    }

    public void refresh() {
        redraw();
    }

    /**
     * The strokes so far on a transparent layer, in a new bitmap; the background is kept on its own.
     */
    public Bitmap renderBitmap(SilkMode mode) {
        Bitmap result = bitmapBuffer.renderBitmap(state.width, state.height);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(bitmap, 0, 0, null);
        return result;
    }

    /**
     * Puts a saved picture on the silk bitmap.
     */
    public void setBitmap(Bitmap picture) {
        if (picture == null) return;
        bitmap.eraseColor(Color.TRANSPARENT);
        silkCanvas.drawBitmap(picture, null, new android.graphics.Rect(0, 0, state.width, state.height), null);
        dirty = true;
    }

    public boolean isEmpty() {
        return tapePlayer == null || tapePlayer.tape.isEmpty();
    }

    /**
     * Readies playback of the tape player's tape on a clean canvas.
     */
    public void prepareTracks() {
        clear();
        tapePlayer.load(tapePlayer.playbackTape);
    }

    /**
     * Drops the live stroke and every silk, then runs the reset callback.
     */
    public synchronized void reset() {
        strokeOpen = false;
        brush.reset();
        silks.clear();
        // SilkController.start arms the callback for the next reset only (the clear of the canvas);
        // later resets (zoom, share, back to drawing) keep the picture.
        Runnable callback = resetCallback;
        resetCallback = null;
        if (callback != null) callback.run();
        dirty = true;
    }

    /**
     * Erases the silk bitmap.
     */
    public synchronized void clear() {
        silks.clear();
        brush.clear();
        bitmap.eraseColor(Color.TRANSPARENT);
        dirty = true;
    }

    public void release() {
        if (brush != null) brush.release();
        freeResources();
        bitmapBuffer.clear();
    }

    public void destroy() {
        release();
        silks.clear();
    }
}
