/*
 * Keeps every entry of the listed folder in objects and the entries matching the search text in
 * shown, and the ListView sees only shown. setObjects replaces the entries and filter replaces the
 * text. Each rebuilds shown and notifies the list, so the two can arrive in any order.
 */
package one.drive.mp3.player.skydrive;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The rows of the current folder, each with its name and type. Only the rows whose name holds the
 * search text are shown.
 */
final class SkyDriveListAdapter extends BaseAdapter {

	private final LayoutInflater inflater;
	private final ArrayList<SkyDriveObject> objects = new ArrayList<SkyDriveObject>();
	private final ArrayList<SkyDriveObject> shown = new ArrayList<SkyDriveObject>();
	/**
	 * Starts empty, so a new folder shows every row. It is kept so that setObjects can apply it
	 * again after a reload.
	 */
	private String filterText = "";

	SkyDriveListAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	void setObjects(List<SkyDriveObject> folderObjects) {
		objects.clear();
		objects.addAll(folderObjects);
		filter(filterText);
	}

	/**
	 * Shows the rows whose name holds the text, in any case. An empty text shows all.
	 */
	void filter(String text) {
		filterText = text;
		shown.clear();
		// Locale.ROOT keeps case folding the same whatever the device's locale. For example,
		// "blues" matches "Blues.mp3". An empty text is contained in every name, so all rows show.
		String lowerText = text.toLowerCase(Locale.ROOT);
		for (SkyDriveObject object : objects) {
			if (object.getName().toLowerCase(Locale.ROOT).contains(lowerText)) {
				shown.add(object);
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return shown.size();
	}

	@Override
	public SkyDriveObject getItem(int position) {
		return shown.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions in shown, so they change whenever the filter changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A recycled row is reused, and only its two texts are rewritten.
		View view = convertView != null ? convertView
				: inflater.inflate(android.R.layout.simple_list_item_2, parent, false);
		SkyDriveObject object = getItem(position);
		((TextView) view.findViewById(android.R.id.text1)).setText(object.getName());
		((TextView) view.findViewById(android.R.id.text2)).setText(object.json.optString("type"));
		return view;
	}
}
