package one.drive.mp3.player.util;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;

import one.drive.mp3.player.R;

final class FileListAdapter extends BaseAdapter
{

	public FileListAdapter(FilePicker filepicker, Context context)
	{
		inflater = (LayoutInflater)context.getSystemService("layout_inflater");
		files = new ArrayList();
	}

	public final ArrayList getFiles()
	{
		return files;
	}

	public final Object getItem(int i)
	{
		return getFileAt(i);
	}

	public final int getCount()
	{
		return files.size();
	}

	private File getFileAt(int i)
	{
		return (File)files.get(i);
	}

	public final long getItemId(int i)
	{
		return (long)i;
	}

	public final View getView(int i, View view, ViewGroup viewgroup)
	{
		if(view == null)
			view = inflater.inflate(R.layout.file_picker_list_item, viewgroup, false);
		TextView textview = (TextView)view.findViewById(R.id.nameTextView);
		TextView textview1 = (TextView)view.findViewById(R.id.typeTextView);
		File file = getFileAt(i);
		textview.setText(file.getName());
		String s;
		if(file.isDirectory())
		{
			s = "Folder";
		} else
		{
			s = "File";
		}
		textview1.setText(s);
		return view;
	}

	private final LayoutInflater inflater;
	private final ArrayList files;

}
