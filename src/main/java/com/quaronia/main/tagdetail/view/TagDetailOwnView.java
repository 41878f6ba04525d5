/*
 * Two toggle buttons for a tag option, "own" and follow, bound from a TagOption. Each tap flips
 * its button's selected state and reports the new state, with the option's title and url, to the
 * OnTagFollowListener held in listenerRef. Selecting "own" also selects follow. The tap handlers
 * call listenerRef.get() directly, so setOnTagFollowClick has to be called before the buttons can
 * be tapped. ownInfo.visible holds the follow state and also records whether the follow toast has
 * been shown.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.widget.Button;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.shop.detail.views.DetailOwnButton;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.bean.TagOption;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_detail_own)
public class TagDetailOwnView extends BaseItemView{

    @ViewById(R.id.btn_own)
    protected DetailOwnButton ownButton;

    @ViewById(R.id.btn_follow)
    protected Button followButton;

    private TagOption ownInfo;

    /**
     * Held weakly, so this view does not keep the listener alive. Once the listener is collected,
     * get() returns null.
     */
    private WeakReference<OnTagFollowListener> listenerRef;

    public interface OnTagFollowListener {
        void onFollowed(String title, String url);
        void onUnfollowed(String title, String url);
        void onOwnClicked(String title, String url);
        void onOwnCanceled(String ownTitle, String url);
    }

    public TagDetailOwnView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // The follow state comes from visible and the own state from checked. Binding never shows
        // the toast: when visible is true, showWantToast skips it, and when it is false, follow is
        // being deselected.
        ownInfo = (TagOption) this.data.getItem();

        setBtnFollowSelected(ownInfo.visible);
        ownButton.setSelected(ownInfo.checked);
    }

    @AfterViews
    protected void initView() {
        ownButton.setSyncSelectState(true);
    }

    @Click(R.id.btn_own)
    protected void onOwnClick() {

        // The new state is the opposite of the button's current selection.
        boolean selected = !this.ownButton.isSelected();

        this.ownButton.setSelected(selected);
        if (selected) {
            // Selecting "own" forces follow on, which may show the toast, but the listener
            // receives only onOwnClicked and not onFollowed.
            setBtnFollowSelected(true);

            logTapEvent("i_have");
            
            this.listenerRef.get().onOwnClicked(this.ownInfo.title, this.ownInfo.url);

        } else {
            // Deselecting "own" leaves the follow button as it is.
            this.listenerRef.get().onOwnCanceled(this.ownInfo.title, this.ownInfo.url);
        }
    }

    private void logTapEvent(String functionTapped) {
        Context context = contextRef.get();
        if (context == null || !(context instanceof TagDetailActivity)) {
            return;
        }


        Map<String, String> eventParams = new HashMap<>();
        eventParams.put("function_tapped", functionTapped);

        // The tag_name parameter uses the option title.
        eventParams.put("tag_name", this.ownInfo.title);

        NiceLogAgent.onActionDelayEventByWorker(context, "tag_detail_tapped", eventParams);
    }

    @Click(R.id.btn_follow)
    protected void onBtnFollowClick() {
        boolean selected = !this.followButton.isSelected();
        setBtnFollowSelected(selected);

        if (selected) {

            logTapEvent("follow");

            this.listenerRef.get().onFollowed(this.ownInfo.title, this.ownInfo.url);

        } else {
            this.listenerRef.get().onUnfollowed(this.ownInfo.title, this.ownInfo.url);
        }
    }


    /**
     * Button text and selection change together. The toast check runs only when follow becomes
     * selected.
     */
    private void setBtnFollowSelected(boolean selected) {
        this.followButton.setSelected(selected);

        if (selected) {
            this.followButton.setText(getContext().getResources().getString(R.string.followed));
            showWantToast();
        } else {
            this.followButton.setText(getContext().getResources().getString(R.string.follow));
        }
    }

    private void showWantToast() {
        // Example: with visible false, tapping "own" selects follow, shows the toast and sets
        // visible to true. Deselecting and then reselecting follow shows no toast, because nothing
        // resets visible to false.
        if (!ownInfo.visible) {
            Toaster.show(R.string.own_want_behaviour_will_make_follow);
            ownInfo.visible = true;
        }
    }

    public void setOnTagFollowClick(OnTagFollowListener listener) {
        this.listenerRef = new WeakReference<>(listener);
    }

}
