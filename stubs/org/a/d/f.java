// Stand-in for the HTTP client's linked multi-value map, kept in insertion order.
package org.a.d;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class f<K, V> extends LinkedHashMap<K, List<V>> implements g<K, V> {

	@Override
	public void a(K key, V value) {
		List<V> values = get(key);
		if (values == null) {
			values = new ArrayList<V>();
			put(key, values);
		}
		values.add(value);
	}
}
