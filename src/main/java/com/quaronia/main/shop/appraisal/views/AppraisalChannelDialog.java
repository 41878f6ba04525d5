/*
 * Dialog, built on AbsBottomDialog, that lists appraisal channels under an optional title and
 * description. Callers go through show, which builds the instance, stores the list and texts
 * through the setters and then displays it. The setters must run before the views exist, because
 * initViews reads the stored values once, right after the layout's views are bound. initViews
 * fills the texts, creates the adapter, wires the dismiss clicks and finally hands the converted
 * channel list to the adapter; height, dim and tag come from the overrides.
 */
package com.quaronia.main.shop.appraisal.views;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalOrganizationBean;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.appraisal.adapter.AppraisalOrganizationAdapter;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_appraisal_channel_dialog)
public class AppraisalChannelDialog extends AbsBottomDialog {

    /**
     * Fraction of the screen height the dialog takes; on a 2000 px screen getDialogHeight returns
     * (int) (0.7 * 2000) = 1400.
     */
    public static final float HEIGHT_RATIO = 0.7f;

    private static final float DIM_AMOUNT = 0.6f;

    public static final String DIALOG_NAME = "AppraisalCategoryDialog";

    @ViewById(R.id.view_temp)
    View tempView;

    @ViewById(R.id.tv_title)
    TextView titleView;
    @ViewById(R.id.tv_desc)
    TextView descView;
    @ViewById(R.id.rv_channel)
    RecyclerView channelRecyclerView;
    @ViewById(R.id.tv_close)
    TextView closeView;

    @ViewById(R.id.ll_channel_list)
    LinearLayout channelListLayout;

    private List<AppraisalOrganizationBean.ChannelListBean> channelList;

    private DialogInterface.OnDismissListener dismissListener;

    private AppraisalOrganizationAdapter adapter;

    private String title;

    private String desc;

    /**
     * Order matters: setupRecyclerView must create the adapter before updateChannelAdapter uses
     * it.
     */
    @AfterViews
    void initViews() {
        fillTexts();
        setupRecyclerView();
        bindClickListeners();
        updateChannelAdapter();
    }

    private void updateChannelAdapter() {
        // A null list leaves the adapter empty; otherwise the beans are converted into adapter
        // item data before the update.
        if (channelList != null) {
            adapter.update(AppraisalOrganizationAdapter.getOrganizationItemDataList(channelList));
        }
    }

    private void bindClickListeners() {
        // Clicks on tempView and on the close text both just dismiss the dialog.
        tempView.setOnClickListener(this::onTempClick);
        closeView.setOnClickListener(this::onCloseClick);
    }

    private void setupRecyclerView() {
        channelRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppraisalOrganizationAdapter();
        channelRecyclerView.setAdapter(adapter);
    }

    private void fillTexts() {
        // Null or empty texts keep whatever the layout defines.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (!TextUtils.isEmpty(desc)) {
            descView.setText(desc);
        }
    }

    public static void show(FragmentActivity activity, List<AppraisalOrganizationBean.ChannelListBean> list, String title, String desc) {
        AppraisalChannelDialog appraisalChannelDialog = AppraisalChannelDialog_.builder().build();
        appraisalChannelDialog.setChannelList(list);
        appraisalChannelDialog.setTitle(title);
        appraisalChannelDialog.setDesc(desc);
        appraisalChannelDialog.showDialog(activity.getSupportFragmentManager());
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (dismissListener != null) {
            dismissListener.onDismiss(dialog);
        }
        super.onDismiss(dialog);
    }

    private void dismissDialog() {
        dismiss();
    }

    private void onTempClick(View v) {
        dismissDialog();
    }

    private void onCloseClick(View v) {
        dismissDialog();
    }

    @Override
    public float getDimAmount() {
        return DIM_AMOUNT;
    }

    @Override
    public String getDialogTag() {
        return DIALOG_NAME;
    }

    @Override
    public int getDialogHeight() {
        return (int) (HEIGHT_RATIO * ScreenUtils.getScreenHeightPx());
    }

    public void setChannelList(List<AppraisalOrganizationBean.ChannelListBean> channelList) {
        this.channelList = channelList;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * The stored listener is called from onDismiss; a later call replaces an earlier listener.
     */
    public void setOnDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }
}
