// Stand-in for the games SDK's SnapshotsClient (saved games): keeps each named snapshot on this
// device, one file per name under files/snapshots/ (description, save time, then the bytes).
package com.google.android.gms.games;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotContents;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Every call here works on files on this device and returns an already finished task, whereas the
 * play-services client reaches the games service and its tasks finish later.
 */
public class SnapshotsClient {
    public static final String EXTRA_SNAPSHOT_METADATA = "com.google.android.gms.games.SNAPSHOT_METADATA";
    public static final String EXTRA_SNAPSHOT_NEW = "com.google.android.gms.games.SNAPSHOT_NEW";

    // Status codes of the games service.
    private static final int SNAPSHOT_NOT_FOUND = 26570;
    private static final int SNAPSHOT_CONTENTS_UNAVAILABLE = 26572;
    private static final int SNAPSHOT_COMMIT_FAILED = 26573;
    private static final int SNAPSHOT_FOLDER_UNAVAILABLE = 26575;
    private static final int SNAPSHOT_CONFLICT_MISSING = 26576;
    private static final String SUFFIX = ".snap";

    private final Context context;
    private final File dir;

    SnapshotsClient(Context context) {
        this.context = context;
        dir = new File(context.getFilesDir(), "snapshots");
    }

    /** Opens this device's saved-games list (SnapshotListActivity). */
    public Task<Intent> getSelectSnapshotIntent(String title, boolean allowAddButton, boolean allowDelete, int maxSnapshots) {
        Intent intent = new Intent(context, SnapshotListActivity.class);
        intent.putExtra("title", title);
        intent.putExtra("allowAdd", allowAddButton);
        intent.putExtra("allowDelete", allowDelete);
        intent.putExtra("max", maxSnapshots);
        return Tasks.forResult(intent);
    }

    /**
     * forceReload is ignored and the data is never marked stale, whereas the play-services client
     * may answer from a cache marked stale unless a reload is forced.
     */
    public Task<AnnotatedData<SnapshotMetadataBuffer>> load(boolean forceReload) {
        return Tasks.forResult(new AnnotatedData<>(new SnapshotMetadataBuffer(list()), false));
    }

    /** A name not saved yet opens as an empty snapshot when createIfNotFound; it is stored on commit. */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound) {
        File file = new File(dir, fileName + SUFFIX);
        if (!file.exists()) {
            if (!createIfNotFound) {
                return Tasks.forException(new ApiException(SNAPSHOT_NOT_FOUND, "Snapshot not found: " + fileName));
            }
            SnapshotMetadata metadata = new SnapshotMetadata(fileName, "", 0);
            return Tasks.forResult(new DataOrConflict<>(new Snapshot(metadata, new SnapshotContents(new byte[0])), null));
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
            SnapshotMetadata metadata = new SnapshotMetadata(fileName, in.readUTF(), in.readLong());
            byte[] data = new byte[in.readInt()];
            in.readFully(data);
            return Tasks.forResult(new DataOrConflict<>(new Snapshot(metadata, new SnapshotContents(data)), null));
        } catch (IOException e) {
            return Tasks.forException(new ApiException(SNAPSHOT_CONTENTS_UNAVAILABLE, e.toString()));
        }
    }

    /** Conflicts are resolved toward the most recent save, the only one a single device has. */
    public Task<DataOrConflict<Snapshot>> open(String fileName, boolean createIfNotFound, int conflictPolicy) {
        return open(fileName, createIfNotFound);
    }

    public Task<DataOrConflict<Snapshot>> open(SnapshotMetadata metadata) {
        return open(metadata.getUniqueName(), false);
    }

    /** Stores the snapshot's bytes with the change's description (or the old one) and the time now. */
    public Task<SnapshotMetadata> commitAndClose(Snapshot snapshot, SnapshotMetadataChange change) {
        // The play-services client closes a snapshot once it is committed; here the same Snapshot
        // can be committed again, and each commit rewrites the file.
        SnapshotMetadata old = snapshot.getMetadata();
        String description = change != null && change.getDescription() != null ? change.getDescription() : old.getDescription();
        SnapshotMetadata metadata = new SnapshotMetadata(old.getUniqueName(), description, System.currentTimeMillis());
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return Tasks.forException(new ApiException(SNAPSHOT_FOLDER_UNAVAILABLE, dir.toString()));
        }
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(new File(dir, old.getUniqueName() + SUFFIX)))) {
            byte[] data = snapshot.getSnapshotContents().readFully();
            out.writeUTF(metadata.getDescription());
            out.writeLong(metadata.getLastModifiedTimestamp());
            out.writeInt(data.length);
            out.write(data);
        } catch (IOException e) {
            return Tasks.forException(new ApiException(SNAPSHOT_COMMIT_FAILED, e.toString()));
        }
        return Tasks.forResult(metadata);
    }

    /** Drops the opened copy; what is stored stays as it was. */
    public Task<Void> discardAndClose(Snapshot snapshot) {
        return Tasks.forResult(null);
    }

    public Task<String> delete(SnapshotMetadata metadata) {
        if (!new File(dir, metadata.getUniqueName() + SUFFIX).delete()) {
            return Tasks.forException(new ApiException(SNAPSHOT_NOT_FOUND, "Snapshot not found: " + metadata.getUniqueName()));
        }
        // The play-services client answers with the deleted snapshot's id; this one answers with
        // its unique name, since it keeps no separate id.
        return Tasks.forResult(metadata.getUniqueName());
    }

    /** One device never holds two versions of a snapshot, so there is no conflict to resolve. */
    public Task<DataOrConflict<Snapshot>> resolveConflict(String conflictId, Snapshot snapshot) {
        return Tasks.forException(new ApiException(SNAPSHOT_CONFLICT_MISSING, "No conflict " + conflictId));
    }

    /** The stored snapshots' metadata, the latest save first. */
    List<SnapshotMetadata> list() {
        ArrayList<SnapshotMetadata> list = new ArrayList<>();
        File[] files = dir.listFiles();
        if (files == null) return list;
        for (File file : files) {
            String name = file.getName();
            if (!name.endsWith(SUFFIX)) continue;
            try (DataInputStream in = new DataInputStream(new FileInputStream(file))) {
                list.add(new SnapshotMetadata(name.substring(0, name.length() - SUFFIX.length()), in.readUTF(), in.readLong()));
            } catch (IOException e) {
                // An unreadable file is left out of the list.
            }
        }
        list.sort((a, b) -> Long.compare(b.getLastModifiedTimestamp(), a.getLastModifiedTimestamp()));
        return list;
    }

    public static class DataOrConflict<T> {
        private final T data;
        private final SnapshotConflict conflict;

        DataOrConflict(T data, SnapshotConflict conflict) {
            this.data = data;
            this.conflict = conflict;
        }

        public T getData() {
            return data;
        }

        public SnapshotConflict getConflict() {
            return conflict;
        }

        public boolean isConflict() {
            return conflict != null;
        }
    }

    /** Two versions of one snapshot. This store keeps one version per name, so it never makes one. */
    public static class SnapshotConflict {
        private final String conflictId;
        private final Snapshot snapshot;
        private final Snapshot conflictingSnapshot;

        SnapshotConflict(String conflictId, Snapshot snapshot, Snapshot conflictingSnapshot) {
            this.conflictId = conflictId;
            this.snapshot = snapshot;
            this.conflictingSnapshot = conflictingSnapshot;
        }

        public String getConflictId() {
            return conflictId;
        }

        public Snapshot getSnapshot() {
            return snapshot;
        }

        public Snapshot getConflictingSnapshot() {
            return conflictingSnapshot;
        }
    }
}
