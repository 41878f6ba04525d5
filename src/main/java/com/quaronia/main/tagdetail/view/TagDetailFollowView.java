/*
 * Item view holding one follow button for a tag, bound to a TagLabel whose selected flag is the
 * follow state. Tapping while followed asks for confirmation in a dialog before unfollowing;
 * tapping while not followed follows at once. setFollowed is the single place that updates the
 * flag and the button, and it logs a follow tap event whenever the new state is followed.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.view.View;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.bean.TagLabel;
import com.quaronia.main.views.FollowButton;

import java.util.HashMap;
import java.util.Map;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.tag_detail_follow)
public class TagDetailFollowView extends BaseItemView {

    @ViewById(R.id.btn_follow)
    protected FollowButton followButton;

    private TagLabel followBean;

    public TagDetailFollowView(Context context) {
        super(context);
    }

    @Override
    protected void bindData() {
        // The item must be a TagLabel; its selected flag seeds the button state.
        followBean = (TagLabel) data.getItem();
        setFollowed(followBean.selected);
    }

    @Click(R.id.btn_follow)
    protected void onBtnFollowClick() {
        if (followBean.selected) {
            // Needs the view's context to be a BaseActivity to reach its fragment manager. With
            // cancelable false the dialog closes only through OK or cancel.
            AlertDialogHelper.builderWithManager(((BaseActivity)getContext()).getSupportFragmentManager())
                    .setContent(getContext().getResources().getString(R.string.confirm_not_following_this_tag))
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setPositiveListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The request is subscribed without handlers and the button flips to
                            // unfollowed at once, without waiting for the result.
                            TagDataProvider.unfollowTag(followBean.title, followBean.url).subscribe();
                            setFollowed(false);
                        }
                    })
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false)
                    .show();
        } else {
            // The button shows followed right after this call, without waiting for any result.
            TagDataProvider.followTag(followBean.title, followBean.url);
            setFollowed(true);
        }
    }

    private void trackTap(String action) {
        Context context = contextRef.get();
        // Events are logged only when the host is TagDetailActivity; other hosts, or a cleared
        // contextRef, skip tracking.
        if (context != null && context instanceof TagDetailActivity) {
            Map<String, String> map = new HashMap<>();
            map.put("function_tapped", action);
            map.put("tag_name", followBean.title);
            NiceLogAgent.onActionDelayEventByWorker(context, "tag_detail_tapped", map);
        }
    }

    /**
     * Because bindData also goes through here, binding an already-followed tag logs a follow event
     * just as a tap does.
     */
    private void setFollowed(boolean followed) {
        followBean.selected = followed;
        followButton.setData(new FollowButton.FollowState() {
            @Override
            public boolean isFollowed() {
                // Reads the field at call time, so it reflects later setFollowed calls rather than
                // the argument passed in here.
                return followBean.selected;
            }

            @Override
            public boolean isMutual() {
                return false;
            }

            @Override
            public boolean isHidden() {
                return false;
            }
        });
        if (followed) {
            trackTap("follow");
        }
    }
}
