/*
 * A runnable entry point that builds SkyDriveActivity under Robolectric. It prints the activity's
 * title, the latest toast if there is one, and each listed row as "name  (type)".
 */
package one.drive.mp3.player;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import one.drive.mp3.player.skydrive.SkyDriveActivity;

/**
 * The app's start here: Robolectric, the app's host, runs the launcher activity on the drive
 * folder named by -Ddrive.folder, and this prints what its first screen shows. Its name does not
 * end in Test, so only `mvn -q test -Dtest=Start` runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() {
		Activity activity = Robolectric.buildActivity(SkyDriveActivity.class).setup().get();
		// Runs the queued main-looper work, such as the sign-in and folder-listing callbacks,
		// before the screen is read.
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println(activity.getTitle());
		// A toast is printed only when one was shown, for example after a failed sign-in or
		// listing.
		if (ShadowToast.getLatestToast() != null) {
			System.out.println(ShadowToast.getTextOfLatestToast());
		}
		ListView list = (ListView) activity.findViewById(R.id.listView);
		for (int i = 0; i < list.getCount(); i++) {
			// Passing a null convertView makes the adapter inflate a fresh row, so the ListView
			// need not have laid out its children.
			View row = list.getAdapter().getView(i, null, list);
			System.out.println(((TextView) row.findViewById(android.R.id.text1)).getText() + "  ("
					+ ((TextView) row.findViewById(android.R.id.text2)).getText() + ")");
		}
	}
}
