/*
 * Keeps one in-memory list of track records, shared through a lazily built singleton, and mirrors
 * it to a file by Java serialization. The constructor reads the file once, and each change through
 * putTrack or removeTrack rewrites the whole list. Records are matched by varName for replacement
 * and removal, by id for lookup, and filtered by TrackOwner for the lists screens show. Every list
 * access goes through methods synchronized on the one instance.
 */
package com.dalbefen.misc;

import com.dalbefen.TrackEntity;
import com.dalbefen.utility.TrackStorage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import timber.log.Timber;

/**
 * The tracks kept on the device (the user's own, saved and default ones), written to TrackStorage's
 * info_tracks.out after every change. A track is known by its varName.
 */
public class InfoAboutTracks {

    /**
     * ownedBy takes two owners, so a list can join two of them (ME with DEFAULT) or show one by
     * passing it twice.
     */
    public enum TrackOwner {ME, DOWNLOADED, DEFAULT}

    private static InfoAboutTracks instance;

    private final File store;
    /**
     * Keeps insertion order; additions through putTrack keep at most one entry per varName.
     */
    private final List<AboutOneTrack> tracks = new ArrayList<>();

    InfoAboutTracks(File store) {
        this.store = store;
        // Reading here means the instance holds the saved tracks before any call; getInstance is
        // synchronized so only one instance is built.
        load();
    }

    public static synchronized InfoAboutTracks getInstance() {
        if (instance == null) {
            instance = new InfoAboutTracks(TrackStorage.getInfoTracksFile());
        }
        return instance;
    }

    /** Registers one of the user's own tracks, replacing the one with the same varName. */
    public static AboutOneTrack addTrack(int id, String imagePath, String trackPath, String bgPath,
                                         String urlShare, String varName, String varDisplayName,
                                         String background, String imageOrigin, int nid) {
        // The record is tagged ME; TrackRepository tags the default tracks DEFAULT before calling
        // putTrack.
        AboutOneTrack track = new AboutOneTrack(id, nid, varName, varDisplayName, trackPath,
                imagePath, bgPath, background, urlShare, imageOrigin, TrackOwner.ME);
        getInstance().putTrack(track);
        return track;
    }

    public synchronized void putTrack(AboutOneTrack track) {
        int index = indexOf(track.varName);
        // Replacing in place keeps the track's position: an existing "a" at index 1 stays at index
        // 1 and the size does not change.
        if (index < 0) {
            tracks.add(track);
        } else {
            tracks.set(index, track);
        }
        // The file always gets the whole list; a write failure is only logged, so memory and file
        // can then differ.
        save();
    }

    public synchronized List<AboutOneTrack> getMyTracks() {
        return ownedBy(TrackOwner.ME, TrackOwner.ME);
    }

    public synchronized List<AboutOneTrack> getSavedTracks() {
        return ownedBy(TrackOwner.DOWNLOADED, TrackOwner.DOWNLOADED);
    }

    public synchronized List<AboutOneTrack> getMyAndDefaultTracks() {
        return ownedBy(TrackOwner.ME, TrackOwner.DEFAULT);
    }

    /** The track with this server id, or null. */
    public synchronized AboutOneTrack getTrackInfo(int id) {
        // Linear scan; the first record with this id wins.
        for (AboutOneTrack track : tracks) {
            if (track.id == id) {
                return track;
            }
        }
        return null;
    }

    /** Forgets the track and deletes its files. */
    public synchronized void removeTrack(TrackEntity track) {
        int index = indexOf(track.varName);
        if (index >= 0) {
            AboutOneTrack removed = tracks.remove(index);
            // Null paths are skipped and the results of delete are ignored; nothing is saved when
            // the varName is not found.
            for (String path : new String[]{removed.trackPath, removed.imagePath, removed.backgroundPath}) {
                if (path != null) new File(path).delete();
            }
            save();
        }
    }

    /**
     * Returns a new list holding the same record objects in stored order, so changing a record
     * changes the stored one, while changing the list does not.
     */
    private List<AboutOneTrack> ownedBy(TrackOwner one, TrackOwner other) {
        List<AboutOneTrack> result = new ArrayList<>();
        for (AboutOneTrack track : tracks) {
            if (track.owner == one || track.owner == other) {
                result.add(track);
            }
        }
        return result;
    }

    private int indexOf(String varName) {
        for (int i = 0; i < tracks.size(); i++) {
            // Objects.equals lets a null varName match an entry whose varName is null.
            if (Objects.equals(tracks.get(i).varName, varName)) {
                return i;
            }
        }
        return -1;
    }

    @SuppressWarnings("unchecked")
    private void load() {
        // No file yet leaves the list empty.
        if (!store.exists()) return;
        try (FileInputStream file = new FileInputStream(store);
             ObjectInputStream in = new ObjectInputStream(file)) {
            // addAll runs only after readObject returns, so a failed read leaves the list empty
            // rather than half filled.
            tracks.addAll((List<AboutOneTrack>) in.readObject());
        } catch (IOException | ClassNotFoundException e) {
            Timber.e(e, "Unable to read %s", store);
        }
    }

    private void save() {
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(store))) {
            // FileOutputStream truncates, so the file is replaced, not appended to; a copy of the
            // list is written.
            out.writeObject(new ArrayList<>(tracks));
        } catch (IOException e) {
            Timber.e(e, "Unable to write %s", store);
        }
    }
}
