/*
 * Wires the appraisal publish fragment at runtime: it copies launch arguments into inherited
 * fields during onCreate, inflates the publish layout when the parent gives no view, and once the
 * view exists looks up each widget and hands control to initView. While onCreate runs, the
 * instance registers itself with its own OnViewChangedNotifier, so that notifier calls
 * onViewChanged from onViewCreated. AppraisalPublishBuilder is the way to create it with
 * arguments; each setter writes one Bundle key that loadArguments reads back.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.main.R;
import com.quaronia.main.shop.appraisal.views.AppraisalBrandAndSeriesTitleView;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * <p>
 * 鉴定发布页面
 * </p >
 */
public final class AppraisalPublishFragment_ extends AppraisalPublishFragment implements HasViews, OnViewChangedListener {
    /**
     * Bundle keys shared by the builder setters and loadArguments; a value stored under one key is
     * read back only under that same key.
     */
    public final static String CATEGORY_KEY = "categoryKey";
    public final static String BRAND_ID = "brandId";
    public final static String SERIES_ID = "seriesId";
    /**
     * 鉴定是否需要付费
     */
    public final static String CHECK_NEED_PAY_KEY = "checkNeedPayKey";
    /**
     * Root of the created layout; it is null until onCreateView runs, so internalFindViewById
     * returns null before that point.
     */
    private View rootView;
    /**
     * Per-instance notifier that collects this fragment as a listener in onCreate and fires it
     * from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    /**
     * Entry point for callers: chain the setters, then call build to get a configured instance.
     */
    public static AppraisalPublishBuilder newBuilder() {
        return new AppraisalPublishBuilder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Makes this instance's notifier the current one so the registration in injectOnCreate
        // goes to it; the previous notifier is returned here and put back after super.onCreate, so
        // registrations elsewhere are not redirected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        // Arguments are loaded before super.onCreate, so the parent's onCreate already sees the
        // argument fields filled.
        injectOnCreate(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    private void injectOnCreate(Bundle savedInstanceState) {
        // Registers against whichever notifier is current, which onCreate has just set to
        // viewChangedNotifier.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadArguments();
    }

    /**
     * A key absent from the Bundle leaves its field unchanged, while a key present with a null
     * value sets the field to null. The category key value goes to goodsId, the brand id to skuId,
     * the series id to sellerId and the pay flag to appraisalType.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(CATEGORY_KEY)) {
                this.goodsId = args.getString(CATEGORY_KEY);
            }
            if (args.containsKey(BRAND_ID)) {
                this.skuId = args.getString(BRAND_ID);
            }
            if (args.containsKey(SERIES_ID)) {
                this.sellerId = args.getString(SERIES_ID);
            }
            if (args.containsKey(CHECK_NEED_PAY_KEY)) {
                this.appraisalType = args.getString(CHECK_NEED_PAY_KEY);
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The parent may supply its own view; only when it returns null is the publish layout
        // inflated here, with attachToRoot false because the fragment manager attaches the
        // returned view itself.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_appraisal_publish, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Fires onViewChanged only after super.onViewCreated, when rootView is set and lookups can
        // succeed.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only within this fragment's root view; before onCreateView, or if no view was
        // made, every lookup yields null.
        return rootView == null ? null : (T) rootView.findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each widget is looked up by id and cast to its field's type; an id missing from the
        // layout leaves that field null instead of failing here.
        this.channelNumText = (TextView) hasViews.internalFindViewById(R.id.tv_channel_num);
        this.channelTitleText = (TextView) hasViews.internalFindViewById(R.id.tv_channel_title);
        this.channelTipsText = (TextView) hasViews.internalFindViewById(R.id.tv_channel_tips);
        this.productImg = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_product_img);
        this.productSmallImg = (SquareDraweeView) hasViews.internalFindViewById(R.id.iv_product_small_img);
        this.categoryLogo = (RemoteDraweeView) hasViews.internalFindViewById(R.id.iv_category_logo);
        this.brandAndSeriesTitle = (AppraisalBrandAndSeriesTitleView) hasViews.internalFindViewById(R.id.tv_brand_and_series);
        this.productCategory = (TextView) hasViews.internalFindViewById(R.id.tv_product_category);
        this.productLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_product);
        this.detailTitle = (TextView) hasViews.internalFindViewById(R.id.tv_detail_title);
        this.titleTips = (TextView) hasViews.internalFindViewById(R.id.tv_title_tips);
        this.newbieTips = (TextView) hasViews.internalFindViewById(R.id.tv_newbie_tips);
        this.detailTips = (TextView) hasViews.internalFindViewById(R.id.tv_detail_tips);
        this.detailTitleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_detail_title);
        this.detailImgList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_detail_img);
        this.noteTitle = (TextView) hasViews.internalFindViewById(R.id.tv_note_title);
        this.noteTips = (TextView) hasViews.internalFindViewById(R.id.tv_note_tips);
        this.noteLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_note);
        this.descEdit = (EditText) hasViews.internalFindViewById(R.id.et_desc);
        this.noteWordLength = (TextView) hasViews.internalFindViewById(R.id.tv_note_word_length);
        this.nestScrollView = (NestedScrollView) hasViews.internalFindViewById(R.id.nest_scroll);
        this.channelLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_channel);
        this.optionDetailTitle = (TextView) hasViews.internalFindViewById(R.id.tv_option_detail_title);
        this.optionTitleTips = (TextView) hasViews.internalFindViewById(R.id.tv_option_title_tips);
        this.optionDetailTitleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_option_detail_title);
        this.optionDetailImgList = (RecyclerView) hasViews.internalFindViewById(R.id.rv_option_detail_img);
        this.batchNumTitle = (TextView) hasViews.internalFindViewById(R.id.tv_batch_num_title);
        this.batchNumTitleTips = (TextView) hasViews.internalFindViewById(R.id.tv_batch_num_title_tips);
        this.batchNumGuide = (TextView) hasViews.internalFindViewById(R.id.tv_batch_num_guide);
        this.batchNumEdit = (EditText) hasViews.internalFindViewById(R.id.et_batch_num);
        this.batchNumTitleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_batch_num_title);
        this.agreeCheckBox = (CheckBox) hasViews.internalFindViewById(R.id.checkbox_agree);
        this.agreeInfo = (TextView) hasViews.internalFindViewById(R.id.tv_agree_info);
        this.agreeText = (TextView) hasViews.internalFindViewById(R.id.tv_agree);
        this.agreeArrow = (NiceTintImageView) hasViews.internalFindViewById(R.id.iv_agree_arrow);
        // Runs last so that initView sees every field assigned above.
        initView();
    }

    /**
     * Fills the fragment's argument Bundle; setters can be called in any order, and calling one
     * twice overwrites the earlier value for that key.
     */
    public static class AppraisalPublishBuilder extends FragmentBuilder<AppraisalPublishBuilder, AppraisalPublishFragment> {
        public AppraisalPublishBuilder setBrandId(String brandId) {
            this.args.putString(BRAND_ID, brandId);
            return this;
        }

        public AppraisalPublishBuilder setCategoryKey(String categoryKey) {
            this.args.putString(CATEGORY_KEY, categoryKey);
            return this;
        }

        public AppraisalPublishBuilder setCheckNeedPayKey(String checkNeedPayKey) {
            this.args.putString(CHECK_NEED_PAY_KEY, checkNeedPayKey);
            return this;
        }

        public AppraisalPublishBuilder setSeriesId(String seriesId) {
            this.args.putString(SERIES_ID, seriesId);
            return this;
        }

        @Override
        public AppraisalPublishFragment build() {
            // Instantiates this subclass rather than the parent so that the argument loading and
            // view binding above take place; the declared return type is still the parent class.
            AppraisalPublishFragment_ fragment_ = new AppraisalPublishFragment_();
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
