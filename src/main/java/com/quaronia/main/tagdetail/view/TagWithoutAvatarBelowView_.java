/*
 * Concrete subclass that inflates view_tag_avatar_below_view into itself once and looks up the
 * three child views. It hooks the banner click to onTitleClick and then calls initViews. create
 * builds an instance in code and runs the same inflation path that XML inflation would start.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.feed.tagviews.OneImgTagView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TagWithoutAvatarBelowView_
    extends TagWithoutAvatarBelowView
    implements HasViews, OnViewChangedListener
{

    /**
     * This flag makes sure the layout is inflated and the views are wired only once, even if
     * onFinishInflate runs more than once.
     */
    private boolean initialized = false;
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public TagWithoutAvatarBelowView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initHolder();
    }

    public static TagWithoutAvatarBelowView create(Context context, AttributeSet attrs) {
        TagWithoutAvatarBelowView_ viewViewTagAvatarBelowView = new TagWithoutAvatarBelowView_(context, attrs);
        // A view built in code never receives onFinishInflate from an inflater, so create calls it
        // by hand.
        viewViewTagAvatarBelowView.onFinishInflate();
        return viewViewTagAvatarBelowView;
    }

    private void initHolder() {
        // The global notifier is swapped out only for as long as it takes to register this view on
        // its own holder, and is then restored. Without the restore, other views under
        // construction would register on the wrong notifier.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        imgContainer = ((OneImgTagView) hasViews.internalFindViewById(R.id.img_container));
        desc = ((TextView) hasViews.internalFindViewById(R.id.desc));
        name = ((TextView) hasViews.internalFindViewById(R.id.name));
        View bannerContainer = hasViews.internalFindViewById(R.id.banner_container);
        // When the layout has no banner_container, title taps are simply not wired.
        if (bannerContainer != null) {
            bannerContainer.setOnClickListener(new View.OnClickListener() {


                @Override
                public void onClick(View view) {
                    TagWithoutAvatarBelowView_.this.onTitleClick();
                }

            }
            );
        }
        // initViews is called last because it dereferences imgContainer, which is assigned just
        // above.
        initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.view_tag_avatar_below_view, this);
            holder.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
