/*
 * A TextView that SkyDriveActivity gives each new track name. It then calls refreshText so the
 * marquee starts.
 */
package one.drive.mp3.player.skydrive;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * Shows the playing song's name on one line, scrolling it when it is too long.
 */
public final class NowPlayingTextView extends TextView {

	/**
	 * Only the layout-inflation constructor exists, so the view must come from XML, as
	 * R.id.nowPlayingTextView does.
	 */
	public NowPlayingTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * A marquee only scrolls while its view is selected.
	 */
	void refreshText() {
		setSelected(true);
	}
}
