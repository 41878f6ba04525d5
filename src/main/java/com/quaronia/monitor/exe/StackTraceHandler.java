/*
 * Handles stacktrace by collecting the stack of every live thread on a worker thread and appending
 * each stack as a timestamped block to the fixed trace file. dumpAllThreads takes a snapshot of
 * the thread set, and dumpThread formats one thread's frames. log adds the time and an upper-cased
 * kind tag, and appendToFile writes the line.
 */
package com.quaronia.monitor.exe;

import android.text.TextUtils;

import com.quaronia.monitor.utils.StringUtils2;
import com.quaronia.utils.Worker;
import com.quaronia.utils.time.FastDateFormat;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Writer;
import java.util.Date;
import java.util.Set;

public class StackTraceHandler extends BaseCommandHandler {
  private File traceFile = null;
  public StackTraceHandler(){
    traceFile = new File(CommandConstants.STACK_TRACE_PATH);
  }
  private static String timestamp() {
    FastDateFormat format
      = FastDateFormat.getInstance("yyyy-MM-dd HH:mm:ss : ");
    return format.format(new Date());
  }
  /**
   * append a timestamped line of the given kind to the trace file
   *
   * @param kind
   * @param msg
   */
  private void log(String kind, String msg) {
    // An empty kind becomes " -i- " and kind "e" becomes " -e- "; the next line upper-cases these
    // to " -I- " and " -E- ".
    final String type = StringUtils2.isEmpty(kind) ? " -i- " : " -" + kind + "- ";
    final String payload = timestamp() + type.toUpperCase() + msg;

    if (traceFile != null) {
      appendToFile(traceFile, payload);
    }
  }

  private static void appendToFile(final File file, final CharSequence payload) {
    Writer fw = null;

    try {
      // Opens in append mode so earlier dumps are kept. Open or write failures are swallowed, so
      // one failed block does not stop the rest of the dump.
      fw = new FileWriter(file, true);
      fw.append(payload);
      fw.append("\n");
      fw.flush();
    } catch (Exception e) {
    } finally {
      if (fw != null) {
        try {
          fw.close();
        } catch (IOException e) {
        }
      }
    }
  }

  public void dumpAllThreads(){
    Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
    for(Thread t : threadSet){
      dumpThread(t);
    }
  }
  public void dumpThread(Thread aThread){
    try {
      // A null argument means the calling thread.
      if(null == aThread)
        aThread = Thread.currentThread();
      // Takes a fresh snapshot. If a thread ended after dumpAllThreads collected its set, it maps
      // to null here, the loop throws, and the catch skips that thread without writing anything.
      StackTraceElement[] stackTrace = Thread.getAllStackTraces().get(aThread);
      StringBuilder sb = new StringBuilder();
      sb.append("\n");
      sb.append("thread "+aThread.getName()+" stack :\n");
      for(StackTraceElement e : stackTrace){
        sb.append(e.toString()+"\n");
      }
      log("e",sb.toString());
    }catch (Exception ignored){
    }
  }
  @Override
  public boolean matches(String msg)
  {
    // The whole message must equal stacktrace, ignoring case.
    return msg != null && !TextUtils.isEmpty(msg) && msg.equalsIgnoreCase(CommandConstants.STACKTRACE);
  }

  @Override
  protected void execute(String msg) {
    Worker.postWorker(new Runnable() {
      @Override
      public void run() 
      {
        dumpAllThreads();
      }
    });
  }
}
