/*
 * Click listener for the like area of LiveReplayViewSociety: each single click passes through a
 * login check before it toggles the like on the outer view. The static initializer fills ajc$tjp_0
 * with a join-point description of onSingleClick(View), so onSingleClick must not run before class
 * initialization. onSingleClick wraps the call in a join point and hands it to checkLoginAround.
 * That method reads the @CheckLogin annotation through the join point's signature, may send a
 * logged-out user to login, and runs onSingleClickBody only when VisitorUtils reports a logged-in
 * user.
 */
package com.quaronia.main.feed.vertical.views;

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

class LiveReplayViewSociety$4 extends SingleClickListener {
    private static JoinPoint.StaticPart ajc$tjp_0;
    /**
     * Outer card whose toggleZan is called; set once in the constructor.
     */
    final LiveReplayViewSociety this$0;

    LiveReplayViewSociety$4(LiveReplayViewSociety liveReplayViewSociety) {
        this.this$0 = liveReplayViewSociety;
    }

    private static void onSingleClickBody(LiveReplayViewSociety$4 instance, View v, JoinPoint jp) {
        instance.this$0.toggleZan();
    }

    /**
     * Runs the click only for a logged-in user; otherwise opens login when the annotation requires it.
     */
    private static Object checkLoginAround(LiveReplayViewSociety$4 instance, View v, JoinPoint jp,
            AspectJCheckIsLogin cl_aspect, ProceedingJoinPoint pjp) {
        // Login state is read once, before the annotation is inspected, and the same value decides
        // below whether the body runs.
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature signature = (MethodSignature) pjp.getSignature();
            Class<?> declaringType = signature.getDeclaringType();
            Method method = signature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin checkLogin = method.getAnnotation(CheckLogin.class);
            if (checkLogin != null) {
                Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "")
                        + ",CheckLogin(" + checkLogin.desc() + ", " + checkLogin.needToLogin() + ") ");
                // Opening login happens only when the user is logged out and the annotation's
                // needToLogin is true. The click itself is never replayed after login.
                if (!isLogin && checkLogin.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The body runs only for a logged-in user, whatever needToLogin says. The end log below is
        // reached only when the body was skipped or threw.
        if (isLogin) {
            try {
                onSingleClickBody(instance, v, pjp);
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private static void ajc$preClinit() {
        Factory factory = new Factory("LiveReplayViewSociety.java", LiveReplayViewSociety$4.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onSingleClick", "com.quaronia.main.feed.vertical.views.LiveReplayViewSociety$4", "android.view.View", "v", "", "void"), 438);
    }

    static {
        ajc$preClinit();
    }

    @Override
    @CheckLogin(desc = "LiveReplayViewSociety.onNoDoubleClick")
    public void onSingleClick(@NonNull View v) {
        JoinPoint waveJoinPoint = Factory.makeJP(ajc$tjp_0, this, this, v);
        checkLoginAround(this, v, waveJoinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) waveJoinPoint);
    }
}
