/*
 * Callbacks that the About screen's entries call on their host activity, one for each kind of
 * entry.
 */
package com.priletia.app;

public interface AboutListener
{
	void onUpdateRequested();
	void onWebsiteRequested(final String url);
	void onQrCodeRequested();
	void onPhoneRequested(final String number);
	void onEmailRequested(final String address);
}
