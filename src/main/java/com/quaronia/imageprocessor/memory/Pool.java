package com.quaronia.imageprocessor.memory;

import com.facebook.common.references.ResourceReleaser;

/**
 * A pool of reusable values requested by size; released values come back here, and the pool can be
 * trimmed.
 */
public interface Pool<V> extends ResourceReleaser<V>, MemoryTrimmable {
  /**
   * Gets a value from the pool.
   *
   * @param size  size of the object to obtain from the pool
   * @return      the obtained object
   */
  public V get(int size);

  /**
   * Releases a value back to the pool.
   *
   * @param value  the value to release to the pool
   */
  @Override
  public void release(V value);
}
