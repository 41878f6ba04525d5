/*
 * A subclass of the lottery details activity that reads launch extras into its fields, binds the
 * layout's views and click handlers, and provides a builder for starting it. initHooks reads the
 * extras before super.onCreate, so activityId, title, pendingRegister and activityType are set
 * before the parent's onCreate and init run. setContentView then triggers onViewChanged, which
 * looks up every view field, attaches two click listeners and calls init. The builder's setters
 * write the same four keys that createdetailview_ reads back, and setIntent reads them again.
 */
package com.quaronia.main.shop.snkrslotterydetails;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.countdownview.CountdownView;
import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

public final class LotteryDetailsActivity_ extends LotteryDetailsActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys join the builder setters and createdetailview_. Changing one without the other
     * stops the value from getting through.
     */
    public final static String ID_EXTRA = "id";
    public final static String POSITION_EXTRA = "position";
    public final static String SHOW_PAY_EXTRA = "showPay";
    public final static String TITLE_EXTRA = "title";
    private final OnViewChangedNotifier viewHooks_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // As in the other details screens, the static notifier is swapped so that only viewHooks_
        // gets this registration, and the old one is restored after super.onCreate.
        OnViewChangedNotifier previousNotifier_ = OnViewChangedNotifier.replaceNotifier(viewHooks_);
        // Reading the extras here, before super.onCreate, makes the fields ready for the parent's
        // onCreate.
        initHooks(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier_);
        // Setting the layout notifies viewHooks_, so onViewChanged and init run within onCreate.
        setContentView(R.layout.activity_snkrs_lottery_details);
    }

    @Override
    public<T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    private void initHooks(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        createdetailview_();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewHooks_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        viewHooks_.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewHooks_.notifyViewChanged(this);
    }

    public static LotteryDetailsActivity_.IntentBuilder intent(Context context) {
        return new LotteryDetailsActivity_.IntentBuilder(context);
    }

    public static LotteryDetailsActivity_.IntentBuilder intent(Fragment supportFragment) {
        return new LotteryDetailsActivity_.IntentBuilder(supportFragment);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field gets null if the layout lacks its id. Only prizeLayout and nameText are
        // null-checked before use here.
        refreshLayout = hasViews.internalFindViewById(R.id.snkrs_detail_sw);
        pageIndicator = hasViews.internalFindViewById(R.id.snkrs_detail_indicator);
        pager = hasViews.internalFindViewById(R.id.snkrs_detail_viewpager_images);
        actionButton = hasViews.internalFindViewById(R.id.snkrs_detail_bt_register);
        nameText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_good_name);
        descText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_desc);
        tagLayout = hasViews.internalFindViewById(R.id.snkrs_detail_ll_tags);
        coverView = hasViews.internalFindViewById(R.id.snkrs_detail_sdw_tutorial);
        summaryText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_summary);
        noticeText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_notice);
        tipsText = hasViews.internalFindViewById(R.id.snkrs_detail_bottom_tips);
        headerLayout = hasViews.internalFindViewById(R.id.snkrs_detail_rl_title_background);
        countdownLayout = hasViews.internalFindViewById(R.id.snkrs_detail_rl_time);
        countdownView = hasViews.internalFindViewById(R.id.snkrs_detail_time);
        endedLayout = hasViews.internalFindViewById(R.id.snkrs_detail_ll_no_time);
        endedText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_state_title);
        registerStateLayout = hasViews.internalFindViewById(R.id.snkrs_ll_win_share);
        startTimeText = hasViews.internalFindViewById(R.id.snkrs_win_title);
        endTimeText = hasViews.internalFindViewById(R.id.snkrs_win_desc);
        shareLayout = hasViews.internalFindViewById(R.id.snkrs_share_icon);
        unusedLayout = hasViews.internalFindViewById(R.id.snkrs_detail_ll_unused);
        unusedText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_unused);
        statusLayout = hasViews.internalFindViewById(R.id.snkrs_detail_ll_status);
        statusDetailText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_winning);
        accountLayout = hasViews.internalFindViewById(R.id.snkrs_detail_rl_register_num);
        accountText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_register_num);
        prizeLayout = hasViews.internalFindViewById(R.id.snkrs_detail_ll_more);
        prizeCountText = hasViews.internalFindViewById(R.id.snkrs_detail_winning_user_num_title);
        prizeAvatarLayout = hasViews.internalFindViewById(R.id.snkrs_detail_ll_winning_users);
        ruleLayout = hasViews.internalFindViewById(R.id.snkrs_detail_rl_rule);
        helpText = hasViews.internalFindViewById(R.id.snkrs_detail_tv_help);
        // The winners row opens the winners list; the name opens the draw's link.
        if (prizeLayout!= null) {
            prizeLayout.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LotteryDetailsActivity_.this.openGotUserList();
                }

            }
            );
        }
        if (nameText!= null) {
            nameText.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View view) {
                    LotteryDetailsActivity_.this.openActivityLink();
                }

            }
            );
        }
        // init runs after every lookup and both listeners are in place.
        init();
    }

    private void createdetailview_() {
        // getExtras is null for an intent with no extras; the fields then keep their current
        // values.
        Bundle extras_ = getIntent().getExtras();
        if (extras_!= null) {
            // Each containsKey check keeps a field's value when its key is absent. Example: the
            // first intent has id "a" and title "T", and a new intent has only id "b". Then
            // activityId becomes "b" and title stays "T".
            if (extras_.containsKey(ID_EXTRA)) {
                activityId = extras_.getString(ID_EXTRA);
            }
            if (extras_.containsKey(TITLE_EXTRA)) {
                title = extras_.getString(TITLE_EXTRA);
            }
            if (extras_.containsKey(SHOW_PAY_EXTRA)) {
                pendingRegister = extras_.getBoolean(SHOW_PAY_EXTRA);
            }
            if (extras_.containsKey(POSITION_EXTRA)) {
                // The builder stores this key as an int. A value of another type would read as
                // Bundle's default 0.
                activityType = extras_.getInt(POSITION_EXTRA);
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        createdetailview_();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<IntentBuilder>
    {

        private Fragment fragment;

        public IntentBuilder(Context context) {
            super(context, LotteryDetailsActivity_.class);
        }

        /**
         * The fragment's activity is the context, and the fragment is kept so a result returns to
         * it.
         */
        public IntentBuilder(Fragment fragment) {
            super(fragment.getActivity(), LotteryDetailsActivity_.class);
            this.fragment = fragment;
        }

        /**
         * The fragment is used first, then an Activity context with the last options. Other
         * contexts start the activity without a result.
         */
        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (fragment!= null) {
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    context.startActivity(intent);
                }
            }
            return new PostActivityStarter(context);
        }

        /**
         * Each setter returns the builder for chaining and writes one key that createdetailview_
         * reads.
         */
        public LotteryDetailsActivity_.IntentBuilder setId(String id) {
            return super.extra(LotteryDetailsActivity_.ID_EXTRA, id);
        }

        public LotteryDetailsActivity_.IntentBuilder setTitle(String title) {
            return super.extra(LotteryDetailsActivity_.TITLE_EXTRA, title);
        }

        /**
         * Read back into pendingRegister.
         */
        public LotteryDetailsActivity_.IntentBuilder withShowPay(boolean showPay) {
            return super.extra(LotteryDetailsActivity_.SHOW_PAY_EXTRA, showPay);
        }

        /**
         * Read back into activityType.
         */
        public LotteryDetailsActivity_.IntentBuilder position(int position) {
            return super.extra(LotteryDetailsActivity_.POSITION_EXTRA, position);
        }

    }

}
