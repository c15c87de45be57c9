/*
 * Builds an adapter for ordinary classes by collecting their fields into named bindings. The
 * factory method a(gson, type) returns null for types not assignable to Object; otherwise it gets
 * a constructor from a and passes it to s with the binding map. The map is filled by walking from
 * the class up to Object. Each field is kept if it passes the c checks for at least one direction,
 * keyed by its name, and a name seen twice throws IllegalArgumentException.
 */
package com.a.a.b.a;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;

public final class q implements com.a.a.am {
	private final com.a.a.b.f a;
	private final com.a.a.j b;
	private final com.a.a.b.s c;

	public q(com.a.a.b.f constructorConstructor, com.a.a.j fieldNamingPolicy, com.a.a.b.s excluder) {
		this.a = constructorConstructor;
		this.b = fieldNamingPolicy;
		this.c = excluder;
	}

	/**
	 * An adapter named by the b_2 annotation is used when g.a returns one; otherwise gson supplies
	 * it.
	 */
	com.a.a.al<?> a(com.a.a.k gson, Field field, com.a.a.c.a_2<?> fieldType) {
		com.a.a.a.b_2 annotation = field.getAnnotation(com.a.a.a.b_2.class);

		com.a.a.al<?> adapter;
		if (annotation != null) {
			adapter = g.a(a, gson, fieldType, annotation);
			if (adapter != null)
				return adapter;
		}

		adapter = gson.a(fieldType);
		return adapter;
	}

	private t a(final com.a.a.k context, final Field field, final String name,
			final com.a.a.c.a_2<?> fieldType, boolean serialize, boolean deserialize) {
		final boolean isPrimitive = com.a.a.b.af.a((Type) fieldType.a());

		return new r(this, name, serialize, deserialize, context, field, fieldType, isPrimitive);
	}

	private String a(Field f) {
		com.a.a.a.c serialized = f.getAnnotation(com.a.a.a.c.class);
		// When annotation c is present, its a() value replaces the name from b.a(f).
		return (null == serialized) ? b.a(f) : serialized.a();
	}

	private Map<String, t> a(com.a.a.k context, com.a.a.c.a_2<?> type, Class<?> raw) {
		Map<String, t> result = new LinkedHashMap<String, t>();

		if (raw.isInterface()) {
			return result;
		}

		Type declaredType = type.b();

		while (raw != Object.class) {

			for (Field field : raw.getDeclaredFields()) {

				boolean serialize = a(field, true);
				boolean deserialize = a(field, false);
				if (!serialize && !deserialize) {
					continue;
				}
				field.setAccessible(true);

				Type fieldType = com.a.a.b.b_2.a(type.b(), raw, field.getGenericType());
				final t boundField = a(context, field, this.a(field), com.a.a.c.a_2.a(fieldType), serialize, deserialize);
				// LinkedHashMap keeps subclass fields ahead of superclass ones, and a superclass
				// field reusing a subclass field's name throws instead of being shadowed.
				t previous = result.put(boundField.g, boundField);
				if (previous == null)
					continue;

				throw new IllegalArgumentException(declaredType + " declares multiple JSON fields named "
						+ previous.g);
			}

			type = com.a.a.c.a_2.a(com.a.a.b.b_2.a(type.b(), raw, raw.getGenericSuperclass()));
			raw = type.a();
		}

		return result;
	}

	@Override
	public <T> com.a.a.al<T> a(com.a.a.k gson, com.a.a.c.a_2<T> type) {
		Class<? super T> raw = type.a();

		if (!Object.class.isAssignableFrom(raw)) {
			return null; // it's a primitive!
		}

		com.a.a.b.ae<T> constructor = a.a(type);
		return new s<T>(constructor, a(gson, type, raw));
	}

	public boolean a(Field f, boolean serialize) {
		return !c.a(f.getType(), serialize) && !c.a(f, serialize);
	}
}
