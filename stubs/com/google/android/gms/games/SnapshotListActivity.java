// Stand-in for the games app's saved-games screen that SnapshotsClient.getSelectSnapshotIntent opens:
// lists this device's snapshots; a tap answers with that snapshot's metadata, "New" with
// EXTRA_SNAPSHOT_NEW, a long tap deletes (when allowed), Back cancels.
package com.google.android.gms.games;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.text.DateFormat;
import java.util.Date;
import java.util.List;

/**
 * Shows the snapshot files kept on this device, where the games app's saved-games screen lists the
 * player's saves from the games service; the answer uses the same result extras, so the caller
 * reads a choice as it would from that screen.
 */
public class SnapshotListActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent request = getIntent();
        final LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView title = new TextView(this);
        title.setText(request.getStringExtra("title"));
        layout.addView(title);
        if (request.getBooleanExtra("allowAdd", false)) {
            Button add = new Button(this);
            add.setText("New");
            add.setOnClickListener(v -> answer(new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_NEW, true)));
            layout.addView(add);
        }
        final SnapshotsClient client = new SnapshotsClient(this);
        boolean allowDelete = request.getBooleanExtra("allowDelete", false);
        List<SnapshotMetadata> snapshots = client.list();
        int count = Math.min(snapshots.size(), request.getIntExtra("max", snapshots.size()));
        for (int i = 0; i < count; i++) {
            final SnapshotMetadata metadata = snapshots.get(i);
            final Button row = new Button(this);
            row.setText(metadata.getUniqueName() + "\n" + metadata.getDescription() + "\n"
                    + DateFormat.getDateTimeInstance().format(new Date(metadata.getLastModifiedTimestamp())));
            row.setOnClickListener(v -> answer(new Intent().putExtra(SnapshotsClient.EXTRA_SNAPSHOT_METADATA, metadata)));
            if (allowDelete) {
                row.setOnLongClickListener(v -> {
                    client.delete(metadata);
                    layout.removeView(row);
                    return true;
                });
            }
            layout.addView(row);
        }
        ScrollView scroll = new ScrollView(this);
        scroll.addView(layout);
        setContentView(scroll);
    }

    private void answer(Intent data) {
        setResult(RESULT_OK, data);
        finish();
    }
}
