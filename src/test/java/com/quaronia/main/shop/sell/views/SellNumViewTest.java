/*
 * Checks the clamping rules of SellNumView, built through SellNumView_.create with no activity. It
 * sets a maximum of 3 and a value of 2, then records every value the change listener reports. The
 * increase button stops at 3, typing 10 is pulled back to 3, and the decrease button stops at 1.
 */
package com.quaronia.main.shop.sell.views;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import com.quaronia.main.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** The sell flow's quantity picker: the `_` view binds its layout and routes clicks and typing to SellNumView. */
@RunWith(RobolectricTestRunner.class)
public class SellNumViewTest {

    @Test
    public void buttonsStepWithinTheLimitsAndTypingAboveTheMaximumIsPulledBack() {
        SellNumView view = SellNumView_.create(RuntimeEnvironment.getApplication());
        List<Integer> seen = new ArrayList<>();
        view.setOnNumChangedListener(seen::add);
        view.setMaxNum(3);
        view.setNum(2);
        // The list is cleared so the notice from setNum(2) is not counted. The first recorded
        // value is then the increase to 3.
        seen.clear();

        view.findViewById(R.id.iv_increase).performClick();
        assertEquals(3, view.getNum());
        view.findViewById(R.id.iv_increase).performClick();
        assertEquals("the maximum stops the increase", 3, view.getNum());

        ((EditText) view.findViewById(R.id.et_num)).setText("10");
        assertEquals("typed text above the maximum is pulled back", 3, view.getNum());

        view.setNum(1);
        view.findViewById(R.id.iv_decrease).performClick();
        assertEquals("the minimum stops the decrease", 1, view.getNum());
        assertEquals(Integer.valueOf(3), seen.get(0));
        // The last reported value must be 1, after setNum(1) and the decrease that is blocked at
        // the minimum.
        assertEquals(Integer.valueOf(1), seen.get(seen.size() - 1));
    }
}
