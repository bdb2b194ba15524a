/*
 * Runs the countdown on the negative button of the warning dialog from
 * ProVersionUtil.showAdBlockerWarning. Each tick decrements the shared
 * ProVersionUtil.countdownSeconds and relabels the button with the seconds left. On finish the
 * button is relabelled, enabled and wired to dismiss the dialog. The dialog must already be shown
 * before start(), because getButton is used on it.
 */
package one.drive.mp3.player.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.CountDownTimer;
import android.widget.Button;

import one.drive.mp3.player.R;

final class CountdownDialogTimer extends CountDownTimer
{
	private final AlertDialog dialog;
	private final Activity activity;

	CountdownDialogTimer(long millisInFuture, long countDownInterval, AlertDialog dialog,
			Activity activity)
	{
		// Ticks every 1000 ms, so each onTick matches one second of real time.
		super(millisInFuture, 1000L);
		this.dialog = dialog;
		this.activity = activity;
	}

	public final void onFinish()
	{
		Button button = dialog.getButton(DialogInterface.BUTTON_NEGATIVE);
		button.setText(activity.getString(R.string.continuar_na_versao_gratis));
		button.setEnabled(true);
		// Setting the Button's own listener takes over from the builder's no-op handler, so a
		// click now dismisses the dialog.
		button.setOnClickListener(new DismissClickListener(this, dialog));
	}

	public final void onTick(long millisUntilFinished)
	{
		// The counter is static and is reset to 120 by showAdBlockerWarning before each dialog, so
		// the first tick, fired on start, shows 119s.
		ProVersionUtil.countdownSeconds--;
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setText(
				activity.getString(R.string.wait) + " " + ProVersionUtil.countdownSeconds + "s");
	}

}
