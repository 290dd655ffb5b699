/*
 * Records drawing gestures onto a Tape keyed by integer time slots, and replays a loaded Tape by
 * splitting it into per-brush groups of StrokeSegments that are drawn through the shared Renderer
 * and SilkState. Recording goes through addRecord or addDecoratedRecord, which advance tick and
 * recordIndex. Playback expects load(tape) and start() first, then repeated advance() calls. Each
 * advance activates up to maxActive pending segments and replays each active segment's records at
 * its own offset from the tick at which it started. Brushes, drawn line ends and start/finish
 * events are published as Rx streams for the sound player built by createPlayer.
 */
package com.dalbefen.trackgeneration;

import android.graphics.PointF;

import com.branerio.component.AppComponent;
import com.dalbefen.RecordManipulator.AddDecorRecord;
import com.dalbefen.RecordManipulator.AddPointRecord;
import com.dalbefen.RecordManipulator.AddRecord;
import com.dalbefen.RecordManipulator.BrushRecord;
import com.dalbefen.RecordManipulator.ColorRecord;
import com.dalbefen.RecordManipulator.Record;
import com.dalbefen.SilkApplication;
import com.dalbefen.SilkMode;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushFactory;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.misc.music.BrushSource;
import com.dalbefen.misc.music.ConstantTempo;
import com.dalbefen.misc.music.DrawListener;
import com.dalbefen.misc.music.GestureEvents;
import com.dalbefen.misc.music.SoundPlayer;
import com.dalbefen.misc.music.SoundPlayer2;
import com.dalbefen.misc.music.SoundToggle;
import com.dalbefen.silkelements.Renderer;
import com.dalbefen.silkelements.SilkState;
import com.dalbefen.silkelements.extramode.ExtraMode;
import com.dalbefen.utility.ListUtils;
import com.dalbefen.utility.TrackStorage;

import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

/**
 * Acts as both BrushSource and GestureEvents by exposing four PublishSubjects, so one instance can
 * feed both roles of the player built in createPlayer.
 */
public class TapePlayer implements BrushSource, GestureEvents {

    protected final Renderer renderer;
    /**
     * Wall-clock base used by drawPoint to derive a fallback point time, in tenths of a second,
     * when a record carries none.
     */
    private final long startTime = System.currentTimeMillis();
    public boolean running = false;
    public boolean idle = false;
    /**
     * Starts true so nothing counts as playable until load or start clears it; advance sets it
     * again once every group has been taken.
     */
    public boolean exhausted = true;
    /**
     * tape is the recording target and playbackTape is what replay and scaling read; after load
     * both refer to the same tape.
     */
    public Tape tape = new Tape();
    public Tape playbackTape = new Tape();
    public int maxActive = 100;
    private Renderer.SPenPressureMode pressureMode = Renderer.SPenPressureMode.DEFAULT;
    /**
     * Holds the top parts cut off by splitTape, newest last, for undo to merge back.
     */
    private List<Tape> undoStack = new ArrayList<>();
    /**
     * Scratch list reused on each updateActive pass so finished segments can be removed after the
     * loop rather than during it.
     */
    private final List<StrokeSegment> finishedTracks = new ArrayList<>();
    private List<StrokeSegment> pendingTracks = new ArrayList<>();
    private List<List<StrokeSegment>> trackGroups = new ArrayList<>();
    private Runnable onFinished;
    /**
     * Time key of the last record slot; appendRecord pre-increments it so each record gets a fresh
     * slot, while appendToCurrent shares the existing one.
     */
    private int recordIndex;
    /**
     * Rebuilt in load because trackGroups is replaced there, and an iterator over the old list
     * would keep yielding old groups.
     */
    private Iterator<List<StrokeSegment>> groupIterator = trackGroups.listIterator();
    private int tick;
    private int totalPoints;
    private int playedPoints;
    private final SilkState state;
    /**
     * True between an ADD and its COMPLETE, which keeps nextTick advancing even while idle.
     */
    private boolean strokeOpen = false;
    /**
     * savedColor and brushType are captured in start and restored by setRunning; a zero color is
     * treated as nothing captured.
     */
    private int savedColor;
    private BrushType brushType;
    private List<StrokeSegment> activeTracks = new ArrayList<>();
    private PublishSubject<Pair<PointF, PointF>> pointSubject = PublishSubject.create();
    private PublishSubject<Unit> startSubject = PublishSubject.create();
    private PublishSubject<Unit> finishSubject = PublishSubject.create();
    private PublishSubject<Brush> brushSubject = PublishSubject.create();

    /**
     * Copies the current screen ratio into the initial tape so a tape recorded here can later be
     * compared against another screen in isLengthBelowLimit.
     */
    public TapePlayer(Renderer renderer, SilkState state) {
        this.renderer = renderer;
        this.state = state;
        this.tape.setScreenRatio(state.getScreenRatio());
        renderer.setTapePlayer(this);
    }


    public void setOnFinished(Runnable onFinished) {
        this.onFinished = onFinished;
    }

    /**
     * Runs the callback first, then emits on the drawEnds stream.
     */
    public void finish() {
        if (this.onFinished != null) {
            this.onFinished.run();
        }
        finishSubject.onNext(Unit.INSTANCE);
    }

    public void setIdle(boolean newIdle) {
        idle = newIdle;
    }

    /**
     * Unlike clear, recordIndex is kept, so records added afterwards continue from the old index.
     */
    public void reset() {
        strokeOpen = false;
        idle = true;
        running = false;
        tape.clear();
        tick = 0;
    }

    /**
     * Puts the record in a new slot; with recordIndex at 4 the record is stored at time 5.
     */
    private void appendRecord(Record record) {
        List<Record> records = new ArrayList<>(1);
        records.add(record);
        recordIndex++;
        tape.addRecords(recordIndex, records);
    }

    /**
     * Adds the record to the slot at the current recordIndex, creating that slot if the tape has
     * none yet.
     */
    private void appendToCurrent(Record record) {
        List<Record> records = new ArrayList<>(1);
        records.add(record);
        if (!tape.containsTime(recordIndex)) {
            tape.addRecords(recordIndex, records);
        } else {
            tape.getRecords(recordIndex).addAll(records);
        }

    }

    private BrushRecord createBrushRecord() {
        return new BrushRecord(state.getCurrentBrush(), renderer.pressureMode);
    }

    private ColorRecord createColorRecord() {
        int color = state.getColor();
        return new ColorRecord(color);
    }

    /**
     * Normalizes screen pixels. In portrait both axes are divided by width, so with width 1000 a
     * point at (250, 500) becomes (0.25, 0.5) and the aspect is kept. In landscape the axes are
     * swapped and divided by height.
     */
    public AddPointRecord createPointRecord(double x, double y, double prevX, double prevY, Double time, Float mUnsteadiness) {
        double xNorm;
        double yNorm;
        double prevXNorm;
        double prevYNorm;
        if (state.portrait) {
            xNorm = x / (double) state.width;
            yNorm = y / (double) state.width;
            prevXNorm = prevX / (double) state.width;
            prevYNorm = prevY / (double) state.width;
        } else {
            xNorm = ((double) state.width - y) / (double) state.height;
            yNorm = x / (double) state.height;
            prevXNorm = -prevY / (double) state.height;
            prevYNorm = prevX / (double) state.height;
        }

        return new AddPointRecord(xNorm, yNorm, prevXNorm, prevYNorm, time, mUnsteadiness);
    }

    /**
     * A duplicate COMPLETE for the current slot is dropped. An ADD first writes brush and color
     * records to two fresh slots, so from recordIndex 7 the brush lands at 8, the color at 9 and
     * the ADD at 10. Decorations are appended to the current slot instead of opening a new one.
     */
    public synchronized void addRecord(Record record) {
        if (isDuplicateComplete(record)) return;
        switch (record.getType()) {
            case ADD:
                strokeOpen = true;
                nextTick();
                appendRecord(createBrushRecord());
                appendRecord(createColorRecord());
                break;
            case COMPLETE:
                nextTick();
                strokeOpen = false;
                break;
        }

        if (record.getType() == Record.RecordType.ADD_DECORATION) {
            appendToCurrent(record);
        } else {
            appendRecord(record);
        }

    }

    /**
     * Same flow as addRecord, but the brush, color and the record itself all share the current
     * slot rather than taking new ones.
     */
    public synchronized void addDecoratedRecord(Record record) {
        if (isDuplicateComplete(record)) return;
        switch (record.getType()) {
            case ADD:
                strokeOpen = true;
                nextTick();
                appendToCurrent(createBrushRecord());
                appendToCurrent(createColorRecord());
                break;
            case COMPLETE:
                nextTick();
                strokeOpen = false;
                break;
        }

        appendToCurrent(record);
    }

    /**
     * Only a COMPLETE can be a duplicate, and only when the slot at recordIndex already holds a
     * COMPLETE.
     */
    private boolean isDuplicateComplete(Record record) {
        return record.getType() == Record.RecordType.COMPLETE && com.annimon.stream.Stream.of(tape.getRecords(recordIndex))
                .map(Record::getType)
                .anyMatch(TapePlayer::isComplete);
    }

    private static boolean isComplete(Record.RecordType type) {
        return type == Record.RecordType.COMPLETE;
    }

    public void setMaxActive(int numActive) {
        this.maxActive = numActive;
    }

    /**
     * When step reports the current group drained, the next group becomes pending; when no group
     * is left, playback is marked exhausted.
     */
    public void advance() {
        if (step()) {
            if (groupIterator.hasNext()) {
                pendingTracks = groupIterator.next();
            } else {
                exhausted = true;
            }
        }
    }

    /**
     * Returns true only when there are fewer than maxActive active segments and none active or
     * pending. Otherwise newly started segments are drawn in the same call.
     */
    public boolean step() {
        if (isDrained()) {
            return true;
        }
        updateActive();
        return false;
    }

    /**
     * At full capacity nothing new starts. Otherwise pending segments are started, and the method
     * reports drained only when both lists are empty.
     */
    private boolean isDrained() {
        if (activeTracks.size() >= maxActive) {
            return false;
        }
        if (activeTracks.isEmpty() && pendingTracks.isEmpty()) {
            return true;
        }

        startPending();
        return false;
    }

    private void updateActive() {
        finishedTracks.clear();
        // Draw active brushes
        for (int i = 0; i < activeTracks.size(); i++) {
            StrokeSegment segment = activeTracks.get(i);
            // The time read from the tape is the ticks elapsed since this segment started, shifted
            // by getY(). For example, getY 40, started at tick 10 and tick now 13 reads slot 43.
            int brushTime = segment.getY() + tick - segment.getIndex();
            // getCount is the COMPLETE time set in buildGroups, so the brush is finished once the
            // replay time reaches it.
            if (brushTime >= segment.getCount()) {
                Brush brush = segment.getBrush();
                brush.finish();
                finishedTracks.add(segment);
            } else {
                applyRecordsAt(segment, brushTime);
            }
        }
        activeTracks.removeAll(finishedTracks);
    }

    private void startPending() {
        // Move new brushes from waiting to active
        int index = maxActive - activeTracks.size();
        for (int i = 0; i < index; i++) {
            if (!pendingTracks.isEmpty()) {
                StrokeSegment segment = pendingTracks.remove(0);
                activeTracks.add(segment);
                // Each started segment gets its layer color, a fresh brush of its recorded type
                // with its mode and scale, and the current tick as its start index.
                int layerId = segment.getLayer();
                state.setColor(layerId);
                renderer.setColor(layerId);
                Brush brush = BrushFactory.create(segment.getBrushInfo().getBrushType());
                brush.setMode(segment.getMode());
                renderer.setBrush(brush);
                brush.setScale(segment.getScale());
                brush.start();
                segment.setBrush(brush);
                segment.setIndex(tick);
            }
        }
    }

    /**
     * Only point and decoration records act here; brush and color are already applied when the
     * segment starts, so other record types are skipped.
     */
    private void applyRecordsAt(StrokeSegment segment, int brushTime) {
        if (!playbackTape.containsTime(brushTime)) {
            return;
        }
        for (Record record : playbackTape.getRecords(brushTime)) {
            Brush brush = segment.getBrush();
            switch (record.getType()) {
                case ADD_POINT:
                    brush.setMode(segment.getMode());
                    drawPoint(segment, (AddPointRecord) record);
                    break;
                case ADD_DECORATION:
                    brush.setMode(segment.getMode());
                    AddDecorRecord decorRecord = (AddDecorRecord) record;
                    brush.addDecoration(decorRecord.getDecoration());
                    break;
                default:
            }
        }
    }

    /**
     * Re-selects this segment's brush and color on every point because interleaved segments share
     * one renderer.
     */
    private void drawPoint(StrokeSegment segment, AddPointRecord record) {
        Brush brush = segment.getBrush();
        renderer.setBrush(brush);
        brushSubject.onNext(brush);
        int layerId = segment.getLayer();
        state.setColor(layerId);
        renderer.setColor(layerId);
        BrushInfo brushInfo = segment.getBrushInfo();
        Renderer.SPenPressureMode pressureMode = brushInfo.getSpenMode();
        if (pressureMode != Renderer.SPenPressureMode.DEFAULT) {
            renderer.setPressureMode(pressureMode);
        }
        state.thickness = brushInfo.getThickness();
        float timeSinceStart = (float) (System.currentTimeMillis() - startTime) / 100.0f;
        // A record without pressure resets the pressure mode to default and draws at full pressure
        // 1.0.
        if (record.getPressure() == null) {
            renderer.setPressureMode(Renderer.SPenPressureMode.DEFAULT);
            renderer.setPressure(false, 1.0f);
        } else {
            renderer.setPressure(true, record.getPressure());
        }
        float scale = computeScale();
        double time = record.getTime() == null ? timeSinceStart : record.getTime();
        PointF start = record.getStart();
        PointF end = record.getEnd();
        float startX, startY, endX, endY;
        // Normalized coordinates are multiplied by the scale; in landscape the axes are swapped
        // back against the screen width.
        if (state.portrait) {
            startX = scale * start.x;
            startY = scale * start.y;
            endX = scale * end.x;
            endY = scale * end.y;
        } else {
            startX = scale * start.y;
            startY = state.width - scale * start.x;
            endX = scale * end.y;
            endY = -scale * end.x;
        }

        renderer.drawLine(time, startX, startY, endX, endY);

        pointSubject.onNext(new Pair<>(new PointF(startX, startY), new PointF(endX,
                endY)));
        ++playedPoints;
    }

    /**
     * Scales from the smaller screen side times the tape's ratio when the tape fits. Otherwise it
     * uses width in portrait or height in landscape. Either result is multiplied by the tape's
     * coordinate multiplier; for example, width 1000 with multiplier 1 maps 0.25 to 250.
     */
    private float computeScale() {
        boolean is_fit = isLengthBelowLimit();
        float scale;
        if (state.portrait) {
            if (is_fit) {
                scale = (float) (state.height * playbackTape.getScreenRatio());
            } else {
                scale = state.width;
            }
        } else {
            if (is_fit) {
                scale = (float) (state.width * playbackTape.getScreenRatio());
            } else {
                scale = state.height;
            }
        }

        return (float) (scale * playbackTape.getCoordMultiplier());
    }

    /**
     * While idle, tick advances only inside an open stroke.
     */
    public int nextTick() {
        if (!idle || strokeOpen) {
            ++tick;
        }
        return tick;
    }

    /**
     * Captures the renderer's brush and color first so setRunning can restore them after playback
     * changes them.
     */
    public void start() {
        captureState();
        tick = 0;
        running = true;
        idle = false;
        exhausted = false;
        renderer.setPressureMode(Renderer.SPenPressureMode.DEFAULT);
        startSubject.onNext(Unit.INSTANCE);
    }

    private boolean isLengthBelowLimit() {
        double ratio = playbackTape.getScreenRatio();
        // A ratio of 0 means none was stored and counts as not fitting.
        return ratio != 0 && ratio < state.getScreenRatio();
    }

    public int getPlayedPoints() {
        return playedPoints;
    }

    /**
     * Guards against division by zero; 30 of 120 points played gives 0.25.
     */
    public float getProgress() {
        if (totalPoints == 0) {
            return 0;
        }
        return (float) playedPoints / (float) totalPoints;
    }

    public int getTotalPoints() {
        return totalPoints;
    }

    public void resetPlayedPoints() {
        playedPoints = 0;
    }

    public void resetTick() {
        tick = 0;
    }

    /**
     * Clears only active segments; pending segments, the group iterator and played points stay as
     * they are.
     */
    public void restart() {
        resetTick();
        activeTracks.clear();
        start();
    }

    public synchronized void clear() {
        tick = 0;
        tape.clear();
        recordIndex = 0;
    }

    /**
     * A null tape plays as an empty one. totalPoints is reset before buildGroups recounts the
     * ADD_POINT records. recordIndex is set to the tape's end time so further recording continues
     * after it.
     */
    public void load(Tape tape) {
        totalPoints = 0;
        playedPoints = 0;
        playbackTape = tape == null ? new Tape() : tape;
        List<Tape> trackList;
        this.tape = playbackTape;
        tick = 0;
        exhausted = false;
        activeTracks.clear();
        pendingTracks.clear();
        recordIndex = getRecordCount(SilkMode.PLAY);
        trackList = TapeSplitter.splitByBrush(this.tape);
        trackGroups = ListUtils.mapToGroups(trackList, this::buildGroups);
        groupIterator = trackGroups.listIterator();
    }

    /**
     * Builds one segment for each ADD that follows a SET_BRUSH; an ADD seen before any brush
     * record is skipped. A COMPLETE sets the end time of the latest segment. Segment ids restart
     * at 0 for each split tape, and endTime itself is not read.
     */
    private List<StrokeSegment> buildGroups(Tape tape) {
        List<StrokeSegment> current = new ArrayList<>();
        StrokeSegment segment;
        int startTime = tape.getStartTime();
        int endTime = tape.getEndTime();
        BrushInfo info = null;
        int color = 0;
        int id = 0;
        segment = null;
        for (int time = startTime; time < endTime; time++) {
            for (Record record : tape.getRecords(time)) {
                switch (record.getType()) {
                    case ADD:
                        if (info == null) {
                            break;
                        }
                        segment = new StrokeSegment(id++, time, info, color);
                        current.add(segment);
                        AddRecord addRecord = (AddRecord) record;
                        segment.setScale(addRecord.getScale());
                        int modeId = addRecord.getModeId();
                        if (modeId > 0) {
                            segment.setMode(tape.findModeById(modeId));
                        }
                        break;
                    case COMPLETE:
                        if (segment != null) {
                            segment.setCount(time);
                        }
                        break;
                    case ADD_POINT:
                        totalPoints += 1;
                        break;
                    case SET_BRUSH:
                        BrushRecord brushRecord = (BrushRecord) record;
                        info = new BrushInfo(brushRecord);
                        break;
                    case SET_COLOR:
                        ColorRecord colorRecord = (ColorRecord) record;
                        color = colorRecord.getColor();
                }
            }
        }
        return current;
    }

    /**
     * Returns whatever saveTape returns for the current recording tape.
     */
    public File getTrackJsonFile(String name) {
        File file = TrackStorage.getTrackJsonFile(name);
        return TapeJsonStorage.saveTape(tape, file);
    }

    /**
     * Merges the most recently split-off part back into the tape; an empty stack leaves the tape
     * unchanged.
     */
    public void undo() {
        if (!undoStack.isEmpty()) {
            Tape undoTape = undoStack.remove(undoStack.size() - 1);
            tape = TapeSplitter.mergeTapes(tape, undoTape);
        }
    }

    /**
     * Keeps the remaining part as the tape and pushes the last brush's part for undo. tick moves
     * to the remaining tape's end time.
     */
    public synchronized void splitTape() {
        Pair<Tape,Tape> result = TapeSplitter.splitLastBrush(this.tape);
        Tape undo = result.getFirst();
        Tape top = result.getSecond();
        tape = undo;
        undoStack.add(top);
        tick = getRecordCount(SilkMode.DRAW);
    }

    /**
     * Restores the captured brush and color only when the running flag actually changes and both
     * were captured, keeping the value that state.setColor returns.
     */
    public void setRunning(boolean running) {
        if (this.running != running) {
            this.running = running;
            if (brushType != null && savedColor != 0) {
                renderer.setColor(savedColor);
                savedColor = state.setColor(savedColor);
                renderer.setBrushType(brushType);
                state.setBrushType(brushType);
            }
        }
    }

    /**
     * Uses the recording tape in DRAW mode and the playback tape otherwise; a missing tape counts
     * as 0.
     */
    private int getRecordCount(SilkMode mode) {
        Tape playTape = mode == SilkMode.DRAW ? tape : playbackTape;
        if (playTape == null) return 0;
        synchronized (this) {
            return playTape.getEndTime();
        }
    }

    private void captureState() {
        pressureMode = renderer.pressureMode;

        SilkState rendererState = renderer.getState();
        brushType = rendererState.getBrushType();
        savedColor = rendererState.getColor();
    }

    /**
     * Registers the extra mode on the recording tape and returns the result of addMode.
     */
    public int countExtra(ExtraMode extraMode) {
        return tape.addMode(extraMode);
    }

    public void clearUndo() {
        undoStack.clear();
    }

    static class TrackSavingException extends Exception {
        TrackSavingException(String message, Throwable throwable) {
            super(message, throwable);
        }
    }

    /**
     * Passes this instance twice, once as the brush source and once as the gesture events.
     */
    public DrawListener createPlayer() {
        AppComponent component = SilkApplication.getAppComponent();
        SoundPlayer soundPlayer = component.getSoundPlayer();
        SoundToggle soundToggle = component.getSoundToggle();
        return new SoundPlayer2(soundPlayer, soundToggle, this, this, new ConstantTempo());
    }

    /**
     * hide() exposes the subject as a plain Observable so subscribers cannot push values into it.
     */
    @Override
    public io.reactivex.Observable<Brush> observeBrushes() {
        return brushSubject.hide();
    }

    @Override
    public io.reactivex.Observable<Pair<PointF, PointF>> pointerPositions() {
        return pointSubject.hide();
    }

    @Override
    public io.reactivex.Observable<Unit> drawStarts() {
        return startSubject.hide();
    }

    @Override
    public io.reactivex.Observable<Unit> drawEnds() {
        return finishSubject.hide();
    }
}
