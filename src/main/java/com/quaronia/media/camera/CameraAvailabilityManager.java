package com.quaronia.media.camera;

import androidx.annotation.WorkerThread;

import java.util.concurrent.CountDownLatch;

public class CameraAvailabilityManager {
  private static CameraAvailabilityManager INSTANCE = null;

  private static final String TAG = "CameraAvailability";

  private volatile CountDownLatch latch;
  private volatile int cameraIdInUse = -1;

  private CameraAvailabilityManager() {
  }

  public static CameraAvailabilityManager getInstance() {
    if (INSTANCE == null) {
      INSTANCE = new CameraAvailabilityManager();
    }
    return INSTANCE;
  }

  @WorkerThread
  public int await(int cameraId) {
    long start = System.currentTimeMillis();
    try {
      if (latch != null) {
        latch.await();
      }
    } catch (Throwable e) {
      e.printStackTrace();
    }
    new StringBuilder().append("await done ").append(System.currentTimeMillis() - start);
    latch = null;

    cameraIdInUse = cameraId;
    latch = new CountDownLatch(1);
    return cameraIdInUse;
  }

  @WorkerThread
  public void release() {
    cameraIdInUse = -1;
    if (latch != null) {
      latch.countDown();
    }
  }

  public int getCameraIdInUse() {
    return cameraIdInUse;
  }
}
