/*
 * Lets a pending member name be read as a value. h readers get o(); for other readers, the peeked
 * name token in i is swapped for its value counterpart.
 */
package com.a.a.d;

import com.json.bind.h;
import com.a.a.b.u_2;

final class b_2 extends u_2 {

	@Override
	public void a(a_2 reader) {
		if (reader instanceof h) {
			((h) reader).o();
		} else {
			int p = reader.i;
			if (p == 0) {
				p = a_2.access$200(reader);
			}
			// Peeked name tokens are switched to the matching value tokens.
			if (p == 13) {
				reader.i = 9;
			} else if (p == 12) {
				reader.i = 8;
			} else if (p == 14) {
				reader.i = 10;
			} else {
				// Any other token throws, naming the token, line, column and path.
				throw new IllegalStateException("Expected a name but was " + reader.f() + "  " + "at line " + reader.v()
						+ " column " + reader.w() + " path " + reader.q());
			}
		}
	}
}
