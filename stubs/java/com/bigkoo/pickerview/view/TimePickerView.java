// Stand-in for Android-PickerView's TimePickerView (com.bigkoo.pickerview.view, not served): wheels for the date and
// time fields that options.type turns on; submit reports the chosen Date.
package com.bigkoo.pickerview.view;

import android.view.View;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY,
            Calendar.MINUTE, Calendar.SECOND};
    private final WheelView[] wheelsByField = new WheelView[6];
    private final int[] firstValue = new int[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar now = options.date != null ? options.date : Calendar.getInstance();
        // Without startDate or endDate this stub offers years from 100 before to 100 after the
        // shown date; the library defaults to 1900 through 2100.
        int startYear = options.startDate != null ? options.startDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) - 100;
        int endYear = options.endDate != null ? options.endDate.get(Calendar.YEAR) : now.get(Calendar.YEAR) + 100;
        // Days always run from 1 to 31 here, so a choice such as February 31 rolls over into
        // March. The library limits the day wheel to the month's length.
        int[][] ranges = {{startYear, endYear}, {1, 12}, {1, 31}, {0, 23}, {0, 59}, {0, 59}};
        for (int f = 0; f < 6; f++) {
            if (options.type == null || f >= options.type.length || !options.type[f]) continue;
            List<Integer> values = new ArrayList<>();
            for (int v = ranges[f][0]; v <= ranges[f][1]; v++) values.add(v);
            firstValue[f] = ranges[f][0];
            int current = now.get(FIELDS[f]) + (f == 1 ? 1 : 0) - ranges[f][0];
            wheelsByField[f] = addWheel(new ListSource<>(values), current, false);
        }
    }

    @Override
    protected void returnData(View v) {
        Calendar c = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        for (int f = 0; f < 6; f++) {
            if (wheelsByField[f] == null) continue;
            int value = firstValue[f] + wheelsByField[f].getCurrentItem();
            c.set(FIELDS[f], f == 1 ? value - 1 : value);
        }
        if (options.timeSelectListener != null) options.timeSelectListener.onTimeSelect(c.getTime(), v);
        if (options.onTimeSelectListener != null) options.onTimeSelectListener.onTimeSelect(c.getTime(), v);
    }
}
