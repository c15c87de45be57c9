/*
 * Reads and writes a Map through key and value adapters wrapped in y, filling maps made by the
 * constructor d. Reading accepts either an array of [key, value] entry arrays or an object whose
 * member names give the keys. Writing gives an object keyed by String.valueOf unless the factory
 * flag a.b is set. In that case every key first becomes a com.a.a.w tree, and the map is written
 * as entry arrays when any tree passes g() or h(), otherwise as an object.
 */
package com.a.a.b.a;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class m<K,V> extends com.a.a.al {

	final l a;
	private final com.a.a.al<K> b;
	private final com.a.a.al<V> c_3;
	private final com.a.a.b.ae<? extends Map<K, V>> d;

	public m(l factory, com.a.a.k gson, Type keyType, com.a.a.al<K> keyAdapter, Type valueType,
			com.a.a.al<V> valueAdapter, com.a.a.b.ae<? extends Map<K, V>> constructor) {
		this.a = factory;
		this.b = new y<K>(gson, keyAdapter, keyType);
		this.c_3 = new y<V>(gson, valueAdapter, valueType);
		this.d = constructor;
	}

	/**
	 * Gives the member name for a key tree: the number, boolean or string text, or null for a tree
	 * passing j(); any other shape throws AssertionError.
	 */
	private String a(com.a.a.w keyElement) {
		if (keyElement.i()) {
			com.a.a.ab primitive = keyElement.m();
			if (primitive.p()) {
				return String.valueOf(primitive.a());
			} else if (primitive.o()) {
				return Boolean.toString(primitive.f());
			} else if (primitive.q()) {
				return primitive.b();
			}
			throw new AssertionError();
		} else if (keyElement.j()) {
			return "null";
		}
		throw new AssertionError();
	}

	public Map<K, V> a(com.a.a.d.a_2 in) {
		com.a.a.d.c peek = in.f();
		if (peek == com.a.a.d.c.NULL) {
			in.j();
			return null;
		}

		Map<K, V> map = d.a();

		if (peek == com.a.a.d.c.BEGIN_ARRAY) {
			in.a();
			while (in.e()) {
				in.a(); // entry array
				K key = b.b(in);
				V value = c_3.b(in);
				// A repeated key fails the read, e.g. [[1,2],[1,3]] throws duplicate key: 1.
				V replaced = map.put(key, value);
				if (replaced != null) {
					throw new com.a.a.ae("duplicate key: " + key);
				}
				in.b();
			}
			in.b();
		} else {
			in.c();
			while (in.e()) {
				// Called on each member before b.b(in) reads that member's key from its name.
				com.a.a.b.u_2.a.a(in);
				K key = b.b(in);
				V value = c_3.b(in);
				V replaced = map.put(key, value);
				if (replaced != null) {
					throw new com.a.a.ae("duplicate key: " + key);
				}
			}
			in.d();
		}
		return map;
	}

	@Override
	public void a(com.a.a.d.d out, Object value) throws IOException {
		a(out, (Map) value);
	}

	public void a(com.a.a.d.d out, Map<K, V> map) throws IOException {
		if (map == null) {
			out.f();
			return;
		}

		if (!a.b) {
			out.d();
			for (Map.Entry<K, V> entry : map.entrySet()) {
				out.a(String.valueOf(entry.getKey()));
				c_3.a(out, entry.getValue());
			}
			out.e();
			return;
		}

		boolean hasComplexKeys = false;
		List<com.a.a.w> keys = new ArrayList<com.a.a.w>(map.size());

		List<V> values = new ArrayList<V>(map.size());
		for (Map.Entry<K, V> entry : map.entrySet()) {
			com.a.a.w keyElement = b.a(entry.getKey());
			keys.add(keyElement);
			values.add(entry.getValue());
			// All keys are converted before anything is written, so a single key passing g() or
			// h() puts every entry in the array form.
			hasComplexKeys |= keyElement.g() || keyElement.h();
		}

		if (hasComplexKeys) {
			out.b();
			for (int i = 0, size = keys.size(); i < size; i++) {
				out.b(); // entry array
				com.a.a.b.ag.a(keys.get(i), out);
				c_3.a(out, values.get(i));
				out.c();
			}
			out.c();
		} else {
			out.d();
			for (int i = 0, size = keys.size(); i < size; i++) {
				com.a.a.w keyElement = keys.get(i);
				out.a(a(keyElement));
				c_3.a(out, values.get(i));
			}
			out.e();
		}
	}

	@Override
	public Object b(com.a.a.d.a_2 in) {
		return a(in);
	}
}
