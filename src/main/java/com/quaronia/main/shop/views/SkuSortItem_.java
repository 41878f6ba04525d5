/*
 * Binds SkuSortItem to its layout: construction registers the instance with its own notifier, and
 * onFinishInflate inflates item_sku_sort once and fires that notifier. onViewChanged then looks up
 * the four views, attaches click handlers that call onSortClick or onFilterClick, and finally
 * calls onViewsReady. The static build methods call onFinishInflate themselves for views created
 * in code.
 */
package com.quaronia.main.shop.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SkuSortItem_ extends SkuSortItem
    implements HasViews, OnViewChangedListener {

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();
    /**
     * Guards against a second inflation when both a build method and the framework call
     * onFinishInflate.
     */
    private boolean inflated = false;

    public SkuSortItem_(Context context) {
        super(context);
        registerViewNotifier();
    }

    public SkuSortItem_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerViewNotifier();
    }

    public SkuSortItem_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        registerViewNotifier();
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.item_sku_sort, this);
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    /**
     * Each builder constructs, inflates and binds in one step, so the returned view already has
     * its channels initialized.
     */
    public static SkuSortItem buildWithContext(Context context) {
        SkuSortItem_ instance = new SkuSortItem_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSortItem buildWithAttributes(Context context, AttributeSet attrs) {
        SkuSortItem_ instance = new SkuSortItem_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static SkuSortItem buildWithAttributesAndStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SkuSortItem_ instance = new SkuSortItem_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewNotifier() {
        // The notifier is swapped in only around the registration and then restored, so the
        // listener is registered on this instance's notifier and the previous one stays current.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews finder) {
        // An id missing from the layout leaves its field null, and that view gets no click
        // listener.
        tv_least_sort = (TextView) finder.internalFindViewById(R.id.tv_least_sort);
        img_least_sort = (ImageView) finder.internalFindViewById(R.id.img_least_sort);
        tv_filter = (TextView) finder.internalFindViewById(R.id.tv_filter);
        img_filter = (ImageView) finder.internalFindViewById(R.id.img_filter);

        if (tv_least_sort != null) {
            tv_least_sort.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSortClick(v);
                }

            });
        }
        if (img_least_sort != null) {
            img_least_sort.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onSortClick(v);
                }

            });
        }
        if (tv_filter != null) {
            tv_filter.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onFilterClick(v);
                }

            });
        }
        if (img_filter != null) {
            img_filter.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    onFilterClick(v);
                }

            });
        }
        // Runs last so that initChannels sees bound views.
        onViewsReady();
    }
}
