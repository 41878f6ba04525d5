/*
 * Lets AspectJ around advice proceed into the account-item click of
 * MyProfileV2Fragment$initListener$11 by running that listener's inline access method.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.data.enumerable.ProfileV2Info;

import org.aspectj.runtime.internal.AroundClosure;

public class InitListener11Closure extends AroundClosure {
    public InitListener11Closure(Object[] state){
        super(state);
    }
    @Override
    public  Object run(Object[] args)
    {
        Object[] state = this.state;
        org.aspectj.lang.JoinPoint ajc$thisJoinPoint = (org.aspectj.lang.JoinPoint) state[2];
        // state[0] is the listener, state[1] the AccountItemData and state[2] the join point; args
        // is ignored and run returns null.
        MyProfileV2Fragment$initListener$11.ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment$1$com_quaronia_main_fragments_MyProfileV2Fragment$1$onAccountItemClick((MyProfileV2Fragment$initListener$11) state[0], (ProfileV2Info.AccountItemData) state[1], ajc$thisJoinPoint);
        return null;
    }
}
