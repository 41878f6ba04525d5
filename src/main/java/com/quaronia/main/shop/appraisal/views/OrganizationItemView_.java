/*
 * A final subclass that inflates view_appraisal_organization_item into itself and fills the
 * parent's view fields. Each constructor registers this instance with its own notifier.
 * onFinishInflate inflates the layout once and fires that notifier, which calls onViewChanged to
 * look up each field by id. The static build methods call onFinishInflate right after
 * construction, so the fields are set before bindData can use them.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class OrganizationItemView_
    extends OrganizationItemView
    implements HasViews, OnViewChangedListener
{

    /**
     * Guards against inflating the layout twice when onFinishInflate is called more than once.
     */
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public OrganizationItemView_(Context context) {
        super(context);
        registerViewChangedListener();
    }

    public static OrganizationItemView build(Context context) {
        OrganizationItemView_ instance = new OrganizationItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static OrganizationItemView buildWithAttrs(Context context, AttributeSet attributeSet) {
        OrganizationItemView_ instance = new OrganizationItemView_(context, attributeSet);
        instance.onFinishInflate();
        return instance;
    }

    public static OrganizationItemView buildWithStyle(Context context, AttributeSet attributeSet, int id) {
        OrganizationItemView_ instance = new OrganizationItemView_(context, attributeSet, id);
        instance.onFinishInflate();
        return instance;
    }

    private void registerViewChangedListener() {
        // Swaps in this instance's notifier so the registration lands on it, then puts the
        // previous notifier back so registrations for other views go where they did before.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each cast assumes the view type declared in the layout; a mismatch throws
        // ClassCastException here.
        organizationLogo = ((RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_organization_logo));
        organizationName = ((TextView) hasViews.internalFindViewById(R.id.tv_organization_name));
        descText = ((TextView) hasViews.internalFindViewById(R.id.tv_desc));
        durationText = ((TextView) hasViews.internalFindViewById(R.id.tv_duration));
        labelLayout = ((LinearLayout) hasViews.internalFindViewById(R.id.ll_label));
        dayAverageExamineCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_day_average_examine_count));
        dividerView = ((TextView) hasViews.internalFindViewById(R.id.view_divider_horizontal));
        todayExamineCountView = ((TextView) hasViews.internalFindViewById(R.id.tv_today_examine_count));
        bottomInfoLayout = ((RelativeLayout) hasViews.internalFindViewById(R.id.rl_bottom_info));
    }

    @Override
    public void onFinishInflate() {
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_appraisal_organization_item, this);
            // Notifying only after inflation ensures findViewById can see the new children.
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public OrganizationItemView_(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        registerViewChangedListener();
    }

    public OrganizationItemView_(Context context, AttributeSet attributeSet, int id) {
        super(context, attributeSet, id);
        registerViewChangedListener();
    }

    @Override
    @SuppressWarnings("unchecked")
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; a wrong type at the call site fails when the result is assigned.
        return ((T) findViewById(id));
    }

}
