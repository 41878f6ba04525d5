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

/**
 * Generated subclass that binds views and click handlers into PublishPhotoFragmentV2. Create
 * instances through Builder so that the arguments get attached.
 */
public final class PublishPhotoFragmentV2_
        extends PublishPhotoFragmentV2
        implements HasViews, OnViewChangedListener {

    private View rootView;

    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle inData) {
        // This fragment's helper is the current injector only while onCreate runs. The listener
        // registered during super.onCreate goes to this helper, and the previous injector is put
        // back afterwards.
        OnViewChangedNotifier p = OnViewChangedNotifier.replaceNotifier(this.viewHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // filterNames is filled before super.onCreate runs, so it is already set when the parent's
        // onCreate executes. getActivity() must not be null at this point.
        // 2131558489 is a colour in this app's table; the filter names are the camera's, as the
        // first publish page reads them.
        this.filterNames = this.getActivity()
                .getResources().getStringArray(com.quaronia.main.R.array.camera_filter_name_raw);
        super.onCreate(inData);
        OnViewChangedNotifier.replaceNotifier(p);
    }

    /**
     * Returns null before onCreateView and after onDestroyView. In those states the null checks in
     * bindViews skip every listener.
     */
    @Override
    public final View internalFindViewById(int inId) {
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
        // rootView is cleared before the parent tears down, so findViewById stops reaching the
        // destroyed hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View inView, Bundle inSavedInstanceState) {
        super.onViewCreated(inView, inSavedInstanceState);
        // Injection runs after the parent's onViewCreated, when rootView already holds the
        // returned view tree. That makes bindViews lookups resolve.
        this.viewHelper.notifyViewChanged(this);
    }

    public static PublishPhotoFragmentV2_.Builder builder() {
        return new PublishPhotoFragmentV2_.Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        this.draftButton = (NiceTintImageView) finder.internalFindViewById(2131625014);
        // The result is discarded, so no field changes.
        finder.internalFindViewById(2131624237);
        this.titleText = (TextView) finder.internalFindViewById(2131624321);
        this.guideStub = (ViewStub) finder.internalFindViewById(2131625022);
        this.wordCountView = (TextView) finder.internalFindViewById(2131624227);
        this.previewLayout = (RelativeLayout) finder.internalFindViewById(2131625021);
        this.editLayout = (RelativeLayout) finder.internalFindViewById(2131625016);
        this.weiboButton = (NiceTintImageView) finder.internalFindViewById(2131625002);
        this.qzoneButton = (NiceTintImageView) finder.internalFindViewById(2131625008);
        this.facebookIcon = (ImageView) finder.internalFindViewById(2131625011);
        this.dragLayout = (FrameLayout) finder.internalFindViewById(2131625025);
        this.toolButton = (ImageButton) finder.internalFindViewById(2131624999);
        this.inputContainer = (RelativeLayout) finder.internalFindViewById(2131625023);
        this.wechatIcon = (ImageView) finder.internalFindViewById(2131625005);
        this.iconLayout = (DiscoverIconLayout) finder.internalFindViewById(2131625018);
        this.bottomLayout = (RelativeLayout) finder.internalFindViewById(2131625017);
        this.contentEdit = (NiceEmojiEditText) finder.internalFindViewById(2131624998);
        this.photoPager = (ShowMultiPhotoViewPager) finder.internalFindViewById(2131624290);
        this.pageIndicator = (CirclePageIndicator) finder.internalFindViewById(2131624480);
        this.scrollView = (PublishScrollView) finder.internalFindViewById(2131625024);
        this.inputLayout = (LinearLayout) finder.internalFindViewById(2131625000);
        this.followCheckBox = (CheckBox) finder.internalFindViewById(2131625019);

        // Each listener is attached only when its view exists in the inflated layout. A missing id
        // leaves that click unhandled instead of throwing.
        if (this.draftButton != null) {
            this.draftButton.setOnClickListener(new HeaderClickListener3(this));
        }

        View view = finder.internalFindViewById(2131624238);
        if (view != null) {
            view.setOnClickListener(new TitleClickListener2(this));
        }

        view = finder.internalFindViewById(2131624319);
        if (view != null) {
            view.setOnClickListener(new PublishClickListener(this));
        }

        view = finder.internalFindViewById(2131624320);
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


        // initViews runs last, after every field is bound and every listener is attached.
        this.initViews();
    }

    public static final class Builder extends FragmentBuilder<Builder, PublishPhotoFragmentV2> {
        public final PublishPhotoFragmentV2 build() {
            PublishPhotoFragmentV2_ fragment = new PublishPhotoFragmentV2_();
            // Whatever arguments the builder collected become the fragment's arguments.
            fragment.setArguments(this.args);
            return fragment;
        }
    }
}
