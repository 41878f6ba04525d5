// Stand-in for the HorizontalFooter base of SmartRefreshHorizontal 2.x (com.scwang.smart.refresh.horizontal, not
// served): an empty footer view on the served 2.x SimpleComponent, for subclasses to fill.
package com.scwang.smart.refresh.horizontal;

import android.content.Context;
import android.util.AttributeSet;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

public class HorizontalFooter extends SimpleComponent implements RefreshFooter {
    public HorizontalFooter(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        mSpinnerStyle = SpinnerStyle.Translate;
    }
}
