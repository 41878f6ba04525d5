/*
 * Handles memorydump on a worker thread. It requests a garbage collection, then writes an hprof
 * heap dump through AppHeapDumper and reports failures to the handler's current listener.
 */
package com.quaronia.monitor.exe;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quaronia.monitor.exe.dump.AppHeapDumper;
import com.quaronia.monitor.exe.dump.HeapDumper;
import com.quaronia.utils.Worker;

import java.io.File;

public class MemoryDumpHandler extends BaseCommandHandler {
  private final HeapDumper dumper;

  public MemoryDumpHandler(Context context) {
    dumper = new AppHeapDumper(context);
  }

  @Override
  public boolean matches(String msg)
  {
    return msg != null && !TextUtils.isEmpty(msg) && msg.equalsIgnoreCase(CommandConstants.MEMORYDUMP);
  }

  @Override
  protected void execute(String msg) {
    Worker.postWorker(new Runnable() {
      @Override
      public void run() 
      {
        System.gc();
        try 
        {
          File file = dumper.dump();
          // EMPTY_FILE is null, so this branch covers a dumper timeout or internal failure. A
          // successful dump reports nothing to the listener.
          if (file == HeapDumper.EMPTY_FILE && listener != null) {
            listener.onFailure(-1, "heap dump failed");
          }
        } 
        catch (Exception e) {
          Log.e("MemoryDumpHandler", "Heap dump failed", e);
          if (listener != null) {
            listener.onError(e);
          }
        }
      }
    });
  }
}
