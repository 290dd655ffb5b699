/*
 * Shows one track: its image, like count, stylus flag, brushes used and share, media and download
 * actions. onCreate builds the TrackHeader view holder and then gets the track in one of two ways:
 * from the serialized extra, or, for a deep-link launch, by parsing a numeric id out of the link
 * and loading the track info over the network. The activity holds the current track in the track
 * field, and both binding and every click handler read it. Downloads go through TrackFileSource
 * and end either in the player or in the media-type selector. Likes raised elsewhere arrive
 * through the LikeEvents stream and update the header in place.
 */
package com.branerio.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.google.android.gms.ads.AdView;
import com.linearlistview.LinearListView;
import com.qualaza.R;
import com.qualaza.freeversion.SilkFreeActivity;
import com.branerio.component.AppComponent;
import com.branerio.feature.gallery.LikeEvents;
import com.branerio.feature.gif.gifcreate.MediaCreateVm;
import com.branerio.feature.gif.util.makemediaselector.MediaType;
import com.branerio.feature.gif.util.makemediaselector.MediaTypeSelector;
import com.branerio.manager.AdsHelper;
import com.branerio.manager.Analytics;
import com.branerio.model.TrackInfo;
import com.branerio.source.trackfile.TrackFileSource;
import com.branerio.ui.activity.sharing.ShareTrackActivity;
import com.dalbefen.SilkApplication;
import com.dalbefen.TrackEntity;
import com.dalbefen.brushes.Brush;
import com.dalbefen.brushes.BrushType;
import com.dalbefen.dialog.RateAppDialog;
import com.dalbefen.misc.BrushSets;
import com.dalbefen.misc.EffectSet;
import com.dalbefen.misc.GlideRequestBuilder;
import com.dalbefen.misc.RatingStore;
import com.dalbefen.misc.RequestManagers;
import com.dalbefen.misc.Utils;
import com.dalbefen.misc.ViewUtils2;
import com.dalbefen.network.NetworkManipulator;
import com.dalbefen.utility.ListUtils;

import logging.errors.ErrorLogger;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import kotlin.Unit;

import java.io.File;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.TreeSet;

public class TrackActivity extends BaseActivity {

	TrackEntity track;
	TrackHeader header;
	/**
	 * Field initializers run in order, so appComponent must stay above galleryRepository and
	 * trackSource, which read it.
	 */
	private final AppComponent appComponent = SilkApplication.getAppComponent();
	private final LikeEvents galleryRepository = appComponent.likeEvents();
	private final TrackFileSource trackSource = appComponent.getTrackFileSource();

	public static Intent createIntent(Context context, TrackEntity track)
	{
		Intent intent = new Intent(context, TrackActivity.class);
		intent.putExtra("TRACK_KEY", track);
		return intent;
	}

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_track);
		// TrackHeader looks up its views in its field initializers, so it must be built after
		// setContentView or every lookup finds nothing.
		header = new TrackHeader(this);
		Intent intent = getIntent();
		boolean isAppStartedByDeepLink = false;
		// Any launch without a "launch_mode" extra, or with a mode other than FROM_DEEP_LINK,
		// takes the plain-intent path.
		if (intent.hasExtra("launch_mode"))
		{
			SilkFreeActivity.LaunchMode launchMode = (SilkFreeActivity.LaunchMode) intent
					.getSerializableExtra("launch_mode");
			isAppStartedByDeepLink = launchMode == SilkFreeActivity.LaunchMode.FROM_DEEP_LINK;
		}
		if (isAppStartedByDeepLink)
		{
			handleDeepLink(intent);
		}
		else
		{
			loadTrackFromIntent(intent);
		}
		track(subscribeTrackUpdates());


	}

	private Disposable subscribeTrackUpdates()
	{
		// Errors from the like stream are dropped, so a failure ends updates without any message
		// to the user.
		return galleryRepository.observeLikes()
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(this::onTrackLiked,
						error -> {});
	}

	private void handleDeepLink(Intent intent)
	{
		// The overlay stays up until one of the callbacks below hides it; if the link is rejected,
		// the activity finishes instead.
		ViewUtils2.showProgressOverlay(header.contentView);
		String uri = intent.getStringExtra("google_plus_deep_link");
		// For a link such as "...%2F123&x=1", parseUri returns "123", which then passes both
		// numeric checks and is loaded as id 123.
		String value = parseUri(uri);
		NetworkManipulator.TrackInfoCallback infoLoadCallback = new NetworkManipulator.TrackInfoCallback()
		{

			@Override
			public void onSuccess(TrackInfo info)
			{
				track = info.toTrackEntity();
				bindTrack(track);
				ViewUtils2.hideProgressOverlay(header.contentView);
				// The download listener is attached only after the track arrives, because the
				// download reads the track field, which is still unset until then.
				header.downloadButton.setOnClickListener(this::onDownloadClick);
			}

			@Override
			public void onError(Throwable error)
			{
				ErrorLogger.log(error);
				showMessageRes(R.string.error_message);
				ViewUtils2.hideProgressOverlay(header.contentView);
			}

			/**
			 * Called on Download button click, downloads the track and then plays it
			 */
			private void onDownloadClick(View view)
			{
				subscribeEffectSets();
			}
		};
		NetworkManipulator manipulator = NetworkManipulator.getInstance();
		// isDigitsOnly alone would accept digit strings too long for an int, such as
		// "99999999999"; parsesAsInt rejects those so Integer.valueOf cannot throw.
		if (TextUtils.isDigitsOnly(value) && parsesAsInt(value))
			manipulator.loadTrackInfo(Integer.valueOf(value), infoLoadCallback);
		else
		{
			showMessageRes(R.string.this_type_of_link_is_not_available);
			finish();
		}

	}

	private static boolean parsesAsInt(String value)
	{
		try
		{
			Integer.parseInt(value);
			return true;
		}
		catch (NumberFormatException e)
		{
			return false;
		}
	}

	public String parseUri(String uri)
	{
		// Takes the text after the last encoded slash "%2F", ending at the last "&" when that
		// comes later in the string. If there is no later "&", lastIndexOf gives -1 or an earlier
		// index, and the rest of the string is returned.
		int indexOfStart = uri.lastIndexOf("%2F");
		int indexOfEnd = uri.lastIndexOf("&");
		if (indexOfStart < indexOfEnd)
			return uri.substring(indexOfStart + "%2F".length(), indexOfEnd);
		else
			return uri.substring(indexOfStart + "%2F".length());
	}

	private void loadTrackFromIntent(Intent intent)
	{
		// The track comes from the serialized extra that createIntent puts under "TRACK_KEY".
		track = (TrackEntity) intent.getSerializableExtra("TRACK_KEY");
		Analytics.logTrackOpen(track.id);
		setTitle(track.varDisplayName);
		bindTrack(track);
		header.downloadButton.setOnClickListener(this::onDownloadClick);
	}

	/**
	 * Called on Download button click, downloads the track and then plays it
	 */
	private void onDownloadClick(View view)
	{
		subscribeEffectSets();
	}

	/**
	 * Called only once the track is known. It refreshes every part of the header, so it can also
	 * run again after the deep-link load.
	 */
	public void bindTrack(TrackEntity track)
	{
		header.loadTrackImage(this);
		header.updateLikeCount(track.rating, track.favorite);
		header.setSpenVisible(track.spen);
		header.bindShareButton();
		header.bindBrushes(track);
		header.gifButton.setOnClickListener(this::onNavigationClick);
	}

	private void onNavigationClick(View v)
	{
		playOrDownloadTrack();
	}

	private void playOrDownloadTrack()
	{
		// A file already on disk goes straight to the selector. Otherwise it is downloaded first,
		// but only when the network is available.
		if (track.getFile().exists())
			showMediaSelector(track);
		else if (Utils.isNetworkAvailable())
		{
			downloadTrackForMedia();
		}
		else
			showMessageRes(R.string.turn_on_network_to_download_and_play_this_track);
	}

	private CompoundButton.OnCheckedChangeListener createLikeListener()
	{
		return this::onLikeChecked;
	}

	/**
	 * Only a check sends a like request. Unchecking only shows a message and sends nothing to the
	 * server.
	 */
	private void onLikeChecked(CompoundButton buttonView, boolean isChecked)
	{
		if (buttonView.isChecked())
		{
			ViewUtils2.showProgressOverlay(header.contentView);
			NetworkManipulator.getInstance().likeTrack(track.id, new NetworkManipulator.LikeCallback()
			{

				@Override
				public void onSuccess(int responseCode, int isLiked, int ratingValue)
				{
					galleryRepository.postLike(track.id);
					track.favorite = true;
					// The server's rating and like flag replace the local values, so the shown
					// count matches the server and not a local increment.
					header.updateLikeCount(ratingValue, isLiked == 1);
					ViewUtils2.hideProgressOverlay(header.contentView);
					// The rating dialog is offered after each successful like until RatingStore
					// reports that the rating was awarded.
					if (!RatingStore.getInstance().isRatingAwarded())
						new RateAppDialog().showIn(TrackActivity.this);
				}

				@Override
				public void onError(Throwable error)
				{
					ErrorLogger.log(error);
					showMessageRes(R.string.server_error_when_liked);
					ViewUtils2.hideProgressOverlay(header.contentView);
				}
			});
		}
		else
			showMessageRes(R.string.track_already_is_liked);
	}

	/**
	 * Reached from the download button. getOrFetch supplies the track file, and on success the
	 * overlay is hidden before the player opens.
	 */
	public void subscribeEffectSets()
	{
		track(trackSource.getOrFetch(track)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(this::finishDownloadProgress)
				.subscribe(this::playTrackAfterDownload,
						this::showLoadError));


	}

	private void finishDownloadProgress(File file)
			throws Exception
	{
		ViewUtils2.hideProgressOverlay(header.contentView);
	}

	private void playTrackAfterDownload(File file)
			throws Exception
	{
		openPlayer(track);
	}

	private void downloadTrackForMedia()
	{
		// Same fetch as subscribeEffectSets, but the success path opens the media-type selector
		// instead of the player.
		track(trackSource.getOrFetch(track)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSuccess(this::finishMediaProgress)
				.subscribe(this::openMediaSelectorAfterDownload,
						this::showLoadError));

	}

	private void finishMediaProgress(File file)
			throws Exception
	{
		ViewUtils2.hideProgressOverlay(header.contentView);
	}

	private void openMediaSelectorAfterDownload(File file)
			throws Exception
	{
		showMediaSelector(track);
	}

	private void showLoadError(Throwable error)
	{
		ErrorLogger.log(error);
		// Only UnknownHostException gets the no-internet toast; every other failure shows the
		// generic error.
		if (error instanceof UnknownHostException)
			Utils.shortToastById(R.string.internet_not_available);
		else
			Utils.shortToastById(R.string.unknown_error);
	}

	private void showMediaSelector(TrackEntity track)
	{
		// The selector's callback is a Kotlin function, which is why launchMediaCreate returns
		// Unit.INSTANCE.
		MediaTypeSelector selector = new MediaTypeSelector(this, mediaType -> launchMediaCreate(track, mediaType));
		selector.showDialog();
	}

	private Unit launchMediaCreate(TrackEntity track, MediaType mediaType)
	{
		startMediaCreate(mediaType, track);
		return Unit.INSTANCE;
	}

	public void openPlayer(TrackEntity track)
	{
		startActivity(PlayGalleryTrackActivity.createIntent(this, track));
	}

	private void startMediaCreate(MediaType mediaType, TrackEntity track)
	{
		Intent intent;
		intent = MediaCreateVm.newTrackIntent(this, mediaType, track);
		startActivity(intent);
		Analytics.logGoToCreateGifClick(track.owner, "track_screen");
	}

	/**
	 * Receives like events for any track and ignores ids other than the shown one. The listener is
	 * detached around setChecked so this programmatic change does not fire onLikeChecked and send
	 * a second like request. The count is increased locally here, for example from 10 to 11.
	 */
	public void onTrackLiked(int trackId)
	{
		if (track.id == trackId)
		{
			header.likeCheckBox.setOnCheckedChangeListener(null);
			header.likeCheckBox.setChecked(true);
			track.rating++;
			track.favorite = true;
			header.likeCheckBox.setText(String.valueOf(track.rating));
			header.likeCheckBox.setOnCheckedChangeListener(createLikeListener());
		}
	}

	/**
	 * Holds the track screen's views, each looked up once when the holder is built, and loads the
	 * banner ad during setup.
	 */
	class TrackHeader extends ContentViewHolder
	{
		ImageView trackImage = (ImageView) TrackActivity.this.findViewById(R.id.image_track);
		CheckBox likeCheckBox = (CheckBox) TrackActivity.this.findViewById(R.id.activity_track_like_check_box);
		View spenView = TrackActivity.this.findViewById(R.id.spen_used);
		View shareButton = TrackActivity.this.findViewById(R.id.activity_track_share_btn);
		View gifButton = TrackActivity.this.findViewById(R.id.gif_track);
		LinearListView brushesList = (LinearListView) TrackActivity.this.findViewById(R.id.brushes_of_track);
		View downloadButton = TrackActivity.this.findViewById(R.id.download_track);
		AdView adView = (AdView) TrackActivity.this.findViewById(R.id.ad);

		public TrackHeader(Activity activity)
		{
			super(activity);
			onSetup();
		}

		@Override
		protected void onSetup()
		{
			super.onSetup();
			AdsHelper.loadBanner(adView);
		}

		private void loadTrackImage(Context context)
		{
			final int imageCorner = context.getResources().getDimensionPixelSize(R.dimen.imageloader_corner_one_track);

			GlideRequestBuilder<Bitmap> requestBuilder =
					RequestManagers.requestManagerFor(TrackActivity.this)
							.applyRequestOptions(Utils.getPlaceholderOptions()
									.centerInside())
							.asBitmap()
							.applyDefaultOptions();
			// setResource is overridden so the loaded bitmap is shown with rounded corners, using
			// the dimension read above as the radius, instead of being set as is.
			track.loadImage(requestBuilder)
					.into(new BitmapImageViewTarget(trackImage)
					{
						@Override
						protected void setResource(Bitmap resource)
						{
							RoundedBitmapDrawable circularBitmapDrawable =
									RoundedBitmapDrawableFactory.create(TrackActivity.this.getResources(),
											resource);
							circularBitmapDrawable.setCornerRadius(imageCorner);
							trackImage.setImageDrawable(circularBitmapDrawable);
						}
					});

		}

		private void updateLikeCount(int rating, boolean favorite)
		{
			likeCheckBox.setText(String.valueOf(rating));
			// Same detach, set, reattach order as onTrackLiked, so binding the stored state never
			// triggers a like request.
			likeCheckBox.setOnCheckedChangeListener(null);
			likeCheckBox.setChecked(favorite);
			likeCheckBox.setOnCheckedChangeListener(createLikeListener());
		}

		private void onShareClick(View v)
		{
			startActivity(ShareTrackActivity.createIntent(TrackActivity.this, track));
		}

		private void bindShareButton()
		{
			shareButton.setOnClickListener(this::onShareClick);
		}

		private void bindBrushes(TrackEntity track)
		{

			// When brushes is null, the brush section keeps whatever visibility the layout gives
			// it.
			if (track.brushes != null)
			{
				BrushSets.init(PreferenceManager.getDefaultSharedPreferences(TrackActivity.this));
				List<Brush> enableBrush = BrushSets.getEnabledBrushes();
				TreeSet<EffectSet> addtoBrushOfEffectSets = new TreeSet<>(new EffectSetComparator());

				List<Brush> unAvailableBrushes = BrushSets.getUnavailableBrushes();
				// Selection flags are cleared first, so only brushes named by this track end up
				// selected.
				for (Brush brush : enableBrush)
				{
					brush.setSelected(false);
				}
				// Names match case-insensitively. The NONE brush counts as the DEFAULT effect set,
				// and a name found in both lists adds its set only once, since the TreeSet drops
				// entries with an equal position.
				for (String brushName : track.brushes)
				{
					if (brushName.equalsIgnoreCase(BrushType.NONE.getName()))
					{
						addtoBrushOfEffectSets.add(EffectSet.DEFAULT);
						continue;
					}
					for (Brush brush : enableBrush)
					{
						if (brush.getName().equalsIgnoreCase(brushName))
						{
							brush.setSelected(true);
							addtoBrushOfEffectSets.add(brush.getEffectSet());
							break;
						}
					}

					for (Brush unavailableBrush : unAvailableBrushes)
					{
						if (unavailableBrush.getName().equalsIgnoreCase(brushName))
						{
							addtoBrushOfEffectSets.add(unavailableBrush.getEffectSet());
							break;
						}
					}
				}


				// The empty check runs before the Christmas sets are removed, so a track whose
				// only sets are Christmas ones still shows the section, with an empty list.
				if (addtoBrushOfEffectSets.isEmpty())
				{
					contentView.findViewById(R.id.used_brushes).setVisibility(View.GONE);
					contentView.findViewById(R.id.brushes_of_track).setVisibility(View.GONE);
				}
				else
				{
					// Christmas effect sets are not shown in the list
					addtoBrushOfEffectSets.removeAll(ListUtils.listOf(new EffectSet[]{
							EffectSet.CHRISTMAS_1,
							EffectSet.CHRISTMAS_2,
							EffectSet.CHRISTMAS_BOTH
					}));

					brushesList.setAdapter(
							new BrushSetAdapter(
									new ArrayList<EffectSet>(addtoBrushOfEffectSets)
									, TrackActivity.this));
					contentView.findViewById(R.id.used_brushes).setVisibility(View.VISIBLE);
					contentView.findViewById(R.id.brushes_of_track).setVisibility(View.VISIBLE);
				}
			}
		}

		private void setSpenVisible(boolean spen)
		{
			spenView.setVisibility(spen ? View.VISIBLE : View.GONE);
		}
	}

	/**
	 * Orders effect sets by getPositionSet, ascending. The TreeSet above also treats two sets with
	 * the same position as duplicates and keeps only the first.
	 */
	public class EffectSetComparator implements Comparator<EffectSet>
	{

		@Override
		public int compare(EffectSet o1, EffectSet o2)
		{
			return comparePositions(o1, o2);
		}

		public int comparePositions(EffectSet o1, EffectSet o2)
		{
			return o1.getPositionSet() - o2.getPositionSet();
		}
	}

}
