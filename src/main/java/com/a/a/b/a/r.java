package com.a.a.b.a;

import java.io.IOException;
import java.lang.reflect.Field;

class r extends t {
	final q f;
	final com.a.a.k b;
	final Field c;
	final com.a.a.c.a_2 d;
	final boolean e;
	final com.a.a.al<?> a;

	r(q owner, String name, boolean serialize, boolean deserialize, com.a.a.k gson, Field field, com.a.a.c.a_2 typeToken, boolean primitive) {
		super(name, serialize, deserialize);

		this.a = owner.a(gson, field, typeToken);
		this.f = owner;
		this.b = gson;
		this.c = field;
		this.d = typeToken;
		this.e = primitive;
	}

	@Override
	void a(com.a.a.d.a_2 reader, Object target) throws IllegalAccessException {
		Object fieldValue = a.b(reader);
		if (fieldValue == null && e) {
			return;
		}
		c.set(target, fieldValue);
	}

	@Override
	void a(com.a.a.d.d writer, Object source) throws IOException, IllegalAccessException {
		Object fieldValue = c.get(source);
		y t = new y(b, a, d.b());
		t.a(writer, fieldValue);
	}
}
