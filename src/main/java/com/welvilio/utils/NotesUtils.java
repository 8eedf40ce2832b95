/*
 * Keeps notes in SharedPreferences as numbered slots: a NOTE_COUNT counter plus one Note_i_title
 * and one Note_i_Desc key per slot. saveNote appends a note at slot count, and editNote overwrites
 * a slot in place. deleteNote shifts later slots down by one and lowers the counter. getNotes
 * reads slots 0..count-1 in order, so a list position doubles as the index the other methods take.
 */
package com.welvilio.utils;

import android.content.Context;

import com.welvilio.data.Note;

import java.util.ArrayList;
import java.util.List;

public class NotesUtils {
	public static List<Note> getNotes(Context context) {
		List<Note> notes = new ArrayList<Note>();
		int count = SharedPreferencesUtil.getSharedPreferencesInt(context,
				"NOTE_COUNT", 0);
		// deleteNote moves later notes down, so slots 0..count-1 are all filled and list positions
		// match slot indexes.
		for (int i = 0; i < count; i++) {
			// A slot with no title key is skipped, so the title default below is never used.
			if (SharedPreferencesUtil.isContains(context, "Note_" + i + "_title")) {
				String title = SharedPreferencesUtil.getSharedPreferencesString(
						context, "Note_" + i + "_title", "Qayd nomi" + count);
				// This default applies only when the title exists but the description key is
				// missing, and it appends count rather than i.
				String desc = SharedPreferencesUtil.getSharedPreferencesString(
						context, "Note_" + i + "_Desc", "Qayd matni" + count);
				Note note = new Note(title, desc);
				notes.add(note);
			}
		}
		return notes;
	}

	/**
	 * With 2 notes stored, the new note goes into slot Note_2 and NOTE_COUNT becomes 3.
	 */
	public static void saveNote(Context context, Note note) {
		int count = SharedPreferencesUtil.getSharedPreferencesInt(context,
				"NOTE_COUNT", 0);
		SharedPreferencesUtil.putSharedPreferencesString(context, "Note_" + count
				+ "_title", note.getTitle());
		SharedPreferencesUtil.putSharedPreferencesString(context, "Note_" + count
				+ "_Desc", note.getDesc());
		SharedPreferencesUtil.putSharedPreferencesInt(context, "NOTE_COUNT",
				count+1);
	}

	/**
	 * Expects count of at least 1 and index in 0..count-1. For example, with count 3 and index 0,
	 * slot 1 is copied to 0 and slot 2 to 1, slot 2 is removed, and the count becomes 2.
	 */
	public static void deleteNote(Context context, int index) {
		int count = SharedPreferencesUtil.getSharedPreferencesInt(context,
				"NOTE_COUNT", 0);
		// Each later note moves down one slot, and the last slot is emptied.
		for (int i = index; i < count - 1; i++) {
			editNote(context, i, new Note(
					SharedPreferencesUtil.getSharedPreferencesString(context, "Note_" + (i + 1) + "_title", ""),
					SharedPreferencesUtil.getSharedPreferencesString(context, "Note_" + (i + 1) + "_Desc", "")));
		}
		SharedPreferencesUtil.remove(context, "Note_" + (count - 1) + "_title");
		SharedPreferencesUtil.remove(context, "Note_" + (count - 1) + "_Desc");
		SharedPreferencesUtil.putSharedPreferencesInt(context, "NOTE_COUNT",
				count-1);
	}

	/**
	 * Leaves NOTE_COUNT unchanged, so index must already be below count or getNotes will not read
	 * the slot.
	 */
	public static void editNote(Context context, int index, Note note) {
		SharedPreferencesUtil.putSharedPreferencesString(context, "Note_" + index
				+ "_title", note.getTitle());
		SharedPreferencesUtil.putSharedPreferencesString(context, "Note_" + index
				+ "_Desc", note.getDesc());
	}
}
