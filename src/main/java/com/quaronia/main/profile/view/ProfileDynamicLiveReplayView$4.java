/*
 * Click listener for the like area of a live replay item. A single click goes through a
 * login-check around-advice, which calls the outer view's onLikeClick only when the user is logged
 * in. The static join-point descriptor is built once when the class is initialised. Each
 * onSingleClick builds a join point from that descriptor and hands it to the advice. The advice
 * reads the CheckLogin annotation off the reflected method to decide whether to open the login
 * flow.
 */
package com.quaronia.main.profile.view;

import android.view.View;

import androidx.annotation.NonNull;

import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.utils.Log;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.reflect.Factory;

class ProfileDynamicLiveReplayView$4 extends SingleClickListener {
   /**
    * Describes the execution of onSingleClick; it is created once by ajc$preClinit and shared by
    * every click.
    */
   private static JoinPoint.StaticPart ajc$tjp_0;

   /**
    * Outer item view whose onLikeClick is the real body of the click.
    */
   final ProfileDynamicLiveReplayView this$0;

   static {
      ajc$preClinit();
   }

   ProfileDynamicLiveReplayView$4(ProfileDynamicLiveReplayView view) {
      this.this$0 = view;
   }

   private static void ajc$preClinit() {
      Factory factory = new Factory("ProfileDynamicLiveReplayView.java", ProfileDynamicLiveReplayView$4.class);
      ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSingleClick", "com.quaronia.main.profile.view.ProfileDynamicLiveReplayView$4", "android.view.View", "v", "", "void"), 398);
   }

   /**
    * Wrapped click body: the view and join point are ignored, and it only forwards to the outer
    * view's onLikeClick.
    */
   private static final void onSingleClick_aroundBody0(ProfileDynamicLiveReplayView$4 listener, View view, JoinPoint joinPoint) {
      listener.this$0.onLikeClick();
   }

   // Login check advice around onSingleClick: runs the click only when logged in
   private static final Object onSingleClick_aroundBody1$advice(ProfileDynamicLiveReplayView$4 listener, View view, JoinPoint joinPoint,
         AspectJCheckIsLogin aspect, ProceedingJoinPoint proceedingJoinPoint) {
      // Login state is read once, before the annotation lookup, so the run-or-skip decision below
      // uses this snapshot even when toLogin is started.
      boolean isLogin = VisitorUtils.isLogin();
      Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
      try {
         // The reflection lookup only logs and may open login; any exception here is printed and
         // does not change the gate below.
         MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
         Class declaringType = signature.getDeclaringType();
         Method method = signature.getMethod();
         Log.i("AspectJCheckIsLogin", "method=" + method);
         CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
         if (checkLogin != null) {
            Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "")
                  + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
            if (!isLogin && checkLogin.needToLogin()) {
               VisitorUtils.toLogin();
            }
         }
      } catch (Exception e) {
         e.printStackTrace();
      }
      // The body runs only when logged in, whether or not the annotation was found. For example,
      // needToLogin false with a logged-out user still skips the like.
      if (isLogin) {
         try {
            onSingleClick_aroundBody0(listener, view, proceedingJoinPoint);
            return null;
         } catch (Throwable e) {
            e.printStackTrace();
         }
      }
      Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
      return null;
   }

   @Override
   @CheckLogin(
      desc = "ProfileDynamicLiveReplayView.onNoDoubleClick"
   )
   public void onSingleClick(@NonNull View view) {
      // Builds a per-click join point with this listener as both this and target and the clicked
      // view as the only argument, then passes it both as a plain join point and as a proceeding
      // one.
      JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
      onSingleClick_aroundBody1$advice(this, view, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
   }
}
