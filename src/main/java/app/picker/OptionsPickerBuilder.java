/*
 * Gathers settings for an options picker into one PickerOptions object and then builds an
 * OptionsPickerView from it. The constructor creates that object with the argument 1 and stores
 * the context and the selection listener. Each setter writes one or a few of its fields and
 * returns this, so calls chain in any order before build. Nothing reaches a view until build
 * passes the object on, and any field left unset keeps whatever value PickerOptions starts it
 * with.
 */
package app.picker;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.contrarywind.listener.OnItemSelectedListener;

public class OptionsPickerBuilder {


    /**
     * The single options object that every setter writes in place and build hands over. A later
     * call to a setter that touches the same field overwrites the earlier value.
     */
    private PickerOptions mPickerOptions;

    public OptionsPickerBuilder(Context context,OnOptionsSelectListener listener){
        // Apart from setters, the context and the select listener are the only values set, and
        // they are set here.
        mPickerOptions = new PickerOptions(1);
        mPickerOptions.context = context;
        mPickerOptions.optionsSelectListener = listener;
    }


    public OptionsPickerBuilder setDividerOffsets(int f1, int f2, int f3) {
        // Sets all three numbered divider offsets in one call, in argument order.
        mPickerOptions.dividerOffset1 = f1;
        mPickerOptions.dividerOffset2 = f2;
        mPickerOptions.dividerOffset3 = f3;
        return this;
    }

    /**
     * 设置是否循环滚动
     */
    public OptionsPickerBuilder setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        mPickerOptions.cyclic1 = cyclic1;
        mPickerOptions.cyclic2 = cyclic2;
        mPickerOptions.cyclic3 = cyclic3;
        return this;
    }

    public OptionsPickerBuilder setLabels(String label1, String label2, String label3) {
        mPickerOptions.optionsLabel1 = label1;
        mPickerOptions.optionsLabel2 = label2;
        mPickerOptions.optionsLabel3 = label3;
        return this;
    }

    public OptionsPickerBuilder setItemsListener(int position,OnItemSelectedListener listener) {
        // Stores the index together with the listener. This listener goes into itemsListener,
        // which is separate from the itemSelectedListener written by setItemSelectedListener.
        mPickerOptions.itemsIndex = position;
        mPickerOptions.itemsListener = listener;
        return this;
    }


    public OptionsPickerBuilder setStartEnd(int start, int end) {
        // setStartPosition and setFirstIndex also write startIndex, so whichever of the three runs
        // last decides it.
        mPickerOptions.startIndex = start;
        mPickerOptions.endIndex = end;
        return this;
    }

    /**
     * 设置选项的起始位置
     *
     * @return
     */
    public OptionsPickerBuilder setStartPosition(int start, int end, int position) {
        // Works like setStartEnd but also sets thirdIndex. For example, setStartPosition(1, 4, 2)
        // leaves startIndex 1, endIndex 4 and thirdIndex 2 unless a later call changes them.
        mPickerOptions.startIndex = start;
        mPickerOptions.endIndex = end;
        mPickerOptions.thirdIndex = position;
        return this;
    }

    public OptionsPickerBuilder setLineSpacing(int value) {
        mPickerOptions.lineSpacing = value;
        return this;
    }
    //------------以下是通用的------------------------------------------------------------------

    /**
     * Title dialog标题
     *
     * @param title
     * @return
     */

    public OptionsPickerBuilder setTitle(String title) {
        mPickerOptions.title = title;
        return this;
    }


    public OptionsPickerBuilder setBackgroundColor(int backgroundId) {
        mPickerOptions.backgroundColor = backgroundId;
        return this;
    }

    public OptionsPickerBuilder setTextColor(@ColorInt int textColorCenter) {
        mPickerOptions.textColor = textColorCenter;
        return this;
    }


    public OptionsPickerBuilder setItemTextSize(int itemTextSize) {
        mPickerOptions.itemTextSize = itemTextSize;
        return this;
    }

    public OptionsPickerBuilder setItemSpacing(int itemSpacing) {
        mPickerOptions.itemSpacing = itemSpacing;
        return this;
    }

    public OptionsPickerBuilder setCenterColor(int centerColor) {
        mPickerOptions.centerColor = centerColor;
        return this;
    }

    /**
     * 取消按钮文字
     *
     * @param value
     * @return
     */

    public OptionsPickerBuilder setCancelText(String value) {
        mPickerOptions.cancelText = value;
        return this;
    }

    /**
     * 设置字体
     *
     * @return
     */

    public OptionsPickerBuilder setTypeface(Typeface font) {
        mPickerOptions.typeface = font;
        return this;
    }

    public OptionsPickerBuilder setOnClickListener(View.OnClickListener listener) {
        mPickerOptions.onClickListener = listener;
        return this;
    }

    public OptionsPickerBuilder setOutsideCancelable(boolean cancelable) {
        mPickerOptions.outsideCancelable = cancelable;
        return this;
    }

    public OptionsPickerBuilder setAutoDismiss(boolean autoDismiss) {
        mPickerOptions.autoDismiss = autoDismiss;
        return this;
    }

    public OptionsPickerBuilder setDrawDivider(boolean drawDivider) {
        mPickerOptions.drawDivider = drawDivider;
        return this;
    }

    public OptionsPickerBuilder setLoopEnabled(boolean loopEnabled) {
        mPickerOptions.loopEnabled = loopEnabled;
        return this;
    }

    @Deprecated
    public OptionsPickerBuilder setContentTextSize(int textSize) {
        // setContentSize writes the same contentTextSize field, so the later of the two calls
        // wins.
        mPickerOptions.contentTextSize = textSize;
        return this;
    }

    public OptionsPickerBuilder setLineWidth(int width) {
        mPickerOptions.lineWidth = width;
        return this;
    }


    public OptionsPickerBuilder setDefaultPosition(int position) {
        mPickerOptions.defaultPosition = position;
        return this;
    }

    public OptionsPickerBuilder setSubmitText(String submitText) {
        mPickerOptions.submitText = submitText;
        return this;
    }


    public OptionsPickerBuilder setGravity(int gravity) {
        mPickerOptions.gravity = gravity;
        return this;
    }

    public OptionsPickerBuilder setDecorView(ViewGroup decorView) {
        mPickerOptions.decorView = decorView;
        return this;
    }


    public OptionsPickerBuilder setDividerColor(@ColorInt int dividerColor) {
        mPickerOptions.dividerColor = dividerColor;
        return this;
    }

    public OptionsPickerBuilder setItemSelectedListener(OnItemSelectedListener itemSelectedListener) {
        mPickerOptions.itemSelectedListener = itemSelectedListener;
        return this;
    }

    public OptionsPickerBuilder setVisibleItems(int value) {
        // Stored as given, with no check on the count.
        mPickerOptions.visibleItems = value;
        return this;
    }

    public OptionsPickerBuilder setItemTextScale(float value) {
        mPickerOptions.itemTextScale = value;
        return this;
    }

    public OptionsPickerBuilder setCustomListener(CustomListener listener) {
        mPickerOptions.customLayoutListener = listener;
        return this;
    }

    /**
     * 设置为对框模式
     *
     * @param isDialog
     * @return
     */
    public OptionsPickerBuilder setDialogMode(boolean isDialog) {
        mPickerOptions.dialogMode = isDialog;
        return this;
    }

    public OptionsPickerBuilder setContentSize(int value) {
        // Shares contentTextSize with the deprecated setContentTextSize. For example,
        // setContentTextSize(14) followed by setContentSize(18) leaves 18.
        mPickerOptions.contentTextSize = value;
        return this;
    }


    public OptionsPickerBuilder setFirstIndex(int firstIndex) {
        // Writes only startIndex and leaves endIndex as any earlier setStartEnd or
        // setStartPosition call set it.
        mPickerOptions.startIndex = firstIndex;
        return this;
    }

    public OptionsPickerBuilder setDividerMargin(int value) {
        mPickerOptions.dividerMargin = value;
        return this;
    }


    public <T> OptionsPickerView<T> build() {
        // Passes the builder's own options object to the new view. The builder keeps that
        // reference, so building twice hands the same object to both views, and setters called in
        // between affect it.
        return new OptionsPickerView<>(mPickerOptions);
    }


}
