/*
 * Screen for one user's personal tag. It hosts a PersonalTagDetailFragment built from the launch
 * extras and adds a title bar with help, share and back controls. Sharing takes two steps:
 * choosing a channel stores it in selectedShareChannel and asks TagDataProvider for share text,
 * then the provider's callback sends that text through the stored channel with the fragment's tag
 * name. The help icon and the title are shown and hidden through public methods.
 */
package com.quaronia.main.tagdetail.activity;

import android.animation.ObjectAnimator;
import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.ShareBase;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.tagdetail.fragment.PersonalTagDetailFragment;
import com.quaronia.main.tagdetail.fragment.PersonalTagDetailFragment_;
import com.quaronia.main.tagwall.helper.TagWallShareHelper;
import com.quaronia.main.views.PopupShareGridViewV2;
import com.quaronia.utils.Worker;

import java.util.List;

import app.api.callback.ApiCallback;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_fragment_tag_info_container)
public class PersonalTagDetailActivity extends BaseActivity {

    @Extra
    public String uid;

    @Extra
    public String tagId;

    @Extra
    public String tagName;

    @Extra
    public String tagType;

    @Extra
    public String tagSense;

    @Extra
    public String moduleId;

    @ViewById(R.id.title_txt)
    protected NiceEmojiTextView titleText;

    @ViewById(R.id.i_btn)
    protected ImageButton infoButton;

    @ViewById(R.id.i_img)
    protected ImageView infoImage;

    @ViewById(R.id.title_layout)
    protected RelativeLayout titleLayout;

    /**
     * Kept so the share callback can read the tag name the fragment currently holds.
     */
    private PersonalTagDetailFragment fragment;
    private List<ShareChannelType> shareChannels;
    private TagDataProvider dataProvider;
    /**
     * Set when a channel is picked and read later by shareCallback; it links the two steps of a
     * share.
     */
    private ShareChannelType selectedShareChannel;


    /**
     * The check lets repeated calls, including the delayed one from showIconTemporarily, skip a
     * redundant visibility change.
     */
    public void hideIcon() {
        if (this.infoImage.getVisibility() != View.GONE) {
            this.infoImage.setVisibility(View.GONE);
        }
    }

    /**
     * Opening the help dialog also hides the guide icon, since the user has found the help.
     */
    @Click(R.id.i_btn)
    public void onHelpClick() {
        this.hideIcon();
        AlertDialogHelper.builderWithManager(getSupportFragmentManager()).
                setTitle(this.getString(R.string.how_to_set_personal_tag)).
                setContent(this.getString(R.string.set_up_personal_tag_msg)).
                setPositiveText(this.getString(R.string.i_know)).
                setGravity(Gravity.LEFT).
                setPositiveListener(new AlertDialogHelper.EmptyClickListener()).
                show();
    }

    /**
     * hideIcon is queued through Worker.postMain with a 3000 delay, so the icon goes away by
     * itself. A click hides it sooner, and the delayed call then finds it already gone.
     */
    public void showIconTemporarily() {
        this.infoImage.setVisibility(View.VISIBLE);
        Worker.postWorker(new Runnable() {

            @Override
            public void run() {
                Worker.postMain(new Runnable() {

                    @Override
                    public void run() {
                        hideIcon();
                    }
                }, 3000);
            }
        });
    }

    public void showTitle(String title) {
        this.titleText.setText(title);
        this.titleText.setVisibility(View.VISIBLE);
        
        // Fades the title from 30% to full opacity over 150 ms each time it is shown.
        ObjectAnimator animator = ObjectAnimator.ofFloat(
                this.titleText, "alpha", 0.3f, 1.0f);
        animator.setDuration(150);
        animator.start();
    }

    @AfterViews
    public void initView() {
        infoButton.setVisibility(View.VISIBLE);
        this.infoImage.setImageResource(R.drawable.i_tag_detail_guide);
        // Read once here; onShareClick copies this list into the array the share window takes.
        this.shareChannels = TagWallShareHelper.getDefaultChannels();

        this.dataProvider = new TagDataProvider();
        // shareCallback is set by a field initializer, so it already exists when this runs after
        // view binding.
        this.dataProvider.setListener(this.shareCallback);
        
        // moduleId is passed as the fragment's normalize id and tagSense as its sense.
        this.fragment = PersonalTagDetailFragment_.builder()
                .uid(uid)
                .tagId(tagId)
                .tagName(tagName)
                .tagType(tagType)
                .setSense(tagSense)
                .setNormalizeId(moduleId)
                .build();
        this.replaceFragment(R.id.fragment, fragment);

        // setup screen's style
        this.setupWhiteStatusBar(this.titleLayout);
    }

    public void hideTitle() {
        this.titleText.setVisibility(View.GONE);
    }

    @Click(R.id.i_img)
    public void onIconClick() {
        this.hideIcon();
    }

    @Click(R.id.sh_btn)
    public void onShareClick() {
        ShareChannelType[] channels = this.shareChannels.toArray(new ShareChannelType[this.shareChannels.size()]);
        TagWallShareHelper.showDefaultShareWindow(this, channels, new PopupShareGridViewV2.OnShareChannelClickListener() {
            @Override
            public void onShareChannelClick(ShareChannelType shareChannelType, ShareBase shareBase, Activity activity) {
                // Stored before the request because the reply needs it to choose the channel; a
                // second pick before that reply arrives overwrites it.
                selectedShareChannel = shareChannelType;
                dataProvider.shareTagAlbum(uid, shareChannelType.raw, tagId, tagName, tagType,
                        "tag", tagSense);
            }
        });
    }

    /**
     * A failure shows a share-error toast after the base handling. Loaded text is shared through
     * the stored channel.
     */
    private ApiCallback shareCallback = new ApiCallback() {
        @Override
        public void onError(Throwable e) {
            super.onError(e);
            Toaster.show(R.string.share_error);
        }

        @Override
        public void onTagTextLoaded(String text, String callResult) {
            // The tag name is read from the fragment instead of the tagName extra, so it reflects
            // what the fragment currently holds.
            TagWallShareHelper.share(activityRef.get(), selectedShareChannel,
                    TagWallShareHelper.buildShareRequest(selectedShareChannel, callResult, text, fragment.getTagName()), ShowListFragmentType.H5);
        }
    };
    
    @Click(R.id.back_btn)
    public void onBackClick() {
        // Routes through onBackPressed so the usual back handling applies to the title-bar button
        // too.
        onBackPressed();
    }
}
