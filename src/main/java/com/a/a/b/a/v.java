/*
 * Hands out a new u_2 only for exactly java.sql.Date, else null.
 */
package com.a.a.b.a;

final class v implements com.a.a.am {
	@Override
	public <T> com.a.a.al<T> a(com.a.a.k gson, com.a.a.c.a_2<T> typeToken) {
		return typeToken.a() == java.sql.Date.class ? (com.a.a.al<T>) new u_2() : null;
	}
}
