/*
 * Drives TouchDelegateDispatcher with hand-made MotionEvents and a finder whose answer the test
 * can switch. It counts the events the first target receives.
 */
package app.touch;

import static org.junit.Assert.assertEquals;

import android.view.MotionEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The dispatcher hands a gesture's MOVE and UP to the target its DOWN found. */
@RunWith(RobolectricTestRunner.class)
public class TouchDelegateDispatcherTest {

    /**
     * Every event has the same time, position (10,10) and meta state, so only the action differs.
     */
    private static MotionEvent event(int action) {
        return MotionEvent.obtain(0, 0, action, 10, 10, 0);
    }

    @Test
    public void aDownOnNothingAfterACancelledGestureDoesNotReachTheOldTarget() {
        // Single-element arrays let the lambdas share and change values, which a captured local
        // can't do because it must be effectively final.
        int[] received = {0};
        TouchTarget target = e -> {
            received[0]++;
            return true;
        };
        TouchTarget[] found = {target};
        TouchTargetFinder finder = e -> found[0];
        TouchDelegateDispatcher dispatcher = new TouchDelegateDispatcher();

        dispatcher.handleTouch(event(MotionEvent.ACTION_DOWN), finder);
        dispatcher.handleTouch(event(MotionEvent.ACTION_CANCEL), finder);
        // From here the finder finds nothing, so the second DOWN gets no target. A MOVE or UP that
        // reached the first target would raise the count above 0.
        found[0] = null;
        dispatcher.handleTouch(event(MotionEvent.ACTION_DOWN), finder);
        dispatcher.handleTouch(event(MotionEvent.ACTION_MOVE), finder);
        dispatcher.handleTouch(event(MotionEvent.ACTION_UP), finder);

        assertEquals("a gesture that found no target hands nothing to the last one's", 0, received[0]);
    }
}
