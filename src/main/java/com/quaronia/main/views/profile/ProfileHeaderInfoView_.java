package com.quaronia.main.views.profile;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import app.viewbinding.ViewChangeListener;
import app.viewbinding.ViewChangeNotifier;
import app.viewbinding.ViewFinder;
import com.quaronia.main.R;

public final class ProfileHeaderInfoView_
        extends ProfileHeaderInfoView
        implements ViewFinder, ViewChangeListener {
    private boolean alreadyInflated = false;
    private final ViewChangeNotifier viewChangedNotifier = new ViewChangeNotifier();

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

    private void initAnnotations() {
        // Registers this view on its own notifier only, then restores whichever notifier was
        // current, so the registration does not leak into an outer view being built at the same
        // time.
        ViewChangeNotifier previousNotifier = ViewChangeNotifier.swapCurrent(viewChangedNotifier);
        ViewChangeNotifier.registerOnViewChangedListener(this);
        ViewChangeNotifier.swapCurrent(previousNotifier);
    }

    @Override
    public void onViewChanged(ViewFinder hasViews) {
        nameText = hasViews.findViewById2(R.id.tv_name);
        authLayout = hasViews.findViewById2(R.id.nice_authentication);
        verifyBadge = hasViews.findViewById2(R.id.nice_n);
        verifyInfoText = hasViews.findViewById2(R.id.txt_verify_info);
        arrowIcon = hasViews.findViewById2(R.id.img_arrow);
        signatureText = hasViews.findViewById2(R.id.tv_user_signature);
        infoRow = hasViews.findViewById2(R.id.row_info);
        tagLayout = hasViews.findViewById2(R.id.profile_tag_l);
        tagNumText = hasViews.findViewById2(R.id.profile_tag_num);
        tagLabel = hasViews.findViewById2(R.id.tv_profile_tag_label);
        followLayout = hasViews.findViewById2(R.id.profile_follow_l);
        followNumText = hasViews.findViewById2(R.id.profile_follow_num);
        followLabel = hasViews.findViewById2(R.id.tv_profile_follow_label);
        numInfoLayout = hasViews.findViewById2(R.id.ll_num_info);
        fansLayout = hasViews.findViewById2(R.id.profile_fans_l);
        fansNumText = hasViews.findViewById2(R.id.profile_fans_num);
        fansLabel = hasViews.findViewById2(R.id.tv_profile_fans_label);
        tabInfoView = hasViews.findViewById2(R.id.layout_tab_info);
        medalListView = hasViews.findViewById2(R.id.medal_list_rv);
        medalListContainer = hasViews.findViewById2(R.id.rl_medal_list);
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
        // The flag keeps the layout from being inflated twice when both build() and the framework
        // call onFinishInflate.
        if (!this.alreadyInflated) {
            this.alreadyInflated = true;
            View.inflate(getContext(), R.layout.profile_header_tab_view_v2, this);
            this.viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public <T extends View> T findViewById2(int id) {
        return findViewById(id);
    }
}
