/*
 * Resolves and creates the files and directories that hold tracks, images, GIFs, videos, wallpaper
 * data and temporary frames, mostly under the app's private files directory. Most getters go
 * through prepareAndCreateDirectory, which first runs a one-way migration. It copies leftover data
 * from the external-storage track directory into the internal one, then deletes the external copy.
 * Subdirectories are built from getTrackDirectory, so one call can run the migration several
 * times; once the external directory is empty, each run only lists it. The metadata helpers scan
 * the GIF and video directories and add entries for files the store does not yet know.
 */
package com.dalbefen.utility

import android.os.Environment
import logging.errors.ErrorLogger
import com.qualaza.R
import com.branerio.feature.gif.util.GifMeta
import com.branerio.feature.gif.util.GifStore
import com.branerio.feature.gif.util.VideoMeta
import com.branerio.feature.gif.util.VideoStore
import com.dalbefen.SilkApplication
import java.io.File
import java.io.FileFilter
import java.io.IOException

object TrackStorage {

    /**
     * This is taken once, when the object is first used. Every path below comes from this
     * application's files and cache directories and its string resources.
     */
    private val application: SilkApplication = SilkApplication.getInstance()

    /**
     * This runs on every prepareAndCreateDirectory call.
     */
    private fun migrateFromExternalStorage() {
        val externalRootDirectory = getExternalTrackDirectory()
        val externalFileChildren = externalRootDirectory.listFiles()

        // Both checks must pass, so a read-only mount skips the migration, which needs to delete
        // external files.
        val isExternalStorageAvailable = isExternalStorageReadable() && isExternalStorageMounted()
        // listFiles returns null when the directory cannot be listed, and that case counts as
        // empty.
        val isExternalStorageNonEmpty = externalFileChildren?.isNotEmpty() ?: false

        if (isExternalStorageAvailable && isExternalStorageNonEmpty) {
            // copy entire directory from external to internal real storage
            ErrorLogger.log("Trying to replace app directory from external to internal storage")
            // This path is built directly instead of through getTrackDirectory, because that
            // getter calls prepareAndCreateDirectory and would re-enter this migration.
            val internalTrackDirectory = File(application.filesDir, application.getString(R.string.track_storage_directory))
            // This snapshot records what exists before the copy, so a failed copy can be rolled
            // back without touching older internal files.
            val existingInternalFiles = internalTrackDirectory.walkTopDown().toSet()

            val replacementSuccessful = try {
                org.apache.commons.io.FileUtils.copyDirectory(externalRootDirectory, internalTrackDirectory)
                true
            } catch(e: IOException) {
                ErrorLogger.logError(e, "Failed to copy external storage to interid/lisnal")
                false
            }

            // External data is removed only after the copy succeeded. On failure only the entries
            // the copy added are deleted instead and the external files stay, so the next call
            // tries again.
            if(replacementSuccessful) {
                // now delete all external storage data, and have it all in internal storage now
                externalFileChildren?.forEach { it.deleteRecursively() }
            } else {
                // Walking bottom-up visits a directory's children before the directory itself, so
                // each new directory is already empty when delete is called on it.
                internalTrackDirectory.walkBottomUp().filterNot { it in existingInternalFiles }.forEach { it.delete() }
            }
        }
    }

    private fun isExternalStorageMounted(): Boolean {
        return Environment.getExternalStorageState() == "mounted"
    }

    private fun isExternalStorageReadable(): Boolean {
        val state = Environment.getExternalStorageState()
        return setOf("mounted", "mounted_ro").contains(state)
    }

    /**
     * @return [File] pointing to track storage root directory on external storage
     */
    @JvmStatic
    fun getExternalTrackDirectory(): File =
            createDirectory(File(Environment.getExternalStorageDirectory(), application.getString(R.string.track_storage_directory)))

    /**
     * @return [File] pointing to track storage root directory on the device.
     */
    @JvmStatic
    fun getTrackDirectory() = prepareAndCreateDirectory(File(application.filesDir, application.getString(R.string.track_storage_directory)))

    @JvmStatic
    fun getBitmapCacheDirectory() = prepareAndCreateDirectory(File(application.cacheDir, "bitmap_cache"))

    @JvmStatic
    fun getTracksDirectory() = prepareAndCreateDirectory(File(getTrackDirectory(), application.getString(R.string.track_storage_directory_tracks)))

    @JvmStatic
    fun getImagesDirectory() = prepareAndCreateDirectory(File(getTrackDirectory(), application.getString(R.string.track_storage_directory_images)))

    @JvmStatic
    fun getBackgroundDirectory() = prepareAndCreateDirectory(File(getTrackDirectory(), application.getString(R.string.track_storage_directory_background)))

    @JvmStatic
    fun getDefaultDirectory() = prepareAndCreateDirectory(File(getTrackDirectory(), application.getString(R.string.track_storage_directory_default)))

    /**
     * This creates the parent directory but not the file itself.
     */
    @JvmStatic
    fun getTrackJsonFile(trackName: String, parentDirectory: File): File {
        val trackFile = File(parentDirectory, "$trackName.json")
        trackFile.parentFile?.mkdirs()
        return trackFile
    }

    @JvmStatic
    fun getTrackJsonFile(trackName: String) = getTrackJsonFile(trackName, getTracksDirectory())

    /**
     * An index is used only as a name: 5 gives 5.json in the tracks directory.
     */
    @JvmStatic
    fun getTrackJsonFile(index: Int) = getTrackJsonFile(index.toString())

    /**
     * Unlike other track files, the current tape lives in the default directory as
     * current_tape.json. Its background current_tape_bg.jpg and its preview current_tape.png sit
     * beside it.
     */
    @JvmStatic
    fun getCurrentTapeFile() = getTrackJsonFile(currentTapeName, getDefaultDirectory())

    @JvmStatic
    fun getCurrentTapeBgFile() = File(getDefaultDirectory(), "$currentTapeBgName.jpg")

    @JvmStatic
    fun getCurrentTapePngFile() = File(getDefaultDirectory(), "$currentTapeName.png")

    @JvmStatic
    fun getTempGifDirectory(): File = prepareAndCreateDirectory(File(getTrackDirectory(), "tempGif"))

    @JvmStatic
    fun getGifThumbnailDirectory(): File = prepareAndCreateDirectory(File(getTrackDirectory(), "gifProcessThumbnail"))

    /**
     * createNewFile leaves an existing file untouched, so a repeated name returns the old
     * thumbnail rather than an empty one.
     */
    @JvmStatic
    fun getGifThumbnailFile(gifName: String): File {
        return File(getGifThumbnailDirectory(), "$gifName.jpg").also {
            it.parentFile.mkdirs()
            it.createNewFile()
        }
    }

    @JvmStatic
    fun getGifDirectory(): File = prepareAndCreateDirectory(File(getTrackDirectory(), application.getString(R.string.gif_storage_directory)))

    @JvmStatic
    fun getVideoDirectory(): File = prepareAndCreateDirectory(File(getTrackDirectory(), application.getString(R.string.video_storage_directory)))

    /**
     * This uses createDirectory rather than prepareAndCreateDirectory, so it does not run the
     * migration itself, though getTrackDirectory already has.
     */
    @JvmStatic
    fun getWallpaperDirectory(): File = createDirectory(File(getTrackDirectory(), "wallpaper"))

    @JvmStatic
    fun getCurrentWallpaperMetaFile(): File = File(getWallpaperDirectory(), "current.json")

    @JvmStatic
    fun getTempWallpaperMetaFile(): File = File(getWallpaperDirectory(), "temp.json")

    /**
     * The index is appended without a separator: the name frame with index 3 gives frame3.jpg in
     * the temp GIF directory. createNewFile can throw IOException here.
     */
    @Throws(IOException::class)
    fun createFrameFile(frameName: String, frameIndex: Int): File {
        val frameFileName = frameName + frameIndex
        return File(getTempGifDirectory(), "$frameFileName.jpg").also {
            it.parentFile.mkdirs()
            it.createNewFile()
        }
    }

    @JvmStatic
    fun getInfoTracksFile() = File(getTrackDirectory(), "info_tracks.out")

    @JvmStatic
    fun getSilkFile(name: String) = File(getTracksDirectory(), "$name.silk")

    @JvmStatic
    fun getTrackImageFile(name: String) = File(getImagesDirectory(), "$name.jpg")

    @JvmStatic
    fun getBackgroundImageFile(name: String) = File(getBackgroundDirectory(), "$name.jpg")

    /**
     * getExternalTrackDirectory must not use this helper, because the migration calls that getter
     * and would recurse.
     */
    private fun prepareAndCreateDirectory(targetDirectory: File): File {
        migrateFromExternalStorage()
        return createDirectory(targetDirectory)
    }

    private fun createDirectory(targetDirectory: File): File {
        targetDirectory.mkdirs()
        return targetDirectory
    }

    /**
     * Deleting first gives an empty crop.jpg on every call, unlike the thumbnail and frame
     * helpers, which keep an existing file.
     */
    @Throws(IOException::class)
    fun createCropFile(): File {
        val cropFile = File(getCropDirectory(), "crop.jpg")
        cropFile.delete()
        cropFile.createNewFile()
        return cropFile
    }

    private fun getCropDirectory(): File = prepareAndCreateDirectory(File(getTrackDirectory(), "crop"))

    /**
     * Only the in-memory store changes here. Each .gif in the GIF directory that the store does
     * not already contain gets a new GifMeta. Nothing is written to the returned file, which is
     * only created empty if it is missing.
     */
    @Throws(IOException::class)
    fun saveGifMeta(metaData: GifStore): File {
        val gifMetaFile = getOrCreateGifMetaFile()
        val filesToAdd = listGifFiles().filterNot { metaData.containsFile(it) }
        val metaToAdd = filesToAdd.map { GifMeta(it) }
        metaData.addAll(metaToAdd)
        return gifMetaFile
    }

    @Throws(IOException::class)
    fun saveVideoMeta(metaData: VideoStore): File {
        val videoMetaFile = getOrCreateVideoMetaFile()
        // Every file except .json counts as a video, which keeps the metadata file itself out of
        // the list.
        val filesToAdd = listNonJsonFiles().filterNot { metaData.containsFile(it) }
        val metaToAdd = filesToAdd.map { VideoMeta(it) }
        metaData.addAll(metaToAdd)
        return videoMetaFile
    }

    @Throws(IOException::class)
    private fun getOrCreateGifMetaFile(): File = getGifMetaDataFile().also { if (!it.exists()) it.createNewFile() }

    @Throws(IOException::class)
    private fun getOrCreateVideoMetaFile(): File = getVideoMetaDataFile().also { if (!it.exists()) it.createNewFile() }

    fun getGifMetaDataFile(): File = File(getGifDirectory(), "gifMetaData.json")

    fun getVideoMetaDataFile(): File = File(getVideoDirectory(), "videoMetaData.json")

    /**
     * A directory that cannot be listed yields an empty list instead of null.
     */
    private fun listGifFiles(): List<File> = getGifDirectory().listFiles(GifFileFilter)?.toList() ?: emptyList()

    private fun listNonJsonFiles(): List<File> = getVideoDirectory().listFiles(NonJsonFileFilter)?.toList() ?: emptyList()

    private object GifFileFilter : FileFilter {
        // The extension comparison is case-sensitive, so a.GIF is not picked up.
        override fun accept(file: File) = file.extension == "gif"
    }

    private object NonJsonFileFilter : FileFilter {
        override fun accept(file: File) = file.extension != "json"
    }

    /**
     * These are the base names for the current tape files; each getter adds the extension.
     */
    private var currentTapeName = "current_tape"
    private var currentTapeBgName = "current_tape_bg"
}
