/*
 * Wraps the buffer dialog's list adapter and sets each row's text size to 14, matching the
 * dialog's custom title. Every other call is passed to the wrapped adapter unchanged, so counts,
 * ids, checked state and observers work as before. The parent argument is not kept.
 */
package one.drive.mp3.player.skydrive;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

final class TextSizeListAdapter implements ListAdapter {

	private final ListAdapter wrapped;
	
	TextSizeListAdapter(BufferDialogShowListener parent, ListAdapter adapter) {
		this.wrapped = adapter;
	}

	@Override
	public final int getCount() {
		return wrapped.getCount();
	}

	@Override
	public final Object getItem(int position) {
		return wrapped.getItem(position);
	}

	@Override
	public final long getItemId(int position) {
		return wrapped.getItemId(position);
	}

	@Override
	public final int getItemViewType(int position) {
		return wrapped.getItemViewType(position);
	}

	@Override
	public final View getView(int position, View convertView, ViewGroup parent) {
		// The cast assumes every row view is a TextView, as with the dialog's single-choice rows.
		// A row view of another type would throw ClassCastException.
		View v = wrapped.getView(position, convertView, parent);
		((TextView)v).setTextSize(14);
		return v;
	}

	@Override
	public final int getViewTypeCount() {
		return wrapped.getViewTypeCount();
	}

	@Override
	public final boolean hasStableIds() {
		return wrapped.hasStableIds();
	}

	@Override
	public final boolean isEmpty() {
		return wrapped.isEmpty();
	}

	/**
	 * Observers are registered on the wrapped adapter, so its data changes still reach the list.
	 */
	@Override
	public final void registerDataSetObserver(DataSetObserver observer) {
		wrapped.registerDataSetObserver(observer);
	}

	@Override
	public final void unregisterDataSetObserver(DataSetObserver observer) {
		wrapped.unregisterDataSetObserver(observer);
	}

	@Override
	public final boolean areAllItemsEnabled() {
		return wrapped.areAllItemsEnabled();
	}

	@Override
	public final boolean isEnabled(int position) {
		return wrapped.isEnabled(position);
	}
}
