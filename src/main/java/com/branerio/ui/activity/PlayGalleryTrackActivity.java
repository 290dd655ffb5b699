/*
 * Plays a gallery track and offers actions on it once playback ends. onCreate reads the serialized
 * track from the intent, prepares the shared silks engine in play mode, applies the selected silk
 * count, keeps the engine's music player and starts playback; onResume and onPause start and stop
 * that player. The inner TrackControls holder wires the cover buttons (replay, like, edit, share,
 * media) and listens to the canvas completion stream to fade the cover back in. The toolbar menu
 * cycles the silk count and opens the same media-type chooser.
 */
package com.branerio.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import com.qualaza.R;
import com.branerio.feature.gallery.LikeEvents;
import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.branerio.feature.gif.util.makemediaselector.MediaType;
import com.branerio.feature.gif.util.makemediaselector.MediaTypeSelector;
import com.branerio.manager.Analytics;
import com.branerio.ui.activity.sharing.ShareTrackActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.SilkMode;
import com.dalbefen.TrackEntity;
import com.dalbefen.misc.Utils;
import com.dalbefen.misc.ViewUtils2;
import com.dalbefen.misc.music.DrawListener;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.silkelements.SilkStore;
import com.dalbefen.viewelements.silkdrawview.OnCompleteListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import kotlin.Unit;

public class PlayGalleryTrackActivity extends PlayTrackActivity {

    /**
     * Silk counts the menu button cycles through, indexed by silkCountIndex.
     */
    private static final Integer[] SILK_COUNTS = {1, 3, 5, 7, 10};

    private final LikeEvents galleryStore = SilkApplication.getInstance().getLikeEvents();

    /**
     * Starts at 1, so a fresh screen draws with 3 silks.
     */
    private int silkCountIndex = 1;

    /**
     * Taken from the engine in onCreate, so onResume and onPause rely on onCreate having run
     * first.
     */
    private DrawListener musicPlayer;

    /**
     * Only TRACK_KEY is read back in onCreate.
     */
    public static Intent createIntent(final Context context, final TrackEntity track) {
        return new Intent(context, PlayGalleryTrackActivity.class)
                .putExtra("TRACK_KEY", track)
                .putExtra("TRACK_FILE", track.getTrackFile());
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Analytics.logTrackPlay();
        // Must run before TrackControls is built, because its field initializers look up views
        // with findViewById.
        setContentView(R.layout.activity_play_gallery_track);

        final TrackEntity track = (TrackEntity) getIntent().getSerializableExtra("TRACK_KEY");

        setCurrentTrack(track);
        setTitle("");
        holder = new TrackControls(this);
        // The engine is prepared before the silk count is set and before the music player is
        // fetched from it.
        silks.prepare(track.nid, SilkMode.PLAY);
        silks.engine.setSilkCount(SILK_COUNTS[silkCountIndex]);
        musicPlayer = silks.engine.getMusicPlayer();
        playTrack(track);
    }

    @Override
    protected void subscribeEffectSets() {
        super.subscribeEffectSets();
        // Shows the failure message and closes the screen right after the base implementation
        // runs.
        showMessageRes(R.string.could_not_play_track);
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.activity_play_gallery_track_menu, menu);
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        musicPlayer.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        musicPlayer.stop();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        final MenuItem menuItem = menu.findItem(R.id.change_silk_count);
        // For example, index 1 gives "multibrush_icon_3".
        final String drawableName = "multibrush_icon_" + SILK_COUNTS[silkCountIndex];
        menuItem.setIcon(getResources().getDrawable(Utils.getDrawableId((Context) this, drawableName)));
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final TrackControls controls = getControls();
        switch (item.getItemId()) {
            case R.id.change_silk_count:
                // Advances and wraps the index, e.g. from 4 (10 silks) to 5 % 5 = 0 (1 silk).
                silkCountIndex = ++silkCountIndex % SILK_COUNTS.length;
                silks.engine.setSilkCount(SILK_COUNTS[silkCountIndex]);
                break;
            case R.id.gif_track:
                MediaTypeSelector mediaTypeSelector = new MediaTypeSelector(
                        this,
                        mediaType -> selectMediaType(controls, mediaType)
                );
                mediaTypeSelector.showDialog();
                break;
            // Any other item, such as the home button, is handled as a back press.
            default:
                onBackPressed();
                break;
        }

        // Forces onPrepareOptionsMenu to run again so the icon matches the new silk count.
        invalidateOptionsMenu();
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns Unit because the selector takes a Kotlin function as its callback.
     */
    private Unit selectMediaType(TrackControls controls, MediaType mediaType) {
        controls.createMedia(mediaType);
        Analytics.logGoToCreateGifClick(getCurrentTrack().owner, "play_gallery_track_toolbar");
        return Unit.INSTANCE;
    }

    /**
     * Releases the renderer and resets the silks before replaying, so a replay starts from an
     * empty canvas.
     */
    protected void reloadTrack() {
        releaseRenderer();
        silks.reset();
        playTrack(getCurrentTrack());
    }

    TrackControls getControls() {
        return (TrackControls) holder;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        holder.pause();
    }

    /**
     * Holder for the playback screen's cover controls; it is created in onCreate and fetched back
     * through getControls.
     */
    public class TrackControls extends PlaybackHolder {

        /**
         * These lookups run when the holder is constructed, so the layout must already be set.
         */
        View coverControlsWrapper = findViewById(R.id.cover_controls_wrapper);
        View replayButton = findViewById(R.id.replay_track);
        View shareButton = findViewById(R.id.share_track);
        View likeButton = findViewById(R.id.like_track);
        View editButton = findViewById(R.id.edit_track);
        View gifButton = findViewById(R.id.gif_track);

        /**
         * Completion subscription made by the replay path; it is disposed before each new replay.
         */
        private Disposable subscription;

        /**
         * Re-enables replay and fades the cover in; the fade is posted to rootView so it runs on a
         * later pass of the UI thread.
         */
        private OnCompleteListener playbackListener = new OnCompleteListener() {
            @Override
            public void onComplete() {
                replayButton.setClickable(true);
                rootView.post(() -> fadeCover(true, null));
            }
        };

        public TrackControls(Activity activity) {
            super(activity,
                    (ProgressBar) PlayGalleryTrackActivity.this.findViewById(R.id.track_playing_progress_indicator));
            // Called explicitly after the base constructor, once the view fields above are
            // initialized.
            onSetup();
        }

        private void resubscribe() {
            if (subscription != null) {
                subscription.dispose();
            }
            reloadTrack();
            // The subscription made in onSetup stays active as well, so a replay's completion
            // reaches playbackListener through both streams.
            subscription = getCanvasView().completions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onPlaybackCompleteSignal, Throwable::printStackTrace);
        }

        private void onPlaybackCompleteSignal(Unit unit) throws Exception {
            playbackListener.onComplete();
        }

        @Override
        protected void onSetup() {
            final TrackEntity track = getCurrentTrack();

            // The cover starts hidden and appears only when playback completes.
            coverControlsWrapper.setVisibility(View.GONE);
            replayButton.setOnClickListener(view -> onReplayClicked(view));

            boolean isMine = track.isMine();
            // The like button is hidden for the user's own tracks and for tracks already liked.
            if (isMine || track.favorite) {
                likeButton.setVisibility(View.GONE);
            } else {
                likeButton.setOnClickListener(createLikeListener(rootView, track));
            }

            if (isMine) {
                editButton.setOnClickListener(view -> onCoverSaved(track, view));
            } else {
                editButton.setVisibility(View.GONE);
            }

            shareButton.setOnClickListener(view -> onShareClicked(track, view));

            new MediaTypeSelector(activity, mediaType -> onCoverMediaSelected(mediaType))
                    .attach(gifButton);

            // Subscription from the first playback, handed to track(...) rather than kept in the
            // subscription field.
            track(getCanvasView().completions()
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::finishPlayback, Throwable::printStackTrace));
        }

        void onReplayClicked(View view) {
            // Replay stays unclickable until playbackListener re-enables it, so it cannot be
            // restarted while the cover fades out.
            view.setClickable(false);
            fadeCover(false, () -> resubscribe());
        }

        private void onCoverSaved(TrackEntity track, View view) {
            // Scales the canvas snapshot to the screen size, saves it as the preview in
            // CanvasCache, then opens NewSilkActivity in edit mode.
            final Bitmap bitmap = getCanvasView().getBitmap();
            final Point screen = Utils.getScreenSize();
            ViewUtils2.showProgressOverlay(PlayGalleryTrackActivity.this);
            CanvasCache.savePreview(Bitmap.createScaledBitmap(bitmap, screen.x, screen.y, false));
            openNewSilk(track);
        }

        void onShareClicked(TrackEntity track, View view) {
            // This screen is finished before the share screen is started.
            activity.finish();
            startActivity(ShareTrackActivity.createIntent(activity, track));
        }

        private Unit onCoverMediaSelected(MediaType mediaType) {
            createMedia(mediaType);
            Analytics.logGoToCreateGifClick(getCurrentTrack().owner, "play_gallery_track_cover");
            return Unit.INSTANCE;
        }

        private void finishPlayback(Unit unit) throws Exception {
            playbackListener.onComplete();
        }

        private void openNewSilk(TrackEntity track) {
            startActivity(NewSilkActivity.createEditIntent(PlayGalleryTrackActivity.this, track));
        }

        private void createMedia(MediaType mediaType) {
            TrackEntity track = getCurrentTrack();
            // The activity's silks are put in SilkStore before the media screen is launched.
            SilkStore.put(PlayGalleryTrackActivity.this.silks);
            startActivity(MediaCreateVm.newTrackIntent(activity, mediaType, track));
        }

        private void setViewClickable(boolean setClickable, View v) {
            v.setClickable(setClickable);
        }

        public void fadeCover(boolean show, ViewUtils2.AnimationEndListener callback) {
            // Each view under the cover gets clickable set to show, so hidden controls do not take
            // taps.
            ViewUtils2.forEachView(coverControlsWrapper, v -> setViewClickable(show, v));
            // Showing fades alpha from 0 to 1 and hiding from 1 to 0; the callback runs when the
            // animation ends.
            float from = show ? 0.f : 1.f;
            float to = show ? 1.f : 0.f;
            ViewUtils2.fadeView(coverControlsWrapper, from, to, callback);
        }
    }

    private View.OnClickListener createLikeListener(final View rootView, final TrackEntity track) {
        return view -> likeTrack(track, rootView, view);
    }

    /**
     * The progress overlay is shown on holder.rootView; both callbacks hide it again on the
     * rootView passed in from onSetup.
     */
    private void likeTrack(final TrackEntity track, final View rootView, final View likeButton) {
        ViewUtils2.showProgressOverlay(holder.rootView);
        NetworkManipulator.getInstance().likeTrack(track.nid, new NetworkManipulator.LikeCallback() {
            @Override
            public void onSuccess(int type, int pictureId, int votes) {
                // On success the track is marked as favorite, the like is posted to the gallery
                // store by track id, and the button is disabled and scaled out over 200 ms.
                track.favorite = true;
                galleryStore.postLike(track.id);
                likeButton.setClickable(false);
                ViewUtils2.scaleOutView(likeButton, 200L);
                ViewUtils2.hideProgressOverlay(rootView);
                showMessageRes(R.string.like_successful);
            }

            @Override
            public void onError(Throwable error) {
                // On error the button stays clickable, so the user can tap it again.
                timber.log.Timber.e(error);
                showMessageRes(R.string.error_message);
                ViewUtils2.hideProgressOverlay(rootView);
            }
        });
    }

}
