/*
 * Browses the signed-in drive one folder at a time and plays its audio. playTrack prepares the
 * current track, and when the buffering preference allows it, bufferNextTrack prepares the next
 * one in a second MediaPlayer. Folder listings arrive asynchronously in onComplete, which fills
 * SkyDriveListAdapter and restores the folder's saved scroll position. Navigation state lives in
 * backStack and currentFolderId. The playlist's own folder and back stack are kept apart so the
 * playlist-folder button can return to them. The client is stored on LiveSdkSampleApplication, so
 * a recreated activity skips sign-in. The package-private fields and static helpers are shared
 * with this package's listener classes.
 */
package one.drive.mp3.player.skydrive;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.microsoft.live.LiveAuthClient;
import com.microsoft.live.LiveAuthException;
import com.microsoft.live.LiveAuthListener;
import com.microsoft.live.LiveConnectClient;
import com.microsoft.live.LiveConnectSession;
import com.microsoft.live.LiveOperation;
import com.microsoft.live.LiveOperationException;
import com.microsoft.live.LiveOperationListener;
import com.microsoft.live.LiveStatus;

import org.json.JSONArray;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Stack;

import one.drive.mp3.player.LiveSdkSampleApplication;
import one.drive.mp3.player.R;
import one.drive.mp3.player.util.ProVersionUtil;

/**
 * The main screen: signs in, lists the drive's folders, opens their files and plays their audio
 * one after the other.
 */
public class SkyDriveActivity extends Activity implements LiveAuthListener, LiveOperationListener {

	/** The id of the drive's top folder. */
	static final String HOME_FOLDER = "me/skydrive";
	/**
	 * The channel for the playback notification. onCreate creates it before showNotification can
	 * post to it.
	 */
	private static final String CHANNEL_ID = "playback";

	/**
	 * Preferences private to this activity. They hold the scroll positions read in onComplete and
	 * the buffering choice read in playTrack.
	 */
	SharedPreferences preferences;
	SharedPreferences.Editor preferencesEditor;
	LiveConnectClient liveConnectClient;
	LiveAuthClient liveAuthClient;
	/**
	 * Passed to ProVersionUtil for the license check and for the benefits dialog.
	 */
	com.b.a.a.a.c licenseChecker;
	/** Unpaid with an ad blocker found: the warning follows opening a folder or a song. */
	boolean licenseShown;
	/**
	 * Null when the license check passed, so every use must allow for null, as showInterstitialAd
	 * does.
	 */
	InterstitialAd interstitialAd;
	/**
	 * The folder whose files make up playlist. PlaylistFolderClickListener returns to it.
	 */
	String playlistFolderId = HOME_FOLDER;
	/**
	 * The folder last requested. onComplete keys the scroll position by it, so a listing is
	 * credited to the latest request.
	 */
	String currentFolderId = HOME_FOLDER;
	/**
	 * The folders to go back to. The parent button and Back pop it, and loadFolder hides the
	 * parent button when it is empty.
	 */
	final Stack<String> backStack = new Stack<String>();
	/**
	 * A saved copy of backStack for the playlist's folder, which PlaylistFolderClickListener
	 * restores.
	 */
	final Stack<String> playlistBackStack = new Stack<String>();
	final ArrayList<SkyDriveObject> playlist = new ArrayList<SkyDriveObject>();
	/**
	 * The index into playlist of the track shown in the bar and the notification. bufferNextTrack
	 * buffers index currentIndex + 1.
	 */
	int currentIndex;
	ListView listView;
	SkyDriveListAdapter adapter;
	Button parentFolderButton;
	View playerControls;
	NowPlayingTextView nowPlayingTextView;
	PlayerMediaController mediaController;
	ProgressDialog progressDialog;
	/** The player of the latest track: the next one while it buffers. */
	MediaPlayer mediaPlayer;
	/** The player that plays, or prepares to play, the current track. */
	private MediaPlayer playingPlayer;
	boolean prepared;
	/**
	 * stopAllPlayers clears both flags. bufferingNext is true only while mediaPlayer holds a next
	 * track that bufferNextTrack started preparing.
	 */
	boolean bufferingNext;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);
		preferences = getPreferences(MODE_PRIVATE);
		preferencesEditor = preferences.edit();

		listView = (ListView) findViewById(R.id.listView);
		adapter = new SkyDriveListAdapter(this);
		listView.setAdapter(adapter);
		listView.setOnItemClickListener(new ItemClickListener(this));
		((EditText) findViewById(R.id.searchEditText)).addTextChangedListener(new SearchTextWatcher(this));
		parentFolderButton = (Button) findViewById(R.id.parentFolderButton);
		parentFolderButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// This pop never meets an empty stack, because loadFolder hides the button
				// whenever backStack is empty.
				loadFolder(backStack.pop());
			}
		});
		findViewById(R.id.refreshButton).setOnClickListener(new RefreshClickListener(this));
		findViewById(R.id.bufferButton).setOnClickListener(new BufferChoiceClickListener(this));
		findViewById(R.id.proButton).setOnClickListener(new ProBenefitsClickListener(this));
		findViewById(R.id.contactButton).setOnClickListener(new ContactClickListener(this));
		findViewById(R.id.playlistFolderButton).setOnClickListener(new PlaylistFolderClickListener(this));
		findViewById(R.id.stopButton).setOnClickListener(new StopClickListener(this));
		playerControls = findViewById(R.id.playerControls);
		nowPlayingTextView = (NowPlayingTextView) findViewById(R.id.nowPlayingTextView);
		nowPlayingTextView.setOnClickListener(new ToggleDialogClickListener(this));
		mediaController = new PlayerMediaController(this);
		// Anchored to the player-controls bar, so the controller shows over that bar.
		mediaController.setAnchorView(playerControls);
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).createNotificationChannel(
				new NotificationChannel(CHANNEL_ID, "Playback", NotificationManager.IMPORTANCE_LOW));

		licenseChecker = new com.b.a.a.a.c();
		boolean licensed = ProVersionUtil.checkLicenseOrDailyTrial(this, licenseChecker);
		// The ad-blocker warning applies only to unpaid users who have an ad blocker; AccountTest
		// shows it appearing on opening a folder.
		licenseShown = !licensed && ProVersionUtil.hasAdBlocker(this);
		if (!licensed) {
			// The ad exists only for unpaid users. Its reload listener is set before the first
			// request is made.
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdListener(new InterstitialReloadListener(this));
			interstitialAd.a(new AdRequest.Builder().build());
		}

		liveAuthClient = new LiveAuthClient(this);
		liveConnectClient = ((LiveSdkSampleApplication) getApplication()).getConnectClient();
		// A client left on the application by an earlier sign-in skips login. Otherwise login asks
		// for the sign-in and drive scopes and answers in onAuthComplete or onAuthError.
		if (liveConnectClient == null) {
			liveAuthClient.login(this, Arrays.asList("wl.signin", "wl.skydrive"), this);
		} else {
			loadFolder(currentFolderId);
		}
	}

	@Override
	public void onAuthComplete(LiveStatus status, LiveConnectSession session, Object userState) {
		// Any status other than CONNECTED leaves liveConnectClient null, so no folder is loaded.
		if (status != LiveStatus.CONNECTED) {
			showToast("Not signed in.");
			return;
		}
		LiveSdkSampleApplication app = (LiveSdkSampleApplication) getApplication();
		// Stored on the application so that a recreated activity finds the client in onCreate.
		app.setSession(session);
		liveConnectClient = new LiveConnectClient(session);
		app.setConnectClient(liveConnectClient);
		loadFolder(currentFolderId);
	}

	@Override
	public void onAuthError(LiveAuthException exception, Object userState) {
		showToast(exception.getMessage());
	}

	/**
	 * Lists a folder. The parent folder button shows while there is a folder to go back to.
	 */
	void loadFolder(String folderId) {
		// Set before the request, because onComplete keys the scroll position by it. For example,
		// loading "me/skydrive" requests "me/skydrive/files".
		currentFolderId = folderId;
		parentFolderButton.setVisibility(backStack.isEmpty() ? View.GONE : View.VISIBLE);
		liveConnectClient.getAsync(folderId + "/files", this);
	}

	/**
	 * Does the same as activity.loadFolder(folderId).
	 */
	static void reloadFolder(SkyDriveActivity activity, String folderId) {
		activity.loadFolder(folderId);
	}

	/**
	 * Shows the listed folder at the scroll position saved when it was left.
	 */
	@Override
	public void onComplete(LiveOperation operation) {
		JSONArray data = operation.getResult().optJSONArray("data");
		ArrayList<SkyDriveObject> objects = new ArrayList<SkyDriveObject>();
		for (int i = 0; i < data.length(); i++) {
			// Entries for which fromJson returns null are left out of the list.
			SkyDriveObject object = SkyDriveObject.fromJson(data.optJSONObject(i));
			if (object != null) {
				objects.add(object);
			}
		}
		// setObjects applies the current search text again, so a refresh keeps the filter.
		adapter.setObjects(objects);
		// The key is "scrollPositionFolderId" plus the folder id, for example
		// "scrollPositionFolderIdme/skydrive". With nothing saved, the list starts at row 0.
		listView.setSelection(preferences.getInt("scrollPositionFolderId" + currentFolderId, 0));
	}

	@Override
	public void onError(LiveOperationException exception, LiveOperation operation) {
		showToast(exception.getMessage());
	}

	/**
	 * Back goes up one folder; at the top folder it asks whether to log out.
	 */
	@Override
	public void onBackPressed() {
		if (!backStack.isEmpty()) {
			loadFolder(backStack.pop());
			return;
		}
		new AlertDialog.Builder(this)
				.setMessage("Log out?")
				.setPositiveButton("Log out", new LogoutClickListener(this))
				.setNegativeButton("Cancel", new IgnoreClickListener(this))
				.show();
	}

	/**
	 * The download question (id 0; onCreateDialog(int, Bundle) comes here). onPrepareDialog sets
	 * the file, and the dialog is removed once closed, so that the next file gets a dialog of its own.
	 */
	@Override
	protected Dialog onCreateDialog(int id) {
		// The id is not checked, so every id gets this download dialog.
		AlertDialog dialog = new AlertDialog.Builder(this)
				.setNegativeButton("Cancel", new CancelOnlyClickListener(this))
				.create();
		dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface d) {
				removeDialog(0);
			}
		});
		return dialog;
	}

	@Override
	protected void onPrepareDialog(int id, Dialog dialog, Bundle args) {
		AlertDialog alert = (AlertDialog) dialog;
		// args must hold "name". Setting the positive button on every prepare points it at the
		// current file's bundle, which DownloadClickListener receives.
		alert.setMessage("Download " + args.getString("name") + "?");
		alert.setButton(DialogInterface.BUTTON_POSITIVE, "Download", new DownloadClickListener(this, args));
	}

	void showToast(String message) {
		Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
	}

	void showInterstitialAd() {
		// isLoaded keeps the ad from showing before its request has finished.
		if (interstitialAd != null && interstitialAd.isLoaded()) {
			interstitialAd.show();
		}
	}

	/**
	 * Shows the playing song until playback stops; tapping it brings back this screen.
	 */
	void showNotification() {
		// SINGLE_TOP reuses this activity when it is on top instead of stacking a new one.
		Intent intent = new Intent(this, SkyDriveActivity.class).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_IMMUTABLE is required for PendingIntents on recent Android releases. Notification
		// id 1 is reused, so each track replaces the previous notification. The content text reads
		// playlist at currentIndex, so that index must be valid.
		Notification notification = new Notification.Builder(this, CHANNEL_ID)
				.setSmallIcon(android.R.drawable.ic_media_play)
				.setContentTitle(getString(R.string.app_name))
				.setContentText(playlist.get(currentIndex).getName())
				.setOngoing(true)
				.setContentIntent(PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_IMMUTABLE))
				.build();
		((NotificationManager) getSystemService(NOTIFICATION_SERVICE)).notify(1, notification);
	}

	void showContactDialog() {
		new AlertDialog.Builder(this)
				.setTitle("Contact")
				.setMessage("Send a suggestion or a problem to the developer by e-mail.")
				.setPositiveButton("Send", new SendFeedbackClickListener(this))
				.setNegativeButton("Cancel", new CancelDialogListener(this))
				.show();
	}

	void sendFeedbackEmail() {
		// ACTION_SENDTO with a mailto Uri offers only apps that handle email.
		Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + getString(R.string.feedback_email)));
		intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
		startActivity(intent);
	}

	/**
	 * Releases the playing and the buffered player.
	 */
	void stopAllPlayers() {
		// Either field may be null, for example before the first track.
		for (MediaPlayer player : new MediaPlayer[] { playingPlayer, mediaPlayer }) {
			if (player != null) {
				player.release();
			}
		}
		// Clearing the controller's player makes its getters answer 0 and isPlaying answer false
		// until the next setPlayer.
		playingPlayer = null;
		mediaPlayer = null;
		mediaController.setPlayer(null);
		prepared = false;
		bufferingNext = false;
	}

	/**
	 * Stops all playback: what the stop button does, and the buffering dialog goes too.
	 */
	static void stopPlayback(SkyDriveActivity activity) {
		// progressDialog stays null until the first playTrack.
		if (activity.progressDialog != null) {
			activity.progressDialog.dismiss();
		}
		// The stop button's own listener is reused, with playerControls passed as the clicked
		// view.
		new StopClickListener(activity).onClick(activity.playerControls);
	}

	/**
	 * Prepares the track and plays it once prepared (MediaPreparedListener); with buffering on,
	 * the next track is prepared meanwhile.
	 */
	static void playTrack(SkyDriveActivity activity, Audio audio) {
		// Any earlier players are released before the new track is set up.
		activity.stopAllPlayers();
		activity.progressDialog = ProgressDialog.show(activity, "", "Buffering " + audio.getName() + "...", true);
		MediaPlayer player = new MediaPlayer();
		// Both fields start on the same player. bufferNextTrack later moves mediaPlayer to the
		// next track while playingPlayer stays.
		activity.playingPlayer = player;
		activity.mediaPlayer = player;
		try {
			player.setDataSource(audio.getSource());
			player.setOnPreparedListener(new MediaPreparedListener(activity, player, audio.getName()));
			player.setOnCompletionListener(new PlaybackCompletionListener(activity, player));
			// prepareAsync returns at once, and playback waits for MediaPreparedListener.
			player.prepareAsync();
		} catch (Exception e) {
			activity.showToast("Can't play " + audio.getName() + ".");
			stopPlayback(activity);
			return;
		}
		// 0, which is also the default when the key is missing, means buffer the next track; any
		// other value turns buffering off. Buffering starts while the current track is still
		// preparing.
		if (activity.preferences.getInt("deveOuNaoFazerBufferProximaMusica", 0) == 0) {
			bufferNextTrack(activity, 2);
		}
	}

	/**
	 * Buffers the track after the current one (direction 2, the only one the callers use): prepares
	 * it in a player that is not started, held in mediaPlayer, and sets bufferingNext. Past the end
	 * of the playlist, or on an entry that is not audio, nothing is buffered.
	 */
	static void bufferNextTrack(SkyDriveActivity activity, int direction) {
		// Cleared first, so every early return leaves it false.
		activity.bufferingNext = false;
		// For example, with 3 entries and currentIndex 2, next is 3 and nothing is buffered. A
		// non-audio entry at next stops the buffering too.
		int next = activity.currentIndex + 1;
		if (next >= activity.playlist.size() || !(activity.playlist.get(next) instanceof Audio)) {
			return;
		}
		// This player gets no prepared listener and is not started; attachMediaController can
		// later make it the playing one.
		MediaPlayer player = new MediaPlayer();
		try {
			player.setDataSource(((Audio) activity.playlist.get(next)).getSource());
			// Set now, so that this track's end goes to PlaybackCompletionListener just as the
			// first track's does.
			player.setOnCompletionListener(new PlaybackCompletionListener(activity, player));
			player.prepareAsync();
		} catch (Exception e) {
			// On a failed source the player is released and mediaPlayer keeps its earlier value.
			player.release();
			return;
		}
		// Assigned only after prepareAsync has started, so on this path mediaPlayer never holds a
		// player whose source failed.
		activity.mediaPlayer = player;
		activity.bufferingNext = true;
	}

	/**
	 * Makes the buffered player the playing one: the finished player is released, and the
	 * controls, the now-playing bar and the notification follow the current track.
	 */
	static void attachMediaController(SkyDriveActivity activity, MediaPlayer player) {
		// The identity check keeps a player from being released when it is already the playing
		// one.
		if (activity.playingPlayer != null && activity.playingPlayer != player) {
			activity.playingPlayer.release();
		}
		activity.playingPlayer = player;
		activity.mediaController.setPlayer(player);
		// Reads currentIndex, so the index must already point at the track being attached.
		activity.nowPlayingTextView.setText(activity.playlist.get(activity.currentIndex).getName());
		activity.nowPlayingTextView.refreshText();
		activity.showNotification();
	}

	/**
	 * Shows the controls of a prepared track, whose bar and notification MediaPreparedListener
	 * has already set.
	 */
	static void showMediaController(SkyDriveActivity activity, MediaPlayer player) {
		activity.mediaController.setPlayer(player);
		// show(0) means no timeout. PlayerMediaController's hide does nothing, so the controls
		// stay until hideController is called.
		activity.mediaController.show(0);
	}

	/**
	 * The value of a 0..100 progress bar.
	 */
	static int computeProgress(SkyDriveActivity activity, int totalBytes, int bytesRemaining) {
		// Computed in long, because (totalBytes - bytesRemaining) * 100 overflows int above about
		// 21 MB. For example, 20000 total with 5000 left gives 15000 * 100 / 20000 = 75. A total
		// of 0 gives 100, which avoids dividing by zero.
		return totalBytes == 0 ? 100 : (int) ((totalBytes - bytesRemaining) * 100L / totalBytes);
	}

	/**
	 * Decodes a photo at about the screen's width, and closes the stream.
	 */
	static Bitmap decodeBitmap(SkyDriveActivity activity, Photo photo, InputStream inputStream) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		// For example, a photo 4000 pixels wide on a 1080-pixel screen gives 4000 / 1080 = 3. A
		// photo narrower than the screen gives 0, which is raised to 1, meaning full size.
		options.inSampleSize = Math.max(1, photo.getWidth() / activity.getResources().getDisplayMetrics().widthPixels);
		try {
			return BitmapFactory.decodeStream(inputStream, null, options);
		} finally {
			try {
				// Runs in finally, so the stream is closed even when decoding throws.
				inputStream.close();
			} catch (IOException e) {
				// already read
			}
		}
	}
}
