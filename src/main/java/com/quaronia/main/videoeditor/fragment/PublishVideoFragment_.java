/*
 * Concrete PublishVideoFragment that binds the layout and click handlers after the view is
 * created. onCreate makes this instance's notifier current while super.onCreate runs, so
 * injectExtras_ registers the fragment on it. onCreateView keeps the root for
 * internalFindViewById, and onViewCreated fires the notifier, which calls onViewChanged. That
 * method assigns the parent's view fields, wires eleven clickable views to the parent's handlers
 * and calls initViews last. As a result, every field that initViews uses must be bound before that
 * call.
 */
package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.PublishHashTagView;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.videoeditor.views.PreviewVideoView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishVideoFragment_ extends PublishVideoFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view from the parent's onCreateView; lookups return null until it is set.
     */
    private View rootView_;
    /**
     * Per-instance notifier whose only listener is this fragment; it fires once per view creation.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The swap wraps injectExtras_ and super.onCreate so that registration goes to this
        // fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.injectExtras_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only under the stored root, so a lookup before onCreateView, or for a foreign
        // id, yields null.
        return this.rootView_ == null ? null : this.rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent's inflated root, which comes from inflateLayout, and returns it
        // unchanged.
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView_;
    }

    private void injectExtras_(Bundle savedInstanceState) {
        // Ignores the saved state and only adds this fragment as a listener on the notifier that
        // onCreate made current.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated and leads to onViewChanged, which binds the fields
        // and calls initViews.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static PublishVideoFragmentBuilder builder() {
        // Callers receive this subclass typed as PublishVideoFragment, so binding and click wiring
        // come with it.
        return new PublishVideoFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each view is cast to its field type; a missing id leaves the field null, and initViews
        // uses photoWrap, hashTagView and hashTagNewBadge directly, so the layout must contain
        // them.
        this.contentEditText = (NiceEmojiEditText) hasViews.internalFindViewById(R.id.publish_content_text);
        this.shareMomentIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_share_moment);
        this.shareQzoneIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_share_qzone);
        this.shareWeiboIcon = (ImageView) hasViews.internalFindViewById(R.id.iv_share_weibo);
        this.shareContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_share);
        this.atButton = (ImageButton) hasViews.internalFindViewById(R.id.publish_content_at);
        this.hashTagView = (PublishHashTagView) hasViews.internalFindViewById(R.id.view_hashtag);
        this.hashTagNewBadge = (ImageView) hasViews.internalFindViewById(R.id.iv_hash_tag_new);
        this.touchMask = (RelativeLayout) hasViews.internalFindViewById(R.id.touch_mask);
        this.countView = (TextView) hasViews.internalFindViewById(R.id.tv_count);
        this.scrollView = (PublishScrollView) hasViews.internalFindViewById(R.id.scroll_view);
        // Bound here as a RelativeLayout, but initViews casts it to ChatInputView, so the layout
        // view must be of that type.
        this.photoWrap = (RelativeLayout) hasViews.internalFindViewById(R.id.pubish_photo_wrap);
        this.videoPreview = (PreviewVideoView) hasViews.internalFindViewById(R.id.video_container);
        this.previewImage = (RemoteDraweeView) hasViews.internalFindViewById(R.id.img_preview);
        this.previewContainer = (ViewGroup) hasViews.internalFindViewById(R.id.publish_preview_container);
        // These views are needed only for their clicks, so they stay local.
        View titlebarNext = hasViews.internalFindViewById(R.id.titlebar_next);
        View layoutImgPreview = hasViews.internalFindViewById(R.id.layout_img_preview);
        View tvReturn = hasViews.internalFindViewById(R.id.tv_return);
        View rlHashtagTitle = hasViews.internalFindViewById(R.id.rl_hashtag_title);
        View llEditCover = hasViews.internalFindViewById(R.id.ll_edit_cover);
        // Every click target is null-checked, so the layout may omit any of them.
        if (titlebarNext != null) {
            titlebarNext.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Posting goes through submitPost, which checks canPublish before doing
                    // anything.
                    PublishVideoFragment_.this.submitPost();
                }
            });
        }
        if (layoutImgPreview != null) {
            layoutImgPreview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Opens the preview panel and loads the video into it.
                    PublishVideoFragment_.this.showPreviewPanel();
                }
            });
        }
        if (tvReturn != null) {
            tvReturn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.onBackClick();
                }
            });
        }
        if (this.atButton != null) {
            this.atButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.openAtFriends();
                }
            });
        }
        if (rlHashtagTitle != null) {
            rlHashtagTitle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.onHashTagClick();
                }
            });
        }
        // The three share icons each toggle their own selection and saved status in the parent.
        if (this.shareMomentIcon != null) {
            this.shareMomentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.onWechatShareClick();
                }
            });
        }
        if (llEditCover != null) {
            llEditCover.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.onCoverEditClick();
                }
            });
        }
        if (this.shareWeiboIcon != null) {
            this.shareWeiboIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.onWeiboShareClick();
                }
            });
        }
        if (this.shareQzoneIcon != null) {
            this.shareQzoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.onQzoneShareClick();
                }
            });
        }
        if (this.touchMask != null) {
            this.touchMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.onTouchMaskClick();
                }
            });
        }
        // Tapping the open preview container closes it through hidePreview, the counterpart of
        // showPreviewPanel above.
        if (this.previewContainer != null) {
            this.previewContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishVideoFragment_.this.hidePreview();
                }
            });
        }
        // initViews runs last, so every field and listener is ready when it starts.
        this.initViews();
    }

    /**
     * Gathers arguments in the inherited args bundle; build and buildFragment both return a new
     * PublishVideoFragment_ carrying them.
     */
    public static class PublishVideoFragmentBuilder extends FragmentBuilder<PublishVideoFragmentBuilder, PublishVideoFragment> {
        @Override
        public PublishVideoFragment build() {
            return this.buildFragment();
        }

        public PublishVideoFragment buildFragment() {
            PublishVideoFragment_ fragment_ = new PublishVideoFragment_();
            // Arguments are attached before the fragment is returned, so they are readable from
            // onCreate onwards.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
