/*
 * Lets AspectJ around advice proceed into the more-menu click of UserProfileFragmentV2 by running
 * the fragment's inline access method.
 */
package com.quaronia.main.fragments;

import org.aspectj.runtime.internal.AroundClosure;

public class UserProfileMoreMenuClosure extends AroundClosure {
    public UserProfileMoreMenuClosure(Object[] state){
        super(state);
    }
    @Override
    public  Object run(Object[] args)
    {
        Object[] state = this.state;
        org.aspectj.lang.JoinPoint ajc$thisJoinPoint = (org.aspectj.lang.JoinPoint) state[1];
        // state[0] is the fragment and state[1] the join point; args is ignored and run returns
        // null.
        UserProfileFragmentV2.ajc$inlineAccessMethod$com_quaronia_main_fragments_UserProfileFragmentV2$com_quaronia_main_fragments_UserProfileFragmentV2$onMoreMenuClick((UserProfileFragmentV2) state[0], ajc$thisJoinPoint);
        return null;
    }
}
