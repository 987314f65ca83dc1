// Stand-in for the loading cache; hands on to Guava's LoadingCache.
package vendor.common.cache.loading;

import com.google.common.cache.LoadingCache;

import java.util.concurrent.ExecutionException;

public final class KeyedCache<K, V> {

	private final LoadingCache<K, V> cache;

	KeyedCache(LoadingCache<K, V> cache) {
		this.cache = cache;
	}

	/** The cached value, loaded on a miss; a checked failure of the loader comes as ExecutionException. */
	public V get(K key) throws ExecutionException {
		return cache.get(key);
	}
}
