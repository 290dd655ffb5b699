// Stand-in for FileDownloader (com.download, not served by any registry): members the app calls.
package com.download.callback;

public class DownloadInfo {
    public final long length;

    public DownloadInfo(long length) {
        this.length = length;
    }
}
