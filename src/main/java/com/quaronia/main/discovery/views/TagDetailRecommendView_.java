package com.quaronia.main.discovery.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;

/**
 * Inflates tag_detail_recommend_tag into itself and assigns the parent's fields; build it through
 * create.
 */
public final class TagDetailRecommendView_ extends TagDetailRecommendView
    implements ViewFinder, ViewChangeListener {

    private boolean inflated = false;

    private final ViewChangeNotifier holder = new ViewChangeNotifier();

    public TagDetailRecommendView_(Context context) {
        super(context);
        initViewChangeListener();
    }

    public static TagDetailRecommendView create(Context context) {
        TagDetailRecommendView_ viewGroup = new TagDetailRecommendView_(context);
        viewGroup.onFinishInflate();
        return viewGroup;
    }

    private void initViewChangeListener() {
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(holder);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder finder) {
        titleView = (TextView) finder.findViewById2(R.id.tag_recommend_title);
        tagContainer = (TagFlowLayout) finder.findViewById2(R.id.net_tag_container_layout);
        // The whole-view click listener is attached only after the fields are assigned.
        setupClickListener();
    }

    @Override
    public void onFinishInflate() {
        // The flag keeps the layout from being inflated twice if onFinishInflate is called again.
        if (!inflated) {
            inflated = true;
            View.inflate(getContext(), R.layout.tag_detail_recommend_tag, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }

}
