/*
 * Callbacks a host implements to dial a number or send an e-mail with a subject.
 */
package com.priletia.app;

public interface ContactListener
{
	void dialNumber(final String number);
	void sendEmail(final String email, final String subject);
}
