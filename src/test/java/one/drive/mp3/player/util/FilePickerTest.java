/*
 * Robolectric test of FilePicker over emulated external storage. It makes Music/a.mp3, walks into
 * Music, backs out with the back key and walks in again. Picking a.mp3 must then finish the picker
 * with RESULT_OK and the file's path in the "filePath" extra.
 */
package one.drive.mp3.player.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Environment;
import android.view.KeyEvent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FilePickerTest {

	@Test
	public void browsesStorageGoesBackAndReturnsThePickedPath() throws Exception {
		File storage = Environment.getExternalStorageDirectory();
		File song = new File(new File(storage, "Music"), "a.mp3");
		song.getParentFile().mkdirs();
		song.createNewFile();
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), FilePicker.class);
		FilePicker picker = Robolectric.buildActivity(FilePicker.class, intent).setup().get();
		ListView list = picker.getListView();
		tap(list, "Music");
		assertEquals("Music", picker.getTitle());
		assertEquals(1, list.getCount());
		// Back in a subfolder goes up to storage rather than finishing, which the later taps rely
		// on.
		picker.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(storage, picker.currentDirectory);
		tap(list, "Music");
		tap(list, "a.mp3");
		assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
		assertEquals(song.getPath(), shadowOf(picker).getResultIntent().getStringExtra("filePath"));
		assertTrue(picker.isFinishing());
	}

	static void tap(ListView list, String name) {
		for (int i = 0; i < list.getCount(); i++) {
			// Rows are File objects, matched by their name alone.
			if (((File) list.getItemAtPosition(i)).getName().equals(name)) {
				// No row view is passed, and the position doubles as the id.
				list.performItemClick(null, i, i);
				return;
			}
		}
		// A missing row fails the test with that row's name.
		throw new AssertionError("no row " + name);
	}
}
