/*
 * Holds one note's title and description as given at construction, with getters and no setters.
 */
package com.welvilio.data;

/**
 * A note kept by NotesUtils: a title and a description.
 */
public class Note {
	private String mTitle;
	private String mDesc;

	public Note(String title, String desc) {
		mTitle = title;
		mDesc = desc;
	}

	public String getTitle() {
		return mTitle;
	}

	public String getDesc() {
		return mDesc;
	}
}
