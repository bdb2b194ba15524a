/*
 * Lets the user browse external storage and pick a file. Every onStart lists the storage root into
 * the adapter's list. Tapping a folder, handled by FilePickerItemClickListener, pushes the current
 * directory onto history and loads the folder, and the Back key pops history to go up one level.
 * Choosing a non-directory ends the activity with its path in the filePath extra and RESULT_OK.
 */
package one.drive.mp3.player.util;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

import one.drive.mp3.player.R;

public class FilePicker extends ListActivity
{
	private FileListAdapter adapter;
	/**
	 * Package-visible so the item click listener can push it onto history before navigating.
	 */
	File currentDirectory;
	/**
	 * Directories shown before the current one; when it is empty, Back falls through to the
	 * default handling.
	 */
	Stack<File> history;

	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.file_picker);
		history = new Stack<File>();
		ListView listView = getListView();
		listView.setTextFilterEnabled(true);
		listView.setOnItemClickListener(new FilePickerItemClickListener(this));
		adapter = new FileListAdapter(this, this);
		setListAdapter(adapter);
	}

	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		boolean handled;
		// Back navigates inside the picker only while history has entries; otherwise the key goes
		// to the activity's default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && !history.isEmpty())
		{
			loadDirectory(history.pop());
			handled = true;
		} else
		{
			handled = super.onKeyDown(keyCode, event);
		}
		return handled;
	}

	protected void onStart()
	{
		super.onStart();
		// Runs on every start, so coming back to the activity shows the storage root again.
		loadDirectory(Environment.getExternalStorageDirectory());
	}

	final void loadDirectory(File file)
	{
		// The assertion runs only when assertions are enabled; otherwise a non-directory reaches
		// listFiles, which returns null, leaving the list empty.
		assert file.isDirectory();
		setTitle(file.getName());
		currentDirectory = file;
		ProgressDialog progressDialog = ProgressDialog.show(this, "",
				"Loading. Please wait...", true);
		ArrayList<File> files = adapter.getFiles();
		// Cleared in place because the adapter keeps this same list instance.
		files.clear();
		// listFiles() returns null for unreadable directories
		File[] listed = file.listFiles();
		if (listed != null)
		{
			files.addAll(Arrays.asList(listed));
		}
		adapter.notifyDataSetChanged();
		progressDialog.dismiss();
	}

}
