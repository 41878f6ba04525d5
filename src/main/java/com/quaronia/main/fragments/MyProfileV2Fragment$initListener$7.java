/*
 * Turns a tap on a have/want entry into a login-checked call. onClick forwards the bean to
 * onHaveWantClick, which builds a join point from the static part. It wraps this listener, the
 * bean and that join point in a closure and passes it to the login aspect. The static access
 * method opens the bean's link through the owning fragment.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.data.enumerable.ProfileV2Info;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.views.myprofilev2.MyProfileHaveWantInfoView;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener that MyProfileV2Fragment.initListener sets on the have/want list; a click needs a login
 * (InitListener7Closure runs the body) and opens the item's link.
 */
public final class MyProfileV2Fragment$initListener$7 implements MyProfileHaveWantInfoView.OnHaveWantClickListener {
    /**
     * Describes onHaveWantClick (modifiers, declaring type, parameter type and name, void return)
     * once per class, so each tap only builds a fresh join point from it.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("MyProfileV2Fragment.java", MyProfileV2Fragment$initListener$7.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onHaveWantClick",
                "com.quaronia.main.fragments.MyProfileV2Fragment$initListener$7",
                "com.quaronia.main.data.enumerable.ProfileV2Info$HaveWantBean", "bean", "", "void"), 0);
    }

    /**
     * The fragment whose openLink serves each tap; it is set once, in the constructor.
     */
    final MyProfileV2Fragment this$0;

    MyProfileV2Fragment$initListener$7(MyProfileV2Fragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void onClick(ProfileV2Info.HaveWantBean bean) {
        onHaveWantClick(bean);
    }

    @CheckLogin(desc = "MyProfileV2Fragment.onHaveWantClick")
    private void onHaveWantClick(ProfileV2Info.HaveWantBean bean) {
        // The join point carries this listener as both this and target, with the bean as its one
        // argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bean);
        AspectJCheckIsLogin.aspectOf().waveJoinPoint(
                new InitListener7Closure(new Object[]{this, bean, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static void ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment$com_quaronia_main_fragments_MyProfileV2Fragment$7$onHaveWantClick(
            MyProfileV2Fragment$initListener$7 listener, ProfileV2Info.HaveWantBean bean, JoinPoint joinPoint) {
        // A null bean ends the tap. An empty link, or a fragment with no context, is dropped later
        // by openLink.
        if (bean != null) {
            listener.this$0.openLink(bean.link);
        }
    }
}
