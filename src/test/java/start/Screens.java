package start;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.InputDevice;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.login.activities.LoginWithVerifyCodeActivity_;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.router.Router;
import com.quaronia.ui.popups.PopupManager;
import com.quaronia.utils.Worker;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.function.BooleanSupplier;

import stubserver.StubServer;

/**
 * The job tests' part of the host and of a person: the API server's stand-in on this machine, app links opened as the
 * Router hands them on, the main looper run while answers come back, and a log-in by phone and code.
 */
public final class Screens {
    /** The screens this host started that may still be open, oldest first. */
    private static final List<ActivityController<? extends Activity>> OPEN = new ArrayList<>();

    private Screens() {
    }

    public static void serve() throws IOException {
        System.setProperty("app.api.local", "127.0.0.1:" + StubServer.start(0));
    }

    /**
     * Stops the server and logs out, so the next test starts as a fresh install (the app's state is static). It waits a
     * second first: for a late answer that still logs in, and because the app drops a second start of the same screen
     * within a second (ActivityUtil), as a person's next tap would come later.
     */
    public static void stop() {
        waitFor(() -> false, 20);
        // the person leaves the screens still open, as the app is closed: each is paused, stopped and destroyed, so
        // what it started (a keyboard watcher, a player) stops too instead of running on into the next test
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            try {
                OPEN.get(i).pause().stop().destroy();
            } catch (RuntimeException e) {
                e.printStackTrace();
            }
        }
        OPEN.clear();
        // a popup the app keeps in its one shared slot goes with its screen: left there as showing, the next screen's
        // popup would never open (PopupManager keeps a showing one)
        PopupManager.dismiss();
        if (VisitorUtils.isLogin()) {
            UserManager.getInstance().logout(null);
            idle(500);
            // the log-out clears the stored user on the app's workers: left running, the next test would read it back
            // as logged in (or have its own log-in cleared)
            waitFor(Screens::workersIdle, 40);
        }
        StubServer.stop();
    }

    /** Runs the main looper while the requests' answers come back on the worker threads. */
    public static boolean waitFor(BooleanSupplier done) {
        return waitFor(done, 300);
    }

    private static boolean waitFor(BooleanSupplier done, int rounds) {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            idle(100);
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return done.getAsBoolean();
    }

    /** Runs the main looper; a screen that asks for a permission is allowed it, and one that closed hands on its result. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
        for (ActivityController<? extends Activity> screen : new ArrayList<>(OPEN)) {
            if (screen.get().isFinishing()) Phone.closed(screen.get());
            else Phone.allow(screen.get());
        }
    }

    private static <T extends Activity> T open(ActivityController<T> screen) {
        OPEN.add(screen);
        return screen.get();
    }

    /** Opens a link of the app's site as a tap on it does, and returns the screen its route starts. */
    public static Activity open(String path) {
        Application app = RuntimeEnvironment.getApplication();
        Router.handleUrlWithContext(Uri.parse(Router.SITE_URL + path), app);
        return started();
    }

    /** The next screen the app asked for (of the phone's own, it answers as a person would), created and resumed. */
    public static Activity started() {
        Intent[] next = new Intent[1];
        assertTrue("a screen is started", waitFor(() -> next[0] != null || (next[0] = Phone.next(asking())) != null));
        try {
            Class<? extends Activity> cls = Class.forName(next[0].getComponent().getClassName()).asSubclass(Activity.class);
            // CLEAR_TOP closes the screens over an open one of that class; with SINGLE_TOP that one gets the intent
            for (int i = OPEN.size() - 1; (next[0].getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0 && i >= 0; i--) {
                ActivityController<? extends Activity> open = OPEN.get(i);
                if (open.get().getClass() != cls || open.get().isFinishing()) continue;
                for (int j = OPEN.size() - 1; j > i; j--) OPEN.get(j).get().finish();
                if ((next[0].getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0) return open.newIntent(next[0]).get();
                open.get().finish();
                break;
            }
            ActivityController<? extends Activity> screen = Robolectric.buildActivity(cls, next[0]);
            Phone.opened(screen.get());
            return open(screen.setup());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The newest open screen that isn't closing: the one that asks for the next. */
    private static Activity asking() {
        for (int i = OPEN.size() - 1; i >= 0; i--) {
            if (!OPEN.get(i).get().isFinishing()) return OPEN.get(i).get();
        }
        return null;
    }

    /** Logs in on the log-in screen with the code the server sends to the phone. */
    public static void logIn(String phone) {
        Activity login = open(Robolectric.buildActivity(LoginWithVerifyCodeActivity_.class).setup());
        ((EditText) login.findViewById(R.id.phone_number)).setText(phone);
        login.findViewById(R.id.btn_obtain_verify_code).performClick();
        assertTrue("a code was sent", waitFor(() -> StubServer.store().lastCode(phone) != null));
        ((EditText) login.findViewById(R.id.verify_code)).setText(StubServer.store().lastCode(phone));
        login.findViewById(R.id.login).performClick();
        assertTrue("logged in", waitFor(VisitorUtils::isLogin));
        login.finish();
        // the app then opens its main screen, as a person waits for before the next tap
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 40);
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // and for the log-in's own work on the app's workers (the refreshed profile saved), done before a person's
        // next tap: a log-out that overtook it would be undone by it
        waitFor(Screens::workersIdle, 40);
    }

    /** Whether the app's worker threads have no task running or queued. */
    public static boolean workersIdle() {
        ThreadPoolExecutor workers = (ThreadPoolExecutor) Worker.getExecutorService();
        return workers.getActiveCount() == 0 && workers.getQueue().isEmpty();
    }

    /** Whether a shown view of the screen (or of a window on it) reads the text. */
    public static boolean shows(Activity screen, String text) {
        return shows(screen.getWindow().getDecorView(), text);
    }

    /** Whether v or a view inside it is a visible TextView whose text contains text. */
    public static boolean shows(View v, String text) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return true;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                if (shows(((ViewGroup) v).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    /** The first TextView in v (v itself or a view inside it) whose text is exactly text, or null. */
    public static View withText(View v, String text) {
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    /**
     * A finger's tap on the view: down and up at its centre, dispatched through its window, so a view lying over it
     * there takes the touch instead, and one of no area on the screen takes none.
     */
    public static void tap(View v) {
        Rect r = new Rect();
        assertTrue("the view has an area on the screen", waitFor(() -> v.getGlobalVisibleRect(r)));
        View window = v.getRootView();
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, r.exactCenterX(), r.exactCenterY(), 0);
            e.setSource(InputDevice.SOURCE_TOUCHSCREEN);
            window.dispatchTouchEvent(e);
        }
    }

    public static <T extends View> T view(Activity screen, int id) {
        T v = screen.findViewById(id);
        assertNotNull(v);
        return v;
    }
}
