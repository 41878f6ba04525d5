/*
 * Gathers settings for a date and time picker into one PickerOptions object and then builds a
 * TimePickerView from it. The constructor creates that object with the argument 2 and stores the
 * context and the time-select listener. Each setter writes one or a few fields of the shared
 * object and returns this for chaining. Nothing reaches a view until build passes the object on,
 * and fields left unset keep their PickerOptions starting values.
 */
package app.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.contrarywind.listener.OnItemSelectedListener;

import java.util.Calendar;

public class TimePickerBuilder {

    /**
     * The single options object shared by every setter and build. Setters overwrite fields in
     * place, so the last call to touch a field wins.
     */
    private PickerOptions mPickerOptions;

    public TimePickerBuilder(Context context, OnTimeSelectListener listener ) {
        // Apart from setters, the context and timeSelectListener are the only values set, and they
        // are set here.
        mPickerOptions = new PickerOptions(2);
        mPickerOptions.context = context;
        mPickerOptions.timeSelectListener = listener;
    }


    /**
     * @param year  年
     * @param month 月
     * @param day   日
     * @return
     */
    public TimePickerBuilder setDisplayFlags(int year, int month, int day,
                                             int hours, int minutes, int seconds) {
        // Copies the six ints into displayFlag1 through displayFlag6 in argument order, year first
        // and seconds last, without checking them.
        mPickerOptions.displayFlag1 = year;
        mPickerOptions.displayFlag2 = month;
        mPickerOptions.displayFlag3 = day;
        mPickerOptions.displayFlag4 = hours;
        mPickerOptions.displayFlag5 = minutes;
        mPickerOptions.displayFlag6 = seconds;

        return this;
    }


    /**
     * 设置选项的单位
     *
     * @param label1 年的单位
     * @param label2 月的单位
     * @param label3 日的单位
     * @param label4 时的单位
     * @param label5 分的单位
     * @param label6 秒的单位
     * @return
     */
    public TimePickerBuilder setLabels(String label1, String label2, String label3,
                                       String label4, String label5, String label6) {
        // Copies the six labels into timeLabel1 through timeLabel6 in the same year-to-seconds
        // order as setDisplayFlags.
        mPickerOptions.timeLabel1 = label1;
        mPickerOptions.timeLabel2 = label2;
        mPickerOptions.timeLabel3 = label3;
        mPickerOptions.timeLabel4 = label4;
        mPickerOptions.timeLabel5 = label5;
        mPickerOptions.timeLabel6 = label6;
        return this;
    }

    public TimePickerBuilder setItemsListener(int position,OnItemSelectedListener listener) {
        // Stores the index together with itemsListener, which is separate from the
        // itemSelectedListener set by setItemSelectedListener.
        mPickerOptions.itemsIndex = position;
        mPickerOptions.itemsListener = listener;
        return this;
    }

    public TimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // Stores both Calendar references as given, without copying them and without checking that
        // start comes before end. A caller that later changes either Calendar changes the stored
        // range too.
        mPickerOptions.startDate = startDate;
        mPickerOptions.endDate = endDate;
        return this;
    }


    /**
     * Title dialog标题
     *
     * @param textContentTitle
     * @return
     */
    public TimePickerBuilder setTitle(String textContentTitle) {
        mPickerOptions.title = textContentTitle;
        return this;
    }


    public TimePickerBuilder setCancelColor(@ColorInt int textColorCancel) {
        // Only the cancel text color has its own setter here. The center text color goes to
        // textColor through setTextColor.
        mPickerOptions.textColorCancel = textColorCancel;
        return this;
    }

    public TimePickerBuilder setTextColor(@ColorInt int textColorCenter) {
        mPickerOptions.textColor = textColorCenter;
        return this;
    }


    /**
     * Kept in its own field beside the OnTimeSelectListener given to the constructor.
     */
    public TimePickerBuilder setTimeSelectListener(OnTimeSelectListener listener) {
        mPickerOptions.onTimeSelectListener = listener;
        return this;
    }


    /**
     * 设置Item字体大小
     *
     * @param itemTextSize
     * @return
     */
    public TimePickerBuilder setItemTextSize(int itemTextSize) {
        mPickerOptions.itemTextSize = itemTextSize;
        return this;
    }

    public TimePickerBuilder setItemSpacing(int itemSpacing) {
        mPickerOptions.itemSpacing = itemSpacing;
        return this;
    }


    public TimePickerBuilder setCenterColor(int centerColor) {
        mPickerOptions.centerColor = centerColor;
        return this;
    }

    /**
     * 取消按钮文字
     *
     * @param textContentCancel
     * @return
     */
    public TimePickerBuilder setCancelText(String textContentCancel) {
        mPickerOptions.cancelText = textContentCancel;
        return this;
    }


    public TimePickerBuilder setType(boolean[] type) {
        // Stores the array reference itself, so later writes to the caller's array show through in
        // the options.
        mPickerOptions.type = type;
        return this;
    }

    public TimePickerBuilder setOnClickListener(View.OnClickListener listener) {
        mPickerOptions.onClickListener = listener;
        return this;
    }
    public TimePickerBuilder setOutsideCancelable(boolean cancelable) {
        // The outside-cancel and auto-dismiss flags are independent fields, and each keeps its
        // starting value until its own setter runs.
        mPickerOptions.outsideCancelable = cancelable;
        return this;
    }
    public TimePickerBuilder setAutoDismiss(boolean autoDismiss) {
        mPickerOptions.autoDismiss = autoDismiss;
        return this;
    }

    public TimePickerBuilder setCenterLabel(boolean centerLabel) {
        mPickerOptions.centerLabel = centerLabel;
        return this;
    }

    public TimePickerBuilder setLoopEnabled(boolean loopEnabled) {
        mPickerOptions.drawDivider = loopEnabled;
        return this;
    }

    @Deprecated
    public TimePickerBuilder setContentTextSize(int contentTextSize) {
        mPickerOptions.contentTextSize = contentTextSize;
        return this;
    }

    public TimePickerBuilder setLineWidth(int width) {
        mPickerOptions.lineWidth = width;
        return this;
    }


    public TimePickerBuilder setDefaultPosition(int position) {
        // defaultPosition and the selectedPosition written by setSelectedPosition are separate
        // fields, and setting one leaves the other unchanged.
        mPickerOptions.defaultPosition = position;
        return this;
    }

    public TimePickerBuilder setSubmitText(String submitText) {
        mPickerOptions.submitText = submitText;
        return this;
    }


    public TimePickerBuilder setGravity(int gravity) {
        mPickerOptions.gravity = gravity;
        return this;
    }


    public TimePickerBuilder setDate(Calendar date){
        // Stores the Calendar reference uncopied, like setRangDate, so later changes to it by the
        // caller show through.
        mPickerOptions.date = date;
        return this;
    }

    public TimePickerBuilder setDecorView(ViewGroup decorView) {
        mPickerOptions.decorView = decorView;
        return this;
    }

    public TimePickerBuilder setDividerColor(@ColorInt int dividerColor) {
        mPickerOptions.dividerColor = dividerColor;
        return this;
    }

    public TimePickerBuilder setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        // itemSelectedListener is separate from the itemsListener that setItemsListener stores
        // with an index, and the two setters do not clear each other.
        mPickerOptions.itemSelectedListener = itemSelectedListener;
        return this;
    }

    public TimePickerBuilder setSelectedPosition(int selectedPosition) {
        mPickerOptions.selectedPosition = selectedPosition;
        return this;
    }

    public TimePickerBuilder setVisibleItems(int value) {
        mPickerOptions.visibleItems = value;
        return this;
    }

    public TimePickerBuilder setItemTextScale(float value) {
        mPickerOptions.itemTextScale = value;
        return this;
    }
    /**
     * 设置为对框模式
     *
     * @param isDialog
     * @return
     */
    public TimePickerBuilder setDialogMode(boolean isDialog) {
        mPickerOptions.timeDialogMode = isDialog;
        return this;
    }

    public TimePickerBuilder setRecordable(boolean isRecord) {
        mPickerOptions.dialogMode = isRecord;
        return this;
    }

    public TimePickerBuilder setContentPadding(@ColorInt int padding) {
        mPickerOptions.contentTextSize = padding;
        return this;
    }



    public TimePickerBuilder setDividerMargin(int value) {
        // Stored as given, with no range check.
        mPickerOptions.dividerMargin = value;
        return this;
    }
    public TimePickerBuilder setLineSpacing(int value) {
        mPickerOptions.lineSpacing = value;
        return this;
    }


    public TimePickerView build() {
        // Passes the builder's own options object to the new view. Building twice hands the same
        // object to both views, with any setter changes made in between.
        return new TimePickerView(mPickerOptions);
    }

}
