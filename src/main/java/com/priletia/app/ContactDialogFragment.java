package com.priletia.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists contact choices. The host activity implements ContactListener and receives the chosen
 * action.
 */
public class ContactDialogFragment extends DialogFragment
{
	ContactListener listener;
	String subject;
    
	public ContactDialogFragment()
	{
	}
	
	/**
	 * The subject is passed on with e-mail actions. With the default constructor it stays null
	 * until onCreate reads any arguments.
	 */
	public ContactDialogFragment(final String subject)
	{
		this.subject = subject;
		// Kept as an argument too, which the system hands back when it recreates the dialog.
		final Bundle arguments = new Bundle();
		arguments.putString("subject", subject);
		setArguments(arguments);
	}
	
	@Override
	public void onCreate(final Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		if (getArguments() != null)
		{
			subject = getArguments().getString("subject");
		}
	}
	
	@Override
	public void onAttach(final Activity activity)
	{
		super.onAttach(activity);
		try
		{
			listener = (ContactListener) activity;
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
        builder.setTitle(R.string.book_quest_title);
        final List<ActionItem> items = new ArrayList<ActionItem>();
        // action type 1 dials the number, 2 sends an e-mail
        items.add(new ActionItem(R.string.book_call_usa, "+1-555-010-0199", 1));
        items.add(new ActionItem(R.string.book_call_china, "+86-21-5550-0100", 1));
        items.add(new ActionItem(0, "info@tour-company.example", 2));
        final ActionAdapter adapter = new ActionAdapter(getActivity(), items);
        // A click is matched to its ActionItem by list position.
        builder.setAdapter(adapter, new ContactItemClickListener(this));
        builder.setNegativeButton(R.string.update_cancel, new CancelClickListener(this));
        // Back and outside taps do not close the dialog. Only an item or the cancel button ends
        // it. The fragment's own flag is set too, as DialogFragment applies it to the dialog.
        builder.setCancelable(false);
        setCancelable(false);
        return builder.create();
	}
	
	@Override
	public void onDetach()
	{
		super.onDetach();
		// Cleared on detach. A later item click then fails inside the catch and is ignored.
		listener = null;
	}
}
