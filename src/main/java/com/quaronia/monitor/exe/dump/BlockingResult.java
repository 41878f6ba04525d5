/*
 * Passes one value between threads. set stores the value and releases a latch with a count of one,
 * await waits for that release with a timeout, and get returns the value only after the release.
 */
package com.quaronia.monitor.exe.dump;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

public final class BlockingResult<T> {
  private final CountDownLatch latch;
  private final AtomicReference<T> value;

  public BlockingResult() {
    this.value = new AtomicReference<T>();
    latch = new CountDownLatch(1);
  }

  public T get() {
    if (latch.getCount() > 0) {
      // Calling get before any set throws, so callers must check that await returned true first.
      throw new IllegalStateException("Call wait() and check its result");
    }
    return value.get();
  }

  public void set(T value) {
    this.value.set(value);
    // A later set overwrites the value; countDown at zero has no further effect.
    latch.countDown();
  }

  public boolean await(long duration, TimeUnit timeUnit) {
    try {
      return latch.await(duration, timeUnit);
    } catch (InterruptedException e) {
      // An interrupt while waiting is rethrown unchecked, with the cause attached.
      throw new RuntimeException("Did not expect thread to be interrupted", e);
    }
  }
}
