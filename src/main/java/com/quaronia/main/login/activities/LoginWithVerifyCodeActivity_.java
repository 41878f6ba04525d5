/*
 * Wires the verify-code login screen on top of its parent class. onCreate installs its own
 * OnViewChangedNotifier, registers this activity as listener and reads the phone-number extra into
 * presetPhone before the parent onCreate runs, then restores the previous notifier and inflates
 * the layout. Each setContentView overload fires notifyViewChanged, which calls onViewChanged to
 * fill the view fields, attach click handlers and run initViews. setIntent re-reads the extra so a
 * new Intent can replace presetPhone, and the nested IntentBuilder makes Intents for this class
 * using the same extra key.
 */
package com.quaronia.main.login.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class LoginWithVerifyCodeActivity_ extends LoginWithVerifyCodeActivity implements HasViews, OnViewChangedListener {

   /**
    * Key shared by loadExtras and IntentBuilder.setPhoneNum; changing it on one side only would
    * make the phone number silently go missing.
    */
   public static final String EXTRA_PHONE_NUM = "phoneNum";
   /**
    * Per-instance notifier; it is the current notifier only during onCreate, so the registration
    * done in initAnnotations attaches to this instance.
    */
   private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

   @Override
   public void onCreate(Bundle savedInstanceState) {
      // replaceNotifier must run before initAnnotations, or registerOnViewChangedListener would
      // attach to whatever notifier was current; the returned one is put back at the end so later
      // screens are unaffected.
      OnViewChangedNotifier previousViewNotifier = OnViewChangedNotifier.replaceNotifier(notifier);
      initAnnotations(savedInstanceState);
      super.onCreate(savedInstanceState);
      OnViewChangedNotifier.replaceNotifier(previousViewNotifier);
      // The layout is set only after the parent onCreate returns, so the view fields are still
      // null while the parent's onCreate runs; they are filled when this call triggers
      // onViewChanged.
      setContentView(R.layout.activity_login_with_verify_code_layout);
   }

   @Override
   public void setContentView(int layoutResID) {
      super.setContentView(layoutResID);
      // Every setContentView call rebinds all view fields and runs initViews again, not just the
      // first one.
      notifier.notifyViewChanged(this);
   }

   @Override
   public void setIntent(Intent newIntent) {
      super.setIntent(newIntent);
      // Only keys present in the new Intent overwrite presetPhone; an Intent without extras keeps
      // the old value.
      loadExtras();
   }

   @Override
   public void setContentView(View view, ViewGroup.LayoutParams params) {
      super.setContentView(view, params);
      notifier.notifyViewChanged(this);
   }

   @Override
   public void setContentView(View view) {
      super.setContentView(view);
      notifier.notifyViewChanged(this);
   }

   public static LoginWithVerifyCodeActivity_.IntentBuilder intentFor(Context context) {
      return new LoginWithVerifyCodeActivity_.IntentBuilder(context);
   }

   public static LoginWithVerifyCodeActivity_.IntentBuilder intentFromFragment(Fragment fragment) {
      return new LoginWithVerifyCodeActivity_.IntentBuilder(fragment);
   }

   private void initAnnotations(Bundle savedInstanceState) {
      OnViewChangedNotifier.registerOnViewChangedListener(this);
      loadExtras();
   }

   private void loadExtras() {
      // A present key with a null value sets presetPhone to null; a missing key or a null bundle
      // leaves it unchanged.
      Bundle extras_ = getIntent().getExtras();
      if (extras_!= null) {
         if (extras_.containsKey(EXTRA_PHONE_NUM)) {
            presetPhone = extras_.getString(EXTRA_PHONE_NUM);
         }
      }
   }

   @Override
   public void onViewChanged(HasViews hasViews) {
      // Each lookup returns null when the current layout lacks that id, and the field is assigned
      // null in that case.
      this.titleBar = hasViews.internalFindViewById(R.id.title_bar);
      this.titleBarIcon = hasViews.internalFindViewById(R.id.titlebar_icon);
      this.phoneNumberEditText = hasViews.internalFindViewById(R.id.phone_number);
      this.verifyCodeEditText = hasViews.internalFindViewById(R.id.verify_code);
      this.areaCodeView = hasViews.internalFindViewById(R.id.area_code_view);
      this.obtainVerifyCodeButton = hasViews.internalFindViewById(R.id.btn_obtain_verify_code);
      this.phoneNumContainer = hasViews.internalFindViewById(R.id.phone_num_container);
      this.verifyExpandMsg = hasViews.internalFindViewById(R.id.verify_expand_msg);
      this.agreementText = hasViews.internalFindViewById(R.id.txt_agreement);
      this.croutonContainer = hasViews.internalFindViewById(R.id.crouton_container);
      {
         // The login button is looked up only to attach its handler and is not kept in a field;
         // each null check means a layout without that view just gets no listener.
         View view = hasViews.internalFindViewById(R.id.login);
         if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View view) {
                  LoginWithVerifyCodeActivity_.this.onLoginClick();
               }
            }
            );
         }
      }
      {
         View view = this.areaCodeView;
         if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View view) {
                  LoginWithVerifyCodeActivity_.this.onChooseCountryClick();
               }
            }
            );
         }
      }
      {
         View view = this.obtainVerifyCodeButton;
         if (view!= null) {
            view.setOnClickListener(new View.OnClickListener() {

               @Override
               public void onClick(View view) {
                  LoginWithVerifyCodeActivity_.this.onGetCodeClick();
               }
            }
            );
         }
      }
      // Runs last so initViews sees every field already assigned.
      initViews();
   }

   @Override
   public <T extends View> T internalFindViewById(int id) {
      return findViewById(id);
   }

   /**
    * Builds Intents aimed at this class; the fragment field decides where a result is delivered.
    */
   public static class IntentBuilder extends ActivityIntentBuilder<LoginWithVerifyCodeActivity_.IntentBuilder> {

      private Fragment fragment;

      public IntentBuilder(Context context) {
         super(context, LoginWithVerifyCodeActivity_.class);
      }

      public IntentBuilder(Fragment fragment) {
         // The context comes from fragment.getActivity(), so the fragment must be attached when
         // the builder is created.
         super(fragment.getActivity(), LoginWithVerifyCodeActivity_.class);
         this.fragment = fragment;
      }

      @Override
      public PostActivityStarter startForResult(int requestCode) {
         // A fragment gets the result in its own onActivityResult; an Activity context starts with
         // lastOptions; any other context cannot receive results, so it falls back to
         // startActivity and requestCode is ignored.
         if (fragment!= null) {
            fragment.startActivityForResult(intent, requestCode);
         } else {
            if (context instanceof Activity) {
               ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
               context.startActivity(intent);
            }
         }
         return new PostActivityStarter(context);
      }

      public LoginWithVerifyCodeActivity_.IntentBuilder setPhoneNum(String phoneNum) {
         return super.extra(EXTRA_PHONE_NUM, phoneNum);
      }

   }

}
