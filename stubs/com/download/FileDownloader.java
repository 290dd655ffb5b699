// Stand-in for FileDownloader (com.download, not served by any registry): members the app calls.
package com.download;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.download.callback.DownloadCallback;
import com.download.callback.DownloadInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Downloads the URL into the file on a background thread and reports on the main thread. */
public class FileDownloader {
    private final Handler handler = new Handler(Looper.getMainLooper());

    public FileDownloader(Context context) {
    }

    public void download(final String url, final File file, final DownloadCallback<File> callback) {
        new Thread(() -> {
            try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                long length = 0;
                for (int n; (n = in.read(buffer)) > 0; length += n) {
                    out.write(buffer, 0, n);
                }
                final DownloadInfo info = new DownloadInfo(length);
                handler.post(() -> callback.onDownloaded(url, file, info));
            } catch (Exception e) {
                handler.post(() -> callback.onFailed(url, e));
            }
        }).start();
    }
}
