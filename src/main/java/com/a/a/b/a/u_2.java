/*
 * Reads and writes java.sql.Date as text in the pattern MMM d, yyyy, with month names from the
 * default locale.
 */
package com.a.a.b.a;

import java.io.IOException;
import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class u_2 extends com.a.a.al {
	public static final com.a.a.am a = new v();

	private final DateFormat b = new SimpleDateFormat("MMM d, yyyy");

	/**
	 * Synchronized because the shared SimpleDateFormat keeps mutable state; unparsable text is
	 * rethrown as com.a.a.ae.
	 */
	public synchronized java.sql.Date a(com.a.a.d.a_2 in) {
		if (in.f() == com.a.a.d.c.NULL) {
			in.j();
			return null;
		}
		try {
			return new java.sql.Date(b.parse(in.h()).getTime());
		} catch (ParseException e) {
			throw new com.a.a.ae(e);
		}
	}

	@Override
	public void a(com.a.a.d.d out, Object value) throws IOException {
		a(out, (Date) value);
	}

	public synchronized void a(com.a.a.d.d out, java.sql.Date value) throws IOException {
		out.b(value == null ? null : b.format(value));
	}

	@Override
	public Object b(com.a.a.d.a_2 in) {
		return a(in);
	}
}
