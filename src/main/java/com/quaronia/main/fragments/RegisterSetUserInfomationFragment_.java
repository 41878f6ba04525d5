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

import com.quaronia.main.views.RemoteDraweeView;

import unnamed.FragmentArgsBuilder;
import unnamed.InjectionTarget;
import unnamed.ViewFinder;
import unnamed.ViewInjector;

/**
 * Subclass that copies fragment arguments into fields in onCreate and fills view fields once the
 * view exists; every view lookup goes through rootView.
 */
public final class RegisterSetUserInfomationFragment_ extends RegisterSetUserInfomationFragment implements ViewFinder, InjectionTarget {
   private View rootView;
   private final ViewInjector viewInjector = new ViewInjector();

   @Override
   public final void onCreate(Bundle savedInstanceState) {
      // This fragment's injector is installed only for the span of onCreate, and the previous one
      // is put back afterwards so the swap does not outlast this call.
      ViewInjector previous = ViewInjector.replace(this.viewInjector);
      ViewInjector.setTarget(this);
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
      ViewInjector.replace(previous);
   }

   @Override
   public final View findViewById(int id) {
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
      this.viewInjector.inject(this);
   }

   public static RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder builder() {
      return new RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder();
   }

   @Override
   public final void bindViews(ViewFinder finder) {
      this.nameEdit = (EditText)finder.findViewById(2131625064);
      this.maleBox = (CheckBox)finder.findViewById(2131625068);
      this.locationText = (TextView)finder.findViewById(2131624413);
      finder.findViewById(2131624125);
      this.avatarLayout = (RelativeLayout)finder.findViewById(2131624411);
      this.genderLayout = (RelativeLayout)finder.findViewById(2131625067);
      finder.findViewById(2131624123);
      this.agreementText = (TextView)finder.findViewById(2131624179);
      finder.findViewById(2131624408);
      this.headerText = (TextView)finder.findViewById(2131625062);
      this.avatarView = (RemoteDraweeView)finder.findViewById(2131624189);
      this.locationLayout = (RelativeLayout)finder.findViewById(2131624403);
      finder.findViewById(2131625061);
      finder.findViewById(2131624401);
      this.verifiedBadge = (ImageView)finder.findViewById(2131624274);
      this.femaleBox = (CheckBox)finder.findViewById(2131625069);
      // initData runs only after every field above has been assigned. A view missing from the
      // layout leaves its field null.
      this.initData();
   }

   public static final class RegisterSetUserInfomationFragmentBuilder extends FragmentArgsBuilder<RegisterSetUserInfomationFragment_.RegisterSetUserInfomationFragmentBuilder, RegisterSetUserInfomationFragment> {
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
