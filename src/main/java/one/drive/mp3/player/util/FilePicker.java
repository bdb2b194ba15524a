package one.drive.mp3.player.util;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;

import java.io.File;
import java.util.Arrays;
import java.util.Stack;

import one.drive.mp3.player.R;

public class FilePicker extends ListActivity
{
	private static boolean assertionsDisabled = !FilePicker.class
			.desiredAssertionStatus();
	private FileListAdapter adapter;
	File currentDirectory;
	Stack history;

	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		setContentView(R.layout.file_picker);
		history = new Stack();
		ListView listview = getListView();
		listview.setTextFilterEnabled(true);
		listview.setOnItemClickListener(new FilePickerItemClickListener(this));
		adapter = new FileListAdapter(this, this);
		setListAdapter(adapter);
	}

	public boolean onKeyDown(int i, KeyEvent keyevent)
	{
		boolean flag;
		if (i == 4 && !history.isEmpty())
		{
			loadDirectory((File) history.pop());
			flag = true;
		} else
		{
			flag = super.onKeyDown(i, keyevent);
		}
		return flag;
	}

	protected void onStart()
	{
		super.onStart();
		File file = Environment.getExternalStorageDirectory();
		loadDirectory(file);
	}

	final void loadDirectory(File file)
	{
		if (!assertionsDisabled && !file.isDirectory())
		{
			throw new AssertionError();
		} else
		{
			setTitle(file.getName());
			currentDirectory = file;
			ProgressDialog progressdialog = ProgressDialog.show(this, "",
					"Loading. Please wait...", true);
			java.util.ArrayList arraylist = adapter.getFiles();
			arraylist.clear();
			// listFiles() returns null for unreadable directories
			File[] listed = file.listFiles();
			if (listed != null)
			{
				java.util.List list = Arrays.asList(listed);
				arraylist.addAll(list);
			}
			adapter.notifyDataSetChanged();
			progressdialog.dismiss();
			return;
		}
	}

}
