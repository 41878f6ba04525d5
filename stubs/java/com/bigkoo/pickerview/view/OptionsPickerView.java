// Stand-in for Android-PickerView's OptionsPickerView (com.bigkoo.pickerview.view, not served): one to three linked
// wheels of options; submit reports the chosen indexes.
package com.bigkoo.pickerview.view;

import android.view.View;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.view.WheelView;
import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private WheelView w1, w2, w3;
    private List<List<T>> options2;
    private List<List<List<T>>> options3;

    public OptionsPickerView(PickerOptions options) {
        super(options);
    }

    public void setPicker(List<T> options1) {
        setPicker(options1, null, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2) {
        setPicker(options1, options2, null);
    }

    public void setPicker(List<T> options1, List<List<T>> options2, List<List<List<T>>> options3) {
        this.options2 = options2;
        this.options3 = options3;
        wheels.removeAllViews();
        w1 = addWheel(new ListSource<>(options1), options.startIndex, options.cyclic1);
        w1.setOnItemSelectedListener(i -> {
            refill2();
            if (options.itemsListener != null) options.itemsListener.onItemSelected(i);
        });
        w2 = options2 != null ? addWheel(new ListSource<>(pick(options2, options.startIndex)), options.endIndex, options.cyclic2) : null;
        if (w2 != null) w2.setOnItemSelectedListener(i -> refill3());
        w3 = options3 != null ? addWheel(new ListSource<>(pick(pick(options3, options.startIndex), options.endIndex)),
                options.thirdIndex, options.cyclic3) : null;
    }

    private static <E> List<E> pick(List<List<E>> lists, int i) {
        return lists != null && i >= 0 && i < lists.size() ? lists.get(i) : new ArrayList<>();
    }

    private void refill2() {
        if (w2 == null) return;
        w2.setAdapter(new ListSource<>(pick(options2, w1.getCurrentItem())));
        // Wheel 2 always goes back to its first item here. The library keeps wheel 2's position
        // when the new list is long enough and clamps it otherwise.
        w2.setCurrentItem(0);
        refill3();
    }

    private void refill3() {
        if (w3 == null) return;
        w3.setAdapter(new ListSource<>(pick(pick(options3, w1.getCurrentItem()), w2.getCurrentItem())));
        w3.setCurrentItem(0);
    }

    public void setSelectOptions(int option1) {
        if (w1 != null) w1.setCurrentItem(option1);
        refill2();
    }

    @Override
    protected void returnData(View v) {
        if (options.optionsSelectListener == null || w1 == null) return;
        options.optionsSelectListener.onOptionsSelect(w1.getCurrentItem(), w2 != null ? w2.getCurrentItem() : 0,
                w3 != null ? w3.getCurrentItem() : 0, v);
    }
}
