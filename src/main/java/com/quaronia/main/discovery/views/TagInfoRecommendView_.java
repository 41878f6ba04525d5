package com.quaronia.main.discovery.views;

import android.content.Context;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.TagInfoRecommendViewClickListener;
import unnamed.ViewBinderHelper;
import unnamed.ViewChangeListener;
import unnamed.ViewFinder;

/**
 * Inflates the layout into this view, assigns the annotated fields by id and makes the whole view
 * clickable.
 */
public final class TagInfoRecommendView_ extends TagInfoRecommendView implements ViewFinder, ViewChangeListener {

    private boolean isViewInflated = false;
    private final ViewBinderHelper viewNotifier = new ViewBinderHelper();

    public TagInfoRecommendView_(Context context) {
        super(context);
        // This view's notifier is installed only while registering, so the listener lands on it.
        // The previous notifier is then restored.
        ViewBinderHelper previousNotifier = ViewBinderHelper.replaceNotifier(viewNotifier);
        ViewBinderHelper.registerOnViewChangedListener((ViewChangeListener) this);
        ViewBinderHelper.replaceNotifier(previousNotifier);
    }

    public static TagInfoRecommendView create(Context context) {
        TagInfoRecommendView_ recommendView_ = new TagInfoRecommendView_(context);
        // A view built in code is not inflated from XML, so onFinishInflate is called here by
        // hand.
        recommendView_.onFinishInflate();
        return recommendView_;
    }

    @Override
    public final void onFinishInflate() {
        // The guard makes inflation and field binding happen once, even if onFinishInflate runs
        // again.
        if (!isViewInflated) {
            isViewInflated = true;
            inflate(getContext(), 2130903582, this);
            viewNotifier.notifyViewChanged((ViewFinder) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(ViewFinder finder) {
        this.tagLayout = ((TagFlowLayout) (finder.findViewById(R.id.layout_tag)));
        this.titleText = ((TextView) (finder.findViewById(R.id.text_title)));
        this.iconLayout = ((DiscoverIconLayout) (finder.findViewById(R.id.icon_layout)));
        setOnClickListener(new TagInfoRecommendViewClickListener(this));
    }
}
