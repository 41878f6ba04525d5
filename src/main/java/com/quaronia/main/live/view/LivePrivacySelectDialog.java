/*
 * Popup anchored to the top of the screen, listing four privacy options as text rows under an
 * arrow. onCreate styles the window (no title, transparent, full screen width, no dimming), places
 * the arrow with a right margin chosen from the compact flag and DeviceEncodeUtils.useHwEncode,
 * and wires the clicks. A row click turns that row white, sets the others to white_40_text_color
 * and reports privacyList.get(index) to the PrivacySelectListener. The dialog stays open after a
 * pick.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.live.data.LivePrivacy;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.main.share.utils.WXShareHelper;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

public class LivePrivacySelectDialog extends Dialog implements View.OnClickListener {

    private RelativeLayout container;
    private ImageView arrowIcon;
    private TextView publicText;
    private TextView fansText;
    private TextView mutualFansText;
    private TextView wechatFansText;

    private PrivacySelectListener selectListener;
    private List<LivePrivacy> privacyList;

    /**
     * Set only by the first constructor; the other two leave it false, which selects the 162 or
     * 108 dp margin.
     */
    private boolean compact;

    public LivePrivacySelectDialog(@NonNull Context context, boolean compact) {
        super(context);
        this.compact = compact;
    }

    public LivePrivacySelectDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    protected LivePrivacySelectDialog(@NonNull Context context, boolean cancelable,
        @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to precede setContentView, or the platform throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.dialog_live_privacy_select);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        this.getWindow().setGravity(Gravity.TOP);
        // Zero dim leaves the content behind the popup at full brightness.
        this.getWindow().setDimAmount(0f);
        WindowManager.LayoutParams lp = this.getWindow().getAttributes();
        // The window spans the screen width, so the arrow's right margin is measured from the
        // right edge of the screen.
        lp.width = ScreenUtils.getScreenWidthPx();
        this.getWindow().setAttributes(lp);

        this.container = this.findViewById(R.id.rl_container);
        // Container clicks fall to onClick's default branch, which highlights nothing and reports
        // nothing.
        this.container.setOnClickListener(this);

        this.arrowIcon = this.findViewById(R.id.iv_arrow);
        int arrowRightMargin;

        // Margin in dp, in priority order: compact gives 54, otherwise hardware encoding gives
        // 162, otherwise 108. For example, non-compact without hardware encoding gets dp2px(108).
        if (compact) {
            arrowRightMargin = ScreenUtils.dp2px(54);
        } else if (DeviceEncodeUtils.useHwEncode(getContext())) {
            arrowRightMargin = ScreenUtils.dp2px(162);
        } else {
            arrowRightMargin = ScreenUtils.dp2px(108);
        }
        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) this.arrowIcon.getLayoutParams();
        layoutParams1.rightMargin = arrowRightMargin;
        layoutParams1.topMargin = ScreenUtils.dp2px(60);
        layoutParams1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        this.arrowIcon.setLayoutParams(layoutParams1);

        this.publicText = this.findViewById(R.id.tv_public);
        this.publicText.setOnClickListener(this);
        this.fansText = this.findViewById(R.id.tv_fans);
        this.fansText.setOnClickListener(this);
        this.mutualFansText = this.findViewById(R.id.tv_mutual_fans);
        this.mutualFansText.setOnClickListener(this);
        this.wechatFansText = this.findViewById(R.id.tv_wechat_fans);
        this.wechatFansText.setOnClickListener(this);
    }

    private void resetTextColors() {
        int normalColor = getContext().getResources().getColor(R.color.white_40_text_color);
        this.publicText.setTextColor(normalColor);
        this.fansText.setTextColor(normalColor);
        this.mutualFansText.setTextColor(normalColor);
        this.wechatFansText.setTextColor(normalColor);
    }

    @Override
    public void onClick(View v) {
        // -1 marks a click outside the option rows; only 0 to 3 reach the callback.
        int index = -1;
        int highlightColor = getContext().getResources().getColor(R.color.white);
        switch (v.getId()) {
            case R.id.tv_public:
                resetTextColors();
                index = 0;
                this.publicText.setTextColor(highlightColor);
                break;
            case R.id.tv_fans:
                resetTextColors();
                index = 1;
                this.fansText.setTextColor(highlightColor);
                break;
            case R.id.tv_mutual_fans:
                resetTextColors();
                index = 2;
                this.mutualFansText.setTextColor(highlightColor);
                break;
            case R.id.tv_wechat_fans:
                resetTextColors();
                index = 3;
                this.wechatFansText.setTextColor(highlightColor);
                break;

            default:
                break;
        }
        if (index >= 0 && this.selectListener != null) {

            // The highlight is already applied; when isWxInstalledWithToast returns false, only
            // the callback is skipped.
            if (index == 3 && !WXShareHelper.isWxInstalledWithToast(getContext())) {
                return;
            }

            // privacyList must be set with an entry at index; with no listener, a click only
            // recolors the rows.
            this.selectListener.onPrivacySelected(this.privacyList.get(index));
        }
    }

    public void setPrivacyList(List<LivePrivacy> privacyList) {
        this.privacyList = privacyList;
    }

    public void setSelectListener(PrivacySelectListener listener) {
        this.selectListener = listener;
    }

    public interface PrivacySelectListener {

        void onPrivacySelected(LivePrivacy livePrivacy);
    }
}
