package unnamed;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Watches whether the soft keyboard is up over a screen's root layout: a watcher thread asks the root, every 200 ms
 * on the main thread, how much of the window the keyboard covers, and tells its listener when that changes. The
 * owner stops it by clearing {@code watcher.running} and notifying the watcher.
 */
public final class KeyboardHelper {

    public interface Listener {
        void onKeyboardVisibilityChanged(boolean visible);
    }

    public final Watcher watcher;

    /** The input method manager is not needed: the covered height of the window tells the keyboard's state. */
    public KeyboardHelper(ViewGroup rootView, InputMethodManager inputMethodManager) {
        this.watcher = new Watcher(rootView);
        Thread thread = new Thread(watcher, "KeyboardWatcher");
        thread.setDaemon(true);
        thread.start();
    }

    public static final class Watcher implements Runnable {

        public final AtomicBoolean running = new AtomicBoolean(true);

        public volatile Listener listener;

        private final WeakReference<ViewGroup> rootRef;

        private boolean visible = false;

        private final Runnable check = this::check;

        Watcher(ViewGroup rootView) {
            this.rootRef = new WeakReference<>(rootView);
        }

        @Override
        public void run() {
            while (running.get()) {
                ViewGroup root = rootRef.get();
                if (root == null) {
                    return;
                }
                root.post(check);
                synchronized (this) {
                    try {
                        wait(200);
                    } catch (InterruptedException e) {
                        return;
                    }
                }
            }
        }

        /** Main thread: the keyboard is up when it covers more than a quarter of the window. */
        private void check() {
            ViewGroup root = rootRef.get();
            if (root == null || !running.get()) {
                return;
            }
            View window = root.getRootView();
            Rect frame = new Rect();
            root.getWindowVisibleDisplayFrame(frame);
            int height = window.getHeight();
            boolean now = height > 0 && height - frame.bottom > height / 4;
            if (now != visible) {
                visible = now;
                Listener l = listener;
                if (l != null) {
                    l.onKeyboardVisibilityChanged(now);
                }
            }
        }
    }
}
