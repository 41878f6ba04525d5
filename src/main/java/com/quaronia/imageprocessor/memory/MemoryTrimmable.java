package com.quaronia.imageprocessor.memory;


import com.facebook.common.memory.MemoryTrimType;
/**
 * A memory trimmable resource.
 */
public interface MemoryTrimmable {
  /**
   * Trims memory. This method is called when the system determines that
   * memory needs to be trimmed.
   *
   * @param trimType  the context in which the trim is occurring. This value
   *                  is used to determine how much to trim the application's
   *                  memory usage.
   *
   */
  public void trim(MemoryTrimType trimType);
}
