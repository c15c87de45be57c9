package com.priletia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

/**
 * Update prompt that cannot be cancelled. The host activity must implement UpdateDialogListener,
 * which receives the button choice.
 */
public class UpdateDialogFragment extends DialogFragment
{
	UpdateDialogListener listener;
	private boolean forceUpdate;
	
	public UpdateDialogFragment()
	{
	}
	
	/**
	 * forceUpdate only switches the message text. Both buttons are shown either way.
	 */
	public UpdateDialogFragment(final boolean forceUpdate)
	{
		this.forceUpdate = forceUpdate;
	}
	
	@Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// Throws ClassCastException if the host activity does not implement
			// UpdateDialogListener.
			listener = (UpdateDialogListener) activity;
		}
		catch (final ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnFragmentInteractionListener");
		}
	}
	
	@Override
	public Dialog onCreateDialog(final Bundle savedInstanceState)
	{
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), getTheme());
        builder.setTitle(R.string.update_title);
        builder.setMessage(forceUpdate ? R.string.update_message_force : R.string.update_message);
        builder.setPositiveButton(R.string.update_ok, new UpdateConfirmListener(this));
        builder.setNegativeButton(R.string.update_cancel, new UpdateCancelListener(this));
        // Back and outside taps do not close the dialog, so the user must press a button. The
        // fragment's own flag is set too, as DialogFragment applies it to the dialog it shows.
        builder.setCancelable(false);
        setCancelable(false);
        return builder.create();
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
        // Cleared so that clicks arriving after detach never reach the old activity.
        listener = null;
	}
}
