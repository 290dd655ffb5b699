/*
 * Renders the edited canvas at screen size, saves it to CanvasCache as the background, and returns
 * RESULT_OK to the caller.
 */
package com.branerio.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Point;

import com.dalbefen.misc.Utils;

public class SetBackgroundActivity extends BitmapEditActivity {

    @Override
    protected void subscribeEffectSets() {
        final Point screen = Utils.getScreenSize();
        final Bitmap bitmap = renderToBitmap(screen.x, screen.y);
        CanvasCache.saveBitmap(bitmap);
        setResult(Activity.RESULT_OK);
        finish();
    }

    public static Intent createIntent(final Context context) {
        return new Intent(context, SetBackgroundActivity.class);
    }
}
