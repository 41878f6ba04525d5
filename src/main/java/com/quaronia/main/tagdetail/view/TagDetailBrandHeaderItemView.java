/*
 * Binds a brand tag's header card from the TagDetail2 item supplied through BaseItemView's data.
 * The card shows an avatar, a title that shrinks when it is long, a summary with an expand
 * control, a photo count and an optional banner. Follow and own taps flip state on tagData and on
 * the buttons, then report to a weakly held listener. Events are logged only when the context is
 * TagDetailActivity. Following applies at once with a toast, while unfollowing waits for
 * confirmation in a dialog.
 */
package com.quaronia.main.tagdetail.view;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.hjq.toast.Toaster;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.discovery.views.BaseItemView;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.activity.TagDetailActivity;
import com.quaronia.main.tagdetail.bean.TagDetail2;
import com.quaronia.main.views.avatars.Avatar56View;
import com.quaronia.utils.ScreenUtils;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.item_tag_detail_brand_header)
public class TagDetailBrandHeaderItemView extends BaseItemView {
    private static final String TAG = "TagDetailBrandHeaderItemView";

    @ViewById(R.id.txt_desc)
    TextView descView;

    @ViewById(R.id.tv_expand_all)
    TextView expandAllView;

    @ViewById(R.id.tv_follow)
    TextView followView;

    @ViewById(R.id.tv_own)
    TextView ownView;

    @ViewById(R.id.tv_pic_num)
    TextView picNumView;

    @ViewById(R.id.img)
    RemoteDraweeView coverImage;

    @ViewById(R.id.avatar)
    Avatar56View avatarView;

    @ViewById(R.id.tv_title)
    NiceEmojiTextView titleView;

    // 标题超过该宽度时缩小字号
    private int titleMaxWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(248.0F);

    /**
     * The listener is held weakly and read with get() without a check, so setOnTagFollowClick must
     * be called before any follow or own tap.
     */
    private WeakReference<TagDetailOwnView.OnTagFollowListener> tagFollowClickListener;

    private TagDetail2 tagData;

    /**
     * Default width-to-height ratio for the banner; a positive banner proportion overwrites it,
     * and the new value stays for later binds.
     */
    private float imageRatio = 3.02f;

    public TagDetailBrandHeaderItemView(Context context) {
        super(context);
    }

    public TagDetailBrandHeaderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagDetailBrandHeaderItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @CheckLogin(desc = "TagDetailBrandHeaderItemView.onBtnFollowClick")
    @Click(R.id.tv_follow)
    protected void onBtnFollowClick() {
        // tagData is null until bindData has run, so the tap is ignored before binding.
        if (tagData == null) {
            return;
        }
        // Following updates the button and tagData before notifying the listener with the tag's
        // cover and link.
        if (!tagData.followed) {
            Toaster.show(R.string.own_want_behaviour_will_make_follow);
            updateFollowState(true);
            logTagEvent("follow");
            this.tagFollowClickListener.get().onFollowed(tagData.getCover(), tagData.getLink());
        } else {
            // Unfollowing requires confirmation and the host context must be a BaseActivity. The
            // dialog cannot be dismissed without a choice, and the negative button does nothing.
            AlertDialogHelper.builderWithManager(((BaseActivity) getContext()).getSupportFragmentManager())
                    .setContent(getContext().getResources().getString(R.string.confirm_not_following_this_tag))
                    .setPositiveText(getContext().getString(R.string.ok))
                    .setNegativeText(getContext().getString(R.string.cancel))
                    .setPositiveListener(this::onUnfollowConfirmed)
                    .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                    .setCancelable(false)
                    .show();
        }
    }

    @Override
    protected void bindData() {
        tagData = (TagDetail2) data.getItem();
        if (tagData != null) {
            try {
                if (!TextUtils.isEmpty(tagData.getName())) {
                    avatarView.setImgAvatar(tagData.getName());
                }

                if(!TextUtils.isEmpty(tagData.getCover())) {
                    titleView.setText(tagData.getCover());

                    // For example, if the title measures 400px against a 336px threshold, the text
                    // size drops to 17.
                    float textWidth = titleView.getPaint().measureText(tagData.getCover());
                    if(titleMaxWidth <= textWidth) {
                        titleView.setTextSize(17);
                    }
                }

                if(!TextUtils.isEmpty(tagData.getSummary())) {
                    descView.setVisibility(VISIBLE);
                    String desc = tagData.getSummary();
                    // 换行转为空格.
                    descView.setText(flattenNewlines(desc));

                    // 描述行数过长, 出现展开全部.
                    float textWidth = descView.getPaint().measureText(desc);
                    // The available width is the screen width minus 16dp on each side. On a 1080px
                    // screen at 3x density that is 984px, so text measuring more than 2952px as a
                    // single line is clamped to three lines with the expand control.
                    float descWidth = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(16.0F) * 2;
                    if(textWidth > descWidth * 3) {
                        expandAllView.setVisibility(VISIBLE);
                        descView.setEllipsize(TextUtils.TruncateAt.END);
                        descView.setLines(3);
                        expandAllView.setOnClickListener(this::expandDescription);
                    }else {
                        expandAllView.setVisibility(GONE);
                    }
                }else {
                    descView.setVisibility(GONE);
                    expandAllView.setVisibility(GONE);
                }

                updateFollowState(tagData.followed);
                // The shown count is inserted into the tag_detail_photo format string, using the
                // context held by the base class.
                picNumView.setText(String.format(contextRef.get().getString(R.string.tag_detail_photo), String.valueOf(tagData.getShownCount())));

                if(tagData.getBanner() != null && !TextUtils.isEmpty(tagData.getBanner().picUrl)) {
                    coverImage.setVisibility(VISIBLE);

                    RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) coverImage.getLayoutParams();
                    if(tagData.getBanner().proportion > 0) {
                        imageRatio = tagData.getBanner().proportion;
                    }
                    // For example, (1080 - 96) / 3.02 ≈ 325.8, which truncates to a height of
                    // 325px.
                    int height = (int) ((ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(32.0F)) / imageRatio);
                    layoutParams.height = height;
                    coverImage.setLayoutParams(layoutParams);

                    coverImage.setUri(Uri.parse(tagData.getBanner().picUrl));
                    coverImage.setOnClickListener(this::openBrandUrl);
                }else {
                    coverImage.setVisibility(GONE);
                }

                // Sets the own button from tagData.enabled, which also keeps the button's selected
                // state in step with the model.
                updateOwnState(tagData.enabled);

                ownView.setOnClickListener(this::onOwnClick);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private static String flattenNewlines(String text) {
        // Replaces each "\n" with a space, so "a\nb" becomes "a b"; other line-break characters
        // are left as they are.
        Pattern pattern = Pattern.compile("\n");
        Matcher matcher = pattern.matcher(text);
        return matcher.replaceAll(" ");
    }

    private void onUnfollowConfirmed(View v) {
        // The listener is notified before the button switches back to the unfollowed look.
        this.tagFollowClickListener.get().onUnfollowed(tagData.getCover(), tagData.getLink());
        updateFollowState(false);
    }

    private void expandDescription(View v) {
        // Lifts the three-line clamp and hides the expand control, so the full summary shows.
        descView.setEllipsize(null);
        descView.setSingleLine(false);
        expandAllView.setVisibility(GONE);
    }

    private void openBrandUrl(View v) {
        // A banner without clickUrl is shown but does nothing when tapped.
        if (!TextUtils.isEmpty(tagData.getBanner().clickUrl)) {
            Router.handleUrlWithContext(Uri.parse(tagData.getBanner().clickUrl), getContext());
        }
    }

    private void logTagEvent(String functionTapped) {
        Context context = contextRef.get();
        // Logs only when the context is TagDetailActivity and data is bound; tag_name carries the
        // cover text.
        if(context != null && context instanceof TagDetailActivity && tagData != null) {
            Map<String, String> params = new HashMap<>();
            params.put("function_tapped", functionTapped);
            params.put("tag_name", tagData.getCover());
            NiceLogAgent.onActionDelayEventByWorker(context, "tag_detail_tapped", params);
        }
    }

    /**
     * 更新是否关注状态
     */
    private void updateFollowState(boolean followed) {
        if(tagData == null) {
            return;
        }

        // Writes the state into tagData first, so the model and the button agree; the followed
        // look uses grey text and the unfollowed look uses dark text.
        tagData.followed = followed;
        if (tagData.followed) {
            followView.setSelected(true);
            followView.setText(R.string.followed);
            followView.setTextColor(Color.parseColor("#c5c5c5"));
        } else {
            followView.setSelected(false);
            followView.setText(R.string.follow);
            followView.setTextColor(Color.parseColor("#333333"));
        }
    }

    /**
     * 更新是否拥有状态
     */
    private void updateOwnState(boolean own) {
        if(tagData == null) {
            return;
        }

        tagData.enabled = own;
        if (tagData.enabled) {
            ownView.setSelected(true);
            ownView.setTextColor(Color.WHITE);
        } else {
            ownView.setSelected(false);
            ownView.setTextColor(getResources().getColor(R.color.hint_text_color));
        }
    }

    @CheckLogin(desc = "TagDetailBrandHeaderItemView.clickOwn")
    private void clickOwn() {
        // The new state is the inverse of the button's selected state, which matches
        // tagData.enabled because updateOwnState always sets both together.
        boolean own = !ownView.isSelected();
        updateOwnState(own);
        // Only the change to owned is logged as "i_have"; cancelling just notifies onOwnCanceled.
        if(own) {
            logTagEvent("i_have");
            this.tagFollowClickListener.get().onOwnClicked(tagData.getCover(), tagData.getLink());
        }else {
            this.tagFollowClickListener.get().onOwnCanceled(tagData.getCover(), tagData.getLink());
        }
    }

    /**
     * Adapts the click-listener signature to clickOwn.
     */
    private void onOwnClick(View v) {
        clickOwn();
    }

    public void setOnTagFollowClick(TagDetailOwnView.OnTagFollowListener listener) {
        this.tagFollowClickListener = new WeakReference<>(listener);
    }
}
