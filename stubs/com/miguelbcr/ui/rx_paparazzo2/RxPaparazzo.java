// Stand-in for RxPaparazzo (com.miguelbcr.ui.rx_paparazzo2, not served by any registry): members the app calls.
package com.miguelbcr.ui.rx_paparazzo2;

import android.app.Activity;
import android.content.Intent;

import com.miguelbcr.ui.rx_paparazzo2.entities.FileData;
import com.miguelbcr.ui.rx_paparazzo2.entities.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.Observable;
import rx_activity_result2.RxActivityResult;

/** Picks an image from the gallery and copies it into a file in the app's cache. */
public final class RxPaparazzo {
    public static <T extends Activity> SingleSelectionBuilder<T> single(T activity) {
        return new SingleSelectionBuilder<>(activity);
    }

    public static final class SingleSelectionBuilder<T extends Activity> {
        private final T activity;

        SingleSelectionBuilder(T activity) {
            this.activity = activity;
        }

        /**
         * Opens the picker at once; the library's builder first asks for the storage permissions
         * it needs and can also crop or resize, which this stub never does.
         */
        public Observable<Response<T, FileData>> usingGallery() {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*");
            return RxActivityResult.on(activity).startIntent(pick).map(result -> {
                if (result.resultCode() != Activity.RESULT_OK || result.data() == null) {
                    return new Response<>(activity, (FileData) null, result.resultCode());
                }
                File file = File.createTempFile("picked", ".jpg", activity.getCacheDir());
                try (InputStream in = activity.getContentResolver().openInputStream(result.data().getData());
                     OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    for (int n; (n = in.read(buffer)) > 0; ) {
                        out.write(buffer, 0, n);
                    }
                }
                return new Response<>(activity, new FileData(file), Activity.RESULT_OK);
            });
        }
    }
}
