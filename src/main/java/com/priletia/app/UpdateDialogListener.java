/*
 * Callbacks a host implements to learn which update dialog button was pressed.
 */
package com.priletia.app;

public interface UpdateDialogListener
{
	void onPositiveClick();
	void onNegativeClick();
}
