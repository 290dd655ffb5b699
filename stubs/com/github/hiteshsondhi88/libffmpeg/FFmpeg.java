// Stand-in for FFmpegAndroid's FFmpeg (its Android binaries cannot run here): runs Debian's ffmpeg.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

/** Runs the ffmpeg found on the PATH, one command at a time, on a background thread. */
public class FFmpeg {
    private static FFmpeg instance;
    private Process process;

    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /** Succeeds when an ffmpeg executable is on the PATH. */
    public void loadBinary(LoadBinaryResponseHandler handler) throws FFmpegNotSupportedException {
        // Unlike the library, this stub calls the handler synchronously and never throws. The
        // library throws FFmpegNotSupportedException on an unsupported CPU and loads the binary in
        // an AsyncTask.
        handler.onStart();
        if (findBinary() == null) {
            handler.onFailure();
        } else {
            handler.onSuccess();
        }
        handler.onFinish();
    }

    public synchronized void execute(String[] args, ExecuteBinaryResponseHandler handler) throws FFmpegCommandAlreadyRunningException {
        if (isFFmpegCommandRunning()) {
            throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
        }
        String[] command = new String[args.length + 1];
        command[0] = findBinary();
        System.arraycopy(args, 0, command, 1, args.length);
        handler.onStart();
        try {
            process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectInput(new File("/dev/null")).start();
        } catch (Exception e) {
            handler.onFailure(String.valueOf(e.getMessage()));
            handler.onFinish();
            return;
        }
        final Process running = process;
        // The library runs a command in an AsyncTask and reports on the main thread. Here every
        // callback after onStart runs on this background thread.
        new Thread(() -> {
            StringBuilder output = new StringBuilder();
            int exitCode;
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(running.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    output.append(line).append('\n');
                    handler.onProgress(line);
                }
                exitCode = running.waitFor();
            } catch (Exception e) {
                output.append(e.getMessage());
                exitCode = -1;
            }
            synchronized (FFmpeg.this) {
                if (process == running) {
                    process = null;
                }
            }
            if (exitCode == 0) {
                handler.onSuccess(output.toString());
            } else {
                handler.onFailure(output.toString());
            }
            handler.onFinish();
        }, "ffmpeg").start();
    }

    public synchronized boolean isFFmpegCommandRunning() {
        return process != null && process.isAlive();
    }

    public synchronized boolean killRunningProcesses() {
        if (process == null) {
            return false;
        }
        process.destroy();
        process = null;
        return true;
    }

    private static String findBinary() {
        for (String dir : System.getenv().getOrDefault("PATH", "").split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.canExecute()) {
                return file.getPath();
            }
        }
        return null;
    }
}
