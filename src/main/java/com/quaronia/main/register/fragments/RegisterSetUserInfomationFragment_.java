/*
 * Connects the user-information fragment to its arguments and views. onCreate copies the token,
 * wid, password, country and platform arguments into inherited fields before the base onCreate
 * runs. onCreateView keeps the root view for internalFindViewById, and onViewCreated triggers
 * onViewChanged, which binds the layout's views and then calls initViews. The nested Builder
 * offers only withPlatform and builds this subclass with those arguments.
 */
package com.quaronia.main.register.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * {@link RegisterSetUserInfomationFragment_} is a {@link RegisterSetUserInfomationFragment}
 * subclass
 */
public final class RegisterSetUserInfomationFragment_ extends RegisterSetUserInfomationFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Holds this fragment's view-change listener, which is notified from onViewCreated.
     */
    private final OnViewChangedNotifier stateHelper = new OnViewChangedNotifier();
    private View rootView;

    /**
     * The system re-creates fragments through this public no-argument constructor, so state
     * travels only in the arguments.
     */
    public RegisterSetUserInfomationFragment_() {
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // The static notifier is swapped for stateHelper while this listener registers, then
        // restored once the base onCreate has run.
        OnViewChangedNotifier helper = OnViewChangedNotifier.replaceNotifier(this.stateHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle args = getArguments();
        if (args != null) {
            // Argument keys differ from the field names: "verifyCodeToken" fills token and "wid"
            // fills userId. Absent keys leave their fields unchanged.
            if (args.containsKey("verifyCodeToken")) {
                this.token = args.getString("verifyCodeToken");
            }
            if (args.containsKey("wid")) {
                this.userId = args.getString("wid");
            }
            if (args.containsKey("password")) {
                this.password = args.getString("password");
            }
            if (args.containsKey("country")) {
                this.country = args.getString("country");
            }
            if (args.containsKey("platform")) {
                this.platform = args.getString("platform");
            }
        }
        // The fields are set first so that the base onCreate already sees them.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(helper);
    }

    @Override
    public final View internalFindViewById(int id) {
        // Returns null outside the window from onCreateView to onDestroyView.
        return this.rootView == null ? null : this.rootView.findViewById(id);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // The root view is cleared before the base call, so later lookups return null instead of
        // searching a dead view tree.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Triggers onViewChanged on this fragment once the view exists.
        this.stateHelper.notifyViewChanged(this);
    }

    /**
     * @return a new {@link Builder}
     */
    public final static Builder builder() {
        // Through this builder, only the platform argument can be set.
        return new Builder();
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        finder.internalFindViewById(R.id.city_txt);
        // Several ids bind to fields with other names: woman_checkbox fills femaleBox,
        // man_checkbox fills maleBox, location_layout fills cityLayout, and loaction_layout fills
        // locationLayout.
        this.nameEdit = (EditText) finder.internalFindViewById(R.id.name_edit);
        finder.internalFindViewById(R.id.modify_name_image);
        this.tipText = (TextView) finder.internalFindViewById(R.id.tip_txt);
        this.femaleBox = (CheckBox) finder.internalFindViewById(R.id.woman_checkbox);
        this.agreementText = (TextView) finder.internalFindViewById(R.id.agreement_text);
        this.maleBox = (CheckBox) finder.internalFindViewById(R.id.man_checkbox);
        finder.internalFindViewById(R.id.tv_select_city);
        this.cityLayout = (RelativeLayout) finder.internalFindViewById(R.id.location_layout);
        this.genderLayout = (RelativeLayout) finder.internalFindViewById(R.id.gender_whole_layout);
        this.locationLayout = (RelativeLayout) finder.internalFindViewById(R.id.loaction_layout);
        this.avatarView = (RemoteDraweeView) finder.internalFindViewById(R.id.avatar_img);
        this.locationText = (TextView) finder.internalFindViewById(R.id.location_txt);
        finder.internalFindViewById(R.id.next_img);
        finder.internalFindViewById(R.id.cropImageView);
        this.verifiedIcon = (ImageView) finder.internalFindViewById(R.id.verified_icon);
        // initViews runs last, after every field above has been assigned.
        initViews();
    }

    public final static class Builder extends FragmentBuilder<Builder, RegisterSetUserInfomationFragment> {

        /**
         * @return {@link RegisterSetUserInfomationFragment}
         */
        public RegisterSetUserInfomationFragment build() {
            // Returns this subclass, typed as the base fragment, so its argument and view hooks
            // run.
            RegisterSetUserInfomationFragment_ fragment = new RegisterSetUserInfomationFragment_();
            fragment.setArguments(this.args);
            return fragment;
        }

        public Builder withPlatform(String platform) {
            // The value is stored under "platform", the key that onCreate reads back into the
            // platform field.
            this.args.putString("platform", platform);
            return this;
        }
    }
}
