/*
 * Likes a show when one of its images is double-tapped, acting on the enclosing
 * ShowExpandViewSociety. onDoubleClick builds an AspectJ join point from the static part that the
 * static block prepares. It then calls checkLoginDoubleClick, which reads the CheckLogin
 * annotation from that join point's method and sends a logged-out user to login. Only for a
 * logged-in user does it run onDoubleClickImpl, which updates the outer view's praise hand and
 * tapped image before calling doZan(true).
 */
package com.quaronia.main.feed.vertical.views;

import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.utils.Log;

import java.lang.reflect.Method;

import login.LoginChecker;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class ShowExpandViewSociety$3 implements DoubleClickListener {

    /**
     * Static description of the onDoubleClick execution, filled once by the static block; each
     * onDoubleClick call combines it with that call's target and argument.
     */
    private static JoinPoint.StaticPart doubleClickJoinPoint;

    /**
     * AOP 双击赞
     */
    @CheckLogin(desc = "ShowExpandViewSociety.onDoubleClick")
    @Override
    public void onDoubleClick(int index) {
        JoinPoint joinPoint = Factory.makeJP(doubleClickJoinPoint, this, this, Conversions.intObject(index));
        checkLoginDoubleClick(this, index, joinPoint
                , AspectJCheckIsLogin.aspectOf()
                , (ProceedingJoinPoint) joinPoint);
    }

    /**
     * Enclosing view whose show, praiseRightHand and doubleClickImage fields the static helpers
     * read and write.
     */
    final ShowExpandViewSociety outerView;

    ShowExpandViewSociety$3(ShowExpandViewSociety bf) {
        this.outerView = bf;
    }

    /**
     * Returns early when the privacy dialog is shown or the second login check fails. Otherwise it
     * plays the praise hand and records the tapped image so doZan can log its id, then likes the
     * show.
     */
    private static final void onDoubleClickImpl(ShowExpandViewSociety$3 bf, int index, JoinPoint joinPoint) {
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (!LoginChecker.check()) {
            return;
        }
        if (bf.outerView.praiseRightHand != null) {
            bf.outerView.praiseRightHand.show(true);
        }
        // The index is range-checked: with 3 images only 0 to 2 change doubleClickImage, and any
        // other index keeps the previous value.
        if (bf.outerView.show != null && bf.outerView.show.images != null && (index >= 0 && index < bf.outerView.show.images.size())) {
            bf.outerView.doubleClickImage = bf.outerView.show.images.get(index);
        }
        bf.outerView.doZan(true);
        DoubleClickGuideManager.getInstance().markFinished();
    }

    /**
     * Login state is read once at the start. A failure while reading the annotation is printed and
     * does not block the call below. Every path returns null.
     */
    private static final Object checkLoginDoubleClick(ShowExpandViewSociety$3 bf, int index, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        // 校验登录
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature signature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class<?> declaringType = signature.getDeclaringType();
            Method method = signature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin annotation = method.getAnnotation(CheckLogin.class);
            if (annotation != null) {//含CheckLogin注解的方法
                Log.i("AspectJCheckIsLogin", "className:" + (declaringType != null ? declaringType.getName() : "") + ",CheckLogin(" + annotation.desc() + ", " + annotation.needToLogin() + ") ");
                if (!isLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When logged out, the tap does nothing here beyond the optional login prompt above.
        if (isLogin) {
            try {
                onDoubleClickImpl(bf, index, proceedingJoinPoint);
                return null;
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");

        return null;
    }

    private static void initJoinPoint() {
        Factory factory = new Factory("ShowExpandViewSociety.java", ShowExpandViewSociety$3.class);
        doubleClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1",
                        "onDoubleClick",
                        "com.quaronia.main.feed.vertical.views.ShowExpandViewSociety$3",
                        "int",
                        "index",
                        "",
                        "void"), 297);
    }

    static {
        initJoinPoint();
    }
}
