/*
 * Dialog button handler that ignores clicks; showAdBlockerWarning gives it to the negative button,
 * which stays disabled while the countdown runs.
 */
package one.drive.mp3.player.util;

import android.content.DialogInterface;

/** Clique no botao de aguardar durante o tempo de countdown que nao faz nada */
final class NoOpClickListener implements DialogInterface.OnClickListener
{

	@Override
	public final void onClick(DialogInterface dialog, int which)
	{
	}
}
