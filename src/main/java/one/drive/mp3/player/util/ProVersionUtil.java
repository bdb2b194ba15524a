/*
 * Static helpers that split the free and pro versions. They provide a registration-key check tied
 * to the device's account names, a license check that falls back to a stored date, ad-blocker
 * detection, and the dialogs that lead to the pro version. Both checks open the PreferenciasEbook
 * preferences and overwrite the static prefs and prefsEditor on every call, so those fields hold
 * whatever the last call set. The warning dialog, its timer and its buttons share
 * countdownSeconds.
 */
package one.drive.mp3.player.util;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;

import fr.nghs.android.abd.AdBlockersDetector;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Date;

import one.drive.mp3.player.R;

public final class ProVersionUtil
{
	/**
	 * Seconds left on the warning countdown, set to 120 by showAdBlockerWarning and decremented by
	 * CountdownDialogTimer.onTick.
	 */
	static int countdownSeconds;
	/**
	 * Passed to the licenseChecker both in checkLicenseOrDailyTrial and on purchase.
	 */
	public static String productId = "one_drive_mp3_player_pro";
	private static SharedPreferences prefs;
	private static SharedPreferences.Editor prefsEditor;
	/**
	 * Preference key under which checkLicenseOrDailyTrial stores the date of the last passing
	 * check.
	 */
	private static String lastCheckKey = "wsoofssomnwggg";

	/**
	 * Returns true when the candidate key equals the key derived from any account on the device. A
	 * non-null keySearch is the candidate, and a match is saved. With null, the saved key is
	 * checked again and nothing is written.
	 */
	public static boolean validateRegistration(Activity activity,
			String keySearch)
	{
		android.content.SharedPreferences sharedpreferences = activity
				.getSharedPreferences("PreferenciasEbook", 0);
		prefs = sharedpreferences;
		android.content.SharedPreferences.Editor editor = prefs.edit();
		prefsEditor = editor;
		String search = "";
		String s;
		if (keySearch != null)
		{
			s = keySearch;
		} else
		{
			s = prefs.getString("kwmcgsopeuglsbcdkvgfnd4559oiodfcccc", "");
		}
		boolean flag1;
		// A blank candidate fails without reading accounts; with no accounts the loop stops at
		// once with false.
		if (!s.trim().equalsIgnoreCase(""))
		{
			Account[] accounts = AccountManager.get(activity).getAccounts();
			int size = accounts.length;
			int i = 0;
			do
			{
				if (i >= size)
				{
					flag1 = false;
					break;
				}
				Account account = accounts[i];
				// key is built from selected characters of the account name's MD5 hash
				String hash = md5Hex(account.name).trim();
				// Ten characters taken at fixed positions of the 32-character lowercase hex digest
				// make the expected key; the trimmed candidate must match it exactly, case
				// included.
				String key = "" + hash.charAt(5) + hash.charAt(19)
						+ hash.charAt(7) + hash.charAt(18) + hash.charAt(9)
						+ hash.charAt(8) + hash.charAt(29) + hash.charAt(24)
						+ hash.charAt(22) + hash.charAt(11);
				if (s.trim().equals(key))
				{
					flag1 = true;
					search = key;
					break;
				}
				i++;
			} while (true);
		} else
		{
			flag1 = false;
		}
		// Writes only on success with a fresh key, so checking the saved key never rewrites it.
		if (flag1 && keySearch != null)
		{
			prefsEditor.putString(
					"kwmcgsopeuglsbcdkvgfnd4559oiodfcccc", search);
			prefsEditor.commit();
		}
		return flag1;
	}

	/**
	 * Hex-encodes the MD5 digest of s, using the default charset, as two lowercase digits per
	 * byte, giving 32 characters; returns null if MD5 is unavailable.
	 */
	private static String md5Hex(String s)
	{
		try
		{
			MessageDigest messagedigest = MessageDigest.getInstance("MD5");
			byte digest[] = messagedigest.digest(s.getBytes());
			StringBuffer stringbuffer = new StringBuffer();
			int i = 0;
			do
			{
				if (i >= digest.length)
					break;
				// OR-ing with 0x100 forces three hex digits, so substring(1,3) keeps a leading
				// zero: byte 0x0A gives 0x10A, "10a", then "0a"; byte -1 is masked to 0xFF, giving
				// "1ff", then "ff".
				stringbuffer.append(Integer.toHexString(0x100 | 255 & digest[i])
						.substring(1, 3));
				i++;
			} while (true);
			return stringbuffer.toString();
		} catch (NoSuchAlgorithmException nosuchalgorithmexception)
		{
			// MD5 unavailable: no hash
		}
		return null;
	}

	/**
	 * If licenseChecker.d() and a(productId) are both true, it records today's date and passes. If
	 * d() is true but a(productId) is false, it clears the stored date and fails. If d() is false,
	 * it passes only when the stored date equals today.
	 */
	public static boolean checkLicenseOrDailyTrial(Activity activity,
			com.b.a.a.a.c licenseChecker)
	{
		android.content.SharedPreferences sharedpreferences = activity
				.getSharedPreferences("PreferenciasEbook", 0);
		prefs = sharedpreferences;
		android.content.SharedPreferences.Editor editor = prefs.edit();
		prefsEditor = editor;
		Date date = new Date();
		// Day and month as two digits and the year as four, joined by slashes in the default time
		// zone; the stored value is compared ignoring case and surrounding spaces.
		String s = (new SimpleDateFormat("dd/MM/yyyy")).format(date).trim();
		boolean flag;
		if (licenseChecker.d())
		{
			if (licenseChecker.a(productId))
			{
				prefsEditor.putString(lastCheckKey, s);
				prefsEditor.commit();
			} else
			{
				prefsEditor.putString(lastCheckKey, "");
				prefsEditor.commit();
				flag = false;
				return flag;
			}
		} else
		if (!prefs.getString(lastCheckKey, "").trim().equalsIgnoreCase(s))
		{
			flag = false;
			return flag;
		}
		flag = true;
		return flag;
	}

	/**
	 * Runs the AdBlockersDetector check with a new Info holder and returns its boolean; the Info
	 * object is not read afterwards.
	 */
	public static boolean hasAdBlocker(Activity activity)
	{
		AdBlockersDetector adblockerdetector = new AdBlockersDetector(activity);
		AdBlockersDetector.Info info = new AdBlockersDetector.Info();
		return adblockerdetector.detectAdBlockers(info);
	}

	/**
	 * Shows a non-cancelable warning whose negative button stays disabled until
	 * CountdownDialogTimer finishes, after which it dismisses the dialog; the positive button
	 * leads to the pro prompts.
	 */
	public static void showAdBlockerWarning(Activity activity,
			com.b.a.a.a.c licenseChecker)
	{
		countdownSeconds = 120;
		AlertDialog.Builder builder = new AlertDialog.Builder( activity);
		builder
				.setMessage(activity.getString(R.string.message_uninstall_adblockers))
				.setCancelable(false)
				.setPositiveButton(activity.getString(R.string.get_the_pro_version), new ProPromptClickListener(activity, licenseChecker))
				.setNegativeButton("Aguarde " + countdownSeconds + "s", new NoOpClickListener());
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
		// Buttons exist only after show(), so disabling must come after it, and the timer started
		// next relies on the same shown dialog.
		alertdialog.getButton(DialogInterface.BUTTON_NEGATIVE).setEnabled(false);
		(new CountdownDialogTimer( countdownSeconds * 1000L, 1000L, alertdialog, activity)).start();
	}

	/**
	 * Cancelable dialog with a single button, which dismisses it and starts the purchase call
	 * through ProPurchaseClickListener.
	 */
	public static void showProBenefits(Activity activity, com.b.a.a.a.c licenseChecker)
	{
		AlertDialog.Builder builder = new AlertDialog.Builder( activity);
		builder
				.setMessage(activity.getString(R.string.get_the_pro_version_benefits))
				.setCancelable(true)
				.setPositiveButton(activity.getString(R.string.get_the_pro_version), new ProPurchaseClickListener(licenseChecker, activity))
				.setCancelable(true);
		AlertDialog alertdialog = builder.create();
		alertdialog.show();
	}

}
