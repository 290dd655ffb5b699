/*
 * Caches bitmaps as files in the track bitmap cache directory, one file per key named key plus a
 * format extension, and keeps each key's rotation in preferences. save builds a Saver whose
 * save(receiver) deletes any file found for the key, records the rotation, compresses the bitmap
 * on the io scheduler and hands the new file to the receiver on the main thread. load builds a
 * Loader that finds the file by name prefix, decodes it off the main thread and delivers the
 * bitmap, with the stored rotation for loadAsync, or runs a failure callback. Request holds the
 * key, the scheduler and the self reference that lets fluent setters return the subclass type.
 */
package com.branerio.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.annimon.stream.Optional;
import com.annimon.stream.function.BiConsumer;
import com.annimon.stream.function.Consumer;
import com.branerio.manager.prefs.BasePrefs;
import com.dalbefen.misc.AppPreferences;
import com.dalbefen.utility.TrackStorage;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import lombok.Getter;
import timber.log.Timber;

public class FileCache {

    /**
     * Shared by every save and load; rotations live under "ROTATION_PREFERENCE" plus the key.
     */
    private static final BasePrefs preferences = new BasePrefs(AppPreferences.getDefaultPreferences());

    public static void delete(String key) {
        // Only the first match returned by findFile is deleted; with no match nothing happens.
        File file = findFile(key);
        if (file != null) {
            file.delete();
        }
    }

    public static Saver save(String key, Bitmap bitmap) {
        return save(key, bitmap, 0);
    }

    public static Saver save(String key, Bitmap bitmap, int rotation) {
        return new Saver()
                .withKey(key)
                .withBitmap(bitmap)
                .setRotation(rotation);
    }

    public static Loader load(String key) {
        return new Loader().setKey(key);
    }

    /**
     * Decodes synchronously on the calling thread and returns null when no file is found or
     * decoding fails.
     */
    public static Bitmap getBitmap(String track_key) {
        File file = findFile(track_key);
        if (file == null) return null;
        return decodeFile(file);
    }

    // Cached files are named key + extension, so they are matched by prefix.
    private static File findFile(String track_key) {
        File filter = TrackStorage.getBitmapCacheDirectory();
        // listFiles returns null when the directory cannot be listed, and an empty array when
        // nothing matches; both are reported as null.
        File[] files = filter.listFiles((file, s) -> matchesPrefix(track_key, file, s));
        if (files == null || files.length == 0) return null;
        return files[0];
    }

    private static boolean matchesPrefix(String track_key, File file, String s) {
        return s.startsWith(track_key);
    }

    /**
     * Returns null after logging when the file cannot be opened; BitmapFactory.decodeStream also
     * returns null for data it cannot decode.
     */
    private static Bitmap decodeFile(File file) {
        Bitmap bitmap;
        try {
            FileInputStream stream = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(stream);
            stream.close();
        } catch (IOException e) {
            Timber.e(e, "Can't create bitmap from file " + file.getPath());
            return null;
        }
        return bitmap;
    }

    /**
     * RxJava 2 does not allow a map step to return null, so a failed decode is carried as an empty
     * Optional.
     */
    private static Optional<Bitmap> wrapBitmap(File file) {
        Bitmap bitmap = decodeFile(file);
        return Optional.ofNullable(bitmap);
    }

    private static int getRotation(String key) {
        return preferences.getInt("ROTATION_PREFERENCE" + key, 0);
    }

    /**
     * Format defaults to JPG and rotation to 0 until set.
     */
    public static abstract class SaveOptions<T extends Request> extends Request<T> {

        @Getter
        private FileFormat format = FileFormat.JPG;
        private int rotation;

        public SaveOptions setFormat(FileFormat format) {
            this.format = format;
            return this;
        }

        /**
         * Deleting first keeps an older file with another extension from being found by prefix
         * later. Rotation is stored under the key, so each key is loaded with its own.
         */
        public void save(Consumer<File> receiver) {
            delete(key);
            preferences.putValue("ROTATION_PREFERENCE" + key, rotation);
        }

        protected File createFile() {
            // With key "edit_track_key" and PNG the file is "edit_track_key.png" in the cache
            // directory.
            return new File(TrackStorage.getBitmapCacheDirectory(), key + format.getName());
        }

        public T setRotation(int rotation) {
            this.rotation = rotation;
            return getSelf();
        }
    }

    public static class Saver extends SaveOptions<Saver> {

        private Bitmap bitmap;

        private Saver() {
            setSelf(this);
        }

        @Override
        public void save(Consumer<File> receiver) {
            super.save(receiver);
            // Key and bitmap must be set first; a failure is only logged, and the receiver is then
            // never called.
            Single.just(bitmap)
                    .subscribeOn(scheduler)
                    .map(this::writeBitmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(receiver::accept, throwable -> Timber.e(throwable));
        }

        private File writeBitmap(Bitmap bitmap) throws Exception {
            File file = createFile();
            // An IOException is printed and rethrown, so the receiver is not given a missing or
            // partial file.
            try {
                FileOutputStream outputStream = new FileOutputStream(file);
                // Quality 100 asks JPEG for its highest quality; PNG is lossless and ignores the
                // value.
                if (!bitmap.compress(getFormat().getCompressFormat(), 100, outputStream)) {
                    throw new IOException("Unable to write image " + file);
                }
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
                throw e;
            }
            return file;
        }

        // Keys set through the base class still go through withKey's format rule.
        @Override
        protected Saver setKey(String key) {
            return withKey(key);
        }

        protected Saver withKey(String key) {
            // Only this exact key is switched to PNG; every other key keeps JPG unless setFormat
            // is called.
            if ("edit_track_key".equals(key)) {
                setFormat(FileFormat.PNG);
            }
            return super.setKey(key);
        }

        private Saver withBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
            return this;
        }
    }

    public static class Loader extends Request<Loader> {

        private Loader() {
            setSelf(this);
        }

        public File getFile() {
            // Null when no cached file name starts with the key.
            return findFile(key);
        }

        public void load(Consumer<Bitmap> consumer) {
            // Drops the rotation, and a missing or unreadable file is silently ignored.
            loadAsync((bitmap, rotation) -> deliver(consumer, bitmap, rotation), Loader::noop);
        }

        public void loadAsync(BiConsumer<Bitmap, Integer> provider, Runnable onFail) {
            File file = getFile();
            // A missing file is reported synchronously on the caller's thread; every later outcome
            // arrives on the main thread.
            if (file == null) {
                onFail.run();
                return;
            }
            Single.just(file)
                    .subscribeOn(scheduler)
                    .map(Loader::readBitmap)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> deliverBitmap(onFail, provider, result, key), throwable -> onError(onFail, throwable));
        }

        private static void deliver(Consumer<Bitmap> consumer, Bitmap bitmap, Integer rotation) {
            consumer.accept(bitmap);
        }

        private static Optional<Bitmap> readBitmap(File file) throws Exception {
            return wrapBitmap(file);
        }

        private static void deliverBitmap(Runnable onFail, BiConsumer<Bitmap, Integer> provider, Optional<Bitmap> result, String key) throws Exception {
            // An empty Optional means the file existed but did not decode.
            Bitmap bitmap = result.orElse(null);
            if (bitmap == null) {
                onFail.run();
                return;
            }
            // Rotation comes from the preference written by the last save of this key.
            provider.accept(bitmap, getRotation(key));
        }

        /**
         * Receives errors from reading the file on the io scheduler; the Throwable itself is not
         * passed on.
         */
        private static void onError(Runnable onFail, Throwable throwable) throws Exception {
            onFail.run();
        }

        private static void noop() {
        }

    }

    /**
     * Subclass constructors must call setSelf before any setter runs, since setKey and setRotation
     * return self. key and scheduler are package-private so the nested classes read them directly;
     * scheduler defaults to the io pool.
     */
    public static abstract class Request<T extends Request> {

        private T self;
        String key;
        Scheduler scheduler = Schedulers.io();

        public T getSelf() {
            return self;
        }

        protected void setSelf(T self) {
            this.self = self;
        }

        protected T setKey(String key) {
            this.key = key;
            return self;
        }
    }

    @Getter
    public static enum FileFormat {
        PNG(".png", Bitmap.CompressFormat.PNG),
        JPG(".jpg", Bitmap.CompressFormat.JPEG);

        private String name;
        private Bitmap.CompressFormat compressFormat;

        FileFormat(String name, Bitmap.CompressFormat compressFormat) {
            this.name = name;
            this.compressFormat = compressFormat;
        }
    }
}
