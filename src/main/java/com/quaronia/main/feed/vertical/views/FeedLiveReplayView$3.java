/*
 * Handles a double tap on a live replay card by sending it through a login check before the like
 * logic runs. onDoubleClick builds an AspectJ join point from the static part prepared in the
 * static block and passes it to checkLoginAround. That method reads the @CheckLogin annotation on
 * onDoubleClick, asks a visitor to log in when the annotation requires it, and calls
 * onDoubleClickBody only for a logged-in user. The body acts on the owning FeedLiveReplayView
 * through its package-level members.
 */
package com.quaronia.main.feed.vertical.views;

import com.quaronia.main.activities.MainActivity;
import com.quaronia.main.helpers.popups.helpers.DoubleClickGuideManager;
import com.quaronia.main.live.activities.LiveReplayListActivity;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.login.visitor.VisitorUtils;
import com.quaronia.main.views.feedview.DoubleClickListener;
import com.quaronia.utils.Log;

import java.lang.reflect.Method;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.lang.reflect.MethodSignature;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;

class FeedLiveReplayView$3 implements DoubleClickListener {
    private static JoinPoint.StaticPart staticPart;
    /**
     * Owning card; the body reads its data and contextRef and calls its package-level showPraise,
     * toggleLike and reportCardTapped.
     */
    final FeedLiveReplayView replayView;

    FeedLiveReplayView$3(FeedLiveReplayView feedLiveReplayView) {
        this.replayView = feedLiveReplayView;
    }

    @Override
    @CheckLogin(desc = "FeedLiveReplayView.onDoubleClick")
    public void onDoubleClick(final int count) {
        // The tap count is boxed as the join point's only argument; the body receives it as index
        // but never reads it.
        JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, Conversions.intObject(count));
        checkLoginAround(this, count, joinPoint, AspectJCheckIsLogin.aspectOf(), (ProceedingJoinPoint) joinPoint);
    }

    static {
        initStaticPart();
    }

    /**
     * Shows the praise animation with its guide, ends the double-click guide when the card sits in
     * MainActivity or LiveReplayListActivity, then likes the replay. It returns before liking when
     * data is null or data.zaned is already true, so a double tap can add a like but never remove
     * one.
     */
    private static final void onDoubleClickBody(FeedLiveReplayView$3 listener, int index, JoinPoint joinPoint) {
        listener.replayView.showPraise(true);
        if (listener.replayView.contextRef != null && (listener.replayView.contextRef.get() instanceof MainActivity || listener.replayView.contextRef.get() instanceof LiveReplayListActivity)) {
            DoubleClickGuideManager.getInstance().markFinished();
        }
        if (listener.replayView.data == null || listener.replayView.data.zaned) {
            return;
        }
        listener.replayView.toggleLike();
        listener.replayView.reportCardTapped("live_double_like");
    }

    // Runs the double click only for a logged-in user; asks a visitor to log in first
    private static final Object checkLoginAround(FeedLiveReplayView$3 listener, int index, JoinPoint joinPoint, AspectJCheckIsLogin aspectJCheckIsLogin, ProceedingJoinPoint proceedingJoinPoint) {
        // Login state is read once, and that one value decides both the login prompt and whether
        // the body runs.
        boolean isLogin = VisitorUtils.isLogin();
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint start ---");
        try {
            MethodSignature methodSignature = (MethodSignature) proceedingJoinPoint.getSignature();
            Class declaringType = methodSignature.getDeclaringType();
            Method method = methodSignature.getMethod();
            Log.i("AspectJCheckIsLogin", "method=" + method);
            CheckLogin annotation = method.getAnnotation(CheckLogin.class);
            if (annotation != null) {
                String className = declaringType != null ? declaringType.getName() : "";
                Log.i("AspectJCheckIsLogin", "className:" + className + ",CheckLogin(" + annotation.desc() + ", " + annotation.needToLogin() + ") ");
                // The prompt appears only when needToLogin is true and the user is not logged in.
                if (!isLogin && annotation.needToLogin()) {
                    VisitorUtils.toLogin();
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        // A logged-in user reaches the body even if the annotation lookup above threw; a visitor
        // never reaches it, whatever needToLogin says.
        if (isLogin) {
            try {
                FeedLiveReplayView$3.onDoubleClickBody(listener, index, proceedingJoinPoint);
                // Both paths return null; the end log line is written only when the body is
                // skipped or throws.
                return null;
            }
            catch (Throwable throwable) {
                throwable.printStackTrace();
            }
        }
        Log.i("AspectJCheckIsLogin", "---- checkLogin waveJoinPoint end ---");
        return null;
    }

    private static void initStaticPart() {
        // The static part describes a public method-execution of onDoubleClick that takes one int
        // and returns void.
        Factory factory = new Factory("FeedLiveReplayView.java", FeedLiveReplayView$3.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onDoubleClick", "com.quaronia.main.feed.vertical.views.FeedLiveReplayView$3", "int", "index", "", "void"), 186);
    }
}
