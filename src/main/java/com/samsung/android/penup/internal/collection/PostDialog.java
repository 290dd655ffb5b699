/*
 * Shows a form for posting an image as artwork: it previews the image, collects a title, a
 * description with hashtags, a wallpaper flag and a target collection, then uploads through
 * PostApi and reports to the caller's callback. One dialog is kept per Context through
 * getInstance. show stores the image Uri and callback, refills the collection list behind an "Add
 * Collection" placeholder and pages through CollectionApi until no next page remains; only then
 * does resetForm rebuild the form and show the dialog. Picking the placeholder, or confirming
 * without a real collection, opens AddCollectionDialog, whose new collection is inserted at index
 * 1 and selected. Cancelling or a failed request ends with an ApiError sent to the callback.
 */
package com.samsung.android.penup.internal.collection;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.text.Html;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import com.samsung.android.penup.ApiError;
import com.samsung.android.penup.AuthConfig;
import com.samsung.android.penup.Callback;
import com.samsung.android.penup.CollectionApi;
import com.samsung.android.penup.ListCallback;
import com.samsung.android.penup.PostApi;
import com.samsung.android.penup.model.ArtworkUpload;
import com.samsung.android.penup.model.Collection2;
import com.samsung.android.penup.res.DrawableRes;
import com.samsung.android.penup.res.StringRes;
import com.samsung.android.penup.internal.network.ApiRequestThread;
import com.samsung.android.penup.internal.response.ResponseType;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The context, config and progress fields and the dpToPx, showDialog and divider helpers used
 * throughout are inherited through BaseDialog.
 */
public class PostDialog extends BaseDialog {
	/**
	 * Shared dialog, replaced by getInstance whenever the requested Context differs; volatile so a
	 * replacement is seen by every thread.
	 */
	private static volatile PostDialog instance;

	/**
	 * Set by show and read later by loadImagePreview and the upload; getPath is taken from it, so
	 * it must name a file on disk.
	 */
	private Uri imageUri;
	/**
	 * Replaced on every show; the listeners built once in the constructor read this field when
	 * they fire, so they always report to the latest caller.
	 */
	private Callback<ArtworkUpload> callback;

	private LinearLayout rootLayout;
	private ScrollView scrollView;
	private LinearLayout contentLayout;
	private ImageView imagePreview;

	private LinearLayout formLayout;
	private EditText titleInput;
	private EditText descriptionInput;
	private TextView wallpaperToggle;

	// Index 0 is always the "Add Collection" entry
	private ArrayList<Collection2> collections;
	private LinearLayout collectionRow;
	private Spinner collectionSpinner;
	private CollectionAdapter collectionAdapter;
	/**
	 * Last spinner position that held a real collection; onCancel of the add dialog restores it so
	 * the spinner does not stay on the placeholder.
	 */
	private int selectedCollectionIndex = 1;

	private LinearLayout buttonContainer;
	private LinearLayout buttonRow;
	private Button cancelButton;
	private Button confirmButton;

	/**
	 * Builds the whole view tree once; each create step appends to a parent made by an earlier
	 * step, so the order fixes the layout: title bar, then scroll area, then button bar.
	 */
	private PostDialog(AuthConfig config) {
		super(config);

		// Has to run before setContentView, which Android requires for window features.
		requestWindowFeature(Window.FEATURE_NO_TITLE);

		setOnCancelListener(new DialogInterface.OnCancelListener() {
			@Override
			public void onCancel(DialogInterface dialog) {
				// Reports cancellation with code 8000, the same error the Cancel button sends;
				// dismiss alone does not reach this listener, so the button does not report twice.
				ApiError error = new ApiError(8000, "The post dialog is canceled.");
				new ApiRequestThread(PostDialog.this.config.getContext(), error, ResponseType.ARTWORK, callback).start();
			}
		});

		// Created once and reused; resetCollections clears it for each show.
		collections = new ArrayList<>();

		createRootLayout();
		createTitleBar();
		createScrollView();
		createContentLayout();
		createImagePreview();
		addHorizontalDivider(contentLayout);
		createFormLayout();
		createCollectionRow();
		createButtonBar();

		// The dialog is not shown here; showDialog runs only from resetForm once the collections
		// have loaded.
		setContentView(rootLayout);
	}

	/**
	 * Reuses the cached dialog when its context equals the config's context, so a later config
	 * with the same context keeps the dialog, and the config, it was first built with.
	 */
	public synchronized static PostDialog getInstance(AuthConfig config) {
		if (instance == null || !instance.context.equals(config.getContext())) {
			instance = new PostDialog(config);
		}
		return instance;
	}

	/**
	 * Nothing is shown to the user but progress until every collection page arrives; on a failed
	 * page the callback gets the error and the form never appears.
	 */
	public void show(Uri imageUri, Callback<ArtworkUpload> callback) {
		progress.show(false);
		this.imageUri = imageUri;
		this.callback = callback;
		resetCollections();
		// Passing null here starts the listing; collectionsCallback passes back each returned
		// nextPageUrl in the same position.
		CollectionApi.getCollections(config, 100, null, collectionsCallback);
	}

	/**
	 * Keeps index 0 for the placeholder, so real collections always start at index 1; the
	 * placeholder gets only a name and no id is set on it.
	 */
	private void resetCollections() {
		collections.clear();
		final Collection2 addCollection = new Collection2();
		addCollection.setName("Add Collection");
		collections.add(addCollection);
	}

	/**
	 * Clears both text fields but leaves the wallpaper toggle's tag untouched, so it keeps its
	 * state from the previous show.
	 */
	private void resetForm() {
		titleInput.setText("");
		descriptionInput.setText("");
		loadImagePreview();
		setupCollectionAdapter();
		showDialog();
	}

	private void createRootLayout() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.MATCH_PARENT);
		rootLayout = new LinearLayout(context);
		rootLayout.setLayoutParams(layoutParams);
		rootLayout.setOrientation(LinearLayout.VERTICAL);
		rootLayout.setBackgroundColor(Color.parseColor("#ececec"));
	}

	private void createScrollView() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// Weight 1 lets the scroll area take all height left between the title bar and the button
		// bar, which keeps the buttons pinned to the bottom.
		layoutParams.weight = 1;
		scrollView = new ScrollView(context);
		scrollView.setLayoutParams(layoutParams);
		scrollView.setVerticalScrollBarEnabled(false);
		scrollView.setFillViewport(true);
		rootLayout.addView(scrollView);
	}

	private void createContentLayout() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		contentLayout = new LinearLayout(context);
		contentLayout.setLayoutParams(layoutParams);
		contentLayout.setOrientation(LinearLayout.VERTICAL);
		contentLayout.setFocusable(true);
		contentLayout.setFocusableInTouchMode(true);
		scrollView.addView(contentLayout);
	}

	private void createTitleBar() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, dpToPx(50));
		final TextView textView = new TextView(context);
		textView.setLayoutParams(layoutParams);
		textView.setText(context.getString(StringRes.post_dialog_main_title));
		textView.setTextColor(Color.WHITE);
		textView.setBackgroundColor(Color.parseColor("#85c8da"));
		textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		// The left padding is 50 raw pixels, not converted by dpToPx like the other sizes here.
		textView.setPadding(50, 0, 0, 0);
		// A pixel size converted from dp scales with screen density but not with the user's font
		// size setting, as sp units would.
		textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(20));
		rootLayout.addView(textView);
	}

	private void createImagePreview() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT, dpToPx(170));
		layoutParams.topMargin = dpToPx(18);
		layoutParams.bottomMargin = dpToPx(18);
		layoutParams.leftMargin = dpToPx(12);
		layoutParams.rightMargin = dpToPx(12);
		layoutParams.gravity = Gravity.CENTER;
		imagePreview = new ImageView(context);
		imagePreview.setLayoutParams(layoutParams);
		contentLayout.addView(imagePreview);
	}

	/**
	 * Two-pass decode: bounds first, then a downsampled decode. For a 3000 x 2000 image the sample
	 * size is 4, so 750 x 500 is decoded and then scaled to 250 x 166 dp. An unreadable file
	 * leaves a null bitmap and an empty preview.
	 */
	private void loadImagePreview() {
		final String imagePath = imageUri.getPath();
		final File imageFile = new File(imagePath);
		final BitmapFactory.Options options = decodeBounds(imageFile);
		final int sampleSize = calculateSampleSize(options.outWidth, options.outHeight);
		final Bitmap bitmap = decodeScaledBitmap(imagePath, sampleSize, options.outWidth, options.outHeight);
		imagePreview.setImageBitmap(bitmap);
	}

	/**
	 * With inJustDecodeBounds set, decodeFile allocates no pixels and only fills outWidth and
	 * outHeight.
	 */
	private BitmapFactory.Options decodeBounds(File imageFile) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeFile(imageFile.getAbsolutePath(), options);
		return options;
	}

	// Fits the image into a 250 x 170 dp box, keeping its aspect ratio
	private Bitmap decodeScaledBitmap(String imagePath, int sampleSize, int imageWidth, int imageHeight) {
		final BitmapFactory.Options options = new BitmapFactory.Options();
		options.inSampleSize = sampleSize;
		final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
		// decodeFile returns null when the file cannot be decoded.
		if (bitmap == null) {
			return null;
		}
		final int maxWidth = 250;
		final int maxHeight = 170;
		final float maxWidthRatio = maxWidth / (float) maxHeight;
		final float scaleRatio;
		// The ratios use the original dimensions, not the sampled bitmap's, so sampling only saves
		// memory and never changes the final size.
		final float widthRatio = imageWidth / (float) imageHeight;
		final int width;
		final int height;
		// Wider than 250:170 (about 1.47) pins the width; otherwise the height is pinned. A 1000 x
		// 2000 image has ratio 0.5, so height is 170 and width is (int)(1000 * 0.085) = 85.
		if (widthRatio > maxWidthRatio) {
			scaleRatio = maxWidth / (float) imageWidth;
			width = maxWidth;
			height = (int) (imageHeight * scaleRatio);
		} else {
			scaleRatio = maxHeight / (float) imageHeight;
			width = (int) (imageWidth * scaleRatio);
			height = maxHeight;
		}
		// The box is computed in dp and converted to pixels only here; filtering smooths the
		// rescale.
		return Bitmap.createScaledBitmap(bitmap, dpToPx(width), dpToPx(height), true);
	}

	private void createFormLayout() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.leftMargin = dpToPx(12);
		layoutParams.rightMargin = dpToPx(12);
		formLayout = new LinearLayout(context);
		formLayout.setLayoutParams(layoutParams);
		formLayout.setOrientation(LinearLayout.VERTICAL);
		createTitleInput();
		createDescriptionRow();
		createTagHint();
		createWallpaperToggle();
		contentLayout.addView(formLayout);
	}

	private void createTitleInput() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dpToPx(20);
		titleInput = new EditText(context);
		titleInput.setLayoutParams(layoutParams);
		// The resource string is wrapped in italic tags and parsed as HTML, so any markup in the
		// string itself is also interpreted.
		final Spanned hint = Html.fromHtml("<i>" + context.getString(StringRes.post_artwork_edit_title) + "</i>");
		titleInput.setHint(hint);
		titleInput.setHintTextColor(Color.parseColor("#6a6a6a"));
		titleInput.setSingleLine(true);
		// Stops the keyboard from opening its full-screen extracted editor, for example in
		// landscape.
		titleInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		// A private option string passed to the keyboard; it has an effect only on keyboards that
		// recognise it.
		titleInput.setPrivateImeOptions("disableEmoticonInput=true");
		// Limits typed or pasted text to 45 characters.
		titleInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(45)});
		formLayout.addView(titleInput);
	}

	private void createDescriptionRow() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dpToPx(15);
		final LinearLayout descriptionRow = new LinearLayout(context);
		descriptionRow.setLayoutParams(layoutParams);
		descriptionRow.setOrientation(LinearLayout.HORIZONTAL);
		// Bottom gravity keeps the tag button aligned with the last line as the description grows.
		descriptionRow.setGravity(Gravity.BOTTOM);
		createDescriptionInput(descriptionRow);
		createTagButton(descriptionRow);
		formLayout.addView(descriptionRow);
	}

	private void createDescriptionInput(final LinearLayout descriptionRow) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.rightMargin = dpToPx(8);
		// Zero width with weight 1 gives the description all the row width left after the tag
		// button.
		layoutParams.weight = 1;
		descriptionInput = new EditText(context);
		descriptionInput.setLayoutParams(layoutParams);
		final Spanned hint = Html.fromHtml("<i>" + context.getString(StringRes.post_artwork_edit_description) + "</i>");
		descriptionInput.setHint(hint);
		descriptionInput.setHintTextColor(Color.parseColor("#6a6a6a"));
		descriptionInput.setImeOptions(EditorInfo.IME_FLAG_NO_EXTRACT_UI);
		descriptionInput.setPrivateImeOptions("disableEmoticonInput=true");
		// Limits the description to 500 characters.
		descriptionInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(500)});
		descriptionRow.addView(descriptionInput);
	}

	private void createTagButton(final LinearLayout descriptionRow) {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		// A raw 10-pixel margin, not converted by dpToPx.
		layoutParams.bottomMargin = 10;
		ImageView tagButton = new ImageView(context);
		tagButton.setLayoutParams(layoutParams);
		tagButton.setImageResource(DrawableRes.btn_tag_normal);
		tagButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Focuses the description and opens the keyboard before inserting, so the user can
				// type the tag name straight after the "#".
				descriptionInput.requestFocus();
				final InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.showSoftInput(descriptionInput, 0);
				final int hashPosition = descriptionInput.getSelectionStart();
				// Inserts at the selection start without replacing any selected text; "ab|c"
				// becomes "ab#|c".
				descriptionInput.getText().insert(hashPosition, "#");
			}
		});
		descriptionRow.addView(tagButton);
	}

	private void createTagHint() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dpToPx(12);
		layoutParams.leftMargin = dpToPx(6);
		final TextView tagDescription = new TextView(context);
		tagDescription.setLayoutParams(layoutParams);
		final Spanned text = Html.fromHtml("<i>" + context.getString(StringRes.post_artwork_add_tags_in_your_description) + "</i>");
		tagDescription.setText(text);
		formLayout.addView(tagDescription);
	}

	private void createWallpaperToggle() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dpToPx(15);
		layoutParams.bottomMargin = dpToPx(8);
		wallpaperToggle = new TextView(context);
		wallpaperToggle.setLayoutParams(layoutParams);
		wallpaperToggle.setText(context.getString(StringRes.post_artwork_wallpaper));
		// The tag holds the toggle's on/off state
		wallpaperToggle.setTag(true);
		wallpaperToggle.setGravity(Gravity.LEFT);
		wallpaperToggle.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(12));
		wallpaperToggle.setTextColor(Color.parseColor("#6a6a6a"));
		wallpaperToggle.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.btn_post_download_default, 0, 0, 0);
		wallpaperToggle.setCompoundDrawablePadding(dpToPx(7));
		wallpaperToggle.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the Boolean tag, which starts true; the text colour and icon then follow
				// the new value, grey with the default icon when on, lighter with the off icon
				// when off.
				wallpaperToggle.setTag(!(boolean) wallpaperToggle.getTag());
				wallpaperToggle.setTextColor((boolean) wallpaperToggle.getTag() ?
						Color.parseColor("#6a6a6a") : Color.parseColor("#aaaaaa"));
				wallpaperToggle.setCompoundDrawablesWithIntrinsicBounds(
						(boolean) wallpaperToggle.getTag() ?
								DrawableRes.btn_post_download_default : DrawableRes.btn_post_download_off, 0, 0, 0);
			}
		});
		formLayout.addView(wallpaperToggle);
	}

	private void createCollectionRow() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.topMargin = dpToPx(10);
		layoutParams.bottomMargin = dpToPx(5);
		layoutParams.leftMargin = dpToPx(15);
		layoutParams.rightMargin = dpToPx(15);
		collectionRow = new LinearLayout(context);
		collectionRow.setLayoutParams(layoutParams);
		collectionRow.setOrientation(LinearLayout.HORIZONTAL);
		createCollectionLabel();
		createCollectionSpinner();
		contentLayout.addView(collectionRow);
	}

	private void createCollectionLabel() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		final TextView collectionText = new TextView(context);
		collectionText.setLayoutParams(layoutParams);
		collectionText.setText(context.getString(StringRes.post_artwork_collection_) + " : ");
		collectionText.setGravity(Gravity.CENTER_VERTICAL | Gravity.LEFT);
		collectionText.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
		collectionRow.addView(collectionText);
	}

	/**
	 * Zero width with weight 1 lets the spinner fill the row after the label.
	 */
	private void createCollectionSpinner() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		layoutParams.weight = 1;
		collectionSpinner = new Spinner(context);
		collectionSpinner.setLayoutParams(layoutParams);
		collectionSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is the placeholder: it opens the add dialog and is not recorded, so
				// selectedCollectionIndex keeps the last real choice.
				if (position == 0) {
					// Resize mode makes room for the keyboard while the add dialog is open; both
					// callbacks of collectionListener switch back to pan.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					AddCollectionDialog.getInstance(config, collectionListener).showAndFocus();
				} else {
					selectedCollectionIndex = position;
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {

			}
		});
		collectionRow.addView(collectionSpinner);
	}

	/**
	 * ArrayAdapter keeps its own list, so addAll copies the current collections; later changes to
	 * collections reach the spinner only by clearing and refilling the adapter, as onSubmit does.
	 */
	private void setupCollectionAdapter() {
		collectionAdapter = new CollectionAdapter(context);
		collectionAdapter.addAll(collections);
		collectionSpinner.setAdapter(collectionAdapter);
		// Starts on the first real collection rather than on "Add Collection", when one exists.
		selectedCollectionIndex = collections.size() > 1 ? 1 : 0;
		// This selection is also reported to onItemSelected, so a user with no collections lands
		// on position 0 and gets the add dialog when the form appears.
		collectionSpinner.setSelection(selectedCollectionIndex);
	}

	/**
	 * Added to rootLayout rather than to the scroll area, so the buttons stay visible while the
	 * form scrolls.
	 */
	private void createButtonBar() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonContainer = new LinearLayout(context);
		buttonContainer.setLayoutParams(layoutParams);
		buttonContainer.setOrientation(LinearLayout.VERTICAL);
		addHorizontalDivider(buttonContainer);
		createButtonRow();
		rootLayout.addView(buttonContainer);
	}

	private void createButtonRow() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		buttonRow = new LinearLayout(context);
		buttonRow.setLayoutParams(layoutParams);
		buttonRow.setOrientation(LinearLayout.HORIZONTAL);
		createCancelButton();
		addVerticalDivider(buttonRow);
		createConfirmButton();
		buttonContainer.addView(buttonRow);
	}

	private void createCancelButton() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		cancelButton = new Button(context);
		cancelButton.setLayoutParams(layoutParams);
		cancelButton.setGravity(Gravity.CENTER);
		cancelButton.setText(StringRes.dialog_cancel);
		cancelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(18));
		cancelButton.setTextColor(Color.parseColor("#3a3a3a"));
		cancelButton.setBackgroundColor(Color.parseColor("#ececec"));
		cancelButton.setEnabled(true);
		cancelButton.setClickable(true);
		// The shared touch listener only changes colours and returns false, so the click listener
		// still runs.
		cancelButton.setOnTouchListener(buttonTouchListener);
		cancelButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ApiError error = new ApiError(8000, "The post dialog is canceled.");
				new ApiRequestThread(config.getContext(), error, ResponseType.ARTWORK, callback).start();
				// dismiss does not fire the OnCancelListener, so this error is sent only once.
				dismiss();
			}
		});
		buttonRow.addView(cancelButton);
	}

	private void createConfirmButton() {
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
				0,
				LinearLayout.LayoutParams.MATCH_PARENT);
		layoutParams.weight = 1;
		confirmButton = new Button(context);
		confirmButton.setLayoutParams(layoutParams);
		confirmButton.setGravity(Gravity.CENTER);
		confirmButton.setText(StringRes.dialog_confirm);
		confirmButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(18));
		confirmButton.setTextColor(Color.parseColor("#3a3a3a"));
		confirmButton.setBackgroundColor(Color.parseColor("#ececec"));
		confirmButton.setEnabled(true);
		confirmButton.setClickable(true);
		confirmButton.setOnTouchListener(buttonTouchListener);
		confirmButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArtworkUpload artworkUpload = new ArtworkUpload();
				artworkUpload.setTitle(titleInput.getText().toString());
				artworkUpload.setDescription(descriptionInput.getText().toString());
				// The spinner position indexes collections directly because the adapter was filled
				// from that list in the same order.
				int position = collectionSpinner.getSelectedItemPosition();
				// Treats both the placeholder and any out-of-range position as no choice; the
				// upload is not started.
				if (position <= 0 || position >= collections.size()) {
					// No real collection is chosen yet, so the add dialog opens as it does from
					// the spinner.
					getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
					AddCollectionDialog.getInstance(config, collectionListener).showAndFocus();
					return;
				}
				artworkUpload.setCollectionId(collections.get(position).getId());
				// Unboxes the toggle's Boolean tag set by createWallpaperToggle.
				artworkUpload.setWallpaper((Boolean) wallpaperToggle.getTag());
				PostApi.postArtwork(config, artworkUpload, imageUri, new Callback<ArtworkUpload>() {
					@Override
					public void onResult(final ApiError error, final ArtworkUpload result) {
						// A Handler built without a Looper binds to the thread running onResult,
						// so the caller's callback is queued there and runs after the progress and
						// this dialog are dismissed below.
						Handler mainHandler = new Handler();
						mainHandler.post(new Runnable() {
							@Override
							public void run() {
								callback.onResult(error, result);
							}
						});
						progress.dismiss();
						dismiss();
					}
				});
				// Progress stays up while the upload is pending and is dismissed in the upload's
				// onResult.
				progress.show(false);
			}
		});
		buttonRow.addView(confirmButton);
	}

	/**
	 * Renders Collection2 names with views built in code: the closed spinner shows the name in the
	 * accent colour on up to two lines, and dropdown rows are single-line with padding.
	 */
	private class CollectionAdapter extends ArrayAdapter<Collection2> {
		private Context context;

		public CollectionAdapter(Context context) {
			// Resource id 0 is passed because both getView and getDropDownView build their own
			// views instead of inflating a layout.
			super(context, 0);
			this.context = context;
		}

		@Override
		public View getView(int i, View v, ViewGroup vg) {
			if (v == null) {
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				TextView textView = new TextView(context);
				textView.setLayoutParams(layoutParams);
				textView.setEllipsize(TextUtils.TruncateAt.END);
				textView.setMaxLines(2);
				textView.setTextColor(Color.parseColor("#3fbfcc"));
				v = textView;
			}
			Collection2 collection = getItem(i);
			((TextView) v).setText(collection.getName());
			return v;
		}

		@Override
		public View getDropDownView(int i, View v, ViewGroup vg) {
			if (v == null) {
				AbsListView.LayoutParams layoutParams = new AbsListView.LayoutParams(
						AbsListView.LayoutParams.MATCH_PARENT,
						AbsListView.LayoutParams.WRAP_CONTENT);
				TextView textView = new TextView(context);
				textView.setLayoutParams(layoutParams);
				textView.setEllipsize(TextUtils.TruncateAt.MARQUEE);
				textView.setSingleLine();
				textView.setPadding(dpToPx(12), dpToPx(15), dpToPx(12), dpToPx(15));
				v = textView;
			}
			TextView textView = (TextView) v;
			// Recycled row views can move between positions, so every bind sets or clears the add
			// icon and colour; row 0 alone gets the icon.
			if (i == 0) {
				textView.setCompoundDrawablesWithIntrinsicBounds(DrawableRes.dropdown_add_icon_nor, 0, 0, 0);
				textView.setCompoundDrawablePadding(dpToPx(5));
				textView.setTextColor(Color.parseColor("#3fbfcc"));
			} else {
				textView.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
				textView.setTextColor(Color.parseColor("#3a3a3a"));
			}
			Collection2 collection = getItem(i);
			textView.setText(collection.getName());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
			return v;
		}
	}

	// Downsamples large images by powers of two before decoding
	private int calculateSampleSize(final int imageWidth, final int imageHeight) {
		// Thresholds are strict and either side counts: 1500 x 900 gives 2, 1000 x 1000 gives 1,
		// 9000 x 500 gives 16.
		int sampleSize = 1;
		if (imageWidth > 8000 || imageHeight > 8000) {
			sampleSize = 16;
		} else if (imageWidth > 4000 || imageHeight > 4000) {
			sampleSize = 8;
		} else if (imageWidth > 2000 || imageHeight > 2000) {
			sampleSize = 4;
		} else if (imageWidth > 1000 || imageHeight > 1000) {
			sampleSize = 2;
		}
		return sampleSize;
	}

	// Loads all collections page by page, then shows the form
	private final ListCallback<Collection2> collectionsCallback = new ListCallback<Collection2>() {
		@Override
		public void onResult(ApiError error, List<Collection2> items, String nextPageUrl) {
			// Pages are appended after the placeholder in arrival order, and each further page
			// reuses this same callback until nextPageUrl is null.
			if (error.isSuccess()) {
				for (Collection2 collection : items) {
					collections.add(collection);
				}
				if (nextPageUrl != null) {
					CollectionApi.getCollections(config, 100, nextPageUrl, collectionsCallback);
				} else {
					progress.dismiss();
					resetForm();
				}
			} else {
				// On failure the caller gets the error with a null result; rows from earlier pages
				// stay in the list until the next show resets it.
				progress.dismiss();
				callback.onResult(error, null);
			}
		}
	};

	private final AddCollectionDialog.CollectionListener collectionListener
			= new AddCollectionDialog.CollectionListener() {
		@Override
		public void onCancel() {
			// After a cancel, the last real selection is restored 100 ms later through a Handler
			// on the calling thread, moving the spinner off the placeholder.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			new Handler().postDelayed(new Runnable() {
				@Override
				public void run() {
					collectionSpinner.setSelection(selectedCollectionIndex);
				}
			}, 100);
		}

		@Override
		public void onSubmit(String text) {
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
			progress.show(true);
			CollectionApi.createCollection(config, text, new Callback<Collection2>() {
				@Override
				public void onResult(final ApiError error, final Collection2 collection) {
					progress.dismiss();
					if (error.isSuccess()) {
						// The new collection goes to index 1, just after the placeholder, and the
						// adapter is refilled so its positions match collections again.
						collections.add(1, collection);
						collectionAdapter.clear();
						collectionAdapter.addAll(collections);
						collectionAdapter.notifyDataSetChanged();
						new Handler().postDelayed(new Runnable() {
							@Override
							public void run() {
								// Selecting position 1 goes through onItemSelected, which records
								// it as selectedCollectionIndex.
								collectionSpinner.setSelection(1);
							}
						}, 100);
					} else {
						// A failed creation ends the whole post: the caller gets the error and
						// this dialog closes.
						callback.onResult(error, null);
						dismiss();
					}
				}
			});
		}
	};

	// Darkens a button while pressed and restores it on release or cancel
	private View.OnTouchListener buttonTouchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View v, MotionEvent event) {
			// Only Button views are restyled; pressing dims the whole view to 30% alpha on black,
			// and release or cancel restores the colours set by the button builders.
			if (v instanceof Button) {
				Button button = (Button) v;
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						button.setBackgroundColor(Color.parseColor("#000000"));
						button.setAlpha(0.3f);
						break;
					case MotionEvent.ACTION_UP:
					case MotionEvent.ACTION_CANCEL:
						button.setTextColor(Color.parseColor("#3a3a3a"));
						button.setBackgroundColor(Color.parseColor("#ececec"));
						button.setAlpha(1f);
						break;
				}
			}
			return false;
		}
	};
}
