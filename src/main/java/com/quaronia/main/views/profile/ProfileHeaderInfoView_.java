/*
 * Subclass that carries out what the AndroidAnnotations annotations on ProfileHeaderInfoView
 * declare. Each constructor registers the view with its own OnViewChangedNotifier. onFinishInflate
 * then inflates profile_header_tab_view_v2 into the view once and fires that notifier.
 * onViewChanged assigns every annotated field by id, links the verification layout to
 * onVerifyClick and finally calls initViews. The static build methods call onFinishInflate by hand
 * for views created in code.
 */
package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;
import com.quaronia.main.R;

public final class ProfileHeaderInfoView_
        extends ProfileHeaderInfoView
        implements HasViews, OnViewChangedListener {
    /**
     * Keeps the layout from being inflated twice when onFinishInflate runs more than once, for
     * example from build and then again.
     */
    private boolean alreadyInflated = false;
    /**
     * Per-instance notifier, so this view's listener is told only about its own inflation.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public ProfileHeaderInfoView_(Context context) {
        super(context);
        this.initAnnotations();
    }

    public ProfileHeaderInfoView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAnnotations();
    }

    public ProfileHeaderInfoView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAnnotations();
    }

    /**
     * For views made in code no inflater calls onFinishInflate, so build calls it directly to
     * inflate and bind the fields.
     */
    public static ProfileHeaderInfoView build(Context context) {
        ProfileHeaderInfoView_ instance = new ProfileHeaderInfoView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileHeaderInfoView build(Context context, AttributeSet attrs) {
        ProfileHeaderInfoView_ instance = new ProfileHeaderInfoView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    public static ProfileHeaderInfoView build(
            Context context,
            AttributeSet attrs,
            int defStyleAttr
    ) {
        ProfileHeaderInfoView_ instance = new ProfileHeaderInfoView_(context, attrs, defStyleAttr);
        instance.onFinishInflate();
        return instance;
    }

    /**
     * Swaps in this view's notifier so that the static register call attaches the listener to it.
     * It then restores the previous notifier so other views being built keep theirs.
     */
    private void initAnnotations() {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    /**
     * Runs from notifyViewChanged after inflation. All fields are assigned before initViews, which
     * dereferences them.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        nameText = hasViews.internalFindViewById(R.id.tv_name);
        authLayout = hasViews.internalFindViewById(R.id.nice_authentication);
        verifyBadge = hasViews.internalFindViewById(R.id.nice_n);
        verifyInfoText = hasViews.internalFindViewById(R.id.txt_verify_info);
        arrowIcon = hasViews.internalFindViewById(R.id.img_arrow);
        signatureText = hasViews.internalFindViewById(R.id.tv_user_signature);
        infoRow = hasViews.internalFindViewById(R.id.row_info);
        tagLayout = hasViews.internalFindViewById(R.id.profile_tag_l);
        tagNumText = hasViews.internalFindViewById(R.id.profile_tag_num);
        tagLabel = hasViews.internalFindViewById(R.id.tv_profile_tag_label);
        followLayout = hasViews.internalFindViewById(R.id.profile_follow_l);
        followNumText = hasViews.internalFindViewById(R.id.profile_follow_num);
        followLabel = hasViews.internalFindViewById(R.id.tv_profile_follow_label);
        numInfoLayout = hasViews.internalFindViewById(R.id.ll_num_info);
        fansLayout = hasViews.internalFindViewById(R.id.profile_fans_l);
        fansNumText = hasViews.internalFindViewById(R.id.profile_fans_num);
        fansLabel = hasViews.internalFindViewById(R.id.tv_profile_fans_label);
        tabInfoView = hasViews.internalFindViewById(R.id.layout_tab_info);
        medalListView = hasViews.internalFindViewById(R.id.medal_list_rv);
        medalListContainer = hasViews.internalFindViewById(R.id.rl_medal_list);
        // The listener is attached only when the layout contains the id; a tap forwards to
        // onVerifyClick.
        View authView = this.authLayout;
        if (authView != null) {
            authView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ProfileHeaderInfoView_.this.onVerifyClick();
                }
            });
        }
        this.initViews();
    }

    @Override
    public void onFinishInflate() {
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            // Inflating with this view as root puts the layout's children directly under this
            // RelativeLayout.
            View.inflate(getContext(), R.layout.profile_header_tab_view_v2, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        // The superclass call runs on every invocation, even when inflation is skipped.
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }
}
