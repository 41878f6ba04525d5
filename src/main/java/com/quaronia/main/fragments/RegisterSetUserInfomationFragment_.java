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

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;

/**
 * Subclass that copies fragment arguments into fields in onCreate and fills view fields once the
 * view exists; every view lookup goes through rootView.
 */
public final class RegisterSetUserInfomationFragment_ extends RegisterSetUserInfomationFragment implements HasViews, OnViewChangedListener {
   private View rootView;
   private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // This fragment's injector is installed only for the span of onCreate, and the previous one
      // is put back afterwards so the swap does not outlast this call.
      OnViewChangedNotifier previous = OnViewChangedNotifier.replaceNotifier(this.viewInjector);
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      Bundle args = this.getArguments();
      // Each key is copied only when present, so a missing key leaves that field at its existing
      // value.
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

         // The argument key "wid" fills walletId.
         if(args.containsKey("wid")) {
            this.walletId = args.getString("wid");
         }
      }

      // Arguments are copied before super.onCreate, so the base class already sees them.
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previous);
   }

   @Override
   public final View internalFindViewById(int id) {
      // Returns null before onCreateView and after onDestroyView, because rootView is only set
      // between the two.
      return this.rootView == null?null:this.rootView.findViewById(id);
   }

   @Override
   public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      this.rootView = super.onCreateView(inflater, container, savedInstanceState);
      return this.rootView;
   }

   @Override
   public final void onDestroyView() {
      // Cleared before the super call, so any lookup during teardown returns null.
      this.rootView = null;
      super.onDestroyView();
   }

   @Override
   public final void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);
      // Injection runs after super.onViewCreated, so the base setup finishes before bindViews
      // assigns fields and calls initData.
      this.viewInjector.notifyViewChanged(this);
   }

   public static RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder builder() {
      return new RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder();
   }

   @Override
   public final void onViewChanged(HasViews finder) {
      this.nameEdit = (EditText)finder.internalFindViewById(2131625064);
      this.maleBox = (CheckBox)finder.internalFindViewById(2131625068);
      this.locationText = (TextView)finder.internalFindViewById(2131624413);
      finder.internalFindViewById(2131624125);
      this.avatarLayout = (RelativeLayout)finder.internalFindViewById(2131624411);
      this.genderLayout = (RelativeLayout)finder.internalFindViewById(2131625067);
      finder.internalFindViewById(2131624123);
      this.agreementText = (TextView)finder.internalFindViewById(2131624179);
      finder.internalFindViewById(2131624408);
      this.headerText = (TextView)finder.internalFindViewById(2131625062);
      this.avatarView = (RemoteDraweeView)finder.internalFindViewById(2131624189);
      this.locationLayout = (RelativeLayout)finder.internalFindViewById(2131624403);
      finder.internalFindViewById(2131625061);
      finder.internalFindViewById(2131624401);
      this.verifiedBadge = (ImageView)finder.internalFindViewById(2131624274);
      this.femaleBox = (CheckBox)finder.internalFindViewById(2131625069);
      // initViews runs only after every field above has been assigned. A view missing from the
      // layout leaves its field null.
      this.initViews();
   }

   public static final class RegisterSetUserInfomationFragmentBuilder extends FragmentBuilder<RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder, RegisterSetUserInfomationFragment> {
      public final RegisterSetUserInfomationFragment build() {
         RegisterSetUserInfomationFragment_ fragment_ = new RegisterSetUserInfomationFragment_();
         fragment_.setArguments(this.args);
         return fragment_;
      }

      /**
       * This builder sets only "platform". The other keys read in onCreate stay absent unless they
       * are put into args another way.
       */
      public final RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder withPlatform(String platform) {
         this.args.putString("platform", platform);
         return this;
      }
   }
}
