package one.drive.mp3.player.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

import one.drive.mp3.player.R;

final class CountdownDialogTimer extends CountDownTimer
{
	private final AlertDialog dialog;
	private final Activity activity;

	CountdownDialogTimer(long l, long l1, AlertDialog alertdialog,
			Activity activity)
	{
		super(l, 1000L);
		dialog = alertdialog;
		this.activity = activity;
	}

	public final void onFinish()
	{
		dialog.getButton(-2).setText(
				activity.getString(R.string.continuar_na_versao_gratis));
		dialog.getButton(-2).setEnabled(true);
		Button button = dialog.getButton(-2);
		View.OnClickListener dismissListener = new DismissClickListener(this, dialog);
		button.setOnClickListener(dismissListener);
	}

	public final void onTick(long l)
	{
		int remaining = ProVersionUtil.countdownSeconds - 1;
		ProVersionUtil.countdownSeconds = remaining;
		Button button = dialog.getButton(-2);
		String s = (new StringBuilder())
				.append(activity.getString(R.string.wait)).append(" ").append(
						Integer.valueOf(ProVersionUtil.countdownSeconds)
								.toString()).append("s").toString();
		button.setText(s);
	}

}
