/*
 * A dialog that shows deposit-limit details: a title, a tip, a list of description rows and up to
 * two buttons, all taken from limitData. show builds the fragment with the data as an argument,
 * attaches the listener and displays it. A click maps its button item to a listener call: a URL
 * item goes to onLink, a "pub" item to onConfirm, a "pubPart" item to onClose with the data's
 * amount, and anything else to onItemAction, whose return value decides whether the dialog closes.
 * The first three paths always dismiss the dialog.
 */
package com.quaronia.main.shop.views;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.SkuDepositLimitData;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

/**
 * 保证金限制弹窗
 */
@EFragment(R.layout.dialog_sku_deposit_limit)
public class SkuDepositLimitDialog extends DialogFragment {

    @ViewById(R.id.tv_title)
    public TextView titleView;
    @ViewById(R.id.rv_desc)
    public RecyclerView descView;
    @ViewById(R.id.tv_tip)
    public TextView tipView;
    @ViewById(R.id.ll_button)
    public LinearLayout buttonLayout;
    @ViewById(R.id.btn_left)
    public Button leftButton;
    @ViewById(R.id.btn_right)
    public Button rightButton;

    /**
     * Delivered as a fragment argument through the builder's withData, which is how show passes it
     * in.
     */
    @FragmentArg
    public SkuDepositLimitData limitData;

    /**
     * 左侧按钮信息
     */
    private SkuDepositLimitData.ButtonItem leftItem;
    /**
     * 右侧按钮信息
     */
    private SkuDepositLimitData.ButtonItem rightItem;
    /**
     * 监听器
     */
    private DepositLimitListener listener;

    /**
     * 处理点击事件
     *
     * @param item 点击按钮信息
     */
    private void handleItem(SkuDepositLimitData.ButtonItem item) {
        // Without a listener the dialog closes by default; with one, onItemAction returning false
        // keeps it open.
        boolean autoClose = true;
        if (this.listener != null) {
            autoClose = this.listener.onItemAction(item, this.limitData);
        }

        if (autoClose) {
            // The state-loss variant lets dismissal proceed even when the host has already saved
            // its state.
            this.dismissAllowingStateLoss();
        }
    }

    /**
     * 确认并关闭弹窗
     */
    private void confirm() {
        if (this.listener != null) {
            this.listener.onConfirm();
        }
        // Dismisses whether or not a listener was set.
        this.dismissAllowingStateLoss();
    }

    /**
     * 回传金额并关闭弹窗
     */
    private void skip() {
        if (this.listener != null) {
            // Hands back the amount from the dialog's own data, not from the clicked button.
            this.listener.onClose(this.limitData.amount);
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * 打开链接
     *
     * @param url 链接
     */
    private void openLink(String url) {
        if (this.listener != null) {
            this.listener.onLink(url);
        }
        this.dismissAllowingStateLoss();
    }

    /**
     * 显示弹窗
     *
     * @param activity 显示弹窗的Activity
     * @param data     弹窗数据
     * @param listener 监听器
     */
    public static void show(Activity activity, SkuDepositLimitData data, DepositLimitListener listener) {
        SkuDepositLimitDialog dialog = SkuDepositLimitDialog_.builder()
                .withData(data)
                .build();
        dialog.setListener(listener);
        // Uses the framework fragment manager, since this class extends
        // android.app.DialogFragment; "deposit_limit" is the fragment tag.
        dialog.show(activity.getFragmentManager(), "deposit_limit");
    }

    @AfterViews
    public void initViews() {
        // Without data, nothing is bound and both button items stay null, so clicks do nothing.
        if (this.limitData == null) {
            return;
        }

        this.titleView.setText(this.limitData.title);
        this.tipView.setText(this.limitData.tips);

        // The adapter only creates DescItemView rows; binding each DescItem happens through the
        // row's bind method.
        RecyclerViewAdapterBase<SkuDepositLimitData.DescItem, DescItemView> adapter = new RecyclerViewAdapterBase<SkuDepositLimitData.DescItem, DescItemView>() {
            @Override
            protected DescItemView onCreateItemView(ViewGroup parent, int viewType) {
                return new DescItemView(parent.getContext());
            }
        };
        this.descView.setAdapter(adapter);
        this.descView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Draws a divider between description rows in the eee colour with zero insets.
        this.descView.addItemDecoration(new CustomRecyclerViewItemDecoration(getActivity(), R.color.eee, 0, 0));

        List<SkuDepositLimitData.DescItem> descList = this.limitData.descList;
        if (descList != null) {
            adapter.update(descList);
        }

        // A null button list is treated as zero buttons, which hides the button row.
        int buttonCount = this.limitData.buttonList == null ? 0 : this.limitData.buttonList.size();
        if (buttonCount == 0) {
            this.buttonLayout.setVisibility(View.GONE);

        } else if (buttonCount == 1) {
            this.leftItem = this.limitData.buttonList.get(0);
            this.buttonLayout.setVisibility(View.VISIBLE);
            this.leftButton.setVisibility(View.VISIBLE);
            // With a single button the right one is hidden, so the left one gets a different
            // background drawable; with three or more buttons only the first two are used.
            this.leftButton.setBackgroundResource(R.drawable.background_dialog_button_right_two_corner);
            this.rightButton.setVisibility(View.GONE);
            this.leftButton.setText(this.leftItem.text);

        } else {
            this.leftItem = this.limitData.buttonList.get(0);
            this.rightItem = this.limitData.buttonList.get(1);
            this.buttonLayout.setVisibility(View.VISIBLE);
            this.leftButton.setVisibility(View.VISIBLE);
            this.rightButton.setVisibility(View.VISIBLE);
            this.leftButton.setText(this.leftItem.text);
            this.rightButton.setText(this.rightItem.text);
        }
    }

    @Click(R.id.btn_left)
    public void onLeftClick() {
        // leftItem stays null when there were no buttons or no data.
        if (this.leftItem == null) {
            return;
        }

        // The checks are ordered, so an item that matches several kinds is handled as a URL first,
        // then as pub, then as pubPart.
        if (this.leftItem.isUrl()) {
            this.openLink(this.leftItem.url);
        } else if (this.leftItem.isPub()) {
            this.confirm();
        } else if (this.leftItem.isPubPart()) {
            this.skip();
        } else {
            this.handleItem(this.leftItem);
        }
    }

    @Click(R.id.btn_right)
    public void onRightClick() {
        // rightItem is assigned only when the list has at least two buttons.
        if (this.rightItem == null) {
            return;
        }

        if (this.rightItem.isUrl()) {
            this.openLink(this.rightItem.url);
        } else if (this.rightItem.isPub()) {
            this.confirm();
        } else if (this.rightItem.isPubPart()) {
            this.skip();
        } else {
            this.handleItem(this.rightItem);
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            // Window features have to be requested before the dialog's content is set, which is
            // why this happens here rather than in initViews.
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        // The transparent window background lets the layout's own background and corners show.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The dialog is the screen width minus 80dp, 40dp on each side; e.g. 1080px at density
            // 3 gives 1080 - 240 = 840px, with height wrapping content.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
            this.getDialog().getWindow().setLayout(width, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Taps outside do not close the dialog, so it is closed through a button or, if
            // cancelable, the back key.
            this.getDialog().setCanceledOnTouchOutside(false);

        } catch (Exception e) {
            // Layout failures are printed and ignored, leaving the default window size.
            e.printStackTrace();
        }
    }

    /**
     * 设置监听器
     *
     * @param listener 监听器
     */
    public void setListener(DepositLimitListener listener) {
        this.listener = listener;
    }

    /**
     * 监听器
     */
    public interface DepositLimitListener {
        /**
         * 按钮点击
         *
         * @param item      按钮信息
         * @param limitData 弹窗数据
         * @return          是否关闭弹窗
         */
        boolean onItemAction(SkuDepositLimitData.ButtonItem item, SkuDepositLimitData limitData);

        /**
         * 链接操作
         *
         * @param url 链接
         */
        void onLink(String url);

        /**
         * 确认
         */
        void onConfirm();

        /**
         * 关闭
         *
         * @param amount 金额
         */
        void onClose(int amount);
    }


    /**
     * A description row built in code: a bold title with a content line placed below it.
     */
    public static class DescItemView extends RelativeLayout implements ViewWrapper.ItemBinder<SkuDepositLimitData.DescItem> {
        private TextView titleView;
        private TextView contentView;

        public DescItemView(Context context) {
            this(context, null);
        }

        public DescItemView(Context context, AttributeSet attrs) {
            this(context, attrs, 0);
        }

        public DescItemView(Context context, AttributeSet attrs, int defStyleAttr) {
            super(context, attrs, defStyleAttr);
            this.buildLayout(context);
        }

        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public DescItemView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
            super(context, attrs, defStyleAttr, defStyleRes);
            this.buildLayout(context);
        }

        private void buildLayout(Context context) {
            this.titleView = new TextView(context);
            // The id is needed so the content view's BELOW rule can refer to the title.
            this.titleView.setId(R.id.tv_title);
            this.titleView.setTextSize(14);
            this.titleView.setTextColor(context.getResources().getColor(R.color.main_color));
            this.titleView.getPaint().setFakeBoldText(true);
            this.titleView.setPadding(0, ScreenUtils.dp2px(24), 0, ScreenUtils.dp2px(8));
            this.titleView.setLineSpacing(ScreenUtils.dp2px(3), this.titleView.getLineSpacingMultiplier());
            LayoutParams titleParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            this.addView(this.titleView, titleParams);

            this.contentView = new TextView(context);
            this.contentView.setId(R.id.tv_content);
            this.contentView.setTextSize(14);
            this.contentView.setTextColor(context.getResources().getColor(R.color.main_color));
            this.contentView.setPadding(0, ScreenUtils.dp2px(10), 0, ScreenUtils.dp2px(10));
            this.contentView.setLineSpacing(ScreenUtils.dp2px(2), this.contentView.getLineSpacingMultiplier());
            LayoutParams contentParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            // Places the content under the title inside this RelativeLayout.
            contentParams.addRule(BELOW, R.id.tv_title);
            this.addView(this.contentView, contentParams);
        }

        @Override
        public void bind(SkuDepositLimitData.DescItem item) {
            // A null item leaves whatever text the row already shows.
            if (item != null) {
                this.titleView.setText(item.text);
                this.contentView.setText(item.value);
            }
        }
    }
}
