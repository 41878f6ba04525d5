/*
 * A button and label pair whose icon and text come from XML attributes or defaults, and whose
 * selected state follows an integer status. The constructor only reads the resource ids.
 * updateContent loads them into the child views once those are bound, and setStatus marks the
 * button selected when the status is 1. Static getters expose the listener and the status to the
 * click handler.
 */
package com.quaronia.main.views.trendgoodsview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

import com.quaronia.main.R;

public class TrendGoodsActionLayout extends RelativeLayout {
    protected ImageButton actionButton;
    protected TextView labelView;
    /**
     * Only 1 counts as selected; any other value leaves the button unselected.
     */
    private int status = 0;
    /**
     * Held weakly; updateContent does nothing once the context is gone.
     */
    private WeakReference<Context> contextRef;
    private OnUserActionListener userActionListener;
    private int iconRes = R.drawable.trend_goods_action_layout_icon;
    private int textRes = R.string.trend_goods_user_status_view_status_2;

    /** Taps on the action button, with the status the button showed. */
    public interface OnUserActionListener {
        void onUserAction(TrendGoodsActionLayout layout, int status);
    }

    public static OnUserActionListener getUserActionListener(TrendGoodsActionLayout layout) {
        return layout.userActionListener;
    }

    public static int getStatus(TrendGoodsActionLayout layout) {
        return layout.status;
    }

    public TrendGoodsActionLayout(Context context) {
        this(context, null);
    }

    public TrendGoodsActionLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TrendGoodsActionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.contextRef = new WeakReference<>(context);
        if (attrs != null) {
            // Index 0 is the icon and index 1 the label text; each falls back to its field
            // default.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TrendGoodsActionLayout);
            this.iconRes = typedArray.getResourceId(0, R.drawable.trend_goods_action_layout_icon);
            this.textRes = typedArray.getResourceId(1, R.string.trend_goods_user_status_view_status_2);
            typedArray.recycle();
        }
    }

    public final void updateContent() {
        if (this.contextRef != null && this.contextRef.get() != null) {
            // Needs actionButton and labelView to be bound first.
            this.actionButton.setImageDrawable(this.contextRef.get().getResources().getDrawable(this.iconRes));
            this.labelView.setText(this.contextRef.get().getResources().getString(this.textRes));
        }
    }

    public void setOnUserActionListener(OnUserActionListener userActionListener) {
        this.userActionListener = userActionListener;
    }

    public void setStatus(int status) {
        this.status = status;
        // Needs actionButton to be bound, so it must not be called before the layout is inflated.
        this.actionButton.setSelected(status == 1);
    }
}
