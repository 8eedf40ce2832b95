/*
 * Drives NotesActivity, opened from the settings popup, through its add and edit dialog and its
 * list rows. It checks that added, edited and deleted notes show in order and that a fresh
 * NotesActivity still lists them. The helpers find the fields of the latest alert dialog, fill and
 * confirm it, and read each row back as "title: desc".
 */
package com.welvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotesTest {

	private static EditText field(int id) {
		// Always looks in the most recent alert dialog, so the add button or a row click must open
		// the dialog before field is used.
		return (EditText) ShadowAlertDialog.getLatestAlertDialog().findViewById(id);
	}

	private static void save(String title, String desc) {
		field(R.id.edit_note_title).setText(title);
		field(R.id.edit_note_description).setText(desc);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idling lets the saved note reach the list before the next step runs.
		Reading.idle(100);
	}

	private static void add(NotesActivity notes, String title, String desc) {
		notes.getSupportActionBar().getCustomView().findViewById(R.id.btn_add).performClick();
		save(title, desc);
	}

	private static ListView list(NotesActivity notes) {
		Reading.idle(100);
		return (ListView) notes.findViewById(R.id.list_notes);
	}

	/** The rows shown, each as "title: desc". */
	private static List<String> rows(NotesActivity notes) {
		ListView list = list(notes);
		List<String> rows = new ArrayList<String>();
		// Only rows that have child views are read, so every note must be on screen for the
		// comparison to hold.
		for (int i = 0; i < list.getChildCount(); i++) {
			View row = list.getChildAt(i);
			rows.add(((TextView) row.findViewById(R.id.title)).getText() + ": "
					+ ((TextView) row.findViewById(R.id.desc)).getText());
		}
		return rows;
	}

	@Test
	public void notesAreAddedEditedDeletedAndKept() {
		MainActivity main = Reading.start().get();
		Reading.settings(main, R.id.layout_notes);
		NotesActivity notes = Robolectric.buildActivity(NotesActivity.class,
				shadowOf(main).getNextStartedActivity()).setup().get();
		add(notes, "Qayd 1", "Matn 1");
		add(notes, "Qayd 2", "Matn 2");
		add(notes, "Qayd 3", "Matn 3");

		// Tapping the second row opens the dialog filled with that note, and saving replaces the
		// note in place.
		list(notes).getChildAt(1).performClick();
		assertEquals("Qayd 2", field(R.id.edit_note_title).getText().toString());
		assertEquals("Matn 2", field(R.id.edit_note_description).getText().toString());
		save("Qayd 2b", "Matn 2b");

		// Deletes the first row, Qayd 1, so the edited note moves to the top.
		list(notes).getChildAt(0).findViewById(R.id.btn_delete).performClick();
		add(notes, "Qayd 4", "Matn 4");
		List<String> expected = Arrays.asList("Qayd 2b: Matn 2b", "Qayd 3: Matn 3", "Qayd 4: Matn 4");
		assertEquals(expected, rows(notes));

		notes.getSupportActionBar().getCustomView().findViewById(R.id.btn_back).performClick();
		assertTrue(notes.isFinishing());
		// A new activity built without an intent must show the same rows, so the notes outlive the
		// finished activity.
		assertEquals(expected, rows(Robolectric.buildActivity(NotesActivity.class).setup().get()));
	}
}
