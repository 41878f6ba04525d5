package com.quaronia.imageprocessor.memory;

/**
 * Registry that handles memory trimmable resources.
 */
public interface MemoryTrimmableRegistry {
  /**
   * Registers a {@link com.quaronia.imageprocessor.memory.MemoryTrimmable}
   *
   * @param trimmable  the trimmable to register
   */
  public void registerMemoryTrimmable(MemoryTrimmable trimmable);

  /**
   * Unregisters a {@link com.quaronia.imageprocessor.memory.MemoryTrimmable}
   *
   * @param trimmable  the trimmable to unregister
   */
  public void unregisterMemoryTrimmable(MemoryTrimmable trimmable);
}
