/*
 * Binds a publish-screen fragment to its resources and views. onCreate makes this fragment's
 * notifier current, registers the fragment with it and loads the camera_filter_name_raw string
 * array into cameraFilterNames before the superclass onCreate runs. onCreateView stores whatever
 * root view the superclass builds, and onViewCreated fires the notifier; its callback looks up
 * twenty-two view fields and four local views, attaches click handlers that forward to superclass
 * methods, and then calls initViews. The builder only creates an instance carrying its arguments
 * Bundle; this class reads no arguments.
 */
package com.quaronia.main.photoeditor.fragments;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverIconLayout;
import com.quaronia.main.photoeditor.views.PublishHashTagView;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.photoeditor.views.TopicItemView;
import com.quaronia.ui.ScrollableViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class PublishPhotoFragment2_ extends PublishPhotoFragment2 implements HasViews, OnViewChangedListener {

    /**
     * Root view from onCreateView; every view lookup returns null while it is unset.
     */
    private View rootView;
    /**
     * One notifier per instance, made current during onCreate and fired from onViewCreated.
     */
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static PublishPhotoFragment2Builder builder() {
        return new PublishPhotoFragment2Builder();
    }

    /**
     * getActivity() is non-null here because the fragment is attached during onCreate; calling
     * this while detached would throw NullPointerException. The array is stored before
     * super.onCreate runs.
     */
    private void initFilterNames(Bundle savedInstanceState) {
        Resources resources_ = getActivity().getResources();
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        this.cameraFilterNames = resources_.getStringArray(R.array.camera_filter_name_raw);
    }

    /**
     * Returns null before onCreateView has run; otherwise searches the root view's hierarchy, with
     * T inferred from the receiving field's type.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    /**
     * Runs on each notifyViewChanged, so a recreated view gets fresh references and fresh
     * listeners. Ids missing from the layout leave their fields null, and listeners are attached
     * only to non-null views.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        contentEditText = hasViews.internalFindViewById(R.id.publish_content_text);
        shareMomentIcon = hasViews.internalFindViewById(R.id.iv_share_moment);
        shareQzoneIcon = hasViews.internalFindViewById(R.id.iv_share_qzone);
        shareWeiboIcon = hasViews.internalFindViewById(R.id.iv_share_weibo);
        shareContainer = hasViews.internalFindViewById(R.id.rl_share);
        atButton = hasViews.internalFindViewById(R.id.publish_content_at);
        hashTagView = hasViews.internalFindViewById(R.id.view_hashtag);
        hashTagNewIcon = hasViews.internalFindViewById(R.id.iv_hash_tag_new);
        topicItemView = hasViews.internalFindViewById(R.id.tv_topic_title);
        subTitleView = hasViews.internalFindViewById(R.id.tv_sub_title);
        touchMask = hasViews.internalFindViewById(R.id.touch_mask);
        countView = hasViews.internalFindViewById(R.id.tv_count);
        previewContainer = hasViews.internalFindViewById(R.id.publish_preview_container);
        viewPager = hasViews.internalFindViewById(R.id.view_pager);
        pageIndicator = hasViews.internalFindViewById(R.id.indicator);
        dragViewContainer = hasViews.internalFindViewById(R.id.drag_view_container);
        divider = hasViews.internalFindViewById(R.id.divider);
        scrollView = hasViews.internalFindViewById(R.id.scroll_view);
        officialBrandsFollowsContainer = hasViews.internalFindViewById(R.id.official_brands_follows_container);
        brandAvatarsLayout = hasViews.internalFindViewById(R.id.brand_avatars_layout);
        followCheckBox = hasViews.internalFindViewById(R.id.checkbox_follow);
        publishPhotoWrap = hasViews.internalFindViewById(R.id.pubish_photo_wrap);
        // The next-button container and the next button itself both route to onPublishClick, so a
        // tap on either one publishes.
        View iView = hasViews.internalFindViewById(R.id.titlebar_next_rl);
        View view_2 = hasViews.internalFindViewById(R.id.titlebar_next_btn);
        View view_3 = hasViews.internalFindViewById(R.id.tv_return);
        View view_4 = hasViews.internalFindViewById(R.id.rl_hashtag_title);
        if (iView != null) {
            iView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onPublishClick();
                }
            });
        }
        if (view_2 != null) {
            view_2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onPublishClick();
                }
            });
        }
        // The whole brands container gets the onFollowCheckClick handler; followCheckBox itself
        // gets no listener here.
        if (officialBrandsFollowsContainer != null) {
            officialBrandsFollowsContainer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onFollowCheckClick();
                }
            });
        }
        if (view_3 != null) {
            view_3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onCancelClick();
                }
            });
        }
        if (atButton != null) {
            atButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onMentionClick();
                }
            });
        }
        // The hashtag title row calls onHashTagNewClick; hashTagView and hashTagNewIcon get no
        // handler in this method.
        if (view_4 != null) {
            view_4.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onHashTagNewClick();
                }
            });
        }
        if (shareMomentIcon != null) {
            shareMomentIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onShareMomentClick();
                }
            });
        }
        if (shareWeiboIcon != null) {
            shareWeiboIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onShareWeiboClick();
                }
            });
        }
        if (shareQzoneIcon != null) {
            shareQzoneIcon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onShareQzoneClick();
                }
            });
        }
        if (touchMask != null) {
            touchMask.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PublishPhotoFragment2_.this.onTouchMaskClick();
                }
            });
        }
        // initViews runs after every field and listener above is set, whether or not each view was
        // found.
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // this fragment's notifier is current while it registers and loads its resources
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier);
        initFilterNames(savedInstanceState);
        super.onCreate(savedInstanceState);
        // Restores the notifier that was current before this onCreate, keeping registration scoped
        // to this fragment's creation.
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // No fallback layout is inflated: if the superclass returns null, rootView stays null and
        // every lookup in onViewChanged yields null.
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Follows super.onViewCreated, so the superclass setup finishes before the view fields are
        // assigned and initViews runs.
        this.viewChangedNotifier.notifyViewChanged(this);
    }

    /**
     * build wraps whatever the inherited args Bundle holds; this builder defines no setters of its
     * own.
     */
    public static class PublishPhotoFragment2Builder extends FragmentBuilder<PublishPhotoFragment2Builder, PublishPhotoFragment2> {
        @Override
        public PublishPhotoFragment2 build() {
            PublishPhotoFragment2_ fragment = new PublishPhotoFragment2_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
