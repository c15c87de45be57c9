/*
 * Dismisses the contact dialog when its negative button is pressed and calls no contact listener,
 * so nothing is dialled or sent.
 */
package com.priletia.app;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener
{
	final ContactDialogFragment dialog;
	
	CancelClickListener(final ContactDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		dialog.dismiss();
	}
}
