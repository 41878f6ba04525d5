/*
 * Filters video frames with native code on a dedicated looper thread. The FrameHandler constructor
 * starts that thread and waits on lock until run() has created the ProcessingHandler. processFrame
 * queues each frame as message 0; the frame is filtered and forwarded to outputHandler as message
 * 1. shutdown discards pending frames and queues release (1), then quit (2), after which run()
 * resets running, ready and handler.
 */
package com.qiniu.pili.droid.streaming.processing.image;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.qiniu.pili.droid.streaming.SharedLibraryNameHelper;
import com.qiniu.pili.droid.streaming.av.common.PLAVFrame;
import com.qiniu.pili.droid.streaming.av.video.soft.handler.FrameHandler;
import com.qiniu.pili.droid.streaming.core.GlobalConfig;

import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;

public final class NativeImageProcessing extends Thread {
	/**
	 * Set once in the static block from the attempt to load the shared native library.
	 */
	public static final boolean libraryLoaded;
	private ProcessingHandler handler;
	/**
	 * Monitor guarding running, ready and handler between callers and the worker thread.
	 */
	private Object lock;
	private FrameHandler outputHandler;
	boolean ready;
	boolean running;

	public NativeImageProcessing() {
		this.lock = new Object();
		this.running = false;
		this.ready = false;
	}

	/**
	 * Returns only after the worker has created its handler, so processFrame can be used
	 * immediately.
	 */
	public NativeImageProcessing(FrameHandler outputHandler) {
		this.lock = new Object();
		this.running = false;
		this.ready = false;
		this.outputHandler = outputHandler;
		this.startThread();
	}

	private native void addBeautyFilter(ByteBuffer buffer, int width, int height);

	private void applyBeautyFilter(PLAVFrame frame) {
		// The same frame object, after native filtering of mBuffer at its current size, is passed
		// on as message 1.
		this.addBeautyFilter(frame.mBuffer, frame.mCurrentWidth, frame.mCurrentHeight);
		this.outputHandler.sendMessage(this.outputHandler.obtainMessage(1, (Object)frame));
	}

	private native String getExtFragmentShader();

	private native String getFragmentShader();

	private native void terminate();

	static {
		libraryLoaded = SharedLibraryNameHelper.getInstance().loadNativeLibrary();
	}

	private void release() {
		this.terminate();
	}

	// Starts the worker thread and blocks until its handler has been created.
	private void startThread() {
		Object object = this.lock;
		synchronized (object) {
			// Repeated calls start at most one worker thread.
			if (!this.running) {
				this.running = true;
				Thread thread = new Thread(this, "NativeImageProcessing");
				thread.setPriority(10);
				thread.start();
				// Interrupts are swallowed and waiting continues until run() sets ready, which
				// also covers spurious wakeups.
				while (!this.ready) {
					try {
						this.lock.wait();
					}
					catch (InterruptedException interruptedException) {}
				}
			}
			return;
		}
	}

	public final boolean isReady() {
		return this.ready;
	}

	public final void processFrame(PLAVFrame pLAVFrame) {
		// Reads the field once so a concurrent reset to null cannot fall between the check and the
		// send; while no handler exists, frames are dropped.
		ProcessingHandler processingHandler = this.handler;
		if (processingHandler != null) {
			processingHandler.sendMessage(processingHandler.obtainMessage(0, (Object)pLAVFrame));
		}
	}

	public final void shutdown() {
		if (this.handler != null) {
			Object object = this.lock;
			synchronized (object) {
				// isReady reports false as soon as teardown is queued.
				this.ready = false;
			}
			// Clearing queued frames first makes release and then quit the next messages handled.
			this.handler.removeCallbacksAndMessages(null);
			this.handler.sendMessage(this.handler.obtainMessage(1));
			this.handler.sendMessage(this.handler.obtainMessage(2));
		}
	}

	public final String getExtShaderSource() {
		return this.getExtFragmentShader();
	}

	public final String getShaderSource() {
		return this.getFragmentShader();
	}

	@Override
	public final void run() {
		Looper.prepare();
		Object object = this.lock;
		synchronized (object) {
			this.handler = new ProcessingHandler(this);
			// The waiting starter cannot wake until this block exits, by which point ready is
			// already true.
			this.lock.notify();
			this.ready = true;
		}
		// Processes messages until message 2 quits this looper.
		Looper.loop();
		object = this.lock;
		synchronized (object) {
			this.running = false;
			this.ready = false;
			this.handler.removeCallbacksAndMessages(null);
			this.handler = null;
			return;
		}
	}

	public static class ProcessingHandler
	extends Handler {
		/**
		 * Weak so queued messages do not keep the processing object alive; once it is collected,
		 * incoming messages are ignored.
		 */
		private WeakReference<NativeImageProcessing> processingRef;

		public ProcessingHandler(NativeImageProcessing nativeImageProcessing) {
			this.processingRef = new WeakReference<NativeImageProcessing>(nativeImageProcessing);
		}

		@Override
		public void handleMessage(Message message) {
			int what = message.what;
			Object obj = message.obj;
			if (this.processingRef.get() != null) {
				if (GlobalConfig.getInstance().isLoggingEnabled()) {
					new StringBuilder("what:").append(what).append(",obj:").append(obj);
				}
				switch (what) {
					default: {
						return;
					}
					case 0: {
						this.processingRef.get().applyBeautyFilter((PLAVFrame)obj);
						return;
					}
					case 1: {
						this.processingRef.get().release();
						return;
					}
					// Case 2 leaves the switch and reaches the quit below; every other case
					// returns first.
					case 2: 
				}
				Looper.myLooper().quit();
			}
		}
	}

}
