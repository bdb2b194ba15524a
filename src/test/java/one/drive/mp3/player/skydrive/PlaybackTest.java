/*
 * Robolectric tests of SkyDriveActivity's playback over files made in a TemporaryFolder. Each
 * track is registered with ShadowMediaPlayer as 1000 ms long, so play(1000) advances the main
 * looper just far enough for one track to end. The helpers judge playback from the now-playing
 * text, the controls' visibility and the notification count, which is one while playing and none
 * once stopped.
 */
package one.drive.mp3.player.skydrive;

import static one.drive.mp3.player.skydrive.BrowsingTest.idle;
import static one.drive.mp3.player.skydrive.BrowsingTest.open;
import static one.drive.mp3.player.skydrive.BrowsingTest.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.Arrays;

import one.drive.mp3.player.R;

@RunWith(RobolectricTestRunner.class)
public class PlaybackTest {

	@Rule
	public TemporaryFolder drive = new TemporaryFolder();

	@Test
	public void theFolderPlaysTrackAfterTrackWithTheNextBufferedUntilItsEnd() throws Exception {
		track("a.mp3");
		track("b.mp3");
		drive.newFile("c.txt");
		SkyDriveActivity activity = start(drive);
		open(activity, "a.mp3");
		assertPlaying(activity, "a.mp3");
		// At this point mediaPlayer is already the player prepared for b.mp3, and it stays idle
		// until a.mp3 ends.
		MediaPlayer buffered = activity.mediaPlayer;
		assertFalse(buffered.isPlaying());
		play(1000);
		assertPlaying(activity, "b.mp3");
		assertTrue(buffered.isPlaying());
		play(1000);
		// LiveConnectClient types c.txt as "file", so nothing follows b.mp3 and the second
		// play(1000) ends playback.
		assertStopped(activity);
	}

	@Test
	public void theBufferChoiceIsStoredAndPreselectedAndOffPreparesTheNextTrackOnlyAtTheEnd() throws Exception {
		track("a.mp3");
		track("b.mp3");
		SkyDriveActivity activity = start(drive);
		activity.findViewById(R.id.bufferButton).performClick();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(0, dialog.getListView().getCheckedItemPosition());
		// Item 1 turns buffering off, as bufferingNext shows later, and choosing it closes the
		// dialog.
		shadowOf(dialog).clickOnItem(1);
		assertFalse(dialog.isShowing());
		activity.findViewById(R.id.bufferButton).performClick();
		assertEquals(1, ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getCheckedItemPosition());
		ShadowDialog.getLatestDialog().dismiss();
		open(activity, "a.mp3");
		assertFalse(activity.bufferingNext);
		MediaPlayer first = activity.mediaPlayer;
		play(1000);
		assertPlaying(activity, "b.mp3");
		// Without buffering, b.mp3 gets a new player once a.mp3 ends, rather than the one that
		// held a.mp3.
		assertNotSame(first, activity.mediaPlayer);
	}

	@Test
	public void theNowPlayingBarTogglesTheControllerHomeReturnsToThePlaylistAndStopStops() throws Exception {
		drive.newFolder("Music");
		track("Music/a.mp3");
		SkyDriveActivity activity = start(drive);
		open(activity, "Music");
		open(activity, "a.mp3");
		assertTrue(activity.mediaController.isShowing());
		activity.nowPlayingTextView.performClick();
		assertFalse(activity.mediaController.isShowing());
		activity.nowPlayingTextView.performClick();
		assertTrue(activity.mediaController.isShowing());
		// Back leaves Music, so the playlist button must return the list there, with home as the
		// only way back.
		activity.onBackPressed();
		// LiveConnectClient answers folder listings through main-looper posts, which have to run
		// before the adapter and back stack are checked.
		idle();
		activity.findViewById(R.id.playlistFolderButton).performClick();
		idle();
		assertEquals("Music", activity.currentFolderId);
		assertEquals(Arrays.asList(SkyDriveActivity.HOME_FOLDER), activity.backStack);
		assertEquals("a.mp3", activity.adapter.getItem(0).getName());
		MediaPlayer player = activity.mediaPlayer;
		activity.findViewById(R.id.stopButton).performClick();
		assertStopped(activity);
		assertFalse(activity.mediaController.isShowing());
		assertEquals(null, activity.mediaPlayer);
	}

	@Test
	public void aSourceThatCannotBePlayedStopsPlayback() throws Exception {
		File song = drive.newFile("bad.mp3");
		// The player throws this IOException for that path, as it would for an unreadable file.
		ShadowMediaPlayer.addException(DataSource.toDataSource(song.getAbsolutePath()), new IOException("unreadable"));
		SkyDriveActivity activity = start(drive);
		open(activity, "bad.mp3");
		assertStopped(activity);
		assertFalse(activity.progressDialog.isShowing());
		assertEquals("Can't play bad.mp3.", ShadowToast.getTextOfLatestToast());
	}

	/** Robolectric's player plays each track for a second. */
	void track(String name) throws IOException {
		// MediaInfo(1000, 0) is a 1000 ms duration with no preparation delay, keyed by the same
		// absolute path that LiveConnectClient gives as an audio entry's "source".
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(drive.newFile(name).getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
	}

	static void play(long millis) {
		// This also runs whatever falls due in that time, such as a player's completion after its
		// 1000 ms.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	static void assertPlaying(SkyDriveActivity activity, String name) {
		assertEquals(name, activity.nowPlayingTextView.getText().toString());
		assertEquals(View.VISIBLE, activity.playerControls.getVisibility());
		assertEquals(1, notifications(activity));
	}

	static void assertStopped(SkyDriveActivity activity) {
		assertEquals(View.GONE, activity.playerControls.getVisibility());
		assertEquals(0, notifications(activity));
	}

	static int notifications(SkyDriveActivity activity) {
		// Counts all posted notifications, so any notification besides the playback one breaks
		// both asserts.
		return shadowOf((NotificationManager) activity.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().size();
	}
}
