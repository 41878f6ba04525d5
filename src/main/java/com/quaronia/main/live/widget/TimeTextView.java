/*
 * Shows a running seconds count as HH:MM:SS text. A background thread sleeps one second per loop
 * and sends an increment message to a handler, which bumps the count and sets the text. stop and
 * reset clear the running flag and interrupt that thread, and reset also queues a message that
 * zeroes the count. The static formatters turn seconds into three layouts, each capped at
 * 99:59:59.
 */
package com.quaronia.main.live.widget;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 自制计时控件
 * 
 */
public class TimeTextView extends AppCompatTextView
{
	private static final int MSG_INCREMENT = 0;
	private static final int MSG_RESET = 1;
	private static final int MSG_STOP = 2;
	/**
	 * Changed only inside handleMessage, which runs on the handler's looper thread.
	 */
	private int elapsedSeconds = 0;

	private Thread timerThread;
	/**
	 * Volatile so the tick thread sees writes made by start, stop and reset on other threads.
	 */
	private volatile boolean running = false;

	/**
	 * The no-argument Handler binds to the looper of the thread that constructs the view.
	 */
	private Handler handler = new Handler()
	{

		@Override
		public void handleMessage(Message msg)
		{

			switch (msg.what)
			{
				case MSG_INCREMENT:

					elapsedSeconds++;
					setText(formatHms(elapsedSeconds));
					break;

				case MSG_RESET:

					elapsedSeconds = 0;
					setText(formatHms(elapsedSeconds));

					break;

			}
		};
	};

	/**
	 * Returns whole seconds counted since the last reset.
	 */
	public int getTime()
	{
		return elapsedSeconds;
	}

	public TimeTextView(Context context)
	{
		super(context);

	}

	public TimeTextView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 停止计时
	 */
	public void stop()
	{
		// Before the first start, timerThread is null, so interrupt throws; the exception is
		// caught and printed, and running stays false.
		try
		{
			running = false;
			handler.sendMessage(handler.obtainMessage(MSG_STOP));
			timerThread.interrupt();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 重置
	 */
	public void reset()
	{
		try
		{
			running = false;
			timerThread.interrupt();
			// An increment already queued ahead of this message is handled first, and the count is
			// then zeroed.
			handler.sendMessage(handler.obtainMessage(MSG_RESET));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * 开始计时
	 */
	public void start()
	{
		running = true;
		// A new thread is made only when none is alive, so calling start while the old loop is
		// still running just keeps it ticking.
		if (!(timerThread != null && timerThread.isAlive()))
		{
			timerThread = new TickThread();
			timerThread.start();
		}
	}

	private class TickThread extends Thread
	{

		@Override
		public void run()
		{
			// An interrupt cuts the sleep short without sending an increment; the loop then
			// rechecks running and exits if it was cleared.
			while (running)
			{
				try
				{
					Thread.sleep(1000);
					handler.sendMessage(handler.obtainMessage(MSG_INCREMENT));
				}
				catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * format成秒
	 * 
	 * @param sec
	 */
	public static String formatHms(int sec)
	{
		if (sec <= 0)
		{
			return "00:00:00";
		}

		int minutes = sec / 60;
		// Under an hour, the hours field stays at 00; e.g. 125 becomes 00:02:05.
		if (minutes < 60)
		{
			int seconds = sec % 60;
			return padTwoDigits(0) + ":" + padTwoDigits(minutes) + ":"
					+ padTwoDigits(seconds);
		}

		int hours = minutes / 60;
		// At 100 hours or more the text is pinned; otherwise 3725 gives 62 minutes, 1 hour, 2
		// minutes and 5 seconds, shown as 01:02:05.
		if (hours > 99)
		{
			return "99:59:59";
		}

		minutes = minutes % 60;
		int seconds = sec - 3600 * hours - 60 * minutes;
		return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":"
				+ padTwoDigits(seconds);
	}

	/**
	 * format成分钟
	 * 
	 * @param sec
	 */
	public static String formatMinutesSeconds(int sec)
	{
		if (sec <= 0)
		{
			return "00:00";
		}

		// Under an hour this gives MM:SS, e.g. 125 becomes 02:05; from one hour on it gives the
		// same HH:MM:SS as formatHms.
		int minutes = sec / 60;
		if (minutes < 60)
		{
			int seconds = sec % 60;
			return padTwoDigits(minutes) + ":" + padTwoDigits(seconds);
		}

		int hours = minutes / 60;
		if (hours > 99)
		{
			return "99:59:59";
		}

		minutes = minutes % 60;
		int seconds = sec - 3600 * hours - 60 * minutes;
		return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":"
				+ padTwoDigits(seconds);

	}

	/**
	 * 分钟不补零的格式
	 * 
	 * @param sec
	 */
	public static String formatCompactTime(int sec)
	{
		if (sec <= 0)
		{
			return "0:00";
		}

		// Minutes are not padded under an hour, e.g. 65 becomes 1:05.
		int minutes = sec / 60;
		if (minutes < 60)
		{
			int seconds = sec % 60;
			return minutes + ":" + padTwoDigits(seconds);
		}

		int hours = minutes / 60;
		if (hours > 99)
		{
			return "99:59:59";
		}

		minutes = minutes % 60;
		int seconds = sec - 3600 * hours - 60 * minutes;
		return padTwoDigits(hours) + ":" + padTwoDigits(minutes) + ":"
				+ padTwoDigits(seconds);

	}

	public static String padTwoDigits(int num)
	{
		// Only 0 to 9 get a leading zero; negative numbers and those of 10 or more are returned as
		// they are.
		return (0 <= num && num < 10) ? "0" + Integer.toString(num) : String
				.valueOf(num);
	}
}
