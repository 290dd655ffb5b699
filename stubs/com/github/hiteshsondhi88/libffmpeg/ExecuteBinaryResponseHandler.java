// Stand-in for FFmpegAndroid's ExecuteBinaryResponseHandler: the callbacks of one ffmpeg run.
package com.github.hiteshsondhi88.libffmpeg;

public class ExecuteBinaryResponseHandler {
    public void onStart() {
    }

    /** One line of ffmpeg's output. */
    public void onProgress(String message) {
    }

    /** ffmpeg exited with 0; the message is its whole output. */
    public void onSuccess(String message) {
    }

    /** ffmpeg could not start or exited with an error; the message is its whole output. */
    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}
