/*
 * Turns a tap on a contact dialog row into a dial or e-mail request to the host activity, chosen
 * by the row's action type.
 */
package com.priletia.app;

import android.app.AlertDialog;
import android.content.DialogInterface;

class ContactItemClickListener implements DialogInterface.OnClickListener
{
	final ContactDialogFragment dialog;
	
	ContactItemClickListener(final ContactDialogFragment dialog)
	{
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(final DialogInterface dialog, final int which)
	{
		try
		{
			// Reads the tapped ActionItem back from the dialog's list by position, since which is
			// the row index.
			final ActionItem item = (ActionItem) ((AlertDialog) this.dialog.getDialog()).getListView()
					.getItemAtPosition(which);
			final int actionType = item.getActionType();
			final String value = item.getValue();
			// Other action types fall through with no effect. After onDetach the listener is null,
			// so the call throws and the exception is caught below.
			switch (actionType) {
			case 1:
				this.dialog.listener.dialNumber(value);
				break;
			case 2:
				this.dialog.listener.sendEmail(value, this.dialog.subject);
				break;
			default:
				break;
			}
		}
		catch (final Exception e)
		{
			// the click is ignored when it cannot be handled
		}
	}
}
