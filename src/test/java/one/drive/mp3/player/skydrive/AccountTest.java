/*
 * Checks the account side of SkyDriveActivity under Robolectric: the ad and ad-blocker warning for
 * unpaid users, the daily license check, the pro benefits dialog, registration keys, the contact
 * dialog and logout. Each test starts the activity on a fresh TemporaryFolder through
 * BrowsingTest.start. Dialogs are reached through ShadowDialog.getLatestDialog.
 */
package one.drive.mp3.player.skydrive;

import static one.drive.mp3.player.skydrive.BrowsingTest.idle;
import static one.drive.mp3.player.skydrive.BrowsingTest.open;
import static one.drive.mp3.player.skydrive.BrowsingTest.start;
import static one.drive.mp3.player.skydrive.PlaybackTest.assertStopped;
import static one.drive.mp3.player.skydrive.PlaybackTest.play;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.widget.Button;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.text.SimpleDateFormat;
import java.util.Date;

import one.drive.mp3.player.LiveSdkSampleApplication;
import one.drive.mp3.player.R;
import one.drive.mp3.player.util.ProVersionUtil;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * A new empty folder for each test serves as the drive's top folder.
	 */
	@Rule
	public TemporaryFolder drive = new TemporaryFolder();

	@Test
	public void unpaidAnAdShowsAndReloadsAndAnAdBlockerBringsTheCountdownWarning() throws Exception {
		// Installing this package in the shadow PackageManager is what brings the warning in this
		// test.
		PackageInfo adBlocker = new PackageInfo();
		adBlocker.packageName = "org.adaway";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(adBlocker);
		drive.newFolder("Music");
		SkyDriveActivity activity = start(drive);
		open(activity, "Music");
		// The activity runs unpaid here, so an interstitial was requested and has loaded.
		assertTrue(activity.interstitialAd.isLoaded());
		AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.message_uninstall_adblockers), shadowOf(warning).getMessage());
		// The warning's negative button starts disabled and counts down.
		Button wait = warning.getButton(DialogInterface.BUTTON_NEGATIVE);
		assertFalse(wait.isEnabled());
		// After one second the button reads "Wait 118s". After two full minutes it is enabled with
		// the free-version text, and pressing it closes the warning.
		play(1000);
		assertEquals("Wait 118s", wait.getText().toString());
		play(120000);
		assertEquals(activity.getString(R.string.continuar_na_versao_gratis), wait.getText().toString());
		assertTrue(wait.isEnabled());
		wait.performClick();
		assertFalse(warning.isShowing());
	}

	@Test
	public void withoutAnAdBlockerOpeningAFolderBringsNoWarning() throws Exception {
		drive.newFolder("Music");
		SkyDriveActivity activity = start(drive);
		open(activity, "Music");
		// No dialog at all shows that being unpaid alone does not bring the warning.
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void unpaidTheDailyCheckFailsEvenOnADayAlreadyChecked() {
		SkyDriveActivity activity = start(drive);
		SharedPreferences preferences = activity.getSharedPreferences("PreferenciasEbook", 0);
		// Stores today's date in dd/MM/yyyy form, as if today had already been checked.
		preferences.edit().putString("wsoofssomnwggg", new SimpleDateFormat("dd/MM/yyyy").format(new Date())).commit();
		assertFalse(ProVersionUtil.checkLicenseOrDailyTrial(activity, activity.licenseChecker));
		// The failed check overwrites the stored date with an empty string.
		assertEquals("", preferences.getString("wsoofssomnwggg", null));
	}

	@Test
	public void theProButtonShowsTheBenefitsAndItsBuyButtonAsksTheStore() {
		SkyDriveActivity activity = start(drive);
		activity.findViewById(R.id.proButton).performClick();
		AlertDialog benefits = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals(activity.getString(R.string.get_the_pro_version_benefits), shadowOf(benefits).getMessage());
		// The buy button's request is expected to end in a toast naming ProVersionUtil.productId,
		// and idle lets that request run.
		benefits.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertTrue(ShadowToast.getTextOfLatestToast().contains(ProVersionUtil.productId));
	}

	@Test
	public void aWrongOrEmptyRegistrationKeyIsRefused() {
		SkyDriveActivity activity = start(drive);
		// With an account present, a wrong digit key, a blank key and null must all be refused.
		shadowOf(AccountManager.get(activity)).addAccount(new Account("user@example.com", "com.example"));
		assertFalse(ProVersionUtil.validateRegistration(activity, "0123456789"));
		assertFalse(ProVersionUtil.validateRegistration(activity, " "));
		assertFalse(ProVersionUtil.validateRegistration(activity, null));
	}

	@Test
	public void theContactDialogSendsAFeedbackEmailOrCancels() {
		SkyDriveActivity activity = start(drive);
		activity.findViewById(R.id.contactButton).performClick();
		AlertDialog contact = (AlertDialog) ShadowDialog.getLatestDialog();
		// Cancel must close the dialog and start no activity.
		contact.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(contact.isShowing());
		assertNull(shadowOf(activity).getNextStartedActivity());
		activity.findViewById(R.id.contactButton).performClick();
		contact = (AlertDialog) ShadowDialog.getLatestDialog();
		// Send must close the dialog and start a SENDTO intent to the feedback address.
		contact.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(contact.isShowing());
		Intent email = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, email.getAction());
		assertEquals("mailto:" + activity.getString(R.string.feedback_email), email.getDataString());
	}

	@Test
	public void backAtTheTopAsksToLogOutWhichStopsPlaybackAndClearsTheSession() throws Exception {
		// Registers a 1000 ms track with no preparation delay for a.mp3's path, so that the shadow
		// MediaPlayer can prepare it.
		ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(drive.newFile("a.mp3").getAbsolutePath()),
				new ShadowMediaPlayer.MediaInfo(1000, 0));
		SkyDriveActivity activity = start(drive);
		LiveSdkSampleApplication app = (LiveSdkSampleApplication) activity.getApplication();
		// Opening a.mp3 starts playback, which logout must then stop.
		open(activity, "a.mp3");
		// Back with an empty back stack asks whether to log out. Cancel must leave the activity
		// running and still signed in.
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertFalse(activity.isFinishing());
		assertNotNull(app.getConnectClient());
		// Log out must stop playback, clear mediaPlayer and the application's client, and finish
		// the activity.
		activity.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertStopped(activity);
		assertNull(activity.mediaPlayer);
		assertNull(app.getConnectClient());
		assertTrue(activity.isFinishing());
	}
}
