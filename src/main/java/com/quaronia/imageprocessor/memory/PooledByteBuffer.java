package com.quaronia.imageprocessor.memory;

import java.io.Closeable;

/**
 * A byte buffer that is associated with a particular pool.
 */
public interface PooledByteBuffer extends Closeable {
  /**
   * Closes this buffer. Unlike {@link Closeable#close()} this does not throw
   * a checked exception.
   */
  @Override
  void close();

  /**
   * Gets the size of this PooledByteBuffer.
   *
   * @return the number of bytes stored as part of this buffer
   */
  int size();

  /**
   * Copies bytes from this PooledByteBuffer to the destination array buffer.
   *
   * @param offset start offset within this buffer to copy from
   * @param bytes destination array buffer
   * @param index start offset within the bytes array
   * @param length number of bytes to copy
   */
  public void read(int offset, byte[] bytes, int index, int length);

  /**
   * Gets the byte value at the {@code offset}th position of this PooledByteBuffer.
   *
   * @param offset offset
   * @return the byte at that position
   */
  public byte read(int offset);

  /**
   * @return true if this PooledByteBuffer is closed (and not reusable)
   */
  boolean isClosed();

  /**
   * Gets the pointer of this PooledByteBuffer in native memory.
   */
  long getNativePtr();

  /**
   * An Exception thrown when the user tries to access a closed Bytebuf
   */
  public static class ClosedException extends RuntimeException {
    /**
     * Unchecked, so the read methods can throw it without declaring it.
     */
    public ClosedException() {
      // Every instance carries this same fixed message, since the constructor takes no arguments.
      super("Invalid bytebuf. Already closed");
    }
  }
}
