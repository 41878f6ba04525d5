package com.quaronia.main.shop.sale.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates item_defect_pic into itself and binds the view fields. build() returns an instance that
 * is ready for setData.
 */
public final class PicItemView_
        extends PicItemView
        implements ViewFinder, ViewChangeListener
{

    /**
     * Guards against inflating twice. build() calls onFinishInflate directly, and the framework
     * calls it again for views created from XML.
     */
    private boolean inflated = false;

    private final ViewChangeNotifier notifier = new ViewChangeNotifier();

    public PicItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public static PicItemView build(Context context) {
        PicItemView_ instance = new PicItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    private void initNotifier() {
        // The listener is registered while this instance's own notifier is current. The previous
        // notifier is then restored, so other views under construction are unaffected.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(notifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder view) {
        // Each id must exist in item_defect_pic. A missing id leaves the field null, and
        // refreshPic then throws on it.
        this.pic = ((SquareDraweeView) view.findViewByIdTyped(R.id.img));
        this.addButton = ((ImageView) view.findViewByIdTyped(R.id.iv_add));
        this.deleteButton = ((ImageView) view.findViewByIdTyped(R.id.iv_delete));
        this.descText = ((TextView) view.findViewByIdTyped(R.id.text));
        this.videoIcon = ((ImageView) view.findViewByIdTyped(R.id.iv_video));
        this.failedLayout = ((LinearLayout) view.findViewByIdTyped(R.id.ll_failed));
        this.progressLayout = ((LinearLayout) view.findViewByIdTyped(R.id.ll_progress));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.item_defect_pic, this);
            // Fields are bound only after inflation has added the children.
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public static PicItemView build(Context context, AttributeSet attrs) {
        PicItemView_ instance = new PicItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public PicItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public static PicItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        PicItemView_ instance = new PicItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public PicItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

    @Override
    public <T extends View> T findViewByIdTyped(int id) {
        return findViewById(id);
    }

}
