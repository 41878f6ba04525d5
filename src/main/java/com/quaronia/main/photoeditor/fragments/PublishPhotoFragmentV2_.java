/*
 * Binds the publish-photo fragment's views and click handlers after its view is created, and
 * supplies a builder that creates it with an argument bundle. onCreate installs this instance's
 * own notifier, registers the fragment as its view-change listener, loads the filter name array
 * and runs the parent's onCreate, then puts back whichever notifier was current before.
 * onCreateView keeps the parent's root view, and onViewCreated fires the notifier, which calls
 * onViewChanged to look up each view through internalFindViewById, attach the click listeners and
 * finally run initViews. Lookups depend on the saved root, so they yield null before onCreateView
 * and after onDestroyView.
 */
package com.quaronia.main.photoeditor.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.views.NiceTintImageView;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.discovery.views.DiscoverIconLayout;
import com.quaronia.main.photoeditor.views.PublishScrollView;
import com.quaronia.main.views.ShowMultiPhotoViewPager;
import com.quaronia.ui.viewpagerindicator.CirclePageIndicator;

import unnamed.HeaderClickListener3;
import unnamed.CloseClickListener;
import unnamed.ConfirmClickListener;
import unnamed.TitleClickListener2;
import unnamed.PublishClickListener;
import unnamed.PrivacyClickListener;
import unnamed.FilterPanelClickListener;
import unnamed.EditClickListener;
import unnamed.LocationClickListener;
import unnamed.MentionClickListener;
import unnamed.TopicClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PublishPhotoFragmentV2_
        extends PublishPhotoFragmentV2
        implements HasViews, OnViewChangedListener {

    /**
     * Root returned by the parent's onCreateView; every view lookup goes through it, and it is
     * cleared when the view is destroyed.
     */
    private View rootView;

    /**
     * Notifier private to this instance; it holds the listener registered in onCreate and is fired
     * once the view exists.
     */
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle inData) {
        // The previous notifier is saved so it can be restored after super.onCreate; the
        // registration on the next line lands in this instance's notifier only because that
        // notifier is current here.
        OnViewChangedNotifier p = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // filterNames is filled before super.onCreate runs, so it is already set when the parent's
        // onCreate executes. getActivity() must not be null at this point.
        // 2131558489 is a colour in this app's table; the filter names are the camera's, as the
        // first publish page reads them.
        this.filterNames = this.getActivity()
                .getResources().getStringArray(R.array.camera_filter_name_raw);
        super.onCreate(inData);
        // Restoring the saved notifier keeps registrations made elsewhere later from being added
        // to this fragment's notifier.
        OnViewChangedNotifier.replaceNotifier(p);
    }

    @Override
    public final View internalFindViewById(int inId) {
        // A null root means no view exists yet or it was already destroyed, so every lookup yields
        // null and the null checks in onViewChanged skip those listeners.
        if (this.rootView == null) {
            return null;
        }
        return this.rootView.findViewById(inId);
    }

    @Override
    public final View onCreateView(
            LayoutInflater inFlater,
            ViewGroup inContainer,
            Bundle inBundle) {
        this.rootView = super.onCreateView(inFlater, inContainer, inBundle);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared before the parent tears down, so lookups from here on return null instead of
        // reaching a detached hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View inView, Bundle inSavedInstanceState) {
        super.onViewCreated(inView, inSavedInstanceState);
        // Runs after the parent has finished its own view setup, so onViewChanged, and initViews
        // at its end, see the full hierarchy through rootView.
        this.viewHelper.notifyViewChanged(this);
    }

    public static PublishPhotoFragmentV2_.Builder builder() {
        return new PublishPhotoFragmentV2_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each field gets the view with the given id, or null when the layout lacks it; a view of
        // a type other than the cast throws ClassCastException here.
        this.draftButton = (NiceTintImageView) finder.internalFindViewById(R.id.draft_button);
        finder.internalFindViewById(R.id.id_publish_photo_fragment_v2);
        this.titleText = (TextView) finder.internalFindViewById(R.id.title_text);
        this.guideStub = (ViewStub) finder.internalFindViewById(R.id.guide_stub);
        this.wordCountView = (TextView) finder.internalFindViewById(R.id.word_count_view);
        this.previewLayout = (RelativeLayout) finder.internalFindViewById(R.id.preview_layout);
        this.editLayout = (RelativeLayout) finder.internalFindViewById(R.id.edit_layout);
        this.weiboButton = (NiceTintImageView) finder.internalFindViewById(R.id.weibo_button);
        this.qzoneButton = (NiceTintImageView) finder.internalFindViewById(R.id.qzone_button);
        this.facebookIcon = (ImageView) finder.internalFindViewById(R.id.facebook_icon_2);
        this.dragLayout = (FrameLayout) finder.internalFindViewById(R.id.drag_layout_2);
        this.toolButton = (ImageButton) finder.internalFindViewById(R.id.tool_button);
        this.inputContainer = (RelativeLayout) finder.internalFindViewById(R.id.input_container_2);
        this.wechatIcon = (ImageView) finder.internalFindViewById(R.id.wechat_icon_2);
        this.iconLayout = (DiscoverIconLayout) finder.internalFindViewById(R.id.icon_layout);
        this.bottomLayout = (RelativeLayout) finder.internalFindViewById(R.id.bottom_layout);
        this.contentEdit = (NiceEmojiEditText) finder.internalFindViewById(R.id.content_edit);
        this.photoPager = (ShowMultiPhotoViewPager) finder.internalFindViewById(R.id.photo_pager);
        this.pageIndicator = (CirclePageIndicator) finder.internalFindViewById(R.id.privacy_layout_2);
        this.scrollView = (PublishScrollView) finder.internalFindViewById(R.id.scroll_view);
        this.inputLayout = (LinearLayout) finder.internalFindViewById(R.id.input_layout);
        this.followCheckBox = (CheckBox) finder.internalFindViewById(R.id.check_box);

        // Each click listener is given this fragment, and each is attached only when its view was
        // found.
        if (this.draftButton != null) {
            this.draftButton.setOnClickListener(new HeaderClickListener3(this));
        }

        View view = finder.internalFindViewById(R.id.id_publish_photo_fragment_v2_2);
        if (view != null) {
            view.setOnClickListener(new TitleClickListener2(this));
        }

        view = finder.internalFindViewById(R.id.countdown_view);
        if (view != null) {
            view.setOnClickListener(new PublishClickListener(this));
        }

        view = finder.internalFindViewById(R.id.id_publish_photo_fragment_v2_3);
        if (view != null) {
            view.setOnClickListener(new PrivacyClickListener(this));
        }

        if (this.facebookIcon != null) {
            this.facebookIcon.setOnClickListener(new FilterPanelClickListener(this));
        }

        if (this.qzoneButton != null) {
            this.qzoneButton.setOnClickListener(new EditClickListener(this));
        }

        if (this.bottomLayout != null) {
            this.bottomLayout.setOnClickListener(new LocationClickListener(this));
        }

        if (this.wechatIcon != null) {
            this.wechatIcon.setOnClickListener(new MentionClickListener(this));
        }

        if (this.weiboButton != null) {
            this.weiboButton.setOnClickListener(new TopicClickListener(this));
        }

        if (this.toolButton != null) {
            this.toolButton.setOnClickListener(new CloseClickListener(this));
        }

        if (this.editLayout != null) {
            this.editLayout.setOnClickListener(new ConfirmClickListener(this));
        }


        // Called last so it sees all the fields bound above and the listeners already attached.
        this.initViews();
    }

    public static final class Builder extends FragmentBuilder<Builder, PublishPhotoFragmentV2> {
        public final PublishPhotoFragmentV2 build() {
            // Only the arguments collected by the builder are passed on; the fragment is created
            // as this subclass so its binding steps run.
            PublishPhotoFragmentV2_ fragment = new PublishPhotoFragmentV2_();
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
