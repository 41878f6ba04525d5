/*
 * Wires the appraisal service fragment at runtime. onCreate reads the dialog flag and pay flag
 * from the arguments, and the view comes from the parent or is inflated from the service layout.
 * Once the view exists, onViewChanged binds the seven widgets and calls initViews.
 * AppraisalServiceBuilder writes the same two keys and returns this subclass.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * <p>
 * 发送鉴定页面
 * </p >
 */
public final class AppraisalServiceFragment_ extends AppraisalServiceFragment implements HasViews, OnViewChangedListener {
    /**
     * 是否显示鉴定分类弹窗
     */
    public final static String SHOW_CATEGORY_ALERT_KEY = "showCategoryAlert";
    /**
     * 鉴定是否需要付费
     */
    public final static String CHECK_NEED_PAY_KEY = "checkNeedPayKey";
    /**
     * Set in onCreateView; internalFindViewById returns null while it is unset.
     */
    private View rootView;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static AppraisalServiceBuilder builder() {
        return new AppraisalServiceBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swaps in this instance's notifier so injectOnCreate registers with it, and restores the
        // previous one after super.onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Runs before super.onCreate, so showCategoryAlert and checkNeedPayKey are set by the time
        // the parent's onCreate runs.
        injectOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectOnCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    private void loadArguments() {
        Bundle args = getArguments();
        // A missing key keeps the field's default, so showCategoryAlert stays false and no dialog
        // opens unless the builder set it; checkNeedPayKey then stays null.
        if (args != null) {
            if (args.containsKey(SHOW_CATEGORY_ALERT_KEY)) {
                this.showCategoryAlert = args.getBoolean(SHOW_CATEGORY_ALERT_KEY);
            }
            if (args.containsKey(CHECK_NEED_PAY_KEY)) {
                this.checkNeedPayKey = args.getString(CHECK_NEED_PAY_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Falls back to inflating the service layout, not attached to the container, when the
        // parent returns no view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_appraisal_service, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Notifies only after the parent's onViewCreated, once rootView is set.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // These fields must be assigned before initViews, which at once sets the title, wires
        // listeners and starts the first load through them; an id missing from the layout leaves
        // its field null.
        this.backIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_back);
        this.titleView = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_title);
        this.organizationList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_organization);
        this.publishButton = (TextView) hasViews.internalFindViewById(R.id.tv_publish_appraisal);
        this.tipsView = (TextView) hasViews.internalFindViewById(R.id.tv_tips);
        this.bottomLayout = (LinearLayout) hasViews.internalFindViewById(R.id.ll_appraisal_bottom);
        this.refreshLayout = (SmartRefreshLayout) hasViews.internalFindViewById(R.id.smart_refresh);
        initViews();
    }

    public static class AppraisalServiceBuilder extends FragmentBuilder<AppraisalServiceBuilder, AppraisalServiceFragment> {
        public AppraisalServiceBuilder setCheckNeedPayKey(String checkNeedPayKey) {
            this.args.putString(CHECK_NEED_PAY_KEY, checkNeedPayKey);
            return this;
        }

        /**
         * Stored as a boolean, matching the getBoolean read in loadArguments.
         */
        public AppraisalServiceBuilder showCategoryAlert(boolean showCategoryAlert) {
            this.args.putBoolean(SHOW_CATEGORY_ALERT_KEY, showCategoryAlert);
            return this;
        }

        @Override
        public AppraisalServiceFragment build() {
            // Building this subclass rather than the parent is what makes the argument loading and
            // view binding above take place.
            AppraisalServiceFragment_ fragment_ = new AppraisalServiceFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
