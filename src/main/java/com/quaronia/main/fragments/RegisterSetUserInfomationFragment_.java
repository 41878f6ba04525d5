/*
 * Wraps the registration user-information fragment so that its fields are filled from the
 * arguments bundle and its view references are bound once the layout exists. onCreate installs
 * this instance's notifier only while the superclass creates itself, then puts the previous one
 * back. Later, onViewCreated fires that notifier, which calls onViewChanged to look up each view
 * under the stored root and then run initViews. The builder creates instances and writes arguments
 * under keys that onCreate reads back.
 */
package com.quaronia.main.fragments;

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

public final class RegisterSetUserInfomationFragment_ extends RegisterSetUserInfomationFragment implements HasViews, OnViewChangedListener {
   /**
    * Holds the root returned by the superclass's onCreateView. onDestroyView clears it, so later
    * lookups return null instead of views from a torn-down hierarchy.
    */
   private View rootView;
   private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // The swap must wrap super.onCreate so that anything registered during creation goes to this
      // fragment's notifier. The previous notifier is restored right after.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      Bundle args = this.getArguments();
      // Each key is copied only when present, so a missing key leaves the inherited field
      // unchanged. Note that the wallet id is read from the key "wid".
      if(args != null) {
         if(args.containsKey("verifyCodeToken")) {
            this.token = args.getString("verifyCodeToken");
         }

         if(args.containsKey("platform")) {
            this.platform = args.getString("platform");
         }

         if(args.containsKey("country")) {
            this.country = args.getString("country");
         }

         if(args.containsKey("password")) {
            this.password = args.getString("password");
         }

         if(args.containsKey("wid")) {
            this.walletId = args.getString("wid");
         }
      }

      // The argument fields are already set by the time super.onCreate runs.
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public final View internalFindViewById(int id) {
      // Returns null before onCreateView and after onDestroyView, so every lookup in onViewChanged
      // would then yield null.
      return this.rootView == null?null:this.rootView.findViewById(id);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      this.rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Binding runs only after the superclass's onViewCreated has returned.
      this.viewInjector.notifyViewChanged(this);
   }

   public static RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder builder() {
      return new RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder();
   }

   @Override
   public final void onViewChanged(HasViews finder) {
      // Each result is cast to the field's widget type. A null result casts without error, but a
      // view of another type throws ClassCastException here.
      this.nameEdit = (EditText)finder.internalFindViewById(R.id.name_edit_2);
      this.maleBox = (CheckBox)finder.internalFindViewById(R.id.male_box);
      this.locationText = (TextView)finder.internalFindViewById(R.id.location_text);
      finder.internalFindViewById(R.id.avatar_row);
      this.avatarLayout = (RelativeLayout)finder.internalFindViewById(R.id.location_row);
      this.genderLayout = (RelativeLayout)finder.internalFindViewById(R.id.gender_layout);
      finder.internalFindViewById(R.id.fragment_container);
      this.agreementText = (TextView)finder.internalFindViewById(R.id.agreement_text);
      finder.internalFindViewById(R.id.gender_row);
      this.headerText = (TextView)finder.internalFindViewById(R.id.header_text_2);
      this.avatarView = (RemoteDraweeView)finder.internalFindViewById(R.id.avatar_view_2);
      this.locationLayout = (RelativeLayout)finder.internalFindViewById(R.id.name_row);
      finder.internalFindViewById(R.id.id_register_set_user_infomation_fragment_2);
      finder.internalFindViewById(R.id.id_set_user_information_activity);
      this.verifiedBadge = (ImageView)finder.internalFindViewById(R.id.status_icon);
      this.femaleBox = (CheckBox)finder.internalFindViewById(R.id.female_box);
      // initViews runs only after every field above has been assigned. A view missing from the
      // layout leaves its field null.
      this.initViews();
   }

   /**
    * build hands this builder's args to the new fragment through setArguments, and onCreate reads
    * them from there.
    */
   public static final class RegisterSetUserInfomationFragmentBuilder extends FragmentBuilder<RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder, RegisterSetUserInfomationFragment> {
      public final RegisterSetUserInfomationFragment build() {
         RegisterSetUserInfomationFragment_ fragment_ = new RegisterSetUserInfomationFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }

      /**
       * Writes under the same "platform" key that onCreate checks, and returns this so calls can
       * be chained.
       */
      public final RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder withPlatform(String platform) {
         this.args.putString("platform", platform);
         return this;
      }
   }
}
