/*
 * Bottom dialog that hosts the send flow as pages in a ScrollableViewPager: the edit page first
 * (unless onlyShowBindFragment is set), then BindSendGoodsFragment_, which gets the address id,
 * express number and company from the fragment arguments. Pages talk to it only through EventBus.
 * NextPageEvent moves forward, BindCancelEvent and the back key move back (dismissing on the first
 * page), and BindFinishEvent dismisses. It registers in onCreate and unregisters in onDestroyView.
 */
package com.quaronia.main.shop.storage.sendmultiple;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.storage.sendmultiple.adapter.NormalFragmentVPAdapter;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import orderupdate.BindCancelEvent;
import orderupdate.BindFinishEvent;
import orderupdate.NextPageEvent;

@EFragment(R.layout.fragment_send_multiple_goods_dialog)
public class SendMultipleGoodsDialog extends AbsBottomDialog {

    public static final String TAG = "SendMultipleGoodsDialog";
    @ViewById(R.id.view_pager)
    ScrollableViewPager viewPager;

    /**
     * Optional callback set by the caller and run from onDismiss before the superclass handles the
     * dismissal.
     */
    private DialogInterface.OnDismissListener dismissListener;

    /**
     * These four values arrive as fragment arguments. Keys absent from the arguments keep the
     * defaults shown here.
     */
    @FragmentArg
    public boolean onlyShowBindFragment = false;
    @FragmentArg
    public String expressNum = "";
    @FragmentArg
    public String addressId = "";
    @FragmentArg
    public String expressCompany = "";

    /**
     * RATIO_LARGE sizes the pager height. RATIO_SMALL doubles as the dim amount.
     */
    public static final float RATIO_SMALL = 0.6f;
    public static final float RATIO_LARGE = 0.7f;

    private void dismissDialog(){
        Dialog dialog = getDialog();
        if (dialog != null){
            dialog.dismiss();
        }
    }

    private void bindKeyListener(){
        Dialog dialog = getDialog();
        if (dialog != null){
            // The back key goes through onKey, so it steps back through pages instead of closing
            // the dialog at once.
            dialog.setOnKeyListener(this :: onKey);
        }
    }

    /**
     * Example: onlyShowBindFragment true gives one page with the back icon hidden. False gives the
     * edit page at index 0 and the bind page at index 1.
     */
    private List<Fragment> createPages(){
        List<Fragment> fragments = new ArrayList<>();
        if (!onlyShowBindFragment){
            fragments.add(EditMultipleSendInfoFragment_.builder().build());
        }

        fragments.add(BindSendGoodsFragment_
                .builder()
                .withAddressId(addressId)
                .setBindExpressNum(expressNum)
                .withExpressCompany(expressCompany)
                .setHideBackIcon(onlyShowBindFragment)
                .build());
        return fragments;
    }

    private boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
        // Only the key-down half of a back press is consumed and acted on. Key-up returns false,
        // so one press moves back exactly one page.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            goToPreviousPage();
            return true;
        }
        return false;
    }

    /**
     * 显示待寄出弹窗
     */
    public static void show(FragmentActivity activity) {
        // No arguments are set, so both pages are shown and the bind page gets empty strings.
        SendMultipleGoodsDialog dialog = SendMultipleGoodsDialog_.builder()
                .build();
        dialog.showDialog(activity.getSupportFragmentManager());
    }

    private void goToPreviousPage(){
        // Example: on page 1 this moves to page 0 with animation. On page 0 the index becomes -1
        // and the dialog is dismissed instead.
        int lastPageIndex = viewPager.getCurrentItem() - 1;
        if (lastPageIndex < 0){
            dismissDialog();
            return;
        }

        viewPager.setCurrentItem(lastPageIndex, true);
    }

    @AfterViews
    protected void initViews() {

        NormalFragmentVPAdapter adapter = new NormalFragmentVPAdapter(getChildFragmentManager());

        viewPager.setChangeTime(500);
        viewPager.setAdapter(adapter);

        ViewGroup.LayoutParams layoutParams = viewPager.getLayoutParams();
        // Example: with a 2000 px screen height the pager is 1400 px tall.
        layoutParams.height = (int) (ScreenUtils.getScreenHeightPx() * RATIO_LARGE);
        viewPager.setLayoutParams(layoutParams);

        List<Fragment> pages = createPages();
        // Pages are built here, after the arguments have been read during onCreate.
        adapter.setFragments(pages);

        // In a DialogFragment the dialog exists before its view is created, so getDialog is
        // normally non-null at this point. The null check in bindKeyListener covers the rest.
        initKeyListener();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        // Sets no title bar and the BottomDialogNoAnim style before the dialog is built.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialogNoAnim);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    private void initKeyListener() {
        bindKeyListener();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toNextPage(NextPageEvent nextPageEvent) {
        // Example: on page 0 the target is 1. The move is skipped only when the target exceeds the
        // pager's child count.
        int nextPageIndex = viewPager.getCurrentItem() + 1;
        if (nextPageIndex > viewPager.getChildCount()) {
            return;
        }
        viewPager.setCurrentItem(nextPageIndex, true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toLastPage(BindCancelEvent bindCancelEvent) {
        //上一页
        goToPreviousPage();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeDialog(BindFinishEvent bindFinishEvent) {
        dismissDialog();
    }

    @Override
    public float getDimAmount() {
        // Reuses RATIO_SMALL, so the background dims by 0.6.
        return RATIO_SMALL;
    }

    @Override
    public String getDialogTag() {
        return TAG;
    }

    public SendMultipleGoodsDialog setOnDismissListener(final DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // The caller's listener runs first, then the superclass finishes the dismissal.
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onStart() {
        Log.e(TAG, "onStart");

        super.onStart();
        // Runs after super.onStart so the dialog window exists. It stretches the window to full
        // width and height; the pager height fixes the visible sheet.
        if (getDialog() != null){
            if (getDialog().getWindow() != null){
                int width = WindowManager.LayoutParams.MATCH_PARENT;
                int height = WindowManager.LayoutParams.MATCH_PARENT;
                getDialog().getWindow().setLayout(width, height);
            }
        }
    }

}
