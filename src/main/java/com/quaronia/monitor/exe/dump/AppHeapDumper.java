/*
 * Writes an hprof heap dump of the process to the fixed dump path. It first shows a toast on the
 * main thread and blocks the calling thread until the main looper goes idle after the toast is
 * shown. A BlockingResult carries the toast from the main thread back to the dumping thread, and
 * the toast is cancelled after the dump is written. A timeout or exception is reported as
 * EMPTY_FILE.
 */
package com.quaronia.monitor.exe.dump;

import android.content.Context;
import android.os.Debug;
import android.os.Handler;
import android.os.Looper;
import android.os.MessageQueue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.monitor.exe.CommandConstants;
import com.quaronia.monitor.helper.AppContext;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * App heap dumper
 */
public final class AppHeapDumper implements HeapDumper {

  private final Context appContext;
  private final Handler mainHandler;

  public AppHeapDumper(Context context) {
    this.appContext = context.getApplicationContext();
    // Bound to the main looper because the toast is created, shown and cancelled there.
    this.mainHandler = new Handler(Looper.getMainLooper());
  }

  @Override
  public File dump() {
    File file = new File(CommandConstants.DUMP_PROF_PATH);
    if (file == HeapDumper.EMPTY_FILE) {
      return HeapDumper.EMPTY_FILE;
    }

    BlockingResult<Toast> toastWrapper = new BlockingResult<Toast>();
    showToast(toastWrapper);
    // Must run off the main thread. Called on it, the posted runnable cannot run until this wait
    // ends, so the wait times out after 5 seconds and no dump is taken.
    if (!toastWrapper.await(5, TimeUnit.SECONDS)) {
      return HeapDumper.EMPTY_FILE;
    }
    Toast toast = toastWrapper.get();
    try {
      // Blocks until the whole heap has been written to the file.
      Debug.dumpHprofData(file.getAbsolutePath());
      cancelToast(toast);
      return file;
    } catch (Exception e) {
      return HeapDumper.EMPTY_FILE;
    }
  }

  private void cancelToast(final Toast toast) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        toast.cancel();
      }
    });
  }

  private void showToast(final BlockingResult<Toast> result) {
    mainHandler.post(new Runnable() {
      @Override
      public void run() {
        final Toast toast = new Toast(appContext);
        toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0);
        toast.setDuration(Toast.LENGTH_LONG);
        LayoutInflater inflater = LayoutInflater.from(appContext);

        View toastView = new TextView(AppContext.getContext());

        toast.setView(toastView);
        toast.show();

        // 使用IdleHandler来提供一个调用时机，表示Toast已经被展示了。
        Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
          @Override
          public boolean queueIdle() {
            result.set(toast);
            // Returning false removes this idle handler after its first run, so the result is set
            // only once.
            return false;
          }
        });
      }
    });
  }
}
