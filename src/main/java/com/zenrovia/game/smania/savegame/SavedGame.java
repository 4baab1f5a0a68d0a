/*
 * Connects the game's save data to Google Play Games snapshots and to local shared preferences. A
 * cloud save or load starts by launching a snapshot picker, and its result comes back through
 * ActivityResult, which opens the chosen or named snapshot via waitForClosedAndOpen. A save then
 * writes the serialized savedGameData with a screenshot cover and a description; a load reads the
 * bytes into a new SavedGameData and applies it to the game. When an open reports a conflict, both
 * versions go to SelectSnapshotActivity, and the user's pick re-enters ActivityResult with the
 * conflict id, gets resolved and is replayed as a plain load or save. These paths share
 * mSnapshotsClient, savedGameData and currentSaveName, and Init must run before anything touches
 * savedGameData.
 */
package com.zenrovia.game.smania.savegame;

import static com.zenrovia.game.smania.Applet.mainApp;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.zenrovia.game.smania.Applet;
import com.zenrovia.game.smania.R;
import com.zenrovia.game.smania.game.LanguageGlobal;
import com.zenrovia.game.smania.lib.ClbUtil;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.games.AnnotatedData;
import com.google.android.gms.games.PlayGames;
import com.google.android.gms.games.SnapshotsClient;
import com.google.android.gms.games.SnapshotsClient.DataOrConflict;
import com.google.android.gms.games.SnapshotsClient.SnapshotConflict;
import com.google.android.gms.games.snapshot.Snapshot;
import com.google.android.gms.games.snapshot.SnapshotMetadata;
import com.google.android.gms.games.snapshot.SnapshotMetadataBuffer;
import com.google.android.gms.games.snapshot.SnapshotMetadataChange;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.util.ArrayList;

public class SavedGame {

    //region For Savedgame
    public static final int RC_LIST_SAVED_GAMES = 9002;
    /**
     * Request codes that ActivityResult branches on. RC_SELECT_SNAPSHOT results carry a picked
     * snapshot to load. RC_LOAD_SNAPSHOT and RC_SAVE_SNAPSHOT results may also carry a conflict id
     * and retry count from the conflict picker.
     */
    public static final int RC_SELECT_SNAPSHOT = 9003;
    public static final int RC_SAVE_SNAPSHOT = 9004;
    public static final int RC_LOAD_SNAPSHOT = 9005;
    /**
     * Null means not connected; onConnected and the cloud entry points create it lazily, and
     * onDisconnected clears it.
     */
    private SnapshotsClient mSnapshotsClient = null;

    //endregion


    private static final String TAG = "savedgame";
    /**
     * Stays null until Init runs, and every delegating method below dereferences it; readSavedGame
     * replaces it with a freshly decoded instance.
     */
    SavedGameData savedGameData;

    public void Init()
    {
        savedGameData = new SavedGameData();
    }

    /**
     * Creates the client only when none exists, so a repeated connect keeps the current instance.
     */
    public void onConnected()
    {
        Log.d(TAG, "onConnected(): connected to Google APIs");

        if (mSnapshotsClient == null) {
            mSnapshotsClient = PlayGames.getSnapshotsClient(Applet.mainApp);
        }
    }

    public void onDisconnected()
    {
        Log.d(TAG, "onDisconnected()");
        // After this, isSignedIn reports false until a cloud entry point or onConnected rebuilds
        // the client.
        mSnapshotsClient = null;
    }

    private boolean isSignedIn() {
        return (mSnapshotsClient != null);
    }


    /**
     * Single dispatcher for picker and conflict results. Load and save results without a conflict
     * id go straight to loadFromSnapshot or saveSnapshot; with one they go to
     * resolveSnapshotConflict, which re-invokes this method with a synthetic Intent once the
     * conflict is gone.
     */
    public void ActivityResult(int requestCode, int resultCode, Intent data) {

        if (requestCode == RC_LIST_SAVED_GAMES) {
            if (data != null) {
                if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA)) {
                    // Load a snapshot.
                    SnapshotMetadata snapshotMetadata = data.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA);
                    // Recorded so that later opens made without metadata target the same snapshot
                    // name.
                    currentSaveName = snapshotMetadata.getUniqueName();
                    loadFromSnapshot(snapshotMetadata);
                } else if (data.hasExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW)) {
                    // Create a new snapshot.
                    currentSaveName = "snapshotTemp-" + Long.toString(System.currentTimeMillis());
                    // With null metadata, waitForClosedAndOpen opens by currentSaveName, here
                    // "snapshotTemp-" followed by the current epoch milliseconds, and with
                    // createIfNotFound set, so the new snapshot is created on open.
                    saveSnapshot(null);
                }
            }
        }//RC_LIST_SAVED_GAMES
        else if (requestCode == RC_SELECT_SNAPSHOT) {
            Log.d(TAG, "Selected a snapshot!");
            // Unlike the list branch above, this branch requires RESULT_OK, so a cancelled picker
            // leaves everything unchanged.
            if (resultCode == Activity.RESULT_OK) {
                if (data != null && data.hasExtra("snapshotmeta")) {
                    SnapshotMetadata snapshotMetadata =
                            data.getParcelableExtra("snapshotmeta");
                    currentSaveName = snapshotMetadata.getUniqueName();

                    Log.d(TAG, "ok - loading " + currentSaveName);
                    loadFromSnapshot(snapshotMetadata);
                } else {
                    Log.w(TAG, "Expected snapshot metadata but found none.");
                }
            }
        }//RC_SELECT_SNAPSHOT
        else if (requestCode == RC_LOAD_SNAPSHOT) {
            Log.d(TAG, "Loading a snapshot resultCode = " + resultCode);
            if(resultCode == Activity.RESULT_OK)
            {
                if(data != null) {
                    if (data.hasExtra("snapshotmeta")) {
                        String conflictId = data.getStringExtra("conflictId");
                        // When the picker result omits "retrycount", the count defaults to
                        // MAX_SNAPSHOT_RESOLVE_RETRIES.
                        int retryCount = data.getIntExtra("retrycount", MAX_SNAPSHOT_RESOLVE_RETRIES);
                        SnapshotMetadata snapshotMetadata = data.getParcelableExtra("snapshotmeta");
                        // A missing conflict id means this is either a direct pick or the replay
                        // built by resolveSnapshotConflict, which never sets that extra.
                        if (conflictId == null) {
                            loadFromSnapshot(snapshotMetadata);
                        } else {
                            Log.d(TAG, "resolving " + snapshotMetadata);
                            // The returned task is not kept; the outcome arrives through the
                            // listeners attached inside resolveSnapshotConflict.
                            resolveSnapshotConflict(requestCode, conflictId, retryCount, snapshotMetadata);
                        }
                    } else {
                        // Without "snapshotmeta" the platform metadata extra is used; when that is
                        // absent too the load falls back to currentSaveName.
                        loadFromSnapshot((SnapshotMetadata) data.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA));
                    }
                }
            }
        }//RC_LOAD_SNAPSHOT

        else if (requestCode == RC_SAVE_SNAPSHOT) {
            // save the snapshot

            if(resultCode == Activity.RESULT_OK)
            {
                if(data != null) {
                    if (data.hasExtra("snapshotmeta")) {
                        String conflictId = data.getStringExtra("conflictId");
                        int retryCount = data.getIntExtra("retrycount", MAX_SNAPSHOT_RESOLVE_RETRIES);
                        SnapshotMetadata snapshotMetadata = data.getParcelableExtra("snapshotmeta");
                        if (conflictId == null) {

                            // The save targets the picked snapshot's unique name; when no usable
                            // name is present, waitForClosedAndOpen falls back to currentSaveName.
                            saveSnapshot(snapshotMetadata);
                        } else {
                            Log.d(TAG, "resolving " + snapshotMetadata);
                            resolveSnapshotConflict(requestCode, conflictId, retryCount, snapshotMetadata);
                        }
                    } else {
                        saveSnapshot((SnapshotMetadata) data.getParcelableExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA));
                    }
                }
            }
        }//RC_SAVE_SNAPSHOT

    }

    /**
     * Renders the game surface into an ARGB_8888 bitmap of the same size; writeSnapshot uses it as
     * the snapshot cover image.
     */
    Bitmap getScreenShot() {
        SurfaceView sv = Applet.surfaceView;
        int width = sv.getWidth();
        int height = sv.getHeight();
        Bitmap image = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(image);
        // The surface is raised only for the draw and lowered again afterwards, so its normal
        // stacking is unchanged once the capture ends.
        sv.setZOrderOnTop(true);
        sv.draw(c);
        sv.setZOrderOnTop(false);
        return image;
    }


    /**
     * Reports a failure in a dialog that shows the details text, the status code and the
     * exception. Three specific API status codes also produce a short toast and an info log.
     */
    private void handleException(Exception exception, String details) {
        // Stays 0 for anything that is not an ApiException, such as the IOException from
        // readSavedGame, so the dialog then shows status 0.
        int status = 0;
        if (exception instanceof ApiException) {
            ApiException apiException = (ApiException) exception;
            status = apiException.getStatusCode();
        }

        String errorString = mainApp.getString(R.string.status_exception_error, details, status, exception);


        new AlertDialog.Builder(mainApp)
                .setMessage(errorString)
                .setNeutralButton(android.R.string.ok, null)
                .show();

        if (status == 26570) {
            Log.i(TAG, "Error: Snapshot not found");
            Toast toast = Toast.makeText(mainApp, "Error: Snapshot not found", Toast.LENGTH_SHORT);
            toast.show();
        }
        else if (status == 26572) {
            Log.i(TAG, "Error: Snapshot contents unavailable");
            Toast toast = Toast.makeText(mainApp, "Error: Snapshot contents unavailable", Toast.LENGTH_SHORT);
            toast.show();
        }
        else if (status == 26575) {
            Log.i(TAG, "Error: Snapshot folder unavailable");
            Toast toast = Toast.makeText(mainApp, "Error: Snapshot folder unavailable.", Toast.LENGTH_SHORT);
            toast.show();
        }


    }

    /**
     * Passed to the snapshot picker as the maximum number of entries it lists.
     */
    static int maxNumberOfSavedGamesToShow = 5;

    /**
     * Builds the picker Intent through SnapshotCoordinator and launches it on the list-saved-games
     * launcher; the result is handled by the RC_LIST_SAVED_GAMES branch of ActivityResult.
     */
    void showSnapshots(String title, boolean allowAddButton, boolean allowDelete) {

        // get the task that will create the Intent
        Task<Intent> getIntent = SnapshotCoordinator.getInstance().getSelectSnapshotIntent(
                mSnapshotsClient, title, allowAddButton, allowDelete, maxNumberOfSavedGamesToShow);
        getIntent.addOnCompleteListener(new OnCompleteListener<Intent>() {
            @Override
            public void onComplete(Task<Intent> task) {
                if (task.isSuccessful()) {
                    mainApp.resultLauncher_RC_LIST_SAVED_GAMES.launch(task.getResult());

                } else {
                    handleException(task.getException(), mainApp.getString(R.string.show_snapshots_error));
                }
            }
        });
    }

    /**
     * Used only as the fallback retry count when a picker result lacks "retrycount".
     */
    static final int MAX_SNAPSHOT_RESOLVE_RETRIES = 50;

    /**
     * Name used whenever an open has no metadata with a unique name; it changes when the user
     * picks or creates a snapshot.
     */
    private String currentSaveName = "Game-Save";

    /**
     * Waits until SnapshotCoordinator reports the target closed, then opens it. A failure at
     * either stage is reported through handleException before the returned task completes.
     */
    private Task<DataOrConflict<Snapshot>> waitForClosedAndOpen(final SnapshotMetadata snapshotMetadata) {
        // For example, metadata whose unique name is null is treated like no metadata, and the
        // open goes by currentSaveName with creation allowed.
        final boolean useMetadata = (snapshotMetadata != null && snapshotMetadata.getUniqueName() != null);

        if (useMetadata) {
            Log.i(TAG, "Opening snapshot using metadata: " + snapshotMetadata);
        } else {
            Log.i(TAG, "Opening snapshot using currentSaveName: " + currentSaveName);
        }


        String name = useMetadata ? snapshotMetadata.getUniqueName() : currentSaveName;

        final String filename = name;

        // Open the the Snapshot for reading.
        return SnapshotCoordinator.getInstance().waitForClosed(name).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull final Exception exception) {
                handleException(exception, "There was a problem waiting for the file to close!");
            }
        }).continueWithTask(new Continuation<Result, Task<DataOrConflict<Snapshot>>>() {
            @Override
            public Task<DataOrConflict<Snapshot>> then(@NonNull Task<Result> task) throws Exception {
                // continueWithTask runs this step whatever the wait's outcome, so the open is
                // attempted even after a wait failure has been reported.
                return (useMetadata ?
                        SnapshotCoordinator.getInstance().open(mSnapshotsClient, snapshotMetadata) :
                        SnapshotCoordinator.getInstance().open(mSnapshotsClient, filename, /* createIfNotFound= */ true))
                        .addOnFailureListener(new OnFailureListener() {
                            @Override
                            public void onFailure(@NonNull final Exception exception) {
                                handleException(exception, useMetadata ?
                                        mainApp.getString(R.string.error_opening_metadata) :
                                        mainApp.getString(R.string.error_opening_filename));
                            }
                        });
            }
        });
    }

    /**
     * Loads a snapshot into the game. On a conflict it only starts the picker flow, which later
     * calls back into ActivityResult under RC_LOAD_SNAPSHOT.
     */
    void loadFromSnapshot(final SnapshotMetadata snapshotMetadata) {

        waitForClosedAndOpen(snapshotMetadata).addOnSuccessListener(new OnSuccessListener<DataOrConflict<Snapshot>>() {
            @Override
            public void onSuccess(@NonNull DataOrConflict<Snapshot> dataOrConflict) {

                // Retry count starts at 0 here; processOpenDataOrConflict increments it to 1
                // before handing it to the conflict picker.
                Snapshot snapshot = processOpenDataOrConflict(RC_LOAD_SNAPSHOT, dataOrConflict, 0);

                // Null here means a conflict picker has been launched and nothing can be read yet.
                if (snapshot == null) {
                    Log.w(TAG, "Conflict was not resolved automatically, waiting for user to resolve.");
                } else {
                    try {
                        readSavedGame(snapshot);
                        Log.i(TAG, "Snapshot loaded.");
                    } catch (IOException e) {
                        Log.e(TAG, "Error while reading snapshot contents: " + e.getMessage());
                        handleException(e, "There was a problem reading the snapshot!");
                    }
                }

                // Dispose of the Snapshot.
                SnapshotCoordinator.getInstance().discardAndClose(mSnapshotsClient, snapshot).addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(@NonNull final Exception exception) {
                        handleException(exception, "There was a problem discarding the snapshot!");
                    }
                });


                // Runs after every successful open, whether or not data was applied.
                hideAlertBar();

            }
        });

    }

    /**
     * Decodes the snapshot bytes into a new SavedGameData and immediately applies it to the
     * running game. An IOException from reading leaves the previous savedGameData in place.
     */
    private void readSavedGame(final Snapshot snapshot) // Reads a saved game from the selected snapshot.
            throws IOException {

        byte[] data = null;
        // Read the byte content of the saved game.
        data = snapshot.getSnapshotContents().readFully();

        savedGameData = new SavedGameData(data);

        ApplyGameBySavedata();
    }


    /**
     * Returns the opened snapshot when there is no conflict. Otherwise it shows the user both
     * conflicting versions and returns null; the caller must then stop and leave the rest to the
     * picker's result.
     */
    Snapshot processOpenDataOrConflict(int requestCode, DataOrConflict<Snapshot> result, int retryCount) {
        // Incremented before use, so a first attempt passed as 0 reaches the picker as 1, and a
        // repeated conflict during resolution carries 2.
        retryCount++;

        if (!result.isConflict()) {
            // There was no conflict, so return the result of the source.
            return result.getData();
        } else {
            Log.i(TAG, "Open resulted in a conflict!");

            // There was a conflict.  Try resolving it.
            SnapshotConflict conflict = result.getConflict();
            Snapshot snapshot = conflict.getSnapshot();
            Snapshot conflictSnapshot = conflict.getConflictingSnapshot();

            ArrayList<Snapshot> snapshotList = new ArrayList<>(2);
            snapshotList.add(snapshot);
            snapshotList.add(conflictSnapshot);

            // Display both snapshots to the user for selection
            selectSnapshotItem(requestCode, snapshotList, conflict.getConflictId(), retryCount);
        }
        // Reached only in the conflict branch, after the picker has been launched.
        return null;
    }


    /**
     * Reopens the user's chosen version and offers its data to resolveConflict under the stored
     * conflict id. A successful resolution is replayed through ActivityResult with the same
     * request code, so it ends in a normal load or save.
     */
    private Task<DataOrConflict<Snapshot>> resolveSnapshotConflict(
            final int requestCode,
            final String conflictId, final int retryCount,
            final SnapshotMetadata snapshotMetadata) {
        Log.i(TAG, "Resolving conflict retry count = " + retryCount + " conflictid = " + conflictId);


        return waitForClosedAndOpen(snapshotMetadata)
                .continueWithTask(new Continuation<DataOrConflict<Snapshot>, Task<DataOrConflict<Snapshot>>>() {
                    @Override
                    public Task<DataOrConflict<Snapshot>> then(
                            @NonNull Task<DataOrConflict<Snapshot>> task)
                            throws Exception {
                        // And then attempt to resolve the conflict.
                        return SnapshotCoordinator.getInstance()
                                .resolveConflict(mSnapshotsClient,
                                        conflictId, task.getResult().getData())
                                .addOnCompleteListener(new OnCompleteListener<DataOrConflict<Snapshot>>() {
                                    @Override
                                    public void onComplete(
                                            @NonNull Task<DataOrConflict<Snapshot>> task) {
                                        if (!task.isSuccessful()) {
                                            // Failed, log error and show Toast to the user
                                            handleException(task.getException(),
                                                    "There was a problem opening a file for resolving the conflict!");
                                            return;
                                        }

                                        // Resolution can itself meet a newer conflict; in that
                                        // case the picker is launched again with the incremented
                                        // retry count, and snapshot is null.
                                        Snapshot snapshot = processOpenDataOrConflict(requestCode, task.getResult(), retryCount);

                                        Log.d(TAG, "resolved snapshot conflict - snapshot is " + snapshot);


                                        if (snapshot != null) {
                                            // Snapshot has resolved, process the new result!
                                            Intent data = new Intent("");

                                            // The replay Intent has only "snapshotmeta" and no
                                            // conflict id, so ActivityResult takes the direct load
                                            // or save branch with the resolved snapshot's frozen
                                            // metadata.
                                            data.putExtra("snapshotmeta", snapshot.getMetadata().freeze());
                                            ActivityResult(requestCode, Activity.RESULT_OK, data);
                                        }
                                    }
                                });
                    }
                });

    }

    /**
     * Opens the target snapshot and overwrites it with the current savedGameData. On a conflict
     * the write waits until the user picks a version and the RC_SAVE_SNAPSHOT replay calls this
     * method again.
     */
    void saveSnapshot(final SnapshotMetadata snapshotMetadata) {

        waitForClosedAndOpen(snapshotMetadata)
                .addOnCompleteListener(new OnCompleteListener<DataOrConflict<Snapshot>>() {
                    @Override
                    public void onComplete(@NonNull Task<DataOrConflict<Snapshot>> task) {

                        // Returns without a message because the open failure was already reported
                        // by the failure listener inside waitForClosedAndOpen.
                        if (!task.isSuccessful()) {
                            return;
                        }
                        DataOrConflict<Snapshot> result = task.getResult();

                        // process the open operation
                        Snapshot snapshot = processOpenDataOrConflict(RC_SAVE_SNAPSHOT, result, 0);

                        // A picker tagged with RC_SAVE_SNAPSHOT has been launched; nothing is
                        // written until its result comes back.
                        if (snapshot == null) {
                            // the open operation was not able to resolve the conflict.

                        } else {

                            // modify snapshot contents and metadata
                            Log.d(TAG, "Writing data to snapshot: " + snapshot.getMetadata().getUniqueName());
                            // Commits and closes in one step, so the snapshot must not be
                            // discarded here.
                            Task<SnapshotMetadata> commitTask = writeSnapshot(snapshot);

                            commitTask.addOnCompleteListener(new OnCompleteListener<SnapshotMetadata>() {
                                @Override
                                public void onComplete(@NonNull Task<SnapshotMetadata> task) {
                                    if (task.isSuccessful()) {
                                        Log.i(TAG, "Snapshot saved!");
                                        // Success is shown with a localized game string; failures
                                        // go to handleException with the write-error text.
                                        Applet.mainApp.DrawToast(LanguageGlobal.STR_SRC_SAVE_GAME[6]);
                                    } else {
                                        handleException(task.getException(), mainApp.getString(R.string.write_snapshot_error));
                                    }

                                }

                            });
                        }


                    }
                });

    }

    /**
     * Serializes savedGameData as it stands, so game state has to be copied into it first
     * (SaveSavedGameAll does this through SetSavedataByGamedata). The cover comes from
     * getScreenShot and the description from CurSavedGameDescription.
     */
    private Task<SnapshotMetadata> writeSnapshot(Snapshot snapshot) {
        // Set the data payload for the snapshot
        snapshot.getSnapshotContents().writeBytes(savedGameData.toBytes());

        // Create the change operation
        SnapshotMetadataChange metadataChange = new SnapshotMetadataChange.Builder().setCoverImage(getScreenShot())
                .setDescription(CurSavedGameDescription()).build();

        // Commit the operation
        return SnapshotCoordinator.getInstance().commitAndClose(mSnapshotsClient, snapshot,
                metadataChange);

    }

    void log(String s) {
        Log.d(TAG, s);
    }

    /**
     * Fills the alert bar with the given string resource and makes it visible.
     */
    private void showAlertBar(int resid) {
        TextView text = (TextView)mainApp.findViewById(R.id.alert_bar);
        text.setText(mainApp.getString(resid));

        mainApp.findViewById(R.id.alert_bar).setVisibility(View.VISIBLE);
    }

    /**
     * Does nothing when the layout has no alert bar or the bar is already gone.
     */
    private void hideAlertBar() {
        View v = mainApp.findViewById(R.id.alert_bar);

        if (v == null || v.getVisibility() == View.GONE) {
            return;
        }
        v.setVisibility(View.GONE);
    }

    /**
     * Fetches snapshot metadata through SnapshotCoordinator without forcing a reload, then shows
     * it in SelectSnapshotActivity under RC_SELECT_SNAPSHOT.
     */
    private void selectSnapshot() {

        SnapshotCoordinator.getInstance()
                .load(mSnapshotsClient,  false)
                .addOnCompleteListener(
                        new OnCompleteListener<AnnotatedData<SnapshotMetadataBuffer>>() {
                            @Override
                            public void onComplete(@NonNull Task<AnnotatedData<SnapshotMetadataBuffer>> task) {
                                if (!task.isSuccessful()) {
                                    handleException(task.getException(), "There was a problem selecting a snapshot!");
                                    return;
                                }

                                AnnotatedData<SnapshotMetadataBuffer> result = task.getResult();

                                // Stale results are still listed; the staleness is only logged.
                                if (result.isStale()) {
                                    Log.w(TAG, "The selected snapshot result was stale!");
                                }

                                // launch the activity to select the snapshot
                                // Display a list of snapshots to the user

                                SnapshotMetadataBuffer snapshots = result.get();
                                ArrayList<SnapshotMetadata> snapshotList = new ArrayList<SnapshotMetadata>();
                                if (snapshots != null) {
                                    for (SnapshotMetadata snapshot : snapshots) {
                                        snapshotList.add(snapshot);
                                    }
                                }
                                selectSnapshotItem(RC_SELECT_SNAPSHOT, snapshotList);
                            }
                        });

    }

    /**
     * Conflict variant: it adds the conflict id and the retry count to the Intent, which
     * ActivityResult reads back under the same keys to decide whether to resolve.
     */
    private void selectSnapshotItem(int requestCode, ArrayList<Snapshot> snapshotList, String conflictId, int retryCount) {
        ArrayList<SnapshotMetadata> snapshotMetadataList = new ArrayList<>(snapshotList.size());

        for (Snapshot snapshot : snapshotList) {
            // Frozen copies are stored so that the list placed in the Intent holds standalone
            // metadata objects rather than the snapshot's live ones.
            snapshotMetadataList.add((SnapshotMetadata) (snapshot.getMetadata().freeze()));
        }

        Intent intent = new Intent(mainApp, SelectSnapshotActivity.class);
        intent.putParcelableArrayListExtra("snapshotmetaList", snapshotMetadataList);
        intent.putExtra("conflictId", conflictId);
        intent.putExtra("retrycount", retryCount);

        Log.d(TAG, "Starting activity to select snapshot");
        // display the intent
        mainApp.ResultLauncherSavedgameByRequestcode(requestCode, intent);
    }

    /**
     * Plain selection variant: with no conflict extras, a pick that comes back is loaded directly.
     */
    private void selectSnapshotItem(int requestCode, ArrayList<SnapshotMetadata> snapshotList) {
        ArrayList<SnapshotMetadata> snapshotMetadataList = new ArrayList<>(snapshotList.size());

        for (SnapshotMetadata snapshot : snapshotList) {
            snapshotMetadataList.add((SnapshotMetadata) (snapshot.freeze()));
        }

        Intent intent = new Intent(mainApp, SelectSnapshotActivity.class);
        intent.putParcelableArrayListExtra("snapshotmetaList", snapshotMetadataList);

        mainApp.ResultLauncherSavedgameByRequestcode(requestCode, intent);
    }


    /**
     * Starts a cloud save by showing the system snapshot picker, with adding and deleting allowed,
     * on the save launcher; the choice is handled by the RC_SAVE_SNAPSHOT branch of
     * ActivityResult.
     */
    public void SaveSavedGameAtCloud()
    {
        if (mSnapshotsClient == null) {
            mSnapshotsClient = PlayGames.getSnapshotsClient(Applet.mainApp);
        }

        if (mSnapshotsClient == null) {
            return;
        }

        String dateExt = Applet.GetStringDatesAll(ClbUtil.CurrentTimeMs(), 31, 1);
        // The picker title is the current save name followed by a formatted date string of the
        // current time.
        String title = currentSaveName + " " + dateExt;
        mSnapshotsClient.getSelectSnapshotIntent(title, true, true, maxNumberOfSavedGamesToShow)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        mainApp.resultLauncher_RC_SAVE_SNAPSHOT.launch(intent);
                    }
                });
    }
    /**
     * Starts a cloud load with a picker that allows neither adding nor deleting; the choice is
     * handled by the RC_LOAD_SNAPSHOT branch of ActivityResult.
     */
    public void LoadSavedGameAtCloud()
    {
        if (mSnapshotsClient == null) {
            mSnapshotsClient = PlayGames.getSnapshotsClient(Applet.mainApp);
        }

        if (mSnapshotsClient == null) {
            return;
        }
        mSnapshotsClient.getSelectSnapshotIntent(currentSaveName, false, false, maxNumberOfSavedGamesToShow)
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        mainApp.resultLauncher_RC_LOAD_SNAPSHOT.launch(intent);
                    }
                });
    }

    /**
     * Reads the raw bytes of the snapshot named currentSaveName, creating it if it is absent. It
     * returns null at once when no client can be obtained, and the task yields null when reading
     * fails.
     */
    Task<byte[]> loadSnapshot() {

        if (mSnapshotsClient == null) {
            mSnapshotsClient = PlayGames.getSnapshotsClient(Applet.mainApp);
        }

        if (mSnapshotsClient == null) {
            return null;
        }
        return mSnapshotsClient.open(currentSaveName, true, 3).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(@NonNull Exception exception) {
                Log.e(TAG, "Error while opening Snapshot.", exception);
            }
        }).continueWith(new Continuation<DataOrConflict<Snapshot>, byte[]>() {
            @Override
            public byte[] then(@NonNull Task<DataOrConflict<Snapshot>> task) throws Exception {
                Snapshot snapshot = task.getResult().getData();

                try {
                    // Extract the raw data from the snapshot.
                    return snapshot.getSnapshotContents().readFully();
                } catch (IOException e) {
                    Log.e(TAG, "Error while reading Snapshot.", e);
                } finally {
                    // Discarding in finally closes the snapshot on both the success and the
                    // IOException path, because this method only reads.
                    mSnapshotsClient.discardAndClose(snapshot);
                }

                return null;
            }
        }).addOnCompleteListener(new OnCompleteListener<byte[]>() {
            @Override
            public void onComplete(@NonNull Task<byte[]> task) {
            }
        });
    }


    /**
     * Builds the snapshot description as label, next stage, diamonds and coins. For example, with
     * 4 stages cleared it reports stage 5, each count followed by its localized word and separated
     * by " / ", and ending with "...".
     */
    public String CurSavedGameDescription()
    {
        String strTemp = LanguageGlobal.STR_SRC_SAVE_GAME[4];
        strTemp += ": ";
        int curStageIdx = Applet.themaManager.GetStageClearCntAll() + 1;
        strTemp += curStageIdx + " " + LanguageGlobal.STR_SRC_ETC_2[38] + " / ";
        strTemp += Applet.sdata.GetDiaCnt() + " " + LanguageGlobal.STR_SRC_WORD[2] + " / ";
        strTemp += Applet.sdata.GetCoinCnt() + " " + LanguageGlobal.STR_SRC_WORD[3];
        strTemp += "...";
        return strTemp;
    }

    /**
     * Copies the live game state into savedGameData, stores it in shared preferences, and then
     * hands off to the helper for the cloud write. The result is always true.
     */
    public boolean SaveSavedGameAll()
    {
        SetSavedataByGamedata();

        // shared preference
        SaveSharedPreference();

        // cloud 저장
        mainApp.mHelper.CheckRequestWriteSavedgameAtCloud();


        return true;
    }

    /**
     * Restores from shared preferences only when the stored text is longer than 100 characters,
     * decodes to non-zero data and applies successfully. A null or short string returns false
     * without touching savedGameData.
     */
    public boolean LoadSavedGameByPreference()
    {
        String loadStr = LoadSharedPreference();

        if(loadStr != null && loadStr.length() > 100)
        {
            savedGameData.loadFromJson(loadStr);
            if(savedGameData.isZero() == false)
            {
                if(savedGameData.ApplyGameBySavedata() == true)
                {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The cloud load is handed to the helper; this object's own load flow starts from
     * LoadSavedGameAtCloud or loadFromSnapshot.
     */
    public void LoadSavedGameByCloud()
    {
        mainApp.mHelper.CheckRequestLoadSavedgameAtCloud();
    }

    /**
     * This method and the ones below forward to savedGameData and return its results unchanged, so
     * each needs Init to have run.
     */
    public boolean SetSavedataByGamedata()
    {
        return savedGameData.SetSavedataByGamedata();
    }

    public boolean ApplyGameBySavedata()
    {
        return savedGameData.ApplyGameBySavedata();
    }

    public void SaveSharedPreference()
    {
        savedGameData.SaveSharedPreference();
    }

    public String LoadSharedPreference()
    {
        return savedGameData.LoadSharedPreference();
    }

    public boolean DeleteSharedPreference()
    {
        return savedGameData.DeleteSharedPreference();
    }

    public boolean IsSharedPreference()
    {
        return savedGameData.IsSharedPreference();
    }

    public String GetSavedTimeByShared()
    {
        return savedGameData.GetSavedTimeByShared();
    }

    public String GetSavedScriptionByShared()
    {
        return savedGameData.GetSavedScriptionByShared();
    }

    public void Resume()
    {
    }

    public void Stop()
    {
    }
}
