/*
 * Adds the view-binding step to SizeInfoView: it inflates item_size_info into itself and assigns
 * the size and price TextViews. Each constructor registers the instance on a private notifier. The
 * first onFinishInflate inflates the layout and fires that notifier, and onViewChanged then
 * performs the two lookups. The static factories call onFinishInflate themselves, so the view they
 * return is ready for bind.
 */
package com.quaronia.main.shop.batchtools.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SizeInfoView_ extends SizeInfoView implements HasViews, OnViewChangedListener {

    /**
     * Ensures the layout is inflated and bound only on the first onFinishInflate.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public SizeInfoView_(Context context) {
        super(context);
        initNotifier();
    }

    /**
     * Code-constructed views get no onFinishInflate from an inflater, so the factory triggers
     * inflation and binding itself.
     */
    public static SizeInfoView createView(Context context) {
        SizeInfoView_ view = new SizeInfoView_(context);
        view.onFinishInflate();
        return view;
    }

    public static SizeInfoView createViewWithAttributes(
            Context context,
            AttributeSet attrs) {
        SizeInfoView_ view = new SizeInfoView_(context, attrs);
        view.onFinishInflate();
        return view;
    }

    public static SizeInfoView createViewWithStyle(Context context,
                                                   AttributeSet attrs,
                                                   int defStyle) {
        SizeInfoView_ view = new SizeInfoView_(context, attrs, defStyle);
        view.onFinishInflate();
        return view;
    }

    /**
     * Swaps viewNotifier in as the current notifier only for the registration, then restores the
     * previous one.
     */
    private void initNotifier() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Either cast throws if the layout child is not a TextView. A missing id leaves the field
        // null, and bind would then throw.
        this.sizeText = ((TextView) view.internalFindViewById(R.id.size));
        this.priceText = ((TextView) view.internalFindViewById(R.id.price));
    }

    /**
     * Fast way to find a View nested in this one
     *
     * @param id the R.id of the View to find
     * @return the View found or null if not found
     */
    @Override
    @SuppressWarnings("TypeParameterUnusedInFormals")
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast; the result is null when the id is absent.
        return (T) findViewById(id);
    }


    @Override
    public void onFinishInflate() {
        // Inflating before notifying is required because onViewChanged looks up the children that
        // inflation adds.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.item_size_info, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public SizeInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public SizeInfoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initNotifier();
    }

}
