// Part of the Android-PickerView stand-in (com.bigkoo.pickerview, not served): a dialog with a title bar (cancel,
// title, submit) above a row of wheels.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;

public abstract class BasePickerView {
    protected final PickerOptions options;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(PickerOptions options) {
        this.options = options;
        LinearLayout root = new LinearLayout(options.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(options.backgroundColor);
        LinearLayout bar = new LinearLayout(options.context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (16 * options.context.getResources().getDisplayMetrics().density);
        bar.setPadding(pad, pad / 2, pad, pad / 2);
        TextView cancel = new TextView(options.context);
        cancel.setText(options.cancelText);
        if (options.textColorCancel != 0) cancel.setTextColor(options.textColorCancel);
        cancel.setOnClickListener(v -> {
            if (options.onClickListener != null) options.onClickListener.onClick(v);
            dismiss();
        });
        TextView title = new TextView(options.context);
        title.setText(options.title);
        title.setGravity(Gravity.CENTER);
        TextView submit = new TextView(options.context);
        submit.setText(options.submitText);
        submit.setOnClickListener(v -> {
            returnData(v);
            if (options.autoDismiss) dismiss();
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        root.addView(bar);
        wheels = new LinearLayout(options.context);
        root.addView(wheels);
        // This stub hands the listener the default layout it has just built. In the library the
        // listener gets the view inflated from the builder's custom layout resource, which
        // replaces the default bar.
        if (options.customLayoutListener != null) options.customLayoutListener.customLayout(root);
        // This stub always shows the picker in a Dialog, which sits at the bottom unless
        // dialogMode is set, and it ignores decorView. The library adds the picker to decorView as
        // an overlay unless dialog mode is on.
        dialog = new Dialog(options.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(options.outsideCancelable);
        Window w = dialog.getWindow();
        if (w != null && !options.dialogMode) w.setGravity(Gravity.BOTTOM);
    }

    protected com.contrarywind.view.WheelView addWheel(WheelAdapter<?> adapter, int current, boolean cyclic) {
        com.contrarywind.view.WheelView wheel = new com.contrarywind.view.WheelView(options.context);
        wheel.setCyclic(cyclic);
        wheel.setAdapter(adapter);
        wheel.setCurrentItem(current);
        wheel.setDividerColor(options.dividerColor);
        wheel.setTextColorCenter(options.centerColor);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return wheel;
    }

    /** Hands the chosen values to the listener. */
    protected abstract void returnData(View v);

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    protected static final class ListSource<T> implements WheelAdapter<T> {
        private final java.util.List<T> list;

        ListSource(java.util.List<T> list) {
            this.list = list;
        }

        @Override
        public int getItemsCount() {
            return list == null ? 0 : list.size();
        }

        @Override
        public T getItem(int index) {
            return index >= 0 && index < getItemsCount() ? list.get(index) : null;
        }

        @Override
        public int indexOf(T item) {
            return list == null ? -1 : list.indexOf(item);
        }
    }
}
