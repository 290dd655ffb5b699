/*
 * Publishes a track to the server and records it locally, falling back to a local-only record when
 * offline. uploadCurrentTrack builds a candidate from the current controller and uploads it.
 * uploadTrack sends an existing entity as an update. On success, and also on network failure, the
 * result is registered with InfoAboutTracks and set as the controller's track for both drawing and
 * playback.
 */
package com.dalbefen.utility

import com.branerio.util.createTrack
import com.branerio.util.renameFile
import com.branerio.util.updateTrack
import com.dalbefen.SilkMode
import com.dalbefen.TrackEntity
import com.dalbefen.exception.UnknownException
import com.dalbefen.misc.AboutOneTrack
import com.dalbefen.misc.InfoAboutTracks
import com.dalbefen.misc.Utils
import com.dalbefen.network.NetworkManipulator
import com.dalbefen.network.TrackCandidate
import com.dalbefen.network.model.UploadTrackResult
import com.dalbefen.silkelements.ElementsHelper
import io.reactivex.Single
import io.reactivex.functions.Function

/**
 * overwrite is always passed as !createNew, so createNew = true sends overwrite = false.
 */
class TrackUploader(
        private val description: String,
        private val createNew: Boolean
){
    /**
     * With no controller, the Single fails with UnknownException and nothing is registered.
     */
    fun uploadCurrentTrack(): Single<TrackEntity> {
        return ElementsHelper.controller
                ?.let { uploadNetworkTrack(it.createTrack(description)) }
                ?: Single.error(UnknownException())
    }

    fun uploadTrack(track: TrackEntity): Single<TrackEntity> {
        // A current track that is not editable fails the call, while a null current track still
        // proceeds. The inner updateTrack is the imported SilkController extension; the outer one is
        // the private upload.
        return ElementsHelper.controller?.let { controller ->
            controller.currentTrack.value
                    ?.takeIf { !it.isEditable }
                    ?.let { Single.error<TrackEntity>(UnknownException()) }
                    ?: updateTrack(controller.updateTrack(track))
        } ?: Single.error(UnknownException())
    }
    private fun uploadNetworkTrack(candidate: TrackCandidate): Single<TrackEntity> {
        return if(Utils.isNetworkAvailable()){
            // The result is destructured by position into the server id, the image id and the
            // share URL.
            sendNetworkTrack(candidate, !createNew)
                    .map { (nid, id, urlShare) ->
                        TrackEntity().apply{
                            this.nid = nid
                            // nid 42 gives the name 42. The local track, image and optional
                            // background files are passed that same string to renameFile.
                            varName = nid.toString()
                            varDisplayName = description
                            owner = InfoAboutTracks.TrackOwner.ME
                            this.urlShare = urlShare
                            imageOrigin = id
                            trackLocal = candidate.track.renameFile(nid.toString())
                            imageLocal  = candidate.image.renameFile(nid.toString())
                            bgLocal = candidate.bg?.renameFile(nid.toString())
                            background = candidate.bgTextureName
                        }
                    }
                    .doOnSuccess { newTrack ->
                        registerAboutTrack(
                                newTrack.nid,
                                newTrack.imageLocal.path,
                                newTrack.trackLocal.path,
                                newTrack.backgroundName,
                                newTrack.backgroundFile?.path,
                                newTrack.urlShare,
                                newTrack.name,
                                newTrack.displayName,
                                newTrack.nid,
                                newTrack.imageOrigin)
                    }
        }else Single.just(candidate.toTrackEntity())
    }


    /**
     * This is the offline registration: id and nid are 0, and there is no share URL or image
     * origin.
     */
    private fun TrackCandidate.toTrackEntity(): TrackEntity {
        val aboutTrack = registerAboutTrack(
                0,
                image.path,
                track.path,
                bgTextureName,
                bg?.path,
                null,
                name,
                displayName,
                0,
                null)

        // The candidate's files are attached to the entity as they are, without renaming.
        return TrackEntity(aboutTrack) .also {
            it.trackLocal = track
            it.imageLocal = image
            it.bgLocal  = bg

        }
    }

    /**
     * This mirrors uploadNetworkTrack for an existing entity. Online, it updates the server
     * record; offline, it registers the entity unchanged.
     */
    private fun updateTrack(trackEntity: TrackEntity): Single<TrackEntity> {
        return if(Utils.isNetworkAvailable()){
            // The mapper writes the server ids into this same trackEntity instance, so the
            // caller's object changes too.
            sendTrackEntity(trackEntity, !createNew)
                    .map(TrackEntityMapper(trackEntity))
                    .doOnSuccess { result ->
                        registerAboutTrack(
                                result.uniqueID,
                                result.imageLocal.path,
                                result.trackLocal.path,
                                trackEntity.backgroundName,
                                result.backgroundFile?.path,
                                result.urlShare,
                                result.name,
                                result.displayName,
                                result.nid,
                                result.imageOrigin)
                    }
        }else Single.just(trackEntity.saveLocal())
    }

    /**
     * doOnError registers the candidate locally as a side effect. Its result is discarded, and the
     * error still reaches the subscriber.
     */
    private fun sendNetworkTrack(candidate: TrackCandidate, overwrite: Boolean): Single<UploadTrackResult> {
        return NetworkManipulator.getInstance()
                .uploadTrack(candidate.displayName, overwrite, candidate.track, candidate.image, candidate.bgTextureName)
                .doOnError { candidate.toTrackEntity() }
    }

    private fun sendTrackEntity(trackEntity: TrackEntity, overwrite: Boolean) : Single<UploadTrackResult> {
        // On failure the entity is registered locally, but the Single still fails.
        return NetworkManipulator.getInstance()
                .updateTrack(trackEntity.nid, trackEntity.displayName, overwrite, trackEntity.trackLocal, trackEntity.imageLocal, trackEntity.backgroundName)
                .doOnError { trackEntity.saveLocal() }
    }

    private fun TrackEntity.saveLocal(): TrackEntity {
        registerAboutTrack(
                uniqueID,
                imageLocal.path,
                trackLocal.path,
                background,
                backgroundFile?.path,

                null,
                name,
                displayName,
                nid,
                null)

        return this
    }

    /**
     * The argument order differs from InfoAboutTracks.addTrack: the background path and share URL
     * come before the names, and the background texture name goes after the display name. This
     * needs a non-null controller, because the !! throws otherwise, including inside doOnSuccess
     * and doOnError.
     */
    private fun registerAboutTrack(
            id: Int,
            imagePath: String,
            trackPath: String,
            background: String?,
            bgpath: String?,

            urlShare: String?,
            varName: String,
            varDisplayName: String,
            nid: Int,
            imageOriginId: String?): AboutOneTrack
            =  InfoAboutTracks.addTrack(id,
            imagePath,
            trackPath,
            bgpath,
            urlShare,
            varName,
            varDisplayName,
            background,
            imageOriginId,
            nid).also { track ->
        ElementsHelper.controller!!.let {
            // The drawing track is marked changed, then the same record becomes the track for both
            // DRAW and PLAY mode.
            it.drawingTrack.setChanged(true)
            it.setTrack(track, SilkMode.DRAW)
            it.setTrack(track, SilkMode.PLAY)
        }
    }

    /**
     * updateTrack uses this as an RxJava Function. apply returns the entity it was built with,
     * updated in place rather than copied.
     */
    private class TrackEntityMapper(private val entity: TrackEntity) : Function<UploadTrackResult, TrackEntity> {
        override fun apply(t: UploadTrackResult) = mapToTrackEntity(t)
        fun mapToTrackEntity(result: UploadTrackResult): TrackEntity {
            val (nid, imageId, url) = result
            return entity.apply {
                this.nid = nid
                this.imageOrigin = imageId
                this.urlShare = url
            }
        }
    }
}
