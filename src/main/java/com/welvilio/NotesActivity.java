/*
 * Lets the user list, add, edit and delete notes stored through NotesUtils. The add button and a
 * tap on a row both open showNotesdialog, where a null note means a new one; saving or deleting
 * calls refreshNotes, which reloads all notes and sets a new adapter. Edits and deletions address
 * a note by its list position, so the list order must match the order NotesUtils keeps.
 */
package com.welvilio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.welvilio.data.Note;
import com.welvilio.utils.AppUtils;
import com.welvilio.utils.NotesUtils;

import java.util.List;

public class NotesActivity extends ActionBarActivity 
{
	Context mContext;
	
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.notes_activity);
		mContext=this;
		initActionBar();
		initScreen();
	}
	
	private void initActionBar() {
		
		android.support.v7.app.ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayShowCustomEnabled(true);
		actionBar.setCustomView(R.layout.app_actionbar_normal);
		actionBar.setDisplayShowHomeEnabled(true);
		actionBar.setDisplayHomeAsUpEnabled(true);
		// setDisplayOptions replaces all display flags at once, so after it only the custom view
		// is enabled.
		actionBar.setDisplayOptions(android.support.v7.app.ActionBar.DISPLAY_SHOW_CUSTOM);
		actionBar.setBackgroundDrawable(getResources().getDrawable(R.drawable.app_btn_normal));
		
		// The add and back buttons live in the custom action bar layout, so they are looked up
		// there.
		ImageButton btnAdd=(ImageButton) actionBar.getCustomView().findViewById(R.id.btn_add);
		btnAdd.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// A null note with index 0 opens an empty dialog that saves a new note; the index
				// is not used in that case.
				showNotesdialog(null, 0);
			}
		});
		
		/*
		 * Closes this screen
		 */
		ImageButton btnBack=(ImageButton) actionBar.getCustomView().findViewById(R.id.btn_back);
		btnBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				NotesActivity.this.finish();
			}
		});
	}
	private void initScreen()
	{
		List<Note> notes=NotesUtils.getNotes(mContext);

		NotesAdapter notesAdapter=new NotesAdapter(mContext,notes);

		ListView listView=(ListView) findViewById(R.id.list_notes);
		listView.setAdapter(notesAdapter);
	}
	
	/**
	 * Opens a title and description editor; for an existing note the fields are filled in, and
	 * index is the position used for the edit.
	 */
	public void showNotesdialog(final Note note, final int index) 
	{
		AlertDialog.Builder noteDialogBuilder=new AlertDialog.Builder(mContext);
		noteDialogBuilder.setTitle("Qayd qiling!");
		LayoutInflater layoutInflater=(LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View view= layoutInflater.inflate(R.layout.dialog_add_note, null);
		final EditText title=(EditText) view.findViewById(R.id.edit_note_title);
		final EditText desc=(EditText) view.findViewById(R.id.edit_note_description);

		if (note!=null) 
		{
			title.setText(note.getTitle());
			desc.setText(note.getDesc());
		}

		noteDialogBuilder.setPositiveButton("\tSaqlash ", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
				/*
				 * Edit the existing note, otherwise add a new one.
				 */
				Note newNote=new Note(title.getText().toString(), desc.getText().toString());
				
				// A new Note is built from the fields in both cases; for an edit it replaces the
				// note at index.
				if (note!=null)
				{
					NotesUtils.editNote(mContext,index,newNote);
				}
				else {
					NotesUtils.saveNote(mContext,newNote);
				}
				refreshNotes();
			}
		});

		noteDialogBuilder.setNegativeButton("Bekor qilish", new DialogInterface.OnClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which) 
			{
			}
		});

		noteDialogBuilder.setView(view);

		noteDialogBuilder.show();
	}

	/**
	 * A fresh adapter over a freshly loaded list picks up any change NotesUtils made.
	 */
	public void refreshNotes() 
	{
		List<Note> notes=NotesUtils.getNotes(mContext);
		NotesAdapter notesAdapter=new NotesAdapter(mContext,notes);
		ListView listView=(ListView) findViewById(R.id.list_notes);
		listView.setAdapter(notesAdapter);
	}
	
	/**
	 * Binds each note to a row that has its title, its description, a delete button and a tap to
	 * edit.
	 */
	private class NotesAdapter extends ArrayAdapter<Note>
	{
		List<Note> notes;
		public NotesAdapter(Context context, List<Note> objects)
		{
			super(context, 0, objects);
			notes=objects;
		}
		
		@Override
		public View getView(final int position, View convertView, ViewGroup parent) 
		{
			View row=convertView;
			
			if (row==null) 
			{
				// Rows are inflated only when no recycled view is given.
				row=((LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE)).inflate(R.layout.row_note, null);
			}

			// Recycled rows are bound again to the current position
			((TextView) row.findViewById(R.id.title)).setText(getItem(position).getTitle());
			((TextView) row.findViewById(R.id.desc)).setText(getItem(position).getDesc());
			
			ImageButton btnDelete=(ImageButton) row.findViewById(R.id.btn_delete);
			btnDelete.setBackgroundDrawable(AppUtils.getPressedStateDrawable(mContext));
			// The listeners are set again on every bind, so a recycled row acts on its current
			// position, e.g. deleting at row 2 removes the third stored note.
			btnDelete.setOnClickListener(new View.OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					NotesUtils.deleteNote(mContext,position);
					Log.d("POSITION", position+"");
					refreshNotes();
				}
			});
			row.setBackgroundDrawable(AppUtils.getPressedStateDrawable(mContext));
			row.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					showNotesdialog(getItem(position), position);
				}
			});
	        return row;
	    }

	}
}
