// Stand-in for the loading cache's builder; hands on to Guava's CacheBuilder.
package vendor.common.cache.loading;

import com.google.common.cache.CacheBuilder;

public final class KeyedCacheBuilder<K, V> {

	private final CacheBuilder<Object, Object> builder;

	private KeyedCacheBuilder(CacheBuilder<Object, Object> builder) {
		this.builder = builder;
	}

	public static KeyedCacheBuilder<Object, Object> create() {
		return new KeyedCacheBuilder<Object, Object>(CacheBuilder.newBuilder());
	}

	/** At most size entries; those not used lately go first. */
	public KeyedCacheBuilder<K, V> maximumSize(long size) {
		builder.maximumSize(size);
		return this;
	}

	public <K1 extends K, V1 extends V> KeyedCache<K1, V1> build(ValueLoader<? super K1, V1> loader) {
		return new KeyedCache<K1, V1>(builder.build(loader));
	}
}
