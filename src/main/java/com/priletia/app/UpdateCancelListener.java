/*
 * Closes the update dialog on its negative button, then reports onNegativeClick to the host; after
 * onDetach the listener is null and the report is skipped.
 */
package com.priletia.app;

import android.content.DialogInterface;

class UpdateCancelListener implements DialogInterface.OnClickListener
{
	final UpdateDialogFragment dialog;
	
	UpdateCancelListener(final UpdateDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
		if (this.dialog.listener != null)
		{
			this.dialog.listener.onNegativeClick();
		}
	}
}
