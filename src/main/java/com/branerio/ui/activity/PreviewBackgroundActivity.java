/*
 * Previews a background image file named in the intent as a tiled background and lets the user
 * apply it with one tap. onCreate loads the bitmap, tiles it and fills the binding's labels; a tap
 * on the text-and-image layout stores a Texture for the file in CanvasCache, returns RESULT_OK and
 * closes.
 */
package com.branerio.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.qualaza.R;
import com.qualaza.databinding.ItemPreviewBindingBase;
import com.branerio.feature.texturechooser.item.Texture;
import com.dalbefen.misc.Utils;

public class PreviewBackgroundActivity extends BaseActivity {
    private ItemPreviewBindingBase binding;

    public static Intent createIntent(final Context context, final String fileName) {
        return new Intent(context, PreviewBackgroundActivity.class).putExtra("EXTRA_FILE_NAME", fileName);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String fileName = getIntent().getStringExtra("EXTRA_FILE_NAME");
        // The binding is created from preview_background, and all views below are reached through
        // it.
        binding = (ItemPreviewBindingBase) DataBindingUtil.setContentView(this, R.layout.preview_background);
        final Bitmap bitmap = Utils.loadBackgroundBitmap(this, fileName);
        final Drawable tiledDrawable = Utils.createTiledDrawable(this, bitmap);
        binding.previewImage.setBackgroundDrawable(tiledDrawable);
        final LinearLayout textImageLayout = binding.textImageLayout;
        textImageLayout.setOnClickListener(applyListener(fileName));
        binding.costLabel.setText("");
        binding.costLabelBottom.setText(R.string.background_set);
        binding.compoundImage.setImageResource(R.drawable.default_scale);
        textImageLayout.setBackgroundResource(R.drawable.glass_button);
    }

    private View.OnClickListener applyListener(final String fileName) {
        return view -> makeToast(fileName);
    }

    /**
     * Despite its name, it shows no toast: it sets the chosen texture, reports RESULT_OK and
     * closes the screen.
     */
    void makeToast(final String fileName) {
        final Texture texture = new Texture(fileName);
        CanvasCache.setTexture(texture);
        setResult(RESULT_OK);
        finish();
    }
}
