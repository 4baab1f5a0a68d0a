package com.zenrovia.game.smania.savegame;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.gms.games.snapshot.SnapshotMetadata;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The saved-games picker that SavedGame starts: lists the snapshots given in "snapshotmetaList"
 * (for a conflict, the opened one and the conflicting one) and answers RESULT_OK with the chosen
 * one in "snapshotmeta", passing "conflictId" and "retrycount" back unchanged. Back cancels.
 */
public class SelectSnapshotActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent request = getIntent();
		ArrayList<SnapshotMetadata> list = request.getParcelableArrayListExtra("snapshotmetaList");
		LinearLayout layout = new LinearLayout(this);
		layout.setOrientation(LinearLayout.VERTICAL);
		if (list != null) {
			for (final SnapshotMetadata metadata : list) {
				Button row = new Button(this);
				row.setText(metadata.getUniqueName() + "\n" + metadata.getDescription() + "\n"
						+ DateFormat.getDateTimeInstance().format(new Date(metadata.getLastModifiedTimestamp())));
				row.setOnClickListener(v -> {
					Intent answer = new Intent();
					answer.putExtra("snapshotmeta", metadata);
					if (request.hasExtra("conflictId")) answer.putExtra("conflictId", request.getStringExtra("conflictId"));
					if (request.hasExtra("retrycount")) answer.putExtra("retrycount", request.getIntExtra("retrycount", 0));
					setResult(RESULT_OK, answer);
					finish();
				});
				layout.addView(row);
			}
		}
		ScrollView scroll = new ScrollView(this);
		scroll.addView(layout);
		setContentView(scroll);
	}
}
