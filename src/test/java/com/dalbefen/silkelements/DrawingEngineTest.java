/*
 * Drives SilkController and its Renderer as the drawing screen does: a StrokeTarget feeds the
 * renderer line segments, stops and clears, and frames are drawn onto an off-screen canvas until
 * the stroke's silks are gone. One test records a stroke, checks the tape and the lit bitmap,
 * saves and loads the tape as JSON and replays it in a second controller; the others draw with
 * every brush type and compare one mirror with four by how well the picture matches its quarter
 * turn.
 */
package com.dalbefen.silkelements;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PointF;

import com.dalbefen.RecordManipulator.AddPointRecord;
import com.dalbefen.RecordManipulator.BrushRecord;
import com.dalbefen.RecordManipulator.ColorRecord;
import com.dalbefen.RecordManipulator.Record;
import com.dalbefen.SilkMode;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.misc.AppPreferences;
import com.dalbefen.stroke.StrokeTarget;
import com.dalbefen.stroke.factory.StrokeTargetFactory;
import com.dalbefen.trackgeneration.Tape;
import com.dalbefen.trackgeneration.TapeJsonStorage;
import com.google.common.collect.Lists;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.Iterator;
import java.util.Set;

import kotlin.Pair;

/**
 * Native graphics, so the drawing really changes pixels and getPixel reads them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingEngineTest {
    private static final int SIZE = 200;
    private final Context context = RuntimeEnvironment.getApplication();
    private final Canvas screen = new Canvas(Bitmap.createBitmap(SIZE, SIZE, Bitmap.Config.ARGB_8888));

    /** What SilkApplication does at start. */
    @Before
    public void initApp() {
        AppPreferences.init(context);
    }

    /** A controller whose renderer is fed by a StrokeTarget the way the drawing screen binds them. */
    private StrokeTarget bind(SilkController controller) {
        Renderer renderer = controller.getRenderer();
        StrokeTarget target = new StrokeTargetFactory().create();
        target.strokeStream().subscribe(each -> {
            PointF start = each.getFirst();
            PointF end = each.getSecond();
            renderer.drawLine(start.x, start.y, end.x, end.y);
        });
        target.stopStream().subscribe(each -> renderer.stop());
        target.clearStream().subscribe(each -> renderer.clear());
        return target;
    }

    /** A stroke in the upper left quarter, then frames until its silks are gone. */
    private void drawStroke(SilkController controller, StrokeTarget target) {
        target.beginStroke();
        target.moveTo(20, 20);
        for (int i = 1; i <= 30; i++) {
            // Points run from (22, 23) to (80, 80); the i % 3 term adds 0 to 2 to y so the path is
            // not straight, and all of it stays short of 100, the centre.
            target.lineTo(20 + i * 2, 20 + i * 2 + (i % 3));
        }
        target.endStroke();
        // At most 400 frames, so a stroke whose silks never die still ends the loop.
        for (int i = 0; i < 400 && !controller.getRenderer().silks.isEmpty(); i++) {
            controller.getRenderer().draw(screen);
        }
    }

    private static int litPixels(Bitmap bitmap, int left, int top, int right, int bottom) {
        int lit = 0;
        for (int x = left; x < right; x++) {
            for (int y = top; y < bottom; y++) {
                // The mask drops alpha, so only a non-black colour counts: opaque black 0xFF000000
                // gives 0 and stays dark.
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) != 0) lit++;
            }
        }
        return lit;
    }

    @Test
    public void strokeIsRecordedAndDrawnThenSavedLoadedAndReplayed() throws Exception {
        SilkController controller = new SilkController(context, false, SIZE, SIZE);
        controller.start();
        controller.getRenderer().setBrushType(BrushType.NEONHUE);
        controller.getRenderer().setColor(0xFF3366FF);
        drawStroke(controller, bind(controller));

        Tape tape = controller.tapePlayer.tape;
        Set<Record.RecordType> types = EnumSet.noneOf(Record.RecordType.class);
        for (Record record : tape.getTapeMap().values()) {
            types.add(record.getType());
            if (record instanceof BrushRecord) assertEquals("neonhue", ((BrushRecord) record).getBrushName());
            if (record instanceof ColorRecord) assertEquals(0xFF3366FF, ((ColorRecord) record).getColor());
        }
        assertEquals(EnumSet.of(Record.RecordType.ADD, Record.RecordType.SET_BRUSH, Record.RecordType.SET_COLOR,
                Record.RecordType.ADD_POINT, Record.RecordType.COMPLETE), types);
        assertTrue(litPixels(controller.getRenderer().getBitmap(), 0, 0, SIZE, SIZE) > 0);

        File file = File.createTempFile("tape", ".json");
        // saveTape's result is what loadTape reads, so this is one round trip through the file.
        Tape loaded = TapeJsonStorage.loadTape(TapeJsonStorage.saveTape(tape, file));
        assertEquals(tape.getTapeMap().size(), loaded.getTapeMap().size());
        // the same records at the same times; each point after a stroke's first keeps its step
        assertEquals(tape.getTapeMap().keySet(), loaded.getTapeMap().keySet());
        Record before = null;
        // Walks the times in reverse of the map's key order and the records at each time in order,
        // with back giving the loaded records at the same time in step.
        for (Integer time : Lists.reverse(new ArrayList<>(tape.getTapeMap().keySet()))) {
            Iterator<Record> back = loaded.getTapeMap().get(time).iterator();
            for (Record record : tape.getTapeMap().get(time)) {
                Record read = back.next();
                assertEquals(record.getType(), read.getType());
                // before is the record visited just previously in this walk, so an end point is
                // compared only when that one was an AddPointRecord too.
                if (record instanceof AddPointRecord && before instanceof AddPointRecord) {
                    assertEquals(((AddPointRecord) record).getEnd().x, ((AddPointRecord) read).getEnd().x, 1e-5);
                    assertEquals(((AddPointRecord) record).getEnd().y, ((AddPointRecord) read).getEnd().y, 1e-5);
                }
                before = record;
            }
        }

        SilkController player = new SilkController(context, false, SIZE, SIZE);
        player.playTape(loaded);
        player.setBrushMode(SilkMode.PLAY);
        player.syncPlayer();
        Renderer renderer = player.getRenderer();
        // Up to 2000 frames, until the player has used up the tape and the last silks are gone.
        for (int i = 0; i < 2000 && !(player.tapePlayer.exhausted && renderer.silks.isEmpty()); i++) {
            renderer.draw(screen);
        }
        assertTrue(player.tapePlayer.exhausted);
        // 30 points, one for each lineTo of drawStroke; all must have been played.
        assertEquals(30, player.tapePlayer.getTotalPoints());
        assertEquals(30, player.tapePlayer.getPlayedPoints());
        assertTrue(litPixels(renderer.getBitmap(), 0, 0, SIZE, SIZE) > 0);
    }

    @Test
    public void everyBrushDrawsAStroke() {
        SilkController controller = new SilkController(context, false, SIZE, SIZE);
        StrokeTarget target = bind(controller);
        for (BrushType type : BrushType.values()) {
            controller.getRenderer().setBrushType(type);
            controller.getRenderer().setColor(Color.YELLOW);
            drawStroke(controller, target);
        }
        // Each stroke's ADD record counts once, so a brush that records no stroke makes the count
        // fall short.
        assertEquals(BrushType.values().length, countAdds(controller.tapePlayer.tape));
    }

    private static int countAdds(Tape tape) {
        int adds = 0;
        for (Record record : tape.getTapeMap().values()) {
            if (record.getType() == Record.RecordType.ADD) adds++;
        }
        return adds;
    }

    /** Share of lit pixels whose quarter turn about the centre is lit too (one pixel of slack). */
    private static double quarterTurnMatch(Bitmap bitmap) {
        int lit = 0, matched = 0;
        // The border row and column are skipped so the 3 by 3 window below stays inside the
        // bitmap.
        for (int x = 1; x < SIZE - 1; x++) {
            for (int y = 1; y < SIZE - 1; y++) {
                if ((bitmap.getPixel(x, y) & 0xFFFFFF) == 0) continue;
                lit++;
                // The quarter turn of (x, y) is (SIZE - 1 - y, x), checked one pixel either way:
                // for (20, 20) the window covers x 178 to 180, y 19 to 21.
                if (litPixels(bitmap, SIZE - 2 - y, x - 1, SIZE + 1 - y, x + 2) > 0) matched++;
            }
        }
        // A blank bitmap scores 0, so it can't pass the four-mirror check.
        return lit == 0 ? 0 : (double) matched / lit;
    }

    @Test
    public void mirrorModeDrawsRotatedCopies() {
        for (int mirrors : new int[]{1, 4}) {
            // A fresh controller per mirror count, so the two pictures don't mix.
            SilkController controller = new SilkController(context, false, SIZE, SIZE);
            controller.getRenderer().setBrushType(BrushType.NONE);
            controller.getRenderer().setColor(Color.WHITE);
            controller.getRenderer().setBrushesAmount(mirrors);
            drawStroke(controller, bind(controller));
            double match = quarterTurnMatch(controller.getRenderer().getBitmap());
            // With four copies nearly every lit pixel must have its quarter-turned twin; with one,
            // the turn of the upper-left stroke lands in the upper right quarter, so fewer than
            // half may match.
            assertTrue(mirrors + " mirrors: " + match, mirrors == 4 ? match > 0.9 : match < 0.5);
        }
    }
}
