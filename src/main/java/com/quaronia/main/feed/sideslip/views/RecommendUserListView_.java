/*
 * Inflates recommend_user_list_view into a RecommendUserListView. It binds the cover, the title
 * and three thumbnail views, attaches a click listener to the action view, and then prepares the
 * thumbnail list. It follows the same create, onFinishInflate, onViewChanged sequence as the other
 * card views.
 */
package com.quaronia.main.feed.sideslip.views;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.views.RecommendUserThumbnailFourView;
import com.quaronia.common.image.SquareDraweeView;

import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ItemListener;
import unnamed.RecommendUserListClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class RecommendUserListView_ extends RecommendUserListView implements HasViews, OnViewChangedListener {

    private boolean inflated = false;
    private final OnViewChangedNotifier binder = new OnViewChangedNotifier();

    private RecommendUserListView_(Context context, ItemListener itemListener) {
        super(context, itemListener);
        // This view registers with its own binder while it is the current notifier, and the
        // previous notifier is put back right after.
        OnViewChangedNotifier injector = OnViewChangedNotifier.replaceNotifier(binder);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        OnViewChangedNotifier.replaceNotifier(injector);
    }

    public static RecommendUserListView create(Context context, ItemListener itemListener) {
        RecommendUserListView_ instance = new RecommendUserListView_(context, itemListener);
        instance.onFinishInflate();
        return instance;
    }

    @Override
    public final void onFinishInflate() {
        // Inflates only on the first call. create makes that first call itself.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.recommend_user_list_view, this);
            binder.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Ids missing from the layout leave the matching field null.
        firstThumbnail = (RecommendUserThumbnailFourView) finder.internalFindViewById(R.id.first_thumbnail_2);
        secondThumbnail = (RecommendUserThumbnailFourView) finder.internalFindViewById(R.id.second_thumbnail_2);
        coverView = (SquareDraweeView) finder.internalFindViewById(R.id.cover_image_4);
        titleView = (TextView) finder.internalFindViewById(R.id.title_view_8);
        thirdThumbnail = (RecommendUserThumbnailFourView) finder.internalFindViewById(R.id.third_thumbnail_2);

        // action_view_4 is not stored. It is looked up only to receive the click listener.
        View actionView = finder.internalFindViewById(R.id.action_view_4);
        if(actionView != null) {
            actionView.setOnClickListener(new RecommendUserListClickListener(this));
        }

        // Must come after all three thumbnail lookups, because setupThumbnails reads the three
        // fields.
        setupThumbnails();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
