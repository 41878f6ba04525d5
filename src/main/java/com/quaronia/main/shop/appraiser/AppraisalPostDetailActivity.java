/*
 * Shows a set of appraisal posts one per page in a ViewPager and lets the appraiser rule on the
 * selected post as real, fake, unverifiable or needing more photos. setupPager builds one
 * AppraisalPostDetailFragment_ for each non-blank id from the examineIdList extra, and the page
 * listener keeps currentExamineId and the title in step with the selected page. Each verdict goes
 * through a dialog and then an AppraisalProvider call, subscribed on Schedulers.io() and observed
 * on the main thread. A true result moves to the next page through goToNextPost, and on the last
 * page the activity posts FlagHolder(true) and finishes.
 */
package com.quaronia.main.shop.appraiser;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.shop.appraiser.fragment.AppraisalPostDetailFragment;
import com.quaronia.main.shop.appraiser.fragment.AppraisalPostDetailFragment_;
import com.quaronia.main.shop.appraiser.views.AppraiserResultNoteDialog;
import com.quaronia.main.shop.appraiser.views.AppraiserResultNoteDialogCallbacks;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.Log;

import app.state2.EventMessage;
import app.state2.FlagHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

@EActivity(R.layout.activity_appraisal_post_detail)
public class AppraisalPostDetailActivity extends TitledActivity {
    public static final String TAG = "AppraisalPostDetailActivity";
    /**
     * 给假的理由
     */
    public static final int REFUSE_FAKE_TYPE = 10;
    /**
     * 给无法鉴别的理由
     */
    public static final int UNVERIFIABLE_TYPE = 12;
    /**
     * 给补图的理由
     */
    public static final int REPLENISH_TYPE = 11;

    /**
     * Read from the intent under the key examineIdList. When it is null or empty, setupPager hides
     * the action buttons and the float menu and builds no pages.
     */
    @Extra
    public ArrayList<String> examineIdList;
    @ViewById(R.id.tv_confirm_fake)
    TextView tvConfirmFake;
    @ViewById(R.id.tv_confirm_real)
    TextView tvConfirmReal;
    @ViewById(R.id.ll_bottom_btn)
    LinearLayout llBottomBtn;
    @ViewById(R.id.tv_fill_pic_btn)
    TextView tvFillPicBtn;
    @ViewById(R.id.tv_can_not_appraisal_btn)
    TextView tvCanNotAppraisalBtn;
    @ViewById(R.id.ll_float_menu)
    LinearLayout llFloatMenu;
    @ViewById(R.id.vp_post_detail)
    ScrollableViewPager vpPostDetail;

    /**
     * 滚动延时
     */
    private int pageChangeTime = 800;
    /**
     * Stays null until setupPager finds a non-empty id list, so every method here that uses it
     * checks for null first.
     */
    private NormalFragmentVPAdapter adapter;

    /**
     * goToNextPost appends the id of each post it moves past. Duplicates are not filtered.
     */
    private List<String> examinedIds = new ArrayList<>();

    /**
     * Every submit call sends this id. It starts as the first non-blank list entry and then follows the
     * selected page.
     */
    public String currentExamineId;
    private int currentPosition = 0;

    /**
     * Runs once the views are bound. updateTitle runs before setupPager, so the adapter is still
     * null and the title is just 鉴别帖. The page listener is attached before the adapter is set, and
     * setupPager sets the first id itself rather than waiting for the listener.
     */
    @AfterViews
    void initView() {
        applyWhiteStatusBar(this);
        updateTitle();
        initListener();
        setupPager();
    }

    /**
     * Posts FlagHolder(false) on the default EventBus before the normal back handling.
     * finishWithEvent posts FlagHolder(true) instead when the last post has been handled.
     */
    @Override
    public void onBackPressed() {
        EventBus.getDefault().post(
                new FlagHolder(false));
        super.onBackPressed();
    }

    /**
     * Only logs. The note dialog was already dismissed when the user confirmed, so after an error
     * nothing stays on screen.
     */
    private static void onRefuseError(Throwable throwable){
        throwable.printStackTrace();
        Log.e(TAG, "确认为假请求出错:" + throwable.toString());
    }

    /**
     * Success handler for submitFake, which calls markUnverifiable. A false result does nothing:
     * no toast is shown and the page does not move.
     */
    private void onFakeSuccess(Boolean success){
        if (success){
            ToastUtils.show("操作成功");
            goToNextPost();
        }
    }

    private void onFillPicClick(View v) {
        onReplenishClick();
    }

    private void onCannotAppraisalClick(View v) {
        onUnverifiableClick();
    }

    private void onConfirmFakeClick(View v) {
        onFakeClick();
    }

    /**
     * The real verdict takes no note. It goes straight to a yes/no dialog, while the other three
     * buttons open the note dialog first.
     */
    private void onConfirmRealClick(View v) {
        showConfirmRealDialog();
    }

    /**
     * Returns a new list that starts at index n and wraps around. For example, [a,b,c,d] with n=1
     * gives subList(1,4)=[b,c,d] plus subList(0,1)=[a], which is [b,c,d,a]. An n of zero or less
     * gives a plain copy, and a null list gives an empty list. n must not exceed list.size(),
     * because subList throws IndexOutOfBoundsException past the end.
     */
    public static ArrayList<String> rotateList(List<String> list, int n) {
        ArrayList<String> newList = new ArrayList<>();
        if (list != null) {
            if (n > 0) {
                List<String> length1 = list.subList(n, list.size());
                List<String> length2 = list.subList(0, n);
                newList.addAll(length1);
                newList.addAll(length2);
            } else {
                newList.addAll(list);
            }
        }

        return newList;
    }

    /**
     * 确认为真
     */
    private void showConfirmRealDialog() {
        // Tapping outside does not cancel this dialog. Only the positive button leads to
        // submitReal, through onConfirmRealDialogConfirm.
        new AlertDialogHelper.AlertDialogBuilder(this.getSupportFragmentManager())
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener()).setNegativeText(this.getString(R.string.think_again))
                .setPositiveText(this.getString(R.string.confirm))
                .setCancelOnTouchOutside(false).setTitle("确认当前鉴别贴鉴别为真")
                .setPositiveListener(this::onConfirmRealDialogConfirm)
                .show();
    }

    private void onConfirmRealDialogConfirm(View view) {
        submitReal();
    }

    /**
     * 展示带 note 的补充弹窗
     */
    private void showNoteDialog(int resultType, AppraiserResultNoteDialog.ResultNoteListener listener) {
        List<AppraisalPostDetailBean.QuickLabelBean> quickList = null;
        String title = "";
        String hint = "";
        int titleColor = Color.BLACK;
        boolean quickListTag = true;
        // The quick labels come from the current page's detailBean. If that page or its detail
        // data is not there yet, the dialog is not shown and a toast asks the user to try again.
        AppraisalPostDetailFragment fragment = currentFragment();
        if (fragment == null || fragment.detailBean == null){
            ToastUtils.show("数据异常,请稍后再试");
            return;
        }
        // Each type has its own setup. Replenish uses replenishLabelList with quickListTag false.
        // Refuse uses refuseLabelList with a red title. Unverifiable uses unverifiableLabelList.
        // Any other type keeps a null list, an empty title and hint, and a black title.
        switch (resultType) {
            case REPLENISH_TYPE:
                quickList = fragment.detailBean.replenishLabelList;
                quickListTag = false;
                title = "给补图理由";
                hint = "请输入补图的理由";
                break;
            case REFUSE_FAKE_TYPE:
                quickList = fragment.detailBean.refuseLabelList;
                titleColor = Color.parseColor("#F34015");
                quickListTag = true;
                title = "给假理由";
                hint = "请输入鉴别为假的理由,选填";
                break;
            case UNVERIFIABLE_TYPE:
                quickList = fragment.detailBean.unverifiableLabelList;
                quickListTag = true;
                title = "给无法鉴别理由";
                hint = "请输入无法鉴别的理由,选填";
                break;
            default:
                break;

        }

        // The caller's listener decides what happens to the submitted note.
        AppraiserResultNoteDialog.show(this, title, titleColor, hint, quickListTag, quickList, listener);
    }

    private void initListener() {
        tvFillPicBtn.setOnClickListener(this::onFillPicClick);

        tvCanNotAppraisalBtn.setOnClickListener(this::onCannotAppraisalClick);

        tvConfirmFake.setOnClickListener(this::onConfirmFakeClick);

        tvConfirmReal.setOnClickListener(this::onConfirmRealClick);


        // Pages whose item is null or is not an AppraisalPostDetailFragment are ignored, so the
        // previous currentExamineId stays in place for them.
        vpPostDetail.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (adapter == null || adapter.getItem(position) == null) {
                    return;
                }
                if (!(adapter.getItem(position) instanceof AppraisalPostDetailFragment)) {
                    return;
                }
                AppraisalPostDetailFragment fragment = (AppraisalPostDetailFragment) adapter.getItem(position);
                if (fragment != null) {
                    currentExamineId = fragment.examineId;
                    currentPosition = position;
                    updateTitle();
                }
            }
        });
    }

    /***
     * 设置是否显示浮动菜单
     */
    public void setFloatMenuVisible(boolean visible) {
        // Does nothing if it is called before the views are bound.
        if (llFloatMenu != null) {
            llFloatMenu.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }



    /**
     * 提交无法鉴别
     */
    private void submitFake(String note) {
        // Sends the unverifiable verdict for currentExamineId through
        // AppraisalProvider.markUnverifiable, with the subscription handed to addDisposable.
        // Success goes to onFakeSuccess, and errors are only logged.
        addDisposable(AppraisalProvider.markUnverifiable(currentExamineId, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onFakeSuccess, AppraisalPostDetailActivity::onUnverifiableError));
    }
    /**
     * 提交假
     */
    private void submitRefuse(String note) {
        // Sends the fake verdict with its optional note through refuseReview. The result path
        // mirrors submitFake, with onRefuseSuccess and onRefuseError.
        addDisposable(AppraisalProvider.refuseReview(currentExamineId, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRefuseSuccess, AppraisalPostDetailActivity::onRefuseError));
    }

    private void onRefuseSuccess(Boolean aBoolean) throws Exception {
        if (aBoolean){
            ToastUtils.show("操作成功");
            goToNextPost();
        }
    }

    /**
     * 提交真
     */
    private void submitReal() {
        // passReview takes only the id and no note.
        addDisposable(AppraisalProvider.passReview(currentExamineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onRealSuccess, AppraisalPostDetailActivity::onRealError));
    }

    private  void onRealSuccess(Boolean aBoolean) throws Exception{
        if (aBoolean){
            ToastUtils.show("操作成功");
            goToNextPost();
        }
    }

    private static void onRealError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, "确认为真请求出错:" + throwable.toString());
    }

    /**
     * 提交补图请求
     *
     * @param note   备注
     * @param dialog 弹窗
     */
    private void submitReplenish(String note, AppraiserResultNoteDialog dialog) {
        // The note dialog is passed along so that it is closed only after a true result. On an
        // error or a false result, this code leaves it open.
        addDisposable(AppraisalProvider.submitReplenish(currentExamineId, note)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> onReplenishSuccess(dialog,aBoolean), AppraisalPostDetailActivity::onReplenishError));
    }

    /**
     * dialog may be null, in which case only the page moves.
     */
    private  void onReplenishSuccess(AppraiserResultNoteDialog dialog,Boolean aBoolean) throws Exception{
        if (aBoolean){
            ToastUtils.show("补图要求已发送");
            if (dialog != null) {
                dialog.dismissDialog();
            }
            goToNextPost();
        }
    }

    private static void onReplenishError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, "补图请求出错:" + throwable.toString());
    }

    private void finishWithEvent() {
        EventBus.getDefault().post(new FlagHolder(true));
        finish();
    }

    /**
     * Records the current id, then moves one page forward or, on the last page, finishes with
     * FlagHolder(true). With 3 pages: at item 1, 1 < 2, so item 2 is shown; at item 2 the activity
     * finishes. The EventMessage is posted in both cases. Moving the page fires onPageSelected,
     * which sets currentExamineId for the next verdict. Nothing happens while the adapter is null.
     */
    private void goToNextPost() {
        if (vpPostDetail != null && adapter!=null) {
            int currentItem = vpPostDetail.getCurrentItem();
            this.examinedIds.add(currentExamineId);
            if (currentItem < adapter.getCount() - 1) {
                vpPostDetail.setCurrentItem(currentItem + 1, true);
            } else {
                // 已无下一条帖子,关闭页面
                finishWithEvent();
            }
            EventBus.getDefault().post(
                    new EventMessage());
        }
    }

    /**
     * 获取当前页的 Fragment
     */
    private AppraisalPostDetailFragment currentFragment() {
        // Returns the fragment of the visible page, or null when there is no adapter or the item
        // is not an AppraisalPostDetailFragment.
        if (adapter != null && vpPostDetail != null && adapter.getItem(vpPostDetail.getCurrentItem()) instanceof AppraisalPostDetailFragment) {
            return (AppraisalPostDetailFragment) adapter.getItem(vpPostDetail.getCurrentItem());
        }
        return null;
    }

    private void setupPager() {
        // With no ids, no adapter is created, so currentFragment returns null and goToNextPost
        // skips paging.
        if (examineIdList == null || examineIdList.isEmpty()) {
            llBottomBtn.setVisibility(View.GONE);
            llFloatMenu.setVisibility(View.GONE);
            return;
        }
        llBottomBtn.setVisibility(View.VISIBLE);
        llFloatMenu.setVisibility(View.VISIBLE);
        // Fallback for the case where every entry is blank: currentExamineId keeps entry 0 and no
        // fragments are added.
        currentExamineId = examineIdList.get(0);
        List<Fragment> normalFragments = new ArrayList<Fragment>();
        for (String id : AppraisalPostDetailActivity.this.examineIdList) {
            if (!TextUtils.isEmpty(id)) {
                // Only the first non-blank id sets currentExamineId, and that id belongs to page 0
                // of the adapter.
                if (normalFragments.isEmpty()) {
                    currentExamineId = id;
                }
                normalFragments.add(AppraisalPostDetailFragment_.builder().examineId(id).build());
            }
        }
        // With setScrollable(false) set next, the code here moves pages only through
        // goToNextPost's setCurrentItem.
        vpPostDetail.setChangeTime(pageChangeTime);
        vpPostDetail.setScrollable(false);
        adapter = new NormalFragmentVPAdapter(getSupportFragmentManager());
        adapter.setFragments(normalFragments);
        vpPostDetail.setAdapter(adapter);
    }



    private static void onUnverifiableError(Throwable throwable) {
        throwable.printStackTrace();
        Log.e(TAG, "无法鉴别请求出错:" + throwable.toString());
    }

    /**
     * 给假
     */
    private void onFakeClick() {
        // 给假理由
        showNoteDialog(AppraisalPostDetailActivity.REFUSE_FAKE_TYPE, new AppraiserResultNoteDialog.ResultNoteListener() {

            // The note is not sent yet. A second dialog asks for confirmation, and only its
            // positive button submits the refusal and dismisses the note dialog. The negative
            // button does not touch the note dialog. Returns true in every case.
            @Override
            public boolean shouldInterceptNote(AppraiserResultNoteDialog dialog, String note) {
                new AlertDialogHelper.AlertDialogBuilder(AppraisalPostDetailActivity.this.getSupportFragmentManager())
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener()).setNegativeText(AppraisalPostDetailActivity.this.getString(R.string.think_again))
                        .setPositiveText(AppraisalPostDetailActivity.this.getString(R.string.confirm))
                        .setCancelOnTouchOutside(false).setTitle("确认当前鉴别贴鉴别为假")
                        .setPositiveListener(view -> {
                            submitRefuse(note);
                            dialog.dismissDialog();
                        })
                        .show();
                return true;
            }

            @Override
            public void onQuickLabelClick(AppraisalPostDetailBean.QuickLabelBean quickLabelBean) {
                // Label clicks and dismissal are passed to AppraiserResultNoteDialogCallbacks
                // along with this listener.
                AppraiserResultNoteDialogCallbacks.onQuickLabelClick(this, quickLabelBean);
            }

            @Override
            public void onDismiss() {
                AppraiserResultNoteDialogCallbacks.onNoteCancel(this);
            }

        });
    }

    /**
     * 无法鉴别
     */
    private void onUnverifiableClick() {
        showNoteDialog(AppraisalPostDetailActivity.UNVERIFIABLE_TYPE, new AppraiserResultNoteDialog.ResultNoteListener() {

            @Override
            public boolean shouldInterceptNote(AppraiserResultNoteDialog dialog, String note) {
                // Uses setContent rather than setTitle. The text warns that marking a post
                // unverifiable forfeits the commission for that order.
                new AlertDialogHelper.AlertDialogBuilder(AppraisalPostDetailActivity.this.getSupportFragmentManager())
                        .setNegativeListener(new AlertDialogHelper.EmptyClickListener()).setNegativeText(AppraisalPostDetailActivity.this.getString(R.string.think_again))
                        .setPositiveText(AppraisalPostDetailActivity.this.getString(R.string.confirm))
                        .setCancelOnTouchOutside(false).setContent("确认当前鉴别贴无法鉴别\n你将无法获得此单佣金")
                        .setPositiveListener(
                                (v) -> {
                                    // submitFake sends markUnverifiable for currentExamineId.
                                    submitFake(note);
                                    dialog.dismissDialog();
                                })
                        .show();
                return true;
            }

            @Override
            public void onQuickLabelClick(AppraisalPostDetailBean.QuickLabelBean quickLabelBean) {
                AppraiserResultNoteDialogCallbacks.onQuickLabelClick(this, quickLabelBean);
            }

            @Override
            public void onDismiss() {
                AppraiserResultNoteDialogCallbacks.onNoteCancel(this);
            }
        });
    }

    /**
     * 补图
     */
    private void onReplenishClick() {
        showNoteDialog(AppraisalPostDetailActivity.REPLENISH_TYPE, new AppraiserResultNoteDialog.ResultNoteListener() {
            @Override
            public boolean shouldInterceptNote(AppraiserResultNoteDialog dialog, String note) {
                // There is no confirm step here. The request goes out at once, and the dialog is
                // passed along so onReplenishSuccess can close it.
                submitReplenish(note, dialog);
                return true;
            }

            @Override
            public void onQuickLabelClick(AppraisalPostDetailBean.QuickLabelBean quickLabelBean) {
                AppraiserResultNoteDialogCallbacks.onQuickLabelClick(this, quickLabelBean);
            }

            @Override
            public void onDismiss() {
                AppraiserResultNoteDialogCallbacks.onNoteCancel(this);
            }

        });
    }


    /**
     * Builds 鉴别帖, followed by 编号 and the current page's examineShowId when that id is loaded and
     * non-empty; for example, an id X gives 鉴别帖编号X. Before the adapter exists, or before
     * detailBean arrives, only 鉴别帖 is shown.
     */
    public void updateTitle() {
        StringBuilder sb = new StringBuilder();
        sb.append("鉴别帖");
        String feedId = "";
        if (adapter != null && adapter.getFragments()!=null && !adapter.getFragments().isEmpty() && vpPostDetail.getCurrentItem() > -1) {
            int currentItem = vpPostDetail.getCurrentItem();
            if (adapter.getItem(currentItem) instanceof AppraisalPostDetailFragment) {
                AppraisalPostDetailFragment fragment = (AppraisalPostDetailFragment) adapter.getItem(currentItem);
                if (fragment != null && fragment.detailBean != null) {
                    feedId = fragment.detailBean.examineShowId;
                }
            }
        }
        if (!TextUtils.isEmpty(feedId)) {
            sb.append("编号").append(feedId);
        }
        setCenterTitle(sb.toString());
    }


}
