/*
 * Concrete subclass that inflates three_show_views_container into itself once. It then assigns the
 * nine slot views by id and calls initLists, so the slot lists are ready before setData is used.
 * The three create methods mirror the three constructors, and each calls onFinishInflate because
 * no inflater will call it for a view built in code.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class ThreeShowViewsContainer_
    extends ThreeShowViewsContainer
    implements HasViews, OnViewChangedListener
{

    /**
     * This guard makes the layout inflate once, and the holder notify once, per instance.
     */
    private boolean initialized = false;
    /**
     * This holder belongs to the instance. It receives the registration done in initHolder, and
     * notifyViewChanged on it calls back onViewChanged.
     */
    private final OnViewChangedNotifier holder = new OnViewChangedNotifier();

    public ThreeShowViewsContainer_(Context context) {
        super(context);
        // Every constructor registers with the holder, so the view lookup is wired whichever
        // constructor is used.
        this.initHolder();
    }

    public ThreeShowViewsContainer_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initHolder();
    }

    public ThreeShowViewsContainer_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.initHolder();
    }

    public static ThreeShowViewsContainer create(Context context) {
        ThreeShowViewsContainer_ viewThreeShowViewsContainer = new ThreeShowViewsContainer_(context);
        // Running onFinishInflate here inflates the children and fills the slot lists before the
        // view is handed back.
        viewThreeShowViewsContainer.onFinishInflate();
        return viewThreeShowViewsContainer;
    }

    public static ThreeShowViewsContainer createWithAttrs(Context context, AttributeSet attrs) {
        ThreeShowViewsContainer_ viewThreeShowViewsContainer = new ThreeShowViewsContainer_(context, attrs);
        viewThreeShowViewsContainer.onFinishInflate();
        return viewThreeShowViewsContainer;
    }

    public static ThreeShowViewsContainer createWithStyle(Context context, AttributeSet attrs, int defStyle) {
        ThreeShowViewsContainer_ viewThreeShowViewsContainer = new ThreeShowViewsContainer_(context, attrs, defStyle);
        viewThreeShowViewsContainer.onFinishInflate();
        return viewThreeShowViewsContainer;
    }

    private void initHolder() {
        // The shared notifier is replaced just long enough to register this view on its own
        // holder, then put back for whoever was using it before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(holder);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        videoLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.tag_hot_user_photo_video_layout));
        videoLayout2 = ((RelativeLayout) hasViews.internalFindViewById(R.id.tag_hot_user_photo_video_layout_2));
        videoLayout3 = ((RelativeLayout) hasViews.internalFindViewById(R.id.tag_hot_user_photo_video_layout_3));
        photoView = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.tag_hot_user_drawee_view));
        photoView2 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.tag_hot_user_drawee_view_2));
        photoView3 = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.tag_hot_user_drawee_view_3));
        videoImage = ((ImageView) hasViews.internalFindViewById(R.id.tag_hot_user_video_image));
        videoImage2 = ((ImageView) hasViews.internalFindViewById(R.id.tag_hot_user_video_image_2));
        videoImage3 = ((ImageView) hasViews.internalFindViewById(R.id.tag_hot_user_video_image_3));
        // initLists has to run after all nine assignments. Called any earlier, it would put null
        // entries into the slot lists.
        initLists();
    }

    @Override
    public void onFinishInflate() {
        if (!initialized) {
            initialized = true;
            inflate(getContext(), R.layout.three_show_views_container, this);
            holder.notifyViewChanged(this);
        }
        // The superclass onFinishInflate runs every time, including on calls after the first one.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

}
