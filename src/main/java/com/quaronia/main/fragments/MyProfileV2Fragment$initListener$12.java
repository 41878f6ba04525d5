/*
 * Sends a click on a trading info item through a login check before any link opens. clickItem
 * calls the private onAccountItemClick. That method wraps the listener, the bean and a JoinPoint
 * built from the static ajc$tjp_0 into an InitListener12Closure and gives it to the
 * AspectJCheckIsLogin aspect. The static ajc$inlineAccessMethod method holds the step that opens
 * the link through the enclosing fragment.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.data.enumerable.ProfileV2Info;
import com.quaronia.main.login.visitor.AspectJCheckIsLogin;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.views.myprofilev2.ProfileStyleV1View;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Click listener that MyProfileV2Fragment.initListener sets on the trading info items; a click needs a login
 * (InitListener12Closure runs the body) and opens the item's link.
 */
public final class MyProfileV2Fragment$initListener$12 implements ProfileStyleV1View.StyleItemClickListener {
    /**
     * Built once per class in the static block and shared by the JoinPoint of every click.
     */
    private static final JoinPoint.StaticPart ajc$tjp_0;

    static {
        Factory factory = new Factory("MyProfileV2Fragment.java", MyProfileV2Fragment$initListener$12.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("11", "onAccountItemClick",
                "com.quaronia.main.fragments.MyProfileV2Fragment$initListener$12",
                "com.quaronia.main.data.enumerable.ProfileV2Info$AccountItemData", "bean", "", "void"), 0);
    }

    /**
     * The fragment whose openLink receives the bean's link.
     */
    final MyProfileV2Fragment this$0;

    MyProfileV2Fragment$initListener$12(MyProfileV2Fragment fragment) {
        this.this$0 = fragment;
    }

    @Override
    public void clickItem(ProfileV2Info.AccountItemData bean) {
        onAccountItemClick(bean);
    }

    @CheckLogin(desc = "MyProfileV2Fragment.onAccountItemClick")
    private void onAccountItemClick(ProfileV2Info.AccountItemData bean) {
        // this, this and bean become the JoinPoint's this, target and single argument.
        JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, bean);
        AspectJCheckIsLogin.aspectOf().waveJoinPoint(
                new InitListener12Closure(new Object[]{this, bean, joinPoint}).linkClosureAndJoinPoint(69648));
    }

    public static void ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment$2$com_quaronia_main_fragments_MyProfileV2Fragment$2$onAccountItemClick(
            MyProfileV2Fragment$initListener$12 listener, ProfileV2Info.AccountItemData bean, JoinPoint joinPoint) {
        // A null bean opens nothing.
        if (bean != null) {
            listener.this$0.openLink(bean.link);
        }
    }
}
