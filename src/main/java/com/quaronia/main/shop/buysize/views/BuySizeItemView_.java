/*
 * Subclass of BuySizeItemView that inflates R.layout.view_buy_size_item into itself and binds
 * eleven child views into the parent's fields before calling setupViews. Construction always goes
 * through setupNotifier, which ties the instance to its own OnViewChangedNotifier. onFinishInflate
 * inflates once and fires that notifier, and onViewChanged does the lookups. Besides the usual XML
 * constructors there is one taking a BuySizeType and a title, and each build overload pairs a
 * constructor with onFinishInflate so code-created views come out fully bound.
 */
package com.quaronia.main.shop.buysize.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageButton;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.shop.buysize.BuySizeType;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class BuySizeItemView_ extends BuySizeItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Set on the first onFinishInflate call so inflating and binding happen only once even if the
     * method is called again.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

    /**
     * Forwards type and title unchanged to the parent; binding still waits for onFinishInflate, so
     * build is the way to get a usable view from this constructor.
     */
    public BuySizeItemView_(Context context, BuySizeType type, String title) {
        super(context, type, title);
        setupNotifier();
    }

    public static BuySizeItemView build(Context context, AttributeSet attrs, int defStyleAttr) {
        BuySizeItemView_ instance = new BuySizeItemView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    public static BuySizeItemView build(Context context, BuySizeType type, String title) {
        BuySizeItemView_ instance = new BuySizeItemView_(context, type, title);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this instance's notifier only for the registration call, then puts back whatever
     * notifier was current before.
     */
    private void setupNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static BuySizeItemView build(Context context, AttributeSet attrs) {
        BuySizeItemView_ instance = new BuySizeItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Every cast fixes the widget type each id must have in the layout; descText must be a
        // DescTextView, not just any text view.
        descDraweeView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.rdv_desc));
        descText = ((DescTextView) hasViews.internalFindViewById(R.id.tv_desc));
        quickGuideIcon = ((ImageView) hasViews.internalFindViewById(R.id.iv_quick_guide));
        sizeText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_size));
        priceText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_price));
        priceLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_price));
        iconsLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_icons));
        expandButton = ((AppCompatImageButton) hasViews.internalFindViewById(R.id.iv_expand));
        // Kept as a plain View, so the layout may use any view type for this id.
        lineView = hasViews.internalFindViewById(R.id.view_line);
        tipListLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_tip_list));
        underListLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_under_list));
        // Called after all fields are assigned, so the parent's setup code can use every bound
        // view.
        setupViews();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            // Inflates into this view as root before notifying, so the lookups in onViewChanged
            // find the new children.
            inflate(getContext(), R.layout.view_buy_size_item, this);
            notifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public BuySizeItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupNotifier();
    }

    public BuySizeItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Looks only inside this view, where the inflated layout lives.
        return findViewById(id);
    }
}
