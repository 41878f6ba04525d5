/*
 * Subclass of RecommendUserV5ItemView that inflates view_recommend_v5_item_view into itself and
 * assigns the avatar, name, private icon and relation fields by id. The constructor registers this
 * view on its private notifier. onFinishInflate, called by build or by the framework, inflates the
 * layout once and fires the notifier, which runs onViewChanged to do the lookups.
 */
package com.quaronia.main.register.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class RecommendUserV5ItemView_
    extends RecommendUserV5ItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice if onFinishInflate is called more than once.
     */
    private boolean alreadyInflated = false;

    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    public RecommendUserV5ItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        registerNotifier();
    }

    public static RecommendUserV5ItemView build(Context context, AttributeSet attrs) {
        RecommendUserV5ItemView_ instance = new RecommendUserV5ItemView_(context, attrs);
        // Needed for views made in code, which the framework never inflates, so their fields would
        // stay null otherwise.
        instance.onFinishInflate();
        return instance;
    }

    private void registerNotifier() {
        // The current notifier is swapped to viewNotifier only for the registration and then
        // restored, so this listener belongs to this instance's notifier alone.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated) {
            alreadyInflated = true;
            inflate(getContext(), R.layout.view_recommend_v5_item_view, this);
            // Fires after inflate has added the children, so the id lookups can find them.
            viewNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews view) {
        // Any id absent from the layout leaves its field null.
        this.avatarView = view.internalFindViewById(R.id.avatar);
        this.nameView = view.internalFindViewById(R.id.nice_name);
        this.privateIcon = view.internalFindViewById(R.id.private_accout_icon);
        this.relationNameView = view.internalFindViewById(R.id.relation_name);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        // The unchecked cast matches the type of the receiving field.
        return (T) findViewById(id);
    }

}
