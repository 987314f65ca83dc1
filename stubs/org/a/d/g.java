// Stand-in for the HTTP client's multi-value map (a key holds a list of values).
package org.a.d;

import java.util.List;
import java.util.Map;

public interface g<K, V> extends Map<K, List<V>> {

	/** Adds value to the list under key. */
	void a(K key, V value);
}
