/*
 * Base guide page for the login screen: a RelativeLayout that holds a
 * LoginWithVisitorFragment.Listener for its subclasses and makes them supply setupViews.
 */
package com.quaronia.main.login.views.guides;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.quaronia.main.login.fragments.LoginWithVisitorFragment;

public abstract class LoginBaseGuideView extends RelativeLayout {
   protected LoginWithVisitorFragment.Listener listener;

   public LoginBaseGuideView(Context context, AttributeSet attrs, LoginWithVisitorFragment.Listener listener) {
      super(context, attrs);
      this.listener = listener;
   }

   /**
    * Leaves listener null, so subclasses built with this constructor must not rely on it.
    */
   public LoginBaseGuideView(Context context, AttributeSet attrs) {
      super(context, attrs);
   }

   public abstract void setupViews();

}
