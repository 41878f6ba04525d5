// Stand-in for Android-PickerView's PickerOptions (com.bigkoo.pickerview.configure, not served): the settings a picker
// builder collects for OptionsPickerView / TimePickerView.
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.contrarywind.listener.OnItemSelectedListener;
import java.util.Calendar;

public class PickerOptions {
    public static final int TYPE_PICKER_OPTIONS = 1;
    public static final int TYPE_PICKER_TIME = 2;

    public final int pickerType;
    public Context context;
    public ViewGroup decorView;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;
    public OnTimeSelectListener onTimeSelectListener;
    public OnItemSelectedListener itemsListener;
    public OnItemSelectedListener itemSelectedListener;
    public CustomListener customLayoutListener;
    public View.OnClickListener onClickListener;
    public int itemsIndex;
    public String optionsLabel1, optionsLabel2, optionsLabel3;
    public String timeLabel1, timeLabel2, timeLabel3, timeLabel4, timeLabel5, timeLabel6;
    public int displayFlag1, displayFlag2, displayFlag3, displayFlag4, displayFlag5, displayFlag6;
    public boolean cyclic1, cyclic2, cyclic3;
    public int dividerOffset1, dividerOffset2, dividerOffset3;
    public int startIndex, endIndex, thirdIndex, selectedPosition, defaultPosition;
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date, startDate, endDate;
    public String title = "", submitText = "OK", cancelText = "Cancel";
    public int backgroundColor = 0xFFFFFFFF;
    public int textColor = 0xFF2A2A2A;
    public int textColorCancel; // 0 leaves the cancel text in its TextView's default colour
    public int centerColor = 0xFF2A2A2A;
    public int dividerColor = 0xFFD5D5D5;
    public int itemTextSize = 18, contentTextSize = 18, itemSpacing, lineSpacing, lineWidth, dividerMargin;
    public float itemTextScale = 1f;
    public int visibleItems = 7;
    public int gravity = Gravity.CENTER;
    public Typeface typeface = Typeface.MONOSPACE;
    public boolean outsideCancelable = true, autoDismiss = true, drawDivider = true, loopEnabled;
    public boolean centerLabel = true, dialogMode, timeDialogMode;

    /**
     * Only stores the type here; the library's constructor also uses it to choose the options or
     * time layout resource.
     */
    public PickerOptions(int pickerType) {
        this.pickerType = pickerType;
    }
}
