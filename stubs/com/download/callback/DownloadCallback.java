// Stand-in for FileDownloader (com.download, not served by any registry): members the app calls.
package com.download.callback;

public abstract class DownloadCallback<T> {
    public abstract void onDownloaded(String url, T result, DownloadInfo info);

    public void onFailed(String url, Throwable error) {
    }
}
