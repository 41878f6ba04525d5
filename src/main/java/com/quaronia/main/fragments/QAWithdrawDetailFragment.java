/*
 * Shows the withdrawable and total income in two animated text switchers above a two-page pager of
 * income records and withdrawal records, and gates the withdraw button behind a chain of checks.
 * Each time the fragment becomes visible it fetches a QAWithdraw through WithdrawSubscriber. That
 * subscriber stores the result in qaWithdraw, posts the available income on the EventBus and
 * redraws through refreshWithdrawData. The withdraw button runs checkWithdrawQualification, which
 * either opens a dialog for the first unmet condition (real-name status, WeChat binding, minimum
 * amount) or hands the data to the activity through withdrawCallback. Binding WeChat from here
 * sets pendingWithdraw, so the next successful fetch goes straight on to the withdraw callback.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewSwitcher;

import com.quaronia.common.data.enumerable.Account;
import com.quaronia.main.R;
import com.quaronia.main.activities.QAWithdrawActivity;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.coin.data.ProfitInfo;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.QAShareInfo;
import com.quaronia.main.data.enumerable.QAWithdraw;
import com.quaronia.main.helpers.events.QAPrizeChangeEvent;
import com.quaronia.main.activities.CertifyVerifyActivity;
import com.quaronia.main.views.IndicatorLayout;
import com.quaronia.main.views.QAWithdrawEmptyItemView_;
import com.quaronia.main.views.QAWithdrawItemView_;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

import app.api.AccountApi;
import io.reactivex.functions.Action;
import app.request.ApiSubscriber;
import com.quaronia.common.http.cache.CacheManager;
import io.reactivex.functions.Consumer;
import unnamed.DialogBuilder;
import unnamed.ErrorLogger;
import org.greenrobot.eventbus.EventBus;
import unnamed.KeyboardUtils;
import unnamed.ListResponse;
import unnamed.Logger;
import unnamed.QAWithdrawApi;
import unnamed.ShareHelper;
import com.quaronia.main.views.ToastUtils;
import unnamed.WebUtils;
import unnamed.WechatAuthHelper;
import unnamed.WechatAuthListener;

@EFragment
public class QAWithdrawDetailFragment extends TitledFragment {
    public static final String TAG = "QAWithdrawDetailFragment";
    @ViewById
    protected TextSwitcher tsWithdraw;
    @ViewById
    protected TextSwitcher tsAll;
    @ViewById
    protected IndicatorLayout indicatorLayout;
    @ViewById
    protected ViewPager viewPager;
    @ViewById
    protected TextView tvYear;

    /**
     * Created lazily on the first refresh and then kept, so later refreshes update the page lists
     * in place instead of replacing the adapter.
     */
    private WithdrawPagerAdapter pagerAdapter;
    /**
     * Set only after a WeChat binding succeeds; the next onWithdrawLoaded consumes and clears it
     * to continue the withdrawal with fresh data.
     */
    private boolean pendingWithdraw;
    /**
     * Forwarded to showApply alongside the data; the withdraw button clears it to false before
     * checking.
     */
    private boolean autoWithdraw;

    /**
     * Latest fetched data, null until the first fetch succeeds, which is why the click handlers
     * check it before use.
     */
    public QAWithdraw qaWithdraw;
    /**
     * Supplied by the host through setWithdrawCallback; while it is null, a withdrawal that passes
     * every check does nothing.
     */
    private QAWithdrawActivity.WithdrawCallback withdrawCallback;

    /**
     * The tabs, page listener and switcher factories must exist before refreshWithdrawData writes
     * text, because a TextSwitcher has no child TextViews until its factory has run. At this point
     * qaWithdraw is usually still null, so the pager starts with the empty tips.
     */
    @AfterViews
    protected void setupViews() {
        initTitleBar();
        setActionButtonText(getString(R.string.qa_share));
        setTitleText(getString(R.string.qa_withdraw_detail_income));

        setupTabs();
        setupSwitcherAnimations();
        setupPageListener();

        refreshWithdrawData();
    }

    private void setupTabs() {
        // Tab order must match the pager: buildItems serves recordLists at position 0 and
        // withdrawLists at position 1.
        indicatorLayout.setTabs(R.string.qa_income_record, R.string.qa_withdraw_record);
        indicatorLayout.setOnTabClickListener(tabClickListener);
    }

    /**
     * Tab clicks move the pager, and the page listener below moves the indicator back, keeping
     * both in sync whichever one the user touches.
     */
    private IndicatorLayout.OnTabClickListener tabClickListener = new IndicatorLayout.OnTabClickListener() {
        @Override public void onTabClick(int position) {
            viewPager.setCurrentItem(position, true);
        }
    };

    /**
     * The TextSwitcher calls this twice, once for each of the TextViews it swaps between, so both
     * views share this style: large, bold and in the main colour for the available income.
     */
    private ViewSwitcher.ViewFactory bigTextFactory = new ViewSwitcher.ViewFactory() {
        @Override public View makeView() {
            TextView bigText = new TextView(getContext());
            bigText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 36f);
            bigText.setTextColor(getResources().getColor(R.color.main_color));
            bigText.setMaxLines(1);
            bigText.setTypeface(Typeface.DEFAULT_BOLD);
            bigText.setIncludeFontPadding(false);
            return bigText;
        }
    };

    /**
     * Same pattern for the total-income switcher, with smaller text in the light colour.
     */
    private ViewSwitcher.ViewFactory smallTextFactory = new ViewSwitcher.ViewFactory() {
        @Override public View makeView() {
            TextView bigText = new TextView(getContext());
            bigText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
            bigText.setTextColor(getResources().getColor(R.color.light_text_color));
            bigText.setMaxLines(1);
            bigText.setTypeface(Typeface.DEFAULT_BOLD);
            bigText.setIncludeFontPadding(false);
            return bigText;
        }
    };

    private void setupSwitcherAnimations() {
        // The incoming text starts one view height below its place and slides up to rest, while
        // the outgoing text slides from rest up one height, so a new number rolls upward over 300
        // ms. Both switchers share the same two animation objects.
        TranslateAnimation in = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 1,
                TranslateAnimation.RELATIVE_TO_SELF, 0);
        in.setDuration(300L);

        TranslateAnimation out = new TranslateAnimation(
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, 0,
                TranslateAnimation.RELATIVE_TO_SELF, -1);
        out.setDuration(300L);

        tsWithdraw.setInAnimation(in);
        tsWithdraw.setOutAnimation(out);
        tsWithdraw.setFactory(bigTextFactory);

        tsAll.setInAnimation(in);
        tsAll.setOutAnimation(out);
        tsAll.setFactory(smallTextFactory);
    }

    private void setupPageListener() {
        // Only page selection matters here; it moves the indicator to match swipes.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override public void onPageSelected(int position) {
                indicatorLayout.selectTab(position);
            }

            @Override public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * The data is fetched on resume only while the fragment is visible, and onHiddenChanged covers
     * fragments shown again by a hide/show transaction, which does not trigger onResume.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!isHidden()){
            showLoading();
            QAWithdrawApi.fetch().subscribe(new WithdrawSubscriber());
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if(!hidden){
            showLoading();
            QAWithdrawApi.fetch().subscribe(new WithdrawSubscriber());
        }
    }

    /**
     * Resets both numbers to "0" and then fills them from qaWithdraw. The year label is visible
     * when either list has entries; for example, an empty recordLists with one withdrawal still
     * shows it. Any exception during the update is logged, and the views keep whatever was set
     * before it.
     */
    private void refreshWithdrawData() {
        try {
            tsAll.setCurrentText("0");
            tsWithdraw.setCurrentText("0");

            if (qaWithdraw != null &&
                    (qaWithdraw.recordLists != null && qaWithdraw.recordLists.size() != 0 ||
                            qaWithdraw.withdrawLists != null && qaWithdraw.withdrawLists.size() != 0)) {
                tvYear.setVisibility(View.VISIBLE);
            } else {
                tvYear.setVisibility(View.INVISIBLE);
            }

            // The pager has exactly two pages, income and withdrawals.
            if (pagerAdapter == null) {
                pagerAdapter = new WithdrawPagerAdapter(this.getContext(), qaWithdraw, 2);
                viewPager.setAdapter(pagerAdapter);
            } else {
                pagerAdapter.updateData(qaWithdraw);
            }

            // Show the previously read income first, then switch to the current one with the animation
            if(!TextUtils.isEmpty(qaWithdraw.readAvailableIncome) &&
                    !qaWithdraw.readAvailableIncome.equals(qaWithdraw.availableIncome)) {
                // setCurrentText shows a value without animating, while setText runs the roll
                // animation. For example, with read "1.00" and available "3.50", "1.00" appears at
                // once and rolls to "3.50" after 500 ms.
                tsWithdraw.setCurrentText(qaWithdraw.readAvailableIncome);
                tsWithdraw.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        tsWithdraw.setText(qaWithdraw.availableIncome);
                    }
                }, 500L);
            } else {
                // When there is no earlier read value, or it equals the current one, nothing
                // animates.
                tsWithdraw.setCurrentText(qaWithdraw.availableIncome);
            }
            tsAll.setCurrentText(qaWithdraw.totalIncome);
        }catch (Exception e){
            ErrorLogger.log(e);
        }
    }

    /**
     * The title bar's action button is labelled as share in setupViews, and this opens the income
     * share page.
     */
    @Override
    protected void onShareClick() {
        ShareHelper.openShare(getContext(), QAShareInfo.PageKind.INCOME);
    }

    /**
     * Ignored until the first fetch has succeeded.
     */
    @Click
    protected void onWithdrawClick() {
        if (qaWithdraw != null) {
            autoWithdraw = false;
            checkWithdrawQualification();
        }
    }

    @Click
    protected void onHelpClick() {
        // Opens the help page from the fetched data in WebViewActivityV2 through the "url" extra;
        // a null or empty URL does nothing.
        if (qaWithdraw != null && !TextUtils.isEmpty(qaWithdraw.helpUrl1)) {
            Intent intent = new Intent();
            intent.putExtra("url", qaWithdraw.helpUrl1);
            intent.setClass(getContext(), WebViewActivityV2.class);
            getContext().startActivity(intent);
        }
    }

    /**
     * Checks run in a fixed order, and only the first unmet one shows a dialog: not authenticated,
     * partially authenticating, authenticating, WeChat not bound, then below the minimum. Only
     * when all pass is notifyWithdrawCallback called. A non-numeric income string makes
     * Float.valueOf throw, which is logged and shows nothing.
     */
    private void checkWithdrawQualification() {
        try{
            if (qaWithdraw.realnameAuth == ProfitInfo.AuthStatus.UNAUTHENTICATED) {
                DialogBuilder.create(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.withdraw_need_verification))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveText(getString(R.string.go_verify))
                        .setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Chooses between native certification and a web flow.
                                applyLivePermission();
                            }
                        })
                        .setNegativeClick(new DialogBuilder.DismissListener())
                        .show();
            } else if (qaWithdraw.realnameAuth == ProfitInfo.AuthStatus.PARTIAL_AUTHENTICATING) {
                DialogBuilder.create(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.withdraw_partial_verification))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Unlike the help link, this page address is fixed in code rather
                                // than taken from qaWithdraw.
                                Intent intent = new Intent();
                                String partialUrl = "https://m.withdraw-portal.example/go/redirect?redirect_uri=https://m.withdraw-portal.example/live/liveapplypartial";
                                intent.putExtra("url", partialUrl);
                                intent.setClass(getContext(), WebViewActivityV2.class);
                                startActivity(intent);
                            }
                        })
                        .setNegativeClick(new DialogBuilder.DismissListener())
                        .show();
            } else if (qaWithdraw.realnameAuth == ProfitInfo.AuthStatus.AUTHENTICATING) {
                // While verification is under way there is nothing to do, so the only button
                // dismisses.
                DialogBuilder.create(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.withdraw_wait_verification))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveClick(new DialogBuilder.DismissListener())
                        .show();
            } else if (!qaWithdraw.weichatBinded) {
                DialogBuilder.create(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(getString(R.string.withdraw_need_bind_wechat))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveClick(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                bindWechat();
                            }
                        })
                        .setNegativeClick(new DialogBuilder.DismissListener())
                        .show();
            }else if(Float.valueOf(qaWithdraw.availableIncome) < Float.valueOf(qaWithdraw.minWithdrawIncome)){
                DialogBuilder.create(getChildFragmentManager())
                        .setCancelable(true)
                        .setMessage(String.format(getString(R.string.qa_withdraw_min_tip),qaWithdraw.minWithdrawIncome))
                        .setCanceledOnTouchOutside(false)
                        .setPositiveClick(new DialogBuilder.DismissListener())
                        .show();
            } else {
                notifyWithdrawCallback();
            }
        }catch (Exception e){
            ErrorLogger.log(e);
        }
    }

    /**
     * Shared by the button path and the after-binding path; it passes the current data and the
     * autoWithdraw flag to the host.
     */
    private void notifyWithdrawCallback() {
        if (withdrawCallback != null) {
            withdrawCallback.showApply(qaWithdraw, autoWithdraw);
        }
    }

    public void applyLivePermission() {
        boolean hasAlipay = KeyboardUtils.canOpenUrl(this.getContext(), "alipays://");
        if (hasAlipay) {
            openCertify();
        } else {
             openMobileBinding();
        }
    }

    private void openMobileBinding() {
        // Uses only the first account whose platform is "mobile" and stops there either way, so
        // nothing opens if that account has no bindId or if no such account exists. A failed
        // request opens the fallback page instead.
        AccountApi.getAccounts().subscribe(new Consumer<ListResponse<Account>>() {
            @Override public void accept(ListResponse<Account> list) {
                for (final Account account : list.items) {
                    if (!"mobile".equals(account.platform)) {
                        continue;
                    }
                    if (account.bindId != null) {
                        // Takes the second comma-separated field of bindId; for example, "a,b"
                        // yields "b".
                        String defaultNum = account.bindId.split(",")[1];
                        Intent intent = new Intent();
                        intent.putExtra("url", WebUtils.buildUrl(defaultNum));
                        intent.setClass(getContext(), WebViewActivityV2.class);
                        startActivity(intent);
                    }
                    break;
                }
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) {
                Intent intent = new Intent();
                intent.putExtra("url", WebUtils.getFallbackUrl());
                intent.setClass(getContext(), WebViewActivityV2.class);
                startActivity(intent);
            }
        });
    }

    private void openCertify() {
        startActivity(CertifyVerifyActivity.createIntent(getActivity()));
    }

    /**
     * Runs only when the WeChat app is installed. It shows progress, resets the shared helper,
     * installs the listener, then authorizes. On error or cancel the progress is dismissed here;
     * on success, bindWechatAccount's failure path or the later fetch's onWithdrawLoaded dismisses
     * it.
     */
    private void bindWechat() {
        boolean isInstalled = WebUtils.isAppInstalled(getContext(), "com.tencent.mm",
                getString(R.string.wechat));
        if (isInstalled) {
            showLoading();
            final WechatAuthHelper wechatAuthHelper = WechatAuthHelper.getInstance();
            wechatAuthHelper.reset();
            wechatAuthHelper.setListener(new WechatAuthListener() {
                @Override
                public void onComplete(String s, JSONObject object) {
                    try {
                        // A response without "openid" binds nothing; "token" is optional and
                        // defaults to an empty string.
                        if (object.has("openid")) {
                            String openId = object.getString("openid");
                            String unionId = "";
                            if (object.has("token")) {
                                unionId = object.getString("token");
                            }
                            bindWechatAccount(openId, "weixin", unionId);
                        }
                    } catch (Exception e) {
                        ErrorLogger.log(e);
                    }
                }

                @Override
                public void onError(String s, Throwable throwable) {
                    dismissProgress();
                    ToastUtils.makeText(getContext(), R.string.bind_failed, Toast.LENGTH_SHORT).show();
                    // Released after error or cancel so the shared helper can be reused by the
                    // next attempt.
                    wechatAuthHelper.release();
                }

                @Override
                public void onCancel(String s, JSONObject jsonObject) {
                    dismissProgress();
                    wechatAuthHelper.release();
                }
            });
            wechatAuthHelper.authorize(this.getActivity());
        }
    }

    /**
     * Sends bind_id, platform and token as one JSON body; a failure while building it is logged
     * and the request is still sent with whatever fields were set.
     */
    private void bindWechatAccount(final String bindId, final String platform, String token) {
        JSONObject accountObject = new JSONObject();
        try {
            accountObject.put("bind_id", bindId);
            accountObject.put("platform", platform);
            accountObject.put("token", token);
        } catch (Exception e) {
            ErrorLogger.log(e);
        }

        AccountApi.bindAccount(accountObject).subscribe(new Action() {
            @Override public void run() {
                Account account = new Account();
                account.bindId = bindId;
                account.platform = platform;
                // The only caller passes "weixin", so a success always triggers the refetch below.
                if (platform.equals("weixin")) {
                    ToastUtils.makeText(getContext(), R.string.wx_bind_sucs, Toast.LENGTH_SHORT).show();
                    // Continue the withdrawal once the refreshed data has arrived
                    pendingWithdraw = true;
                    // Progress stays up until this fetch reaches onWithdrawLoaded, which dismisses
                    // it and then calls the withdraw callback.
                    QAWithdrawApi.fetch().subscribe(new WithdrawSubscriber());
                }
            }
        }, new Consumer<Throwable>() {
            @Override public void accept(Throwable throwable) {
                dismissProgress();
                // The error message is compared as text against two numeric codes; only these get
                // the specific toast and a full cache clear, and every failure is logged.
                if (String.valueOf(200105).equals(throwable.getMessage()) ||
                        String.valueOf(200104).equals(throwable.getMessage())) {
                    ToastUtils.makeText(getContext(), R.string.bind_failed_other, Toast.LENGTH_SHORT).show();
                    CacheManager.getInstance().clear();
                }
                Logger.log(TAG, getString(R.string.bind_failed));
            }
        });
    }

    /**
     * An inner class so it can write the fragment's fields; it is used by onResume,
     * onHiddenChanged and the post-binding refetch.
     */
    class WithdrawSubscriber extends ApiSubscriber<QAWithdraw> {
        @Override public void onSuccess(QAWithdraw result) {
            onWithdrawLoaded(result);
        }

        public void onWithdrawLoaded(QAWithdraw result) {
            dismissProgress();
            // The order matters: store the data, broadcast the new available income, redraw, and
            // only then continue a pending withdrawal, so the callback sees fresh data.
            qaWithdraw = result;

            EventBus.getDefault().post(new QAPrizeChangeEvent(qaWithdraw.availableIncome));
            refreshWithdrawData();
            // This path calls notifyWithdrawCallback directly and does not rerun
            // checkWithdrawQualification.
            if (pendingWithdraw) {
                pendingWithdraw = false;
                notifyWithdrawCallback();
            }
        }

        /**
         * pendingWithdraw is not cleared here, so a later successful fetch, such as on resume,
         * still continues the withdrawal.
         */
        @Override public void onError(Throwable e) {
            dismissProgress();
            ErrorLogger.log(e);
        }
    }

    /**
     * Each page's list holds either record rows or a single String tip supplied by buildItems when
     * there is nothing to show.
     */
    static class WithdrawAdapter extends RecyclerViewAdapterBase {
        public static final int TYPE_RECORD = 0;
        public static final int TYPE_EMPTY = 1;

        @Override protected View createItemView(ViewGroup parent, int viewType) {
            View view = null;
            switch (viewType) {
                case TYPE_RECORD:
                    view = QAWithdrawItemView_.build(parent.getContext());
                    break;

                case TYPE_EMPTY:
                    // The empty tip fills the whole page.
                    RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.MATCH_PARENT);
                    view = QAWithdrawEmptyItemView_.build(parent.getContext());
                    view.setLayoutParams(lp);
                    break;
            }
            return view;
        }

        /**
         * The type is decided by the item's class: WithdrawItem gives a record row, String gives
         * the full-page empty tip, and anything else falls back to a record row.
         */
        @Override public int getItemViewType(int position) {
            Object object = getItem(position);
            if (object instanceof QAWithdraw.WithdrawItem) {
                return TYPE_RECORD;
            } else if (object instanceof String) {
                return TYPE_EMPTY;
            }
            return TYPE_RECORD;
        }
    }

    /**
     * Caches one RecyclerView per page position in pageViews while the page is attached, so
     * updateData can reach each page's adapter.
     */
    static class WithdrawPagerAdapter extends PagerAdapter {

        private QAWithdraw withdraw;
        private SparseArray<RecyclerView> pageViews;
        private Context context;
        private int pageCount;

        public WithdrawPagerAdapter(Context context, QAWithdraw withdraw, int count) {
            this.context = context;
            this.withdraw = withdraw;
            this.pageCount = count;
            this.pageViews = new SparseArray<RecyclerView>(count);
        }

        /**
         * Replaces the data and rebuilds each page's list through its existing adapter; a page not
         * present in pageViews makes the lookup fail, and the failure is logged.
         */
        public void updateData(QAWithdraw data) {
            try {
                this.withdraw = data;
                for (int i = 0; i < pageCount; i++) {
                    WithdrawAdapter adapter = (WithdrawAdapter) pageViews.get(i).getAdapter();
                    adapter.update(buildItems(i));
                }
            }catch (Exception e){
                ErrorLogger.log(e);
            }
        }

        @Override public int getCount() {
            return pageCount;
        }

        @Override public boolean isViewFromObject(View view, Object object) {
            // The page object returned by instantiateItem is the RecyclerView itself.
            return view == object;
        }

        /**
         * Reuses the cached page and its adapter when present, otherwise creates both. In either
         * case it reloads the items from the current data before attaching.
         */
        @Override public Object instantiateItem(ViewGroup container, int position) {
            WithdrawAdapter adapter = null;
            RecyclerView pageView = pageViews.get(position);
            if (pageView == null) {
                pageView = new RecyclerView(container.getContext());
                adapter = new WithdrawAdapter();
                pageView.setAdapter(adapter);
                pageView.setLayoutManager(new LinearLayoutManager(container.getContext()));
                pageViews.put(position, pageView);
            } else {
                adapter = (WithdrawAdapter) pageView.getAdapter();
            }

            List items = buildItems(position);
            adapter.update(items);
            container.addView(pageView);
            return pageView;
        }

        /**
         * Position 0 yields recordLists and any other position yields withdrawLists. Null data or
         * an empty list becomes a one-element list holding the matching tip string, which
         * getItemViewType maps to TYPE_EMPTY.
         */
        private List buildItems(int position) {
            List items = null;
            // Leaving items null here makes the empty tip appear below.
            if (withdraw == null) {

            } else if (position == 0) {
                items = withdraw.recordLists;
            } else {
                items = withdraw.withdrawLists;
            }
            if (items == null || items.size() == 0) {
                items = new ArrayList();
                items.add(context.getString(position == 0 ? R.string.qa_empty_income_tip : R.string.qa_empty_record_tip));
            }
            return items;
        }

        /**
         * Dropping the cache entry means a page that comes back gets a new RecyclerView and
         * adapter.
         */
        @Override public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            pageViews.delete(position);
        }
    }

    /**
     * The host wires this so a qualifying withdrawal can be passed on through showApply.
     */
    public void setWithdrawCallback(QAWithdrawActivity.WithdrawCallback withdrawCallback) {this.withdrawCallback = withdrawCallback;}
}
