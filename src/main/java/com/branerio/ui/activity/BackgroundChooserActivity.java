/*
 * Lets the user pick a wallpaper background from a list: plain black, a grid of bundled textures,
 * a camera photo, or an image from an installed picker app. subscribeEffectSets builds ChooserItem
 * entries, and the adapter in showItems runs an entry's Runnable when it is clicked. The last
 * entry expands in place into one entry per picker app. Each branch either closes the screen or
 * calls startActivityForResult, and onActivityResult decodes the returned image, stores it through
 * CanvasCache or FileCache, or closes this screen. photoPath links createImageFile to the camera
 * result and is carried across recreation in the instance-state bundle.
 */
package com.branerio.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualaza.R;
import com.qualaza.databinding.ChooserBackingBinding;
import com.branerio.feature.texturechooser.TextureChooserInteractor;
import com.branerio.feature.texturechooser.item.Texture;
import com.branerio.manager.Analytics;
import com.branerio.manager.FileCache;
import com.branerio.ui.utils.PermissionRequester;
import com.dalbefen.SilkApplication;
import com.dalbefen.misc.AppUtils;
import com.dalbefen.misc.Utils;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import timber.log.Timber;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class BackgroundChooserActivity extends BaseActivity {

    /**
     * Request codes sent with startActivityForResult and matched in onActivityResult;
     * LIST_BACKGROUND_RESULT is also used when starting SetBackgroundActivity, so an OK from
     * either closes this screen.
     */
    private static final int CAMERA_ACTIVITY_RESULT = 100;
    private static final int GALLERY_ACTIVITY_RESULT = 101;
    private static final int LIST_BACKGROUND_RESULT = 102;

    private ChooserBackingBinding binding;
    /**
     * Absolute path of the temp file the camera writes into; it is set before the camera launches
     * and read when the camera result arrives.
     */
    private String photoPath;
    private TextureChooserInteractor textureChooser;

    public BackgroundChooserActivity() {
        // Taken from the application singleton at construction, so it is ready before onCreate
        // runs.
        textureChooser = SilkApplication.getInstance().getTextureChooserInteractor();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (ChooserBackingBinding) android.databinding.DataBindingUtil.setContentView(this, R.layout.chooser_backing);
        binding.setHandler(this);
        subscribeEffectSets();
        Analytics.logBackgroundOpen();
    }

    private void subscribeEffectSets() {
        ArrayList<ChooserItem> items = new ArrayList<>();
        // Order here is display order; the "more" entry must be added last because addGalleryItems
        // removes the last element.
        items.add(new ChooserItem(getString(R.string.black_background),
                new ColorDrawable(Color.BLACK), this::applyTextureSelection));

        Resources res = getResources();

        items.add(new ChooserItem(getString(R.string.textures),
                res.getDrawable(R.drawable.textures), this::openBackgroundList));

        PackageManager packageManager = getPackageManager();
        // The camera entry appears only on devices that report a camera feature.
        if (packageManager.hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            items.add(new ChooserItem(getString(R.string.open_camera),
                    res.getDrawable(R.drawable.settings_livewallpaper_icon),
                    this::requestCameraPermission));
        }
        // The lambda captures this same list, so clicking it changes the list that the new adapter
        // then shows.
        items.add(new ChooserItem(getString(R.string.choose_backing_more),
                res.getDrawable(R.drawable.crystals_button),
                () -> addGalleryItems(items, packageManager)));
        showItems(items);
    }

    private void applyTextureSelection() {
        // The default texture stands for the black background; the screen closes right after
        // selecting it.
        textureChooser.selectTexture(Texture.Companion.getDefault());
        onBackPressed();
    }

    private void openBackgroundList() {
        Intent intent = createIntent(this, ListBackgroundActivity.class);
        newStarter(this, intent).startForResult(LIST_BACKGROUND_RESULT);
    }

    private void requestCameraPermission() {
        // The camera opens only from the granted callback; on denial nothing starts.
        PermissionRequester.createBuilder(this).addPermission(Manifest.permission.CAMERA)
                .setRequestCode(R.string.application_requires_an_access_to_camera)
                .setOnGranted(this::onCameraClick).request();
    }

    // Replaces the last ("more") item with one item per app able to pick an image
    private void addGalleryItems(ArrayList<ChooserItem> items, PackageManager packageManager) {
        // Removes the "more" entry that subscribeEffectSets appended last; once it is gone it
        // cannot be clicked again, so the picker apps are added only once.
        items.remove(items.get(items.size() - 1));
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");

        // Every activity that answers ACTION_GET_CONTENT for images gets an entry, except one
        // whose label equals the R.string.drive text; if none is found the list just loses its
        // last entry.
        for (ResolveInfo resolveInfo : packageManager.queryIntentActivities(galleryIntent, 0)) {
            CharSequence galleryName = resolveInfo.loadLabel(packageManager);
            if (!galleryName.equals(getString(R.string.drive))) {
                Drawable galleryIcon = resolveInfo.loadIcon(packageManager);
                items.add(createGalleryItem(galleryName.toString(), galleryIcon, resolveInfo.activityInfo,
                        GALLERY_ACTIVITY_RESULT));
            }
        }
        showItems(items);
    }

    private void onCameraClick() {
        dispatchTakePicture();
    }

    private ChooserItem createGalleryItem(String name, Drawable drawable, ActivityInfo info, int code) {
        return new ChooserItem(name, drawable, () -> launchGalleryApp(info, code));
    }

    private void launchGalleryApp(ActivityInfo info, int code) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        // Targets the exact package and activity of the chosen entry, so the system shows no
        // chooser of its own.
        intent.setClassName(info.packageName, info.name);
        // Read permission for storage is requested on each click; the picker starts only when it
        // is granted, and errors are logged through Timber.
        addDisposable(new com.tbruyelle.rxpermissions2.RxPermissions(this)
                .request(Manifest.permission.READ_EXTERNAL_STORAGE)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(granted -> {
                    if (granted) {
                        startActivityForResult(intent, code);
                    }
                }, Timber::w));
    }

    private void showItems(final ArrayList<ChooserItem> items) {
        ArrayAdapter<ChooserItem> adapter =
                new ArrayAdapter<ChooserItem>(this,
                        R.layout.intent_dialog_item,
                        items) {

                    final LayoutInflater inflater = LayoutInflater.from(BackgroundChooserActivity.this);

                    @Override
                    public View getView(int position, View convertView, ViewGroup parent) {
                        ChooserItem ci = items.get(position);
                        // A fresh row is inflated on every call and convertView is not reused, so
                        // no header colour or shadow carries over from another row.
                        convertView = inflater.inflate(R.layout.intent_dialog_item, null);
                        TextView text = (TextView) convertView.findViewById(R.id.text);
                        if (ci.isHeader) {
                            //draw header
                            convertView.setBackgroundColor(ContextCompat.getColor(BackgroundChooserActivity.this, R.color.title_dialog));
                            text.setText(ci.headerText);
                        } else {
                            // Only the first ordinary item after a header shows the shadow;
                            // position is checked first so position - 1 is never negative.
                            if (position > 0 && items.get(position - 1).isHeader) {
                                //draw shadow after header
                                convertView.findViewById(R.id.intent_dialog_shadow).setVisibility(View.VISIBLE);
                            }
                            //draw usual item
                            convertView.setBackgroundColor(ContextCompat.getColor(BackgroundChooserActivity.this, R.color.field_dialog));
                            convertView.findViewById(R.id.intent_dialog_divider).setVisibility(View.VISIBLE);
                            text.setText(ci.label);
                            //specify icon size according to current dpi
                            int icSize = Utils.dpToPixels(BackgroundChooserActivity.this, 32);
                            if (ci.icon != null)
                                ci.icon.setBounds(0, 0, icSize, icSize);
                            text.setCompoundDrawables(ci.icon, null, null, null);
                            text.setCompoundDrawablePadding(Utils.dpToPixels(BackgroundChooserActivity.this, 5));
                        }
                        return convertView;
                    }
                };

        binding.listView.setAdapter(adapter);
        binding.listView.setOnItemClickListener((parent, v, position, id) -> {
                    ChooserItem ci = items.get(position);
                    // Header rows ignore clicks; all other rows run their action.
                    if (!ci.isHeader)
                        ci.action.run();
                }
        );
    }

    private void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Proceeds only when some app can handle image capture.
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            File photoFile = null;
            try {
                // An IOException leaves photoFile null, so the camera is not launched.
                photoFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
            }
            if (photoFile != null) {
                // The FileProvider content URI is passed as EXTRA_OUTPUT so the camera app writes
                // the full image into the temp file.
                Uri photoURI = FileProvider.getUriForFile(this, AppUtils.getFileProviderAuthority(), photoFile);
                Timber.d("photoURI is " + photoURI, new Object[0]);
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI);
                startActivityForResult(takePictureIntent, CAMERA_ACTIVITY_RESULT);
            }
        }
    }

    private File createImageFile() throws IOException {
        // The name is "silk_photo", the yyyyMMdd_HHmmss timestamp and "_"; createTempFile adds its
        // own unique part and ".jpg", so two shots in the same second still get distinct files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "silk_photo" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        Timber.d("imageFileName is " + imageFileName, new Object[0]);
        // Stored before the camera starts so that onActivityResult can find the file.
        photoPath = image.getAbsolutePath();
        return image;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored for every request code.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case CAMERA_ACTIVITY_RESULT:
                    File imgFile = new File(photoPath);
                    // Decodes the photo at screen-like size; a null result logs a warning, shows
                    // an error message and leaves the screen open.
                    Bitmap bitmap = Utils.decodeScreenSizedBitmap(imgFile);
                    if (bitmap == null) {
                        Timber.w(new RuntimeException("Unable to decode captured picture to bitmap, photoPath is " + photoPath));
                        showMessageRes(R.string.picture_capture_error);
                        break;
                    }
                    Point screenSize = Utils.getScreenSize();
                    // Stretches the bitmap to the exact screen width and height.
                    Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, screenSize.x, screenSize.y, false);
                    // Clears the texture selection, saves the photo as the canvas image, then
                    // removes the temp file before closing.
                    textureChooser.clearSelection();
                    CanvasCache.saveBitmap(scaledBitmap);
                    //noinspection ResultOfMethodCallIgnored
                    imgFile.delete();
                    onBackPressed();
                    break;
                case GALLERY_ACTIVITY_RESULT:
                    if (data == null) {
                        Utils.showShortToastById(R.string.failed_to_get_image_from_gallery2);
                        break;
                    }
                    // A picker may return a file path in the "camera_picture" extra; that path is
                    // decoded on an io thread and cached on the main thread.
                    String imagePath = data.getStringExtra("camera_picture");
                    if (imagePath != null) {
                        addDisposable(Single.just(imagePath)
                                .subscribeOn(Schedulers.io())
                                .map(path -> BitmapFactory.decodeFile(imagePath))
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(this::cacheBitmap, Timber::w));
                    } else {
                        // Otherwise the content URI is opened and decoded, and try-with-resources
                        // closes the stream; a null bitmap is dropped without a message, while a
                        // missing file shows an error.
                        Uri imageUri = data.getData();
                        if (imageUri != null) {
                            try (InputStream imageStream = getContentResolver().openInputStream(imageUri)) {
                                Bitmap resultBitmap =
                                        BitmapFactory.decodeStream(imageStream);
                                if (resultBitmap != null) {
                                    // The bitmap is stored under "EXTRA_BITMAP", and
                                    // SetBackgroundActivity opens once the file is written; its OK
                                    // result arrives as LIST_BACKGROUND_RESULT.
                                    FileCache.save("EXTRA_BITMAP", resultBitmap)
                                            .save(this::openSetBackgroundFor);
                                }
                            } catch (FileNotFoundException e) {
                                e.printStackTrace();
                                showMessageRes(R.string.unable_to_get_image);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    break;
                case LIST_BACKGROUND_RESULT:
                    // An OK from the texture list or from SetBackgroundActivity means a background
                    // was chosen, so this screen closes as well.
                    onBackPressed();
                    break;
            }
        }
    }

    private void cacheBitmap(Bitmap bitmap) {
        FileCache.save("EXTRA_BITMAP", bitmap)
                .save(this::openSetBackground);
    }

    private void openSetBackground(File file) {
        Intent setBackgroundIntent = SetBackgroundActivity.createIntent(this);
        startActivityForResult(setBackgroundIntent, LIST_BACKGROUND_RESULT);
    }

    private void openSetBackgroundFor(File file) {
        Intent setBackgroundIntent = SetBackgroundActivity.createIntent(this);
        startActivityForResult(setBackgroundIntent, LIST_BACKGROUND_RESULT);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the camera file path, which would otherwise be lost if the activity is
        // recreated while the camera app is in front.
        photoPath = savedInstanceState.getString("BUNDLE_PHOTO_PATH");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("BUNDLE_PHOTO_PATH", photoPath);
    }

    /**
     * One row of the chooser list: a label and icon for display and a Runnable run when the row is
     * clicked; the only constructor makes a non-header item.
     */
    public static class ChooserItem {
        public final boolean isHeader;
        public Runnable action;
        public Drawable icon;
        public String label;
        public String headerText;
        private boolean pending;

        public ChooserItem(String label, Drawable icon, Runnable action) {
            this.action = action;
            this.icon = icon;
            this.label = label;
            this.isHeader = false;
            this.pending = false;
        }

        @Override
        public String toString() {
            // Returns the label, which ArrayAdapter uses as row text by default.
            return label;
        }
    }
}
