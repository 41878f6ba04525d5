/*
 * Lets only one worker at a time hold a camera. await blocks until no latch exists, then claims
 * the camera by creating a fresh latch and recording the id. release clears the id and counts the
 * latch down, which wakes every waiter. The waiters then race to claim the camera again inside the
 * monitor.
 */
package com.quaronia.media.camera;

import androidx.annotation.WorkerThread;

import java.util.concurrent.CountDownLatch;

public class CameraAvailabilityManager {
  private static CameraAvailabilityManager INSTANCE = null;

  private static final String TAG = "CameraAvailability";

  /**
   * A non-null latch means the camera is claimed; only code synchronized on this instance replaces
   * it.
   */
  private volatile CountDownLatch latch;
  /**
   * -1 means no camera is claimed.
   */
  private volatile int cameraIdInUse = -1;

  private CameraAvailabilityManager() {
  }

  public static synchronized CameraAvailabilityManager getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new CameraAvailabilityManager();
    }
    return INSTANCE;
  }

  @WorkerThread
  public int await(int cameraId) {
    long start = System.currentTimeMillis();
    boolean interrupted = false;
    // The loop re-checks after each wake-up because several waiters can be released by one
    // countDown and only the first to enter the monitor claims the camera.
    while (true) {
      CountDownLatch current;
      synchronized (this) {
        current = latch;
        if (current == null) {
          cameraIdInUse = cameraId;
          latch = new CountDownLatch(1);
          break;
        }
      }
      try {
        current.await();
      } catch (InterruptedException e) {
        interrupted = true;
      }
    }
    new StringBuilder().append("await done ").append(System.currentTimeMillis() - start);
    // An interrupt during the wait does not end the wait early; the flag is restored after the
    // camera is claimed so callers can still see it.
    if (interrupted) {
      Thread.currentThread().interrupt();
    }
    return cameraId;
  }

  @WorkerThread
  public void release() {
    synchronized (this) {
      cameraIdInUse = -1;
      if (latch != null) {
        latch.countDown();
        latch = null;
      }
    }
  }

  public int getCameraIdInUse() {
    return cameraIdInUse;
  }
}
