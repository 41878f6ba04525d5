/*
 * Entry point for analytics events. Each call builds a NiceLogMessage and forwards it to one
 * NiceLogWriter that runs on its own HandlerThread, created on first use. Action events carry
 * from/to labels found in FromToDataConfig.data for the AbsActivity context's pages, plus a delay
 * flag. XLog events instead carry a submit timestamp and properties merged from SceneModuleConfig
 * and the caller's extras. A single-thread executor is also offered through post.
 */
package com.quaronia.common.analytics;

import android.content.Context;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.quaronia.common.analytics.activities.AbsActivity;
import com.quaronia.common.analytics.utils.FromToDataConfig;
import com.quaronia.common.analytics.utils.NiceLogWriter;
import com.quaronia.common.analytics.utils.SceneModuleConfig;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.NamedThreadFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 日志 API wrapper
 */

public class NiceLogAgent {
	private static final String TAG = "NiceLogAgent";

    /**
     * Starts a new HandlerThread only while logWriter is null. Callers invoke it lazily when logWriter is null.
     */
    public static synchronized void createWriter(){
        // Being synchronized, together with the volatile field, means concurrent first callers
        // build only one writer and one thread.
        if (logWriter != null) {
            return;
        }
        HandlerThread logWriterThread = new HandlerThread("NiceLogWriter");
        logWriterThread.start();
        logWriter=new NiceLogWriter(logWriterThread.getLooper());
    }

    /**
     * One thread with an unbounded queue, so tasks given to post run one after another in
     * submission order.
     */
    private static final Executor logExecutor = new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(), new NamedThreadFactory("nice-log"));

	/**
	 * Both short overloads pass type 1.
	 */
	public static void onActionDelayEventByWorker(final Context context,
			final String event,
			final Map<String, String> values) {
		onActionDelayEventByWorker(context, event, 1,values);
	}

	public static void onActionEventByWorker(final Context context,
			final String event,
			final Map<String, String> values) {
		onActionEventByWorker(context, event, 1,values);
	}
	
	/**
	 * Empty or null names are dropped. Scene extras are looked up under "enterPage", not under the
	 * event name.
	 */
	public static void onXLogEnterEvent(final String event) {
		if (!TextUtils.isEmpty(event)) {
			onXLogEvent(event, null, true, true);
		}
	}

	public static void onXLogEvent(final String event, Map<String, String> extras) {
        onXLogEvent(event, extras, false, true);
	}

    /**
     * With isEvent false, back and test events skip the SceneModuleConfig lookup and send only the
     * given properties.
     */
    public static void onXLogBackEvent(Map<String,String> properties) {
        onXLogEvent("backAction",properties, false, false);
    }

    public static void onXLogTestEvent(String event, Map<String,String> properties) {
        onXLogEvent(event,properties,false,false);
	}

	/**
	 * from and to stay "" unless the context is an AbsActivity with page info whose page names are
	 * keys in FromToDataConfig.data. Any exception resets both to "" so the event is still sent,
	 * marked delayed.
	 */
	public static void onActionDelayEventByWorker(final Context context,
			final String event, final int type,
			final Map<String, String> values) {
		String from = "";
		String to = "";
		try {
			if(context instanceof AbsActivity){
				AbsActivity myactivity=(AbsActivity) context;
				if(myactivity!=null) {
					if (myactivity.getIPageMsg()!=null){
						String previousPage = myactivity.getPreviousPage();
						String currentPage = myactivity.getCurrentPage();
						if (FromToDataConfig.data.containsKey(previousPage)) {
							from = FromToDataConfig.data.get(previousPage);
						}
						if (FromToDataConfig.data.containsKey(currentPage)) {
							to = FromToDataConfig.data.get(currentPage);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugUtils.log(e);
			from = "";
			to = "";
		}

		NiceLogMessage msg = new NiceLogMessage(event, values, from, to, true, type);
		// Lazy start of the writer; createWriter checks again under its lock.
		if(null == logWriter){
            createWriter();
		}
        logWriter.forward(msg);
	}

	/**
	 * Same as the delayed variant, except the message is marked not delayed.
	 */
	public static void onActionEventByWorker(final Context context,
			final String event, final int type,
			final Map<String, String> values) {
		String from = "";
		String to = "";
		try {
			if(context instanceof AbsActivity){
				AbsActivity myactivity=(AbsActivity) context;
				if(myactivity!=null) {
					if (myactivity.getIPageMsg()!=null){
						String previousPage = myactivity.getPreviousPage();
						String currentPage = myactivity.getCurrentPage();
						if (FromToDataConfig.data.containsKey(previousPage)) {
							from = FromToDataConfig.data.get(previousPage);
						}
						if (FromToDataConfig.data.containsKey(currentPage)) {
							to = FromToDataConfig.data.get(currentPage);
						}
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			DebugUtils.log(e);
			from = "";
			to = "";
		}

		NiceLogMessage msg = new NiceLogMessage(event, values, from, to, false, type);
        if(null == logWriter){
            createWriter();
        }
        logWriter.forward(msg);
	}

	private static volatile NiceLogWriter logWriter = null;

	/**
	 * When isEvent is true, extras registered for the model key are used once: they are copied,
	 * cleared and removed from SceneModuleConfig. Caller extras are applied afterwards and win on
	 * shared keys; scene {a:1} with extras {a:2} sends a=2.
	 */
	public static void onXLogEvent(final String event,
                                    Map<String, String> extras,
                                    boolean isEnterPage, boolean isEvent){
		Map<String,String> content=new HashMap<>();
		try {
			if (isEvent) {
				String model = event;
				if (isEnterPage) {
					model = "enterPage";
				}
                Map<String, String> tmp = SceneModuleConfig.getExtras(model);
				if (tmp.size() > 0) {
					content.putAll(tmp);
					tmp.clear();
                    SceneModuleConfig.removeEvent(model);
				}
			}

			if(extras!=null && extras.size()>0) {
				content.putAll(extras);
			}
		}catch (Exception e){
			e.printStackTrace();
		}

		// Even after an exception, whatever was gathered is still sent.
		wrapPostWorkerRunnable(event, content);
	}

	private static void wrapPostWorkerRunnable(final String event, Map<String, String> values) {
		// The time is taken at submission, before the writer thread handles the message.
		final long submitLogTime = System.currentTimeMillis();

		NiceLogMessage msg = new NiceLogMessage(event, values, submitLogTime);
		if(null == logWriter){ 
            createWriter();
		}
        logWriter.forward(msg);
	}

	/**
	 * The first call may create the session id and send a Session_Begin event.
	 */
	public static String getSessionId(){
		return MobclickAgent.getInstance().getSessionId();
	}

	public static void post(Runnable r) {
		logExecutor.execute(r);
	}
}
