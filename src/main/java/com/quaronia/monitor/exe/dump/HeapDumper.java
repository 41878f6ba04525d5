package com.quaronia.monitor.exe.dump;

import java.io.File;

/**
 * dump service
 */
public interface HeapDumper {

  /**
   * An empty heap dump file. Indicates that no heap dump could be performed.
   */
  File EMPTY_FILE = null;

  /**
   * A HeapDumper no-op implementation.
   */
  HeapDumper NULL_DUMPER = new HeapDumper() {
    @Override
    public File dump() {
      return HeapDumper.EMPTY_FILE;
    }
  };

  /**
   * Dumps the heap to a file.
   *
   * @return the dump file, {@link #EMPTY_FILE} if the dump failed.
   */
  File dump();
}
