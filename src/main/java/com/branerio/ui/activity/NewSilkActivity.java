/*
 * Drives the drawing screen. It builds the silk controller and draw view, feeds stroke input into
 * the renderer, and switches between a DRAW mode for painting and a PLAY mode that replays the
 * recorded tape with a progress bar. The tape, a preview bitmap and the texture are kept in
 * CanvasCache, so onSaveInstanceState, onCreate and onResume can store and restore the canvas when
 * the activity is recreated. Undo and redo go through an UndoManipulator, whose state and bitmap
 * streams enable the buttons and replace the canvas. Other RxJava subscriptions react to
 * purchases, trial state, the changelog, mirror count and textures. A cover panel that fades in
 * and out gates sharing and media creation.
 */
package com.branerio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import com.qualaza.R;
import com.qualaza.databinding.NewSilkBaseBinding;
import com.branerio.component.AppComponent;
import com.branerio.feature.billing.singlebrushproduct.SingleBrushProductVm;
import com.branerio.feature.billing.store.StoreInteractor;
import com.branerio.feature.brushpanel.BrushPanelPresenter;
import com.branerio.feature.changelog.trigger.ChangeLogTrigger;
import com.branerio.feature.changelog.popup.ChangeLogPopupFragment;
import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.branerio.feature.gif.util.makemediaselector.MediaType;
import com.branerio.feature.gif.util.makemediaselector.MediaTypeSelector;
import com.branerio.feature.modecustomizer.MirrorModeInteractor;
import com.branerio.feature.texturechooser.TextureChooserInteractor;
import com.branerio.feature.texturechooser.item.Texture;
import com.branerio.feature.trialbrushaccess.TrialAccess;
import com.branerio.feature.undo.UndoManipulator;
import com.branerio.manager.Analytics;
import com.branerio.manager.ColorPalette;
import com.branerio.manager.FileCache;
import com.branerio.model.EffectSetBus;
import com.branerio.ui.activity.sharing.ShareBitmapActivity;
import com.branerio.ui.activity.sharing.ShareTrackActivity;
import com.branerio.ui.utils.DrawerMenuController;
import com.dalbefen.SilkApplication;
import com.dalbefen.SilkMode;
import com.dalbefen.TrackEntity;
import com.dalbefen.events.billing.PurchaseEvent;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushFactory;
import com.dalbefen.actions.SilkModeSwitcher;
import com.dalbefen.stroke.StrokeTarget;
import com.dalbefen.misc.AboutOneTrack;
import com.dalbefen.misc.BrushSets;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.misc.InfoAboutTracks;
import com.dalbefen.misc.Utils;
import com.dalbefen.misc.ViewUtils2;
import com.dalbefen.misc.music.BrushSource;
import com.dalbefen.misc.music.DrawListener;
import com.dalbefen.misc.music.SpeedTempo;
import com.dalbefen.misc.music.di.MusicSource;
import com.dalbefen.silkelements.ElementsHelper;
import com.dalbefen.silkelements.Renderer;
import com.dalbefen.trackgeneration.Tape;
import com.dalbefen.trackgeneration.TapeJsonStorage;
import com.dalbefen.trackgeneration.TapePlayer;
import com.dalbefen.viewelements.silkdrawview.DrawViewTouchListener;
import com.dalbefen.viewelements.silkdrawview.OnCompleteListener;
import com.dalbefen.viewelements.silkdrawview.SilkDrawView;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.PublishSubject;

import java.io.File;
import java.util.concurrent.TimeUnit;

public class NewSilkActivity extends BaseActivity implements BrushSource {

    /**
     * Sizes that cycleMultibrush steps through and that playback uses as the tape player's maximum
     * active count. The index starts at 1, so the first size used is 3.
     */
    private static final Integer[] multibrushSizes = {1, 3, 5, 7, 10};

    private int multibrushIndex = 1;
    /**
     * The first back press in onBackPressedOnce sets this flag, and it is cleared after three
     * seconds or by clearScreen. A second press while it is set clears the canvas.
     */
    private boolean exitPending = false;
    private Mode mode;
    private com.dalbefen.silkelements.SilkController silkElements;
    private SilkDrawView drawView;
    private TrackEntity track;
    private ColorPalette cacheManager = com.branerio.manager.ThemeManager.getInstance();

    private AppComponent appComponent = SilkApplication.getAppComponent();
    private StoreInteractor storeManager = appComponent.getStore();
    private ChangeLogTrigger changelogTrigger = appComponent.getChangelogTrigger();
    private TextureChooserInteractor textureChooser = appComponent.getTextureChooser();
    private TrialAccess trialAccess = appComponent.getTrialAccess();
    private MirrorModeInteractor modeCustomizer = appComponent.getModeCustomizerProvider().modeInteractor();
    private StrokeTarget strokeTarget = appComponent.getWallpaperA();
    /**
     * Ends the wait started in onPlayClick: when the next tap arrives, playback starts through
     * showTimedHint.
     */
    private OnCompleteListener completeListener = this::showTimedHint;

    /**
     * Publishes each brush built in onBrushSelected; callers see it read-only through
     * observeBrushes.
     */
    private PublishSubject<Brush> brushSubject = PublishSubject.create();

    private UndoManipulator undoManipulator;
    private Disposable exitDisposable;
    /**
     * Holds the one-tap wait from onPlayClick. It is disposed before a new wait starts and on
     * resume, so at most one pending playback start exists.
     */
    private Disposable pendingDisposable;
    private NewSilkBaseBinding binding;
    private Uri imageUri = null;
    private BrushPanelPresenter brushPanel;
    private DrawListener musicPlayer;

    public static Intent createIntent(Context context) {
        // Starts the screen as the only activity of a fresh task and clears anything stacked
        // before it.
        return new Intent(context, NewSilkActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }

    public static Intent createEditIntent(Context context, TrackEntity track) {
       // readIntentTrack reads the track back in onCreate and loads its tape and image URI.
       return createIntent(context).putExtra("edit_track_key", track);
    }

    public static Intent createClearIntent(Context context, boolean changeMode) {
        // Read by clearIfRequested; true wipes the canvas after the restore steps in onCreate.
        return createIntent(context).putExtra("EXTRA_CLEAR_SCREEN", changeMode);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        undoManipulator = new UndoManipulator(this);
        // initViews must run first because it creates the silk controller and draw view that the
        // restore steps below use.
        initViews();
        readIntentTrack();
        // A cached tape is restored only when no track is being edited, so it does not replace the
        // edited track's tape.
        if(track == null) {
            restoreTape();
        }
        // The preview is restored after the tape. A clear request runs last, so it wipes whatever
        // was restored.
        restoreBitmap();
        clearIfRequested();
        refreshUi();

        addDisposable(subscribeModel());
        addDisposable(subscribeTaps());
        addDisposable(subscribePurchases());
        addDisposable(subscribeChangelog());
        addDisposable(subscribeBrushes());
        addDisposable(subscribeTextures());
        addDisposable(subscribeCanvas());
        addDisposable(subscribeUndo());
    }

    public void setMode(Mode mode) {
        this.mode = mode;
        // PLAY shows the progress bar and toolbar and hides the brush panel and draw menu; DRAW
        // does the opposite.
        final boolean menuMode = mode == Mode.PLAY;
        binding.colorButton.setImageResource(menuMode ? R.drawable.arrow_action_bar : R.drawable.ic_menu_hamburger);
        binding.trackProgressBar.setProgress(0);
        binding.trackProgressBar.setVisibility(menuMode ? View.VISIBLE : View.GONE);
        binding.brushPanel.getRoot().setVisibility(menuMode ? View.GONE : View.VISIBLE);

        // The tape player is idle while drawing and runs only in PLAY.
        silkElements.tapePlayer.setIdle(!menuMode);
        binding.toolbarView.setVisibility(menuMode ? View.VISIBLE : View.GONE);
        binding.drawMenu.setVisibility(menuMode ? View.GONE : View.VISIBLE);

        // The first call comes from initDrawMode in onCreate, before any player exists, hence the
        // null check. Later, each mode change stops the old player before making a new one, and
        // onResume and onPause rely on one existing.
        if(musicPlayer != null)
            musicPlayer.stop();
        musicPlayer = createMusicController(mode);
    }


    private Disposable subscribeModel() {
        // onErrorResumeNext turns a failing stream into plain completion, so an error ends the
        // subscription without reaching the empty error handler. Several other subscriptions below
        // use the same pattern.
        return EffectSetBus.observeEffectSet()
                .onErrorResumeNext(Observable.empty())
                .subscribe(this::onEffectSetChanged, each -> {});
    }

    private void onEffectSetChanged(EffectSet effectSet) throws Exception {
        resetBrushPanel();
    }

    private Disposable subscribeTaps() {
        // Two sources open the single-brush product screen. One is explicit requests from
        // BrushProductRequests. The other is the trial-state stream: false values are kept, the
        // first of them is skipped, and each later one opens EffectSet.FULL.
        return Observable.merge(
                trialAccess.observeTrialState()
                                .filter(trialEnds -> !trialEnds)
                                .skip(1L)
                                .map(__ -> EffectSet.FULL)
                                ,BrushProductRequests.observe())
                .onErrorResumeNext(Observable.empty())
                .subscribe(this::openBrushProduct, each -> {});
    }

    private Disposable subscribePurchases() {
        return storeManager.observePurchases()
                .onErrorResumeNext(Observable.empty())
                .subscribe(this::onPurchase, each -> { });
    }

    private Disposable subscribeTextures() {
        // The chooser stream is subscribed on the io scheduler. Each texture first sets imageUri,
        // then goes into CanvasCache so restoreState can reapply it on resume, and finally reaches
        // the renderer.
        return textureChooser.observeSelectedTexture()
                .subscribeOn(Schedulers.io())
                .doOnNext(this::onEffectSetLoaded)
                .doOnNext(texture -> CanvasCache.setTexture(texture))
                .subscribe(silkElements.renderer::setTexture, each -> { });
    }

    private void onEffectSetLoaded(Texture texture) throws Exception {
        imageUri = texture.getImageUri();
    }

    private Disposable subscribeUndo() {
        return undoManipulator.observeState()
                .onErrorResumeNext(Observable.empty())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onUndoStateChanged, each -> {});
    }

    private void onUndoStateChanged(UndoManipulator.State state) {
        // Drawing is blocked while an undo or redo runs and allowed again once the manipulator is
        // IDLE.
        drawView.setEnabled(state == UndoManipulator.State.IDLE);
        refreshUi();
    }

    private Disposable subscribeCanvas() {
        // Each bitmap the undo manipulator emits replaces the canvas content and also becomes the
        // cached preview.
        return undoManipulator.observeBitmap()
                .onErrorResumeNext(Observable.empty())
                .subscribe(this::loadBitmap, each -> {});
    }

    private void loadBitmap(Bitmap bitmap) throws Exception {
        CanvasCache.savePreview(bitmap);
        Renderer renderer = silkElements.getRenderer();
        renderer.setBitmap(bitmap);
        renderer.redraw();
    }

    private Disposable subscribeChangelog() {
        // Only true values pass. The popup is shown on the main thread because showing it commits
        // a fragment.
        return changelogTrigger.shouldShow()
                .filter(show -> show)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onChangelogTriggered, each -> {});
    }

    private void onChangelogTriggered(Boolean show) throws Exception {
        showChangelog();
    }

    private void showChangelog() {
        ChangeLogPopupFragment.newInstance().show(getSupportFragmentManager(), null);
    }

    private void openBrushProduct(EffectSet id) {
        startActivity(SingleBrushProductVm.createIntent(this, id));
        // The product screen slides up from the bottom, with no exit animation for this screen.
        overridePendingTransition(R.anim.slide_in_from_down, 0);
    }


    private void initViews() {
        binding = DataBindingUtil.setContentView(this, R.layout.main);
        binding.setActivity(this);
        // The drawer starts locked closed so it cannot be swiped open; DrawerLockListener unlocks
        // it only while it is open.
        binding.drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        binding.drawerLayout.addDrawerListener(new DrawerLockListener(binding.drawerLayout));

        // The cover panel starts hidden; togglePanel fades it in for sharing, media creation and
        // after playback.
        binding.coverControls.getRoot().setVisibility(View.GONE);
        initDrawView();
        initDrawMode();

        brushPanel = new BrushPanelPresenter(binding.brushPanel, this);
        brushPanel.setOnBrushSelected(this::onBrushSelected);
        brushPanel.setOnColorSelected(this::onColorSelected);
        // The current palette color is the starting stroke colour.
        applyColor(cacheManager.getCurrentColor(this));

        // Touches on the panel's touch area go to the brush panel presenter through a
        // DrawViewTouchListener.
        binding.brushPanel.touchArea.setOnTouchListener(new DrawViewTouchListener(brushPanel));
    }


    public void subscribeEffectSets() {
        // Fades the cover panel out and, when the animation ends, starts playback through
        // showTimedHint.
        togglePanel(false, this::showTimedHint);
    }


    public void onPanelClick() {
        toggleShareMode();
    }

    public void onCoverClick() {
        toggleMediaMode();
        Analytics.logGoToCreateGifClick(getTrackOwner(), "canvas_cover");
    }

    public void onToolbarClick() {
        toggleMediaMode();
        Analytics.logGoToCreateGifClick(getTrackOwner(), "canvas_toolbar");
    }

    public void onResetClick() {
        switchToDrawMode();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // The progress listener is detached before the renderer is rebuilt for the new
        // configuration, and a pending exit-hint timer is dropped.
        silkElements.renderer.progressListener = null;
        silkElements.renderer.rebuild();
        Utils.disposeSafely(exitDisposable);
    }


    private void initDrawView() {
        silkElements = new com.dalbefen.silkelements.SilkController(this);
        Renderer renderer = silkElements.getRenderer();
        // The stroke, clear and stop streams of the shared stroke target feed the renderer before
        // the draw view receives the same renderer and target.
        bindControls(renderer, strokeTarget);

        drawView = binding.drawView;
        drawView.setRenderer(renderer);
        drawView.setControls(strokeTarget);
        drawView.setOnTapStartListener(this::onTapStart);
        drawView.setOnTapEndListener(this::onTapEnd);
        drawView.setOnScaleChangeListener(this::onScaleChanged);
    }

    private void onScaleChanged(float oldScale, float newScale) {
        // && binds before ||. The UI refreshes when zooming in from 1 (old 1, new 1.5) or when
        // returning to 1 (old 2, new 1), but not when moving between two other scales (2 to 3).
        final boolean changed = oldScale == 1f && newScale > oldScale || newScale == 1f;
        if(changed)
            refreshUi();
    }

    private DrawListener createMusicController(Mode mode) {
        // DRAW mode gets a music listener built from the stroke target and a fresh SpeedTempo;
        // PLAY mode uses a player created by the tape player.
        return mode == Mode.DRAW ? appComponent.getMusicA(createMusicSource()).get()
                : silkElements.tapePlayer.createPlayer();
    }

    private MusicSource createMusicSource() {
        SpeedTempo calculator = new SpeedTempo();
        return new MusicSource(this, strokeTarget, calculator);
    }

    private Disposable subscribeBrushes() {
        // The mirror-count setting decides how many brushes the renderer draws at once.
        return modeCustomizer.observeMirrorsAmount()
                .onErrorResumeNext(Observable.empty())
                .subscribe(silkElements.renderer::setBrushesAmount, each -> {});
    }



    private void bindControls(Renderer renderer, StrokeTarget target) {
        addDisposable(target.clearStream().subscribe(each -> { renderer.clear(); }, each -> {}));
        addDisposable(target.stopStream().subscribe(each -> { renderer.stop(); }, each -> {}));
        // Each stroke item carries its start and end points as its first and second entries, cast
        // to PointF and drawn as one line.
        addDisposable(target.strokeStream().subscribe(each -> {
            PointF start = (PointF) each.getFirst();
            PointF end = (PointF) each.getSecond();
            renderer.drawLine(start.x, start.y, end.x, end.y);
        }, each -> {}));
    }



    private void onTapStart() {
        // While a finger is down, trial access and the full-set product trigger are told the user
        // is drawing, and the brush customizer popup is closed.
        trialAccess.setAppInForeground(true);
        appComponent.fullSetProductTrigger().setUserDrawing(true);
        brushPanel.setCustomizerPopupVisible(false);
    }

    private void onTapEnd() {
        trialAccess.setAppInForeground(false);
        appComponent.fullSetProductTrigger().setUserDrawing(false);
        // On lift, the tape player's undo history is cleared and the current tape is recorded as a
        // new undo step before the buttons refresh.
        silkElements.tapePlayer.clearUndo();
        undoManipulator.recordTape(silkElements.tapePlayer.tape);
        refreshUi();
    }

    private void initDrawMode() {
        // Sets the starting mode, which also creates the first music listener.
        setMode(Mode.DRAW);
        setTitle("");
        new DrawerMenuController(this).populateMenu();
    }


    private void readIntentTrack() {
        Intent intent = getIntent();
        if (intent.hasExtra("edit_track_key")) {
            // The track arrives as a Serializable extra. Its image URI, and the tape loaded from
            // its JSON storage, replace the player's content.
            track = (TrackEntity) intent.getSerializableExtra("edit_track_key");
            imageUri = track.getImageUri();
            silkElements.tapePlayer.load(TapeJsonStorage.loadTape(track));
        }
    }

    private void clearIfRequested() {
        Intent intent = getIntent();
        if (intent.getBooleanExtra("EXTRA_CLEAR_SCREEN", false))
            clearScreen();
    }


    /**
     * The colour picked in the panel becomes the colour of the next strokes.
     */
    private kotlin.Unit onColorSelected(int color) {
        applyColor(color);
        return kotlin.Unit.INSTANCE;
    }

    private void applyColor(int color) {
        silkElements.renderer.setColor(color);
    }

    private kotlin.Unit onBrushSelected(Brush newBrush) {
        Brush brush = BrushFactory.create(newBrush.getBrushType()); // new instance of the selected brush type
        // The new brush takes over the renderer's current brush state, so settings carry across
        // brush changes. It is then set in both the controller state and the renderer and
        // published to observeBrushes subscribers.
        brush.applyState(silkElements.renderer.getBrushState());
        silkElements.getState().setBrush(brush);
        silkElements.renderer.setBrush(brush);
        brushSubject.onNext(brush);
        return kotlin.Unit.INSTANCE;
    }


    private void resetBrushPanel() {
        // Runs on every effect set change from the bus.
        com.branerio.feature.brushpanel.BrushPanelHelper.requestUpdate();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The texture or background is reapplied from CanvasCache before the view resumes. Then
        // any pending one-tap playback wait is cancelled and the mode's music listener restarts.
        restoreState();
        drawView.run();
        if (pendingDisposable != null) {
            pendingDisposable.dispose();
            pendingDisposable = null;
        }
        musicPlayer.start();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // The view is paused and released, the playback progress listener detached and music
        // stopped; onResume restarts them.
        drawView.pause();
        drawView.release();
        if (silkElements != null)
            silkElements.renderer.progressListener = null;
        musicPlayer.stop();
    }


    public void refreshUi() {
        // Posts to the UI thread, so callers on the background threads used by the Rx streams and
        // Utils.runAsync can use it.
        runOnUiThread(this::updateControls);
    }


    private void updateControls() {
        // isCanvasEmpty is true when the tape has content, so the undo and zoom-in buttons are
        // enabled only with a non-empty tape and an idle manipulator. The erase and zoom-out
        // buttons follow canUndo and canRedo.
        boolean hasDrawing = isCanvasEmpty();
        boolean isIdle = undoManipulator.getState() == UndoManipulator.State.IDLE;
        binding.undoButton.setEnabled(hasDrawing && isIdle);
        binding.zoomInButton.setEnabled(hasDrawing && isIdle);
        binding.eraseButton.setEnabled(undoManipulator.canUndo() && isIdle);
        binding.zoomOutButton.setEnabled(undoManipulator.canRedo() && isIdle);
        // The brush button is shown only while the view is zoomed away from scale 1.
        boolean canUseTextures = drawView.getScale() != 1f;
        binding.brushButton.setVisibility(canUseTextures ? View.VISIBLE : View.GONE);
        binding.brushButton.setEnabled(isIdle);
    }


    private boolean isCanvasEmpty() {
        // Returns true when the tape holds recorded content and false for an empty tape.
        return !silkElements.renderer.tapePlayer.tape.isEmpty();
    }



    public void toggleShareMode() {
        // When the cover panel is already visible, the canvas is shared at once. Otherwise
        // playback stops, the renderer resets, the progress bar fills to the total points, and
        // sharing waits for the panel's fade-in to end. The brush is reset in both cases.
        if(binding.coverControls.getRoot().isShown()) {
            shareBitmap();
        } else {
            SilkModeSwitcher.switchMode(silkElements, SilkMode.DRAW);
            silkElements.stopPlayback();
            silkElements.renderer.reset();
            binding.trackProgressBar.setProgress(drawView.getRenderer().getTapePlayer().getTotalPoints());
            togglePanel(true, this::shareBitmap);
        }
        silkElements.renderer.getBrush().reset();
    }

    public void toggleMediaMode() {
        // Same flow as toggleShareMode, but it ends in the media type dialog instead of sharing.
        if(binding.coverControls.getRoot().isShown()) {
            showMediaSelector();
        } else {
            SilkModeSwitcher.switchMode(silkElements, SilkMode.DRAW);
            silkElements.stopPlayback();
            silkElements.renderer.reset();
            binding.trackProgressBar.setProgress(drawView.getRenderer().getTapePlayer().getTotalPoints());
            togglePanel(true, this::showMediaSelector);
        }
        silkElements.renderer.getBrush().reset();
    }

    private void showMediaSelector() {
        new MediaTypeSelector(this, this::onMediaTypeSelected).showDialog();
    }

    private kotlin.Unit onMediaTypeSelected(MediaType t) {
        createMedia(t);
        return kotlin.Unit.INSTANCE;
    }

    public void createMedia(MediaType type) {
        // The view is paused and the drawing's tape (the one startPlayback plays) is stored in
        // CanvasCache before the media screen opens.
        drawView.pause();
        CanvasCache.saveTape(silkElements.tapePlayer.tape);
        // The media screen gets the chosen type and imageUri, which comes from the texture stream,
        // the edited track or CanvasCache.
        startActivity(MediaCreateVm.newUriIntent(this, type, imageUri));
        refreshUi();
    }

    /** TrackOwner.ME when no track is being edited, else the owner of the edited track */
    private InfoAboutTracks.TrackOwner getTrackOwner() {
        return track == null ? InfoAboutTracks.TrackOwner.ME : track.owner;
    }

    private void shareBitmap() {
        drawView.pause();
        // A snapshot of the draw view is stored under the SHARE_BITMAP key, and onShareFileReady
        // runs once the file is written.
        FileCache
                .save("SHARE_BITMAP", Utils.viewToBitmap(drawView))
                .save(this::onShareFileReady);
    }

    private void onShareFileReady(File file) {
        ElementsHelper.prepare(silkElements);
        // When the controller reports a current track, that track is shared as a new TrackEntity.
        // Otherwise the bitmap share screen gets the edited track, which is null for a new
        // drawing.
        AboutOneTrack track = silkElements.getCurrentTrack().getTrack();
        CanvasCache.savePreview(renderPreview());
        startActivity(track == null ? ShareBitmapActivity.createIntent(this, this.track)
                : ShareTrackActivity.createIntent(this, new TrackEntity(track)));
        refreshUi();
    }


    public void cycleMultibrush() {
        // Pre-increment then modulo wraps the index: from 1 it becomes 2 (size 5), and from 4 it
        // becomes 5 % 5 = 0 (size 1). The icon name is built from the size, for example
        // multibrush_icon_5.
        multibrushIndex = ++multibrushIndex % multibrushSizes.length;
        silkElements.tapePlayer.setMaxActive(multibrushSizes[multibrushIndex]);
        String resName = "multibrush_icon_" + multibrushSizes[multibrushIndex];
        binding.playButton.setImageResource(Utils.getDrawableResId(this, resName));
    }

    public void undoAction() {
        // The busy flag stops a second undo or redo from starting while one runs. The tape is
        // split before the manipulator undoes on it.
        if(undoManipulator.canUndo() && !undoManipulator.isBusy()) {
            undoManipulator.setBusy(true);
            silkElements.tapePlayer.splitTape();
            undoManipulator.undo(silkElements.tapePlayer.tape);
            refreshUi();
            undoManipulator.setBusy(false);
        }
    }

    public void redoAction() {
        // Mirrors undoAction: the tape player steps first, then the manipulator redoes on the same
        // tape.
        if(undoManipulator.canRedo() && !undoManipulator.isBusy()) {
            undoManipulator.setBusy(true);
            silkElements.tapePlayer.undo();
            undoManipulator.redo(silkElements.tapePlayer.tape);
            refreshUi();
            undoManipulator.setBusy(false);
        }
    }

    public void onPlayClick() {
        Analytics.logTrackPlayMine();
        // An empty renderer starts playback at once. Otherwise playback waits for the next tap on
        // the draw view, and any earlier wait is disposed first so only the latest click counts.
        final boolean cleanCanvas = drawView.getRenderer().isEmpty();
        if (cleanCanvas) {
            showTimedHint();
        } else { // start playback after the next tap
            Utils.disposeSafely(pendingDisposable);
            pendingDisposable = addDisposable(drawView.getTapEvents()
                    .take(1L)
                    .singleOrError()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(__-> completeListener.onComplete(), each -> {}));
        }
    }

    private void showTimedHint() {
        // Playback starts on a background thread through Utils.runAsync.
        Utils.runAsync(this::startPlayback);
    }

    private void startPlayback() {
        // The draw view is reset and the controller switched to PLAY before the tape player gets
        // the current multibrush size as its maximum active count.
        resetDrawView();
        silkElements.swapper.swap();
        SilkModeSwitcher.switchMode(silkElements, SilkMode.PLAY);
        Renderer renderer = silkElements.getRenderer();
        TapePlayer tapePlayer = renderer.tapePlayer;
        tapePlayer.setMaxActive(multibrushSizes[multibrushIndex]);

        renderer.prepareTracks();
        renderer.reset();
        renderer.stop();

        // Played points restart from zero, so the progress bar, whose maximum is the total point
        // count, fills from empty as playback advances.
        tapePlayer.resetPlayedPoints();

        // The first tap during playback fades in the cover panel without a follow-up action.
        addDisposable(drawView.getTapEvents()
                .take(1L)
                .singleOrError()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(__-> hidePlayPanel(), each -> {}));

        // Detached again in onPause and onConfigurationChanged.
        renderer.progressListener = () -> updatePlaybackProgress(tapePlayer);
        binding.trackProgressBar.setMax(tapePlayer.getTotalPoints());
        setMode(Mode.PLAY);
        silkElements.restartPlayback();
    }

    private void hidePlayPanel() throws Exception {
        togglePanel(true, null);
    }

    private void updatePlaybackProgress(TapePlayer tapePlayer) {
        binding.trackProgressBar.setProgress(tapePlayer.getPlayedPoints());
    }

    public void togglePanel(boolean on, ViewUtils2.AnimationEndListener listener) {
        // The panel's children are clickable only when it is faded in. On fades opacity from 0 to
        // 1, off from 1 to 0, and the listener, which may be null, runs when the fade ends.
        ViewUtils2.forEachView(binding.coverControls.getRoot(), view -> view.setClickable(on));
        float from = on ? 0 : 1;
        float to = on ? 1 : 0;
        ViewUtils2.fadeView(binding.coverControls.getRoot(), from, to, listener);
    }



    public void openDrawer() {
        Analytics.logMenuOpen();
        binding.drawerLayout.openDrawer(Gravity.START);
    }

    public void closeDrawer() {
        binding.drawerLayout.closeDrawer(Gravity.START);
    }

    private boolean isDrawerOpen() {
        return binding.drawerLayout.isDrawerOpen(Gravity.START);
    }


    public NewSilkBaseBinding getBinding() {
        return binding;
    }

    public com.dalbefen.silkelements.SilkController getSilkElements() {
        return silkElements;
    }

    public SilkDrawView getDrawView() {
        return drawView;
    }

    public void resetDrawView() {
        drawView.reset();
        refreshUi();
    }


    /**
     * Keeps the drawer locked closed except while it is open, so only openDrawer opens it and a
     * swipe can close it once open.
     */
    private static class DrawerLockListener implements DrawerLayout.DrawerListener {

        private DrawerLayout drawer;

        DrawerLockListener(DrawerLayout drawer) {
            this.drawer = drawer;
        }

        @Override
        public void onDrawerStateChanged(int newState) {
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            drawer.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

    }

    public void onBackPressedOnce() {
        // A second press within three seconds of the first clears the canvas. The first press
        // shows a hint after one second and schedules the flag reset after three. Only the
        // three-second timer joins the base activity's disposables; the hint timer lives in
        // exitDisposable and is disposed on a second press or a configuration change.
        if (exitPending) {
            Analytics.logTrackClear();
            clearScreen();
            Utils.disposeSafely(exitDisposable);
        } else {
            exitPending = true;
            exitDisposable = Observable
                    .timer(1L, TimeUnit.SECONDS)
                    .subscribe(this::showExitHint, each -> {});
            addDisposable(Single
                    .timer(3L, TimeUnit.SECONDS)
                    .subscribe(this::resetExitFlag, each -> {}));
        }
    }


    private void showExitHint(Long __) throws Exception {
        showMessageRes(R.string.click_one_more_time);
    }

    private void resetExitFlag(Long __) throws Exception {
        exitPending = false;
    }

    public void clearScreen() {
        // Restarts the controller, forgets the edited track, empties both undo histories and
        // resets the view. It also clears the cached tape and preview so a later onCreate restores
        // nothing.
        silkElements.start();
        exitPending = false;
        track = null;
        silkElements.tapePlayer.clearUndo();
        undoManipulator.reset();
        resetDrawView();
        CanvasCache.saveTape((Tape)null);
        CanvasCache.savePreview(null);
    }

    private void saveDrawState() {
        Renderer renderer = drawView.getRenderer();
        // Only a non-empty tape is cached, together with a rendered preview and the renderer's
        // state; an empty canvas leaves the earlier cache as it was.
        if (!renderer.getTapePlayer().tape.isEmpty() && silkElements != null) {
            CanvasCache.saveTape(silkElements.tapePlayer.tape);
            CanvasCache.savePreview(renderPreview());
            renderer.getState().save();
        }
    }

    private void restoreState() {
        // A cached texture wins over a cached background bitmap; the bitmap is used only when no
        // texture is stored.
        imageUri = CanvasCache.getTextureUri();
        Texture texture = CanvasCache.getTexture();
        if(texture == null) {
            Bitmap background = CanvasCache.loadBitmap();
            if(background != null)
                silkElements.renderer.setBackground(background);
        } else {
            silkElements.renderer.setTexture(texture);
        }
    }

    private void restoreBitmap() {
        Bitmap preview = CanvasCache.loadPreview();
        if(preview != null) {
            // The cached preview is cleared once read, so it is applied only once; the undo
            // manipulator gets it as its starting picture.
            CanvasCache.savePreview(null);
            Renderer renderer = drawView.getRenderer();
            renderer.setBitmap(preview);
            renderer.redraw();
            undoManipulator.setPicture(preview);
        }
    }

    private void restoreTape() {
        TapePlayer tapePlayer = drawView.getRenderer().getTapePlayer();
        // Loads the tape cached by saveDrawState or createMedia; nothing changes when none is
        // cached.
        Tape tape = CanvasCache.loadTape();
        if(tape != null) {
            tapePlayer.load(tape);
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Canvas state goes to CanvasCache rather than into the Bundle.
        saveDrawState();
    }


    public void onNavigationClick() {
        // In PLAY the navigation button returns to drawing; otherwise it toggles the drawer.
        if(this.mode == Mode.PLAY)
            switchToDrawMode();
        else if(isDrawerOpen())
            closeDrawer();
        else
            openDrawer();
    }

    private void switchToDrawMode() {
        // Playback stops and the current brush and renderer are reset. If the brush panel has a
        // selected brush, a fresh instance of its type with the renderer's brush state replaces
        // the current one; otherwise the current brush gets that state back. The cover panel fades
        // out if it is visible.
        SilkModeSwitcher.switchMode(silkElements, SilkMode.DRAW);
        silkElements.stopPlayback();
        Renderer renderer = silkElements.renderer;
        Brush brush = renderer.getBrush();
        brush.reset();
        renderer.reset();
        Brush previousTouch = com.branerio.feature.brushpanel.BrushPanelHelper.getSelectedBrush();
        if(previousTouch == null)
            brush.applyState(renderer.getBrushState());
        else {
            previousTouch = BrushFactory.create(previousTouch.getBrushType());
            previousTouch.applyState(renderer.getBrushState());
            renderer.setBrush(previousTouch);
        }
        setMode(Mode.DRAW);
        if(binding.coverControls.getRoot().isShown())
            togglePanel(false, null);
    }

    @Override
    public void onBackPressed() {
        // Back leaves PLAY first, then closes an open drawer, and only then falls through to the
        // default behaviour.
        if(this.mode == Mode.PLAY)
            switchToDrawMode();
        else if(isDrawerOpen())
            closeDrawer();
        else
            super.onBackPressed();
    }

    public void onPurchase(PurchaseEvent purchase) {
        // Brush sets are refreshed and the panel is asked to update, so purchased brushes appear.
        BrushSets.refresh();
        com.branerio.feature.brushpanel.BrushPanelHelper.requestUpdate();
    }

    private Bitmap renderPreview() {
        // The preview is rendered in DRAW mode whatever the current mode is.
        return drawView.getRenderer().renderBitmap(SilkMode.DRAW);
    }


    public enum Mode {
        DRAW,
        PLAY
    }

    @Override
    public Observable<Brush> observeBrushes() {
        // hide() hands callers only an Observable, so they cannot push brushes into the subject.
        return brushSubject.hide();
    }
}
