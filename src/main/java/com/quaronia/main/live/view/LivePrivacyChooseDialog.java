/*
 * Dialog for picking one of four privacy options with radio-style icons, confirmed by an OK
 * button. Tapping a row sets selectedIndex to a value from 0 to 3 and redraws the icons. OK passes
 * privacyList.get(selectedIndex) to the PrivacyChooseListener and dismisses; cancel only
 * dismisses. setPrivacyList and setChooseListener must be called before OK. onCreate must run
 * before resetSelection or updateIcons, because it is the only place the icon fields are assigned.
 */
package com.quaronia.main.live.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.quaronia.main.R;
import com.quaronia.main.live.data.LivePrivacy;
import com.quaronia.main.share.utils.WXShareHelper;

import java.util.List;

public class LivePrivacyChooseDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Index into privacyList; 0 matches the public icon that resetSelection checks. It is public,
     * so callers can read it after OK.
     */
    public int selectedIndex = 0;
    protected ImageView publicIcon;
    protected ImageView fansIcon;
    protected ImageView mutualFansIcon;
    protected ImageView wechatFansIcon;
    private PrivacyChooseListener chooseListener;
    List<LivePrivacy> privacyList;

    public LivePrivacyChooseDialog(Context context, int id) {
        super(context, id);
    }

    private void initListeners() {
        findViewById(R.id.public_rl).setOnClickListener(this);
        findViewById(R.id.live_privacy_choose_fans).setOnClickListener(this);
        findViewById(R.id.live_privacy_choose_mutual_fans).setOnClickListener(this);
        findViewById(R.id.live_privacy_choose_wechat_fans).setOnClickListener(this);
        findViewById(R.id.btn_ok).setOnClickListener(this);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
    }

    public void resetSelection() {
        publicIcon.setImageResource(R.drawable.components_radio_checked_button);
        fansIcon.setImageResource(R.drawable.components_radio_nor_button);
        mutualFansIcon.setImageResource(R.drawable.components_radio_nor_button);
        wechatFansIcon.setImageResource(R.drawable.components_radio_nor_button);
    }

    /**
     * Clears every icon except the one at index, while the caller sets that one checked. For index
     * 2 this clears public, fans and the fourth option, leaving exactly one checked.
     */
    public void updateIcons(int index) {
        if (index != 0) {
            publicIcon.setImageResource(R.drawable.components_radio_nor_button);
        }
        if (index != 1) {
            fansIcon.setImageResource(R.drawable.components_radio_nor_button);
        }
        if (index != 2) {
            mutualFansIcon.setImageResource(R.drawable.components_radio_nor_button);
        }
        if (index != 3) {
            wechatFansIcon.setImageResource(R.drawable.components_radio_nor_button);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.live_privacy_choose_fans:
                selectedIndex = 1;
                fansIcon.setImageResource(R.drawable.components_radio_checked_button);
                updateIcons(1);
                break;
            case R.id.live_privacy_choose_mutual_fans:
                selectedIndex = 2;
                mutualFansIcon.setImageResource(R.drawable.components_radio_checked_button);
                updateIcons(2);
                break;
            case R.id.live_privacy_choose_wechat_fans:
                selectedIndex = 3;
                wechatFansIcon.setImageResource(R.drawable.components_radio_checked_button);
                updateIcons(3);
                break;
            case R.id.public_rl:
                selectedIndex = 0;
                publicIcon.setImageResource(R.drawable.components_radio_checked_button);
                updateIcons(0);
                break;
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // With no listener, OK neither reports nor dismisses.
                if (chooseListener != null) {

                    // Option 3 also needs WXShareHelper.isWxInstalledWithToast to pass; if it
                    // fails, the dialog stays open and no callback is made.
                    if (selectedIndex == 3 && !WXShareHelper.isWxInstalledWithToast(getContext())) {
                        return;
                    }
                    // privacyList needs an entry at selectedIndex, so at least four items if every
                    // option can be chosen.
                    chooseListener.onPrivacyChosen(privacyList.get(selectedIndex));
                    dismiss();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_live_privacy_choose);
        publicIcon = (ImageView) findViewById(R.id.image_view1);
        fansIcon = (ImageView) findViewById(R.id.image_view2);
        mutualFansIcon = (ImageView) findViewById(R.id.image_view3);
        wechatFansIcon = (ImageView) findViewById(R.id.image_view4);
        initListeners();
        // Starts with the public icon checked; selectedIndex is left as it is.
        resetSelection();
        setCanceledOnTouchOutside(true);
    }

    public void setChooseListener(PrivacyChooseListener chooseListener) {
        this.chooseListener = chooseListener;
    }

    public void setPrivacyList(List<LivePrivacy> privacyList) {
        this.privacyList = privacyList;
    }

    public interface PrivacyChooseListener {

        void onPrivacyChosen(LivePrivacy livePrivacy);
    }
}
