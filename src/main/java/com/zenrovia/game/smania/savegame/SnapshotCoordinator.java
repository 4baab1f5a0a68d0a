package com.zenrovia.game.smania.savegame;

import android.content.Intent;

import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.SnapshotsClient.DataOrConflict;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashSet;
import java.util.Set;

/**
 * Keeps track of which saved-game snapshots are open, so that one name is never opened twice
 * before it is committed or discarded. Every call goes to the SnapshotsClient given.
 */
public class SnapshotCoordinator {
	private static final SnapshotCoordinator instance = new SnapshotCoordinator();

	private final Set<String> opened = new HashSet<>();

	public static SnapshotCoordinator getInstance() {
		return instance;
	}

	synchronized boolean isAlreadyOpen(String name) {
		return opened.contains(name);
	}

	/** Finishes at once: with the name closed, or failing while it is still open. */
	public Task<Result> waitForClosed(String name) {
		if (isAlreadyOpen(name))
			return Tasks.forException(new IllegalStateException(name + " is still open"));
		return Tasks.forResult(null);
	}

	public Task<DataOrConflict<Snapshot>> open(SnapshotsClient client, String name, boolean createIfNotFound) {
		if (!MarkOpen(name))
			return Tasks.forException(new IllegalStateException(name + " is already open"));
		return KeepOpenOnSuccess(name, client.open(name, createIfNotFound));
	}

	public Task<DataOrConflict<Snapshot>> open(SnapshotsClient client, SnapshotMetadata metadata) {
		String name = metadata.getUniqueName();
		if (!MarkOpen(name))
			return Tasks.forException(new IllegalStateException(name + " is already open"));
		return KeepOpenOnSuccess(name, client.open(metadata));
	}

	public Task<SnapshotMetadata> commitAndClose(SnapshotsClient client, Snapshot snapshot, SnapshotMetadataChange change) {
		String name = snapshot.getMetadata().getUniqueName();
		return client.commitAndClose(snapshot, change).addOnCompleteListener(task -> MarkClosed(name));
	}

	/** A null snapshot (an open that ended in a conflict) has nothing to discard. */
	public Task<Void> discardAndClose(SnapshotsClient client, Snapshot snapshot) {
		if (snapshot == null)
			return Tasks.forResult(null);
		String name = snapshot.getMetadata().getUniqueName();
		return client.discardAndClose(snapshot).addOnCompleteListener(task -> MarkClosed(name));
	}

	/** The snapshot stays open under its name while its conflict is resolved. */
	public Task<DataOrConflict<Snapshot>> resolveConflict(SnapshotsClient client, String conflictId, Snapshot snapshot) {
		String name = snapshot.getMetadata().getUniqueName();
		return KeepOpenOnSuccess(name, client.resolveConflict(conflictId, snapshot));
	}

	public Task<AnnotatedData<SnapshotMetadataBuffer>> load(SnapshotsClient client, boolean forceReload) {
		return client.load(forceReload);
	}

	public Task<Intent> getSelectSnapshotIntent(SnapshotsClient client, String title, boolean allowAddButton,
			boolean allowDelete, int maxSnapshots) {
		return client.getSelectSnapshotIntent(title, allowAddButton, allowDelete, maxSnapshots);
	}

	synchronized boolean MarkOpen(String name) {
		return opened.add(name);
	}

	synchronized void MarkClosed(String name) {
		opened.remove(name);
	}

	/** A failed open, or one that ends in a conflict, leaves the name closed. */
	Task<DataOrConflict<Snapshot>> KeepOpenOnSuccess(String name, Task<DataOrConflict<Snapshot>> task) {
		return task.addOnFailureListener(e -> MarkClosed(name)).addOnSuccessListener(result -> {
			if (result.isConflict())
				MarkClosed(name);
		});
	}
}
