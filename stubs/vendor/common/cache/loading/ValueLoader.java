// Stand-in for the cache's value loader; it is Guava's CacheLoader.
package vendor.common.cache.loading;

import com.google.common.cache.CacheLoader;

public abstract class ValueLoader<K, V> extends CacheLoader<K, V> {
}
