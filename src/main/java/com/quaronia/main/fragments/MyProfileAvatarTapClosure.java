/*
 * Lets AspectJ around advice proceed into the avatar tap of MyProfileV2Fragment by running the
 * fragment's inline access method.
 */
package com.quaronia.main.fragments;

import org.aspectj.runtime.internal.AroundClosure;

public class MyProfileAvatarTapClosure extends AroundClosure {
    public MyProfileAvatarTapClosure(Object[] state){
        super(state);
    }
    @Override
    public  Object run(Object[] args)
    {
        Object[] state = this.state;
        org.aspectj.lang.JoinPoint ajc$thisJoinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // state[0] is the fragment and state[1] the join point; args is ignored and run returns
        // null.
        MyProfileV2Fragment.ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment$com_quaronia_main_fragments_MyProfileV2Fragment$onAvatarTap((MyProfileV2Fragment) state[0], ajc$thisJoinPoint);
        return null;
    }
}
