/*
 * Tests folder browsing in SkyDriveActivity against a TemporaryFolder that serves as the drive. It
 * covers listing, opening folders and albums, scroll positions, refresh and search, downloads and
 * cancelling them, and photo and video previews. The static helpers start, idle, open, download
 * and rows are shared with the other test classes.
 */
package one.drive.mp3.player.skydrive;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.VideoView;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import one.drive.mp3.player.R;

@RunWith(RobolectricTestRunner.class)
public class BrowsingTest {

	@Rule
	public TemporaryFolder drive = new TemporaryFolder();

	@Test
	public void startSignsInAndListsTheTopFolder() throws Exception {
		drive.newFolder("Music");
		drive.newFile("song.mp3");
		drive.newFile("notes.txt");
		drive.newFile("photo.jpg");
		drive.newFile("clip.mp4");
		SkyDriveActivity activity = start(drive);
		// Each row reads as the name, then the type taken from the entry's "type" field.
		assertEquals("Music folder, clip.mp4 video, notes.txt file, photo.jpg photo, song.mp3 audio, ", rows(activity));
	}

	@Test
	public void foldersAndAlbumsOpenAndGoBackUpToTheirScrollPosition() throws Exception {
		// Thirty files, 10.txt to 39.txt, make the top folder long enough to scroll.
		for (int i = 10; i < 40; i++) {
			drive.newFile(i + ".txt");
		}
		drive.newFolder("Music");
		drive.newFile("Music/a.mp3");
		// A folder holding only a picture is expected to list as an album, as the "Trip album" row
		// shows.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", new File(drive.newFolder("Music", "Trip"), "p.png"));
		SkyDriveActivity activity = start(drive);
		open(activity, "Music");
		assertEquals("Trip album, a.mp3 audio, ", rows(activity));
		open(activity, "Trip");
		assertEquals("p.png photo, ", rows(activity));
		// The parent button goes up from Trip to Music, which is expected at saved row 0.
		activity.parentFolderButton.performClick();
		idle();
		assertEquals(0, activity.listView.getSelectedItemPosition());
		// Back goes up to the top folder, which is expected at saved row 30, and hides the parent
		// button because the back stack is now empty.
		activity.onBackPressed();
		idle();
		assertEquals(30, activity.listView.getSelectedItemPosition());
		assertEquals(View.GONE, activity.parentFolderButton.getVisibility());
	}

	@Test
	public void refreshShowsNewFilesAndSearchFiltersTheRows() throws Exception {
		drive.newFile("Blues.mp3");
		drive.newFile("rock.mp3");
		SkyDriveActivity activity = start(drive);
		// A file added after start only shows once the refresh button reloads the folder.
		drive.newFile("jazz blues.mp3");
		activity.findViewById(R.id.refreshButton).performClick();
		idle();
		EditText search = (EditText) activity.findViewById(R.id.searchEditText);
		// The search ignores case, so "blues" matches both "Blues.mp3" and "jazz blues.mp3".
		search.setText("blues");
		assertEquals("Blues.mp3 audio, jazz blues.mp3 audio, ", rows(activity));
		// An empty search shows every row again.
		search.setText("");
		assertEquals("Blues.mp3 audio, jazz blues.mp3 audio, rock.mp3 audio, ", rows(activity));
	}

	@Test
	public void downloadCopiesTheAskedFileWithProgress() throws Exception {
		// A 20000-byte file and a 3-byte file. Each copy must match its source byte for byte.
		Files.write(drive.newFile("a.txt").toPath(), new byte[20000]);
		Files.write(drive.newFile("b.txt").toPath(), "bee".getBytes());
		SkyDriveActivity activity = start(drive);
		for (String name : new String[] { "a.txt", "b.txt" }) {
			open(activity, name);
			download();
			// The test polls for the toast, because one idle is not enough for the download to
			// finish.
			waitFor(() -> "File downloaded.".equals(ShadowToast.getTextOfLatestToast()));
			assertArrayEquals(Files.readAllBytes(new File(drive.getRoot(), name).toPath()),
					Files.readAllBytes(new File(Environment.getExternalStorageDirectory(), name).toPath()));
			// Reset so that the next file's wait cannot see this file's toast.
			ShadowToast.reset();
		}
		// The last progress dialog must end at 100.
		assertEquals(100, ((ProgressDialog) ShadowDialog.getLatestDialog()).getProgress());
	}

	@Test
	public void cancellingTheProgressDialogCancelsTheDownload() throws Exception {
		File pipe = new File(drive.getRoot(), "slow.txt");
		// A named pipe blocks the download's read until a writer opens and closes it. This needs
		// mkfifo on the host.
		new ProcessBuilder("mkfifo", pipe.getPath()).start().waitFor();
		SkyDriveActivity activity = start(drive);
		open(activity, "slow.txt");
		download();
		// Cancels before any data has arrived.
		ShadowDialog.getLatestDialog().cancel();
		idle();
		// Opening and closing a writer lets the blocked read end with no data.
		new FileOutputStream(pipe).close();
		// Gives the download time to end before the checks run.
		Thread.sleep(500);
		idle();
		// Neither a copied file nor a toast may appear.
		assertFalse(new File(Environment.getExternalStorageDirectory(), "slow.txt").exists());
		assertEquals(null, ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aNameOutsideTheStorageDirectoryIsRefused() throws Exception {
		SkyDriveActivity activity = start(drive);
		// Visits a FileItem directly to raise the download question for a name containing "../",
		// with no such row needed.
		new ItemOpenVisitor(new ItemClickListener(activity)).visit(new FileItem(new JSONObject("{\"id\":\"x\",\"name\":\"../x.txt\"}")));
		download();
		// That name would leave the storage directory, so the download is refused with a toast.
		assertEquals("Invalid file name.", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void aPhotoShowsDecodedAndAVideoPlaysItsSource() throws Exception {
		// A 4×3 image is narrower than the screen, so decodeBitmap's sample size is 1 and the
		// height stays 3.
		ImageIO.write(new BufferedImage(4, 3, BufferedImage.TYPE_INT_RGB), "png", drive.newFile("p.png"));
		File clip = drive.newFile("clip.mp4");
		SkyDriveActivity activity = start(drive);
		open(activity, "p.png");
		ImageView image = (ImageView) content(ShadowDialog.getLatestDialog());
		// The image is filled in asynchronously, so the test waits for the drawable.
		waitFor(() -> image.getDrawable() != null);
		assertEquals(3, ((BitmapDrawable) image.getDrawable()).getBitmap().getHeight());
		open(activity, "clip.mp4");
		VideoView video = (VideoView) content(ShadowDialog.getLatestDialog());
		// The video must point at the file's path and be playing.
		assertEquals(clip.getAbsolutePath(), shadowOf(video).getVideoPath());
		assertTrue(video.isPlaying());
	}

	/** Starts the launcher on the drive folder, signed in and listing the top folder. */
	static SkyDriveActivity start(TemporaryFolder drive) {
		// Set before the activity is built, since it names the folder used as the drive.
		System.setProperty("drive.folder", drive.getRoot().getPath());
		SkyDriveActivity activity = Robolectric.buildActivity(SkyDriveActivity.class).setup().get();
		// Lets sign-in and the first listing finish before the test reads any rows.
		idle();
		return activity;
	}

	static void idle() {
		// Runs every task queued on the main looper, including posted callbacks.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Taps the row of that name. */
	static void open(SkyDriveActivity activity, String name) {
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			if (activity.adapter.getItem(i).getName().equals(name)) {
				// Passes a null view. The id equals the position because getItemId returns
				// positions.
				activity.listView.performItemClick(null, i, i);
				idle();
				return;
			}
		}
		// Fails the test when no shown row has that name, for example when a search hides it.
		throw new AssertionError("no row " + name);
	}

	/**
	 * Presses Download on the latest dialog, which must be the download question.
	 */
	static void download() {
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 200 times with 10 ms sleeps, about 2 seconds in all, running the main looper
		// each time. The final assert makes a timeout fail the test.
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
			idle();
		}
		assertTrue(condition.getAsBoolean());
	}

	static View content(Dialog dialog) {
		// The first child of the content frame is the view passed to setContentView, such as the
		// ImageView or the VideoView.
		return ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
	}

	static String rows(SkyDriveActivity activity) {
		// Builds "name type, " for each shown row, so a filtered adapter yields only the matching
		// rows.
		StringBuilder rows = new StringBuilder();
		for (int i = 0; i < activity.adapter.getCount(); i++) {
			SkyDriveObject object = activity.adapter.getItem(i);
			rows.append(object.getName()).append(' ').append(object.json.optString("type")).append(", ");
		}
		return rows.toString();
	}
}
