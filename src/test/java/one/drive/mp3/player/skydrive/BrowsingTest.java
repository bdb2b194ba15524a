package one.drive.mp3.player.skydrive;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

	@Rule
	public TemporaryFolder drive = new TemporaryFolder();

	@Test
	public void startSignsInAndListsTheTopFolder() throws Exception {
		drive.newFolder("Music");
		drive.newFile("song.mp3");
		drive.newFile("notes.txt");
		SkyDriveActivity activity = start();
		assertEquals("Music folder, notes.txt file, song.mp3 audio, ", rows(activity));
	}

	SkyDriveActivity start() {
		System.setProperty("drive.folder", drive.getRoot().getPath());
		SkyDriveActivity activity = Robolectric.buildActivity(SkyDriveActivity.class).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	static String rows(SkyDriveActivity activity) {
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			SkyDriveObject object = activity.adapter.getItem(i);
			rows.append(object.getName()).append(' ').append(object.json.optString("type")).append(", ");
		}
		return rows.toString();
	}
}
