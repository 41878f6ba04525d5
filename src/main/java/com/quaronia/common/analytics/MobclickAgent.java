/*
 * Batches LogPojo records and uploads them as one JSON body. Events reach enqueueLog on a worker
 * thread and wait in pendingLogs. An immediate event or a full batch posts message 0 to the
 * agent's own HandlerThread, where drainLogs merges the on-disk cache with the queue and a
 * LogSendTask uploads the result, caching it again on failure. sessionStart flushes old cache and
 * arms a repeating alarm whose broadcast drains and sends; sessionEnd writes queued logs to the
 * cache and tears the alarm down. Most paths read their Context from AnalyticsConfigDelegate, so
 * its Config must be set first.
 */
package com.quaronia.common.analytics;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.WorkerThread;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.fasterxml.jackson.core.JsonGenerationException;
import com.quaronia.common.analytics.utils.LogAgentUtils;
import com.quaronia.common.analytics.utils.NiceLogWriter.LogPojo;
import com.quaronia.common.analytics.utils.Tools;
import com.quaronia.common.utils.MapUtils;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.MD5Utils;
import com.quaronia.utils.Worker;
import com.quaronia.utils.pool.ByteArrayPool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MobclickAgent {

    private static final String TAG="MobclickAgent";
    /**
     * Makes a new id from the MD5 of a random UUID. If an id already existed, it logs Session_End
     * for the old id and Session_Begin for the new one, both with reason No_Operator. Otherwise it
     * sends a single Session_Begin with reason App_Open.
     */
    @WorkerThread
    public void resetSessionId(){
        String oldSession = this.sessionId;
        this.sessionId = MD5Utils.calc(UUID.randomUUID().toString());
        lastActiveTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(oldSession)) {
            sendSessionEndNoOperator(oldSession);
            sendSessionBeginNoOperator(sessionId);
        } else {
            sendSessionBeginEvent(sessionId);
        }
    }

    /**
     * Each session helper builds the same payload of a Reason and the Session_ID, and sends it as
     * a delayed event through NiceLogAgent.
     */
    private static void sendSessionBeginNoOperator(String sessionId) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("Reason", "No_Operator");
            map.put("Session_ID", sessionId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(
                AnalyticsConfigDelegate.getImpl().getContext(), "Session_Begin", map);
    }

    private static void sendSessionEndNoOperator(String sessionId) {
        Map<String, String> map = new HashMap<>();
        try {
            map.put("Reason", "No_Operator");
            map.put("Session_ID", sessionId);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        NiceLogAgent.onActionDelayEventByWorker(
                AnalyticsConfigDelegate.getImpl().getContext(), "Session_End", map);
    }

    private static void sendSessionBeginEvent(String sessionId) {
		Map<String, String> map = new HashMap<>();
		try {
			map.put("Reason", "App_Open");
			map.put("Session_ID", sessionId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		NiceLogAgent.onActionDelayEventByWorker(
				AnalyticsConfigDelegate.getImpl().getContext(), "Session_Begin", map);
	}

	/**
	 * Used for both the alarm's PendingIntent and the receiver's IntentFilter, so the two stay
	 * matched.
	 */
	private static final String LOG_BROADCAST_ACTION = "com.quaronia.analytics.broadcastreceiver";
	
	/**
	 * 闹钟发送消息间隔 单位毫秒
	 */
	private static final int ALARM_INTERVAL_MS = 5000;
	
	/**
	 * 批量发送大小
	 */
	private static final int BATCH_SIZE = 50;

    private static final String LOG_UPLOAD_URL = "https://log.example/app";

    /**
     * drainLogs, postCachedLogs, endSession and every LogSendTask created here use this one key,
     * so they all share a single cache.
     */
    private static final String LOG_CACHE_KEY = "com_quaronia_msg_body";

    /**
     * A null or empty list leaves logs unset, which gives an envelope with no logs field. A
     * JsonGenerationException triggers one retry after null map entries are stripped. Any other
     * failure is printed and "" is returned.
     */
    private static String serializeLogs(List<LogPojo> logs) {
        String result = "";

        LocalPojo wrapper = new LocalPojo();

        try {
        	if(null != logs && logs.size() > 0) {
        		wrapper.logs = logs;
        	}
            result = LoganSquare.serialize(wrapper);
        } catch (Throwable th) {
        	if(th instanceof JsonGenerationException){
        		return serializeLogsRemovingNulls(logs);
        	}
        	th.printStackTrace();
        }

        return result;
    }
	
    /**
     * Removes null entries in place from each record's attrs and extraLog maps, so the caller's
     * records are changed. It then serializes once more; a failure here returns "" with no further
     * retry.
     */
    private static String serializeLogsRemovingNulls(List<LogPojo> logs) {
        String result = "";

        LocalPojo wrapper = new LocalPojo();

        try {
        	if(null != logs && logs.size() > 0) {
        		
        		for(LogPojo tmpLog : logs){
        			if(null == tmpLog){
        				continue;
        			}
        			
        			MapUtils.removeNullEntry(tmpLog.attrs);
        			MapUtils.removeNullEntry(tmpLog.extraLog);
        		}
        		
        		wrapper.logs = logs;
        	}
            result = LoganSquare.serialize(wrapper);
        } catch (Throwable th) {
            th.printStackTrace();
        }

        return result;
    }
	
	/**
	 * The upload body is this envelope, shaped as {"logs":[...]}.
	 */
	@JsonObject
    public static class LocalPojo {
        @JsonField(name = "logs")
        public List<LogPojo> logs;
    }

    /**
     * body内存对象池
     */
    private static final ByteArrayPool bodyPool = new ByteArrayPool(20480);
    
    /**
     * Holds a value only while the receiver is registered; registerLogReceiver checks it to avoid
     * registering twice.
     */
    private static  LogBroadcastReceiver logReceiver;
	private static long lastActiveTime = 0;
    /**
     * Bound to the agent's own HandlerThread, so flushes and uploads run one at a time in post
     * order.
     */
    private final Handler handler;
    /**
     * A thread-safe queue of logs not yet sent or cached. enqueueLog fills it, and drainLogs and
     * endSession empty it.
     */
    private static final Queue<LogPojo> pendingLogs = new ConcurrentLinkedQueue<LogPojo>();
	/**
	 * session id, MD5 of a random UUID
	 */
    private String sessionId = "";

    /**
     * Built eagerly when the class loads, which also starts the HandlerThread.
     */
    private static final MobclickAgent instance = new MobclickAgent();

    /**
     * 单实例封装 单例
     */

    public static MobclickAgent getInstance() {
        return instance;
    }

    /**
     * Only message 0 is acted on: it drains cache plus queue and posts a LogSendTask to this same
     * handler, so the upload runs after the current message finishes.
     */
    private MobclickAgent() {
		HandlerThread thread = new HandlerThread("MobclickAgent");
		thread.start();
		handler = new Handler(thread.getLooper()) {
			@Override
			public void handleMessage(Message msg) {
				int what = msg.what;
				switch (what) {
				case 0: // send pending logs
					List<LogPojo> logs = drainLogs(AnalyticsConfigDelegate
							.getImpl().getContext());

					postSendTask(logs, LOG_CACHE_KEY);
					break;
				default:
				}
			}
		};
	}

	/**
	 * 内部回调使用，需保证在非UI线程上处理
	 */
	public static void onActionDelayEvent(final LogPojo log) {
		// Moves to the shared worker so enqueueLog never runs on the caller's thread. A delayed
		// log waits for a full batch or for the alarm.
		Worker.postWorker(new Runnable() {
			@Override
			public void run() {
				 MobclickAgent.getInstance().enqueueLog(log, true);
			}
		});
		
	}
	
	/**
	 * 内部回调使用，需保证在非UI线程上处理
	 */
	public static void onActionEvent(final LogPojo log) {
		Worker.postWorker(new Runnable() {
			@Override
			public void run() {
				// Immediate events trigger a flush right after being queued.
				MobclickAgent.getInstance().enqueueLog(log, false);
			}
		});
	}

	@WorkerThread
	private synchronized void sendCachedLogs(final Context context) {
		postCachedLogs(context);
	}

	private void postCachedLogs(final Context context) {
		List<LogPojo> logList;
		// The read and the delete happen under the class lock, the same monitor drainLogs holds as
		// a static synchronized method. That keeps another drain from reading the same file
		// between the two calls and sending those logs twice.
		synchronized (MobclickAgent.class) {
			logList = LogAgentUtils.getCachedMessageBody(context, LOG_CACHE_KEY, bodyPool);
			LogAgentUtils.deleteCacheFile(context, LOG_CACHE_KEY);
		}
        // A missing cache becomes an empty list, and LogSendTask then returns early without
        // touching the network.
        if(logList == null){
       	 	Log.e(TAG, "null cache");
        	logList = new ArrayList<LogPojo>();
        }
        postSendTask(logList, LOG_CACHE_KEY);
	}
	private void postSendTask(List<LogPojo> logList,String cacheKey){
		Log.e(TAG, "emitLastEndSessionReport "+ logList.toString());
		handler.post(new LogSendTask(logList,cacheKey));
	}
	/**
	 * 上传日志内容
	 */
	private static final class LogSendTask implements Runnable {
		/**
		 * Static, so it covers every LogSendTask, including those posted by the broadcast
		 * receiver.
		 */
		private static final Object LOCK = new Object();
		private final List<LogPojo> logs;
		private final String cacheKey;
		
		LogSendTask(List<LogPojo> logs,String cacheKey) {
			this.logs = logs;
			this.cacheKey = cacheKey;
		}

		/**
		 * On send failure or no network, writes this batch to the cache file for cacheKey. Empty
		 * input or an empty serialization returns without touching the cache.
		 */
		private static void sendLogs(final List<LogPojo> logs, final String cacheKey) {
			// The context is fetched before the empty check, so AnalyticsConfigDelegate must be
			// set even for empty batches.
			Context context = AnalyticsConfigDelegate.getImpl().getContext();
			if (logs == null || logs.isEmpty()) {
				return;
			}
			String content = "";
			try {
				content = MobclickAgent.serializeLogs(logs);
			} catch (Throwable t) {
				t.printStackTrace();
				DebugUtils.log(t);
				return;
			} 
			Log.v(TAG, "tryToSendMessage " + content);
			if(TextUtils.isEmpty(content)){
				return;
			}

			// When offline or when the upload fails, the LogPojo list itself is cached, not the
			// string. The next drain reads it back and retries it. For example, 50 logs sent with
			// no network are folded into the next drained batch.
			boolean networkAvailable = LogAgentUtils.isNetworkAvailable(context);
			if (networkAvailable) {
				boolean result = LogAgentUtils.sendMessage(context, content, LOG_UPLOAD_URL);

				Log.v(TAG, "send result " + result);

				if (!result) {
					LogAgentUtils.cacheJSONArrayBody(context, logs, cacheKey);
				}
			} else {
				LogAgentUtils.cacheJSONArrayBody(context, logs, cacheKey);
			}
		}
		
		@Override
		public void run() {
			try {
				synchronized (LOCK) { // one send at a time
					// Catching here keeps one failed upload from ending the handler thread.
					sendLogs(logs, cacheKey);
				}
			}catch (Throwable th) {
				th.printStackTrace();
				DebugUtils.log(th);
			}
		}
	}

	public static boolean sendNetworkTestMsg(Context context, String url) {
		return LogAgentUtils.sendMessage(context, url,
				"https://log.example/report");
	}

	/**
	 * Only records the time; the alarm and receiver keep running.
	 */
	public static void sessionPause() {
		lastActiveTime = System.currentTimeMillis();
	}

	/**
	 * Runs on the agent thread: it first uploads anything cached earlier, then registers the
	 * receiver and arms the alarm. If the upload step throws, the receiver is not registered and
	 * the alarm stays unarmed.
	 */
	public static void sessionStart() {
		//发送忽略间隔的缓存日志
        getInstance().handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    getInstance().sendCachedLogs(AnalyticsConfigDelegate.getImpl().getContext());
                    startLogPosting();
                } catch (Throwable err) {
                    Log.e(TAG, "sessionStart error " + err.toString());
                }
            }
        });

    }

	/**
	 * A null context is rejected up front because endSession calls getApplicationContext on it. On
	 * a worker, queued logs are cached first, then the alarm and receiver are removed.
	 */
	public static void sessionEnd(final Context context) {
		if(null == context){
			Log.e("MobileAgent", "unexpected null context");
			return;
		}

		Worker.postWorker(new Runnable() {
			@Override
			public void run() {
				Log.i(TAG, "sessionEnd is call");
				try {
					getInstance().onEndSessionInternal(context);
					stopLogPosting();
				} catch (Throwable err) {
					err.printStackTrace();
				}
			}
		});
	}

	public void destroy() {
		LogAgentUtils.destroyCache();
	}

	/**
	 * 获取最新的LOG 会对并不是线程安全的LIST加锁
	 * @param context
	 * @return
	 */
	private static synchronized List<LogPojo> drainLogs(Context context) {
		List<LogPojo> logs = LogAgentUtils.getCachedMessageBody(context, LOG_CACHE_KEY, bodyPool);
		if (logs == null) {
            logs = new ArrayList<>();
        }
        while (!pendingLogs.isEmpty()) {
            logs.add(pendingLogs.poll());
        }
		LogAgentUtils.deleteCacheFile(context, LOG_CACHE_KEY);
        return logs;
    }

    /**
     * Nothing is uploaded here: the cache and the queue are merged and written back under the same
     * key, and the next sessionStart sends them.
     */
    private static void endSession(Context context) {
        Log.e("MobclickAgent", "endSession");
        Context ctx = context.getApplicationContext();
        List<LogPojo> logs = LogAgentUtils.getCachedMessageBody(ctx, LOG_CACHE_KEY, bodyPool);
        if (logs == null) {
            logs = new ArrayList<LogPojo>();
        }
        try {
            while (!pendingLogs.isEmpty()) {
                logs.add(pendingLogs.poll());
            }
            LogAgentUtils.cacheJSONArrayBody(ctx, logs, LOG_CACHE_KEY);

        } catch (Throwable th) {
            Log.e(TAG, "endSession is error " + th.toString());
            th.printStackTrace();
            DebugUtils.log(th);
        }
    }

	/**
	 * 内部回调使用，需保证在非UI线程上处理
	 */
	@WorkerThread
	private synchronized void onEndSessionInternal(final Context context) {
		Log.e("MobclickAgent", "onEndSessionInternal");
		endSession(context);
	}

	/**
	 * 内部回调使用，需保证在非UI线程上处理
	 */
	@WorkerThread
	private synchronized  void enqueueLog(LogPojo log, boolean isDelay) {
		try {
			pendingLogs.offer(log);
			if (!isDelay || pendingLogs.size() >= BATCH_SIZE) {
				Message msg = handler.obtainMessage(0);
				msg.sendToTarget();
			}
		} catch (Throwable th) {
			Log.e(TAG, "JSONException " + th.toString());
			th.printStackTrace();
		}
	}

	/**
	 * Each broadcast drains and sends off the main thread, then arms the next alarm. This repeats
	 * about every 5000 ms until stopLogPosting cancels it.
	 */
	private static class LogBroadcastReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(final Context context, Intent intent) {
			Worker.postWorker(new Runnable() {
				@Override
				public void run() {
					List<LogPojo> logs = drainLogs(context);

					// An empty drain skips the post but still reschedules.
					if(logs != null && logs.size() > 0) {
						getInstance().handler
								.post(new LogSendTask(logs,
										LOG_CACHE_KEY));
					}
					
					scheduleLogAlarm(ALARM_INTERVAL_MS);
				}
			});
		}
	}

	/**
	 * 闹钟启动可能有 delay
	 */
	private static void startLogPosting() {
		Log.e("MobclickAgent", "startPostEventLog=======开始发送日志=====");
		registerLogReceiver();
	}

	private static void stopLogPosting() {
		unregisterLogReceiver();
	}

	/**
	 * The PendingIntent here and in unregisterLogReceiver uses request code 0 and the same action,
	 * so deleteAlarm can cancel what addAlarm set. A delay of zero or less cancels any alarm and
	 * broadcasts at once.
	 */
	private static void scheduleLogAlarm(final int delay) {
		try {
			Context context = AnalyticsConfigDelegate.getImpl().getContext();
			Intent intent = new Intent(LOG_BROADCAST_ACTION);

			PendingIntent operation = PendingIntent.getBroadcast(context,
					0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

			if (delay <= 0) {
				Tools.deleteAlarm(context, operation);
				context.sendBroadcast(intent);
			} else {
				Tools.addAlarm(context, operation, delay);
			}
		}catch (Throwable th) {
			th.printStackTrace();
			DebugUtils.log(th);
		}
	}

	/**
	 * The receiver is registered only once; later calls just re-arm the alarm.
	 */
	private static void registerLogReceiver() {
		 Context context =
		 AnalyticsConfigDelegate.getImpl().getContext();
		 try {
			 if(null == logReceiver) {
				 logReceiver = new LogBroadcastReceiver();
				 context.registerReceiver(logReceiver, new
						 IntentFilter(LOG_BROADCAST_ACTION));
			 }
			 scheduleLogAlarm(ALARM_INTERVAL_MS);
		 } catch (Throwable th) {
			 th.printStackTrace();	 
		 }
    }

    private static void unregisterLogReceiver() {
		Context context = AnalyticsConfigDelegate.getImpl().getContext();
		PendingIntent operation = PendingIntent.getBroadcast(context, 0,
				new Intent(LOG_BROADCAST_ACTION),
				PendingIntent.FLAG_UPDATE_CURRENT);

        // The alarm is cancelled before the receiver goes. If unregistering throws, logReceiver
        // stays set, so a later register will not add a second receiver.
        Tools.deleteAlarm(context, operation);

        if (logReceiver != null) {
            try {
                context.unregisterReceiver(logReceiver);
                logReceiver = null;
            } catch (Exception e) {
                Log.e(TAG, "unregisterReceiver error "+ e.toString());
            }
        }
    }

    /**
     * With the id cleared, the next getSessionId finds it empty and starts a fresh session with
     * reason App_Open.
     */
    public void releaseSessionId(){
        this.sessionId=null;
    }

	/**
	 * Creates the id lazily on the first call or after releaseSessionId. This also sends session
	 * events, so this getter can post log messages.
	 */
	public String getSessionId() {
		if (TextUtils.isEmpty(this.sessionId)) {
            resetSessionId();
        }
		return this.sessionId;
	}
}
