/*
 * Lets AspectJ around advice proceed into the follow click of
 * UserProfileFragmentV2$profileRecommendFriendListener$1 by running that listener's inline access
 * method.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.data.enumerable.User;

import org.aspectj.runtime.internal.AroundClosure;

public class RecommendFriendClosure extends AroundClosure {
    public RecommendFriendClosure(Object[] state){
        super(state);
    }
    @Override
    public  Object run(Object[] args)
    {
        Object[] state = this.state;
        org.aspectj.lang.JoinPoint ajc$thisJoinPoint = (org.aspectj.lang.JoinPoint) state[2];
        // state[0] is the listener, state[1] the User and state[2] the join point; args is ignored
        // and run returns null.
        UserProfileFragmentV2$profileRecommendFriendListener$1.ajc$inlineAccessMethod$com_quaronia_main_fragments_UserProfileFragmentV2$1$com_quaronia_main_fragments_UserProfileFragmentV2$1$handleFollowClick((UserProfileFragmentV2$profileRecommendFriendListener$1) state[0], (User) state[1], ajc$thisJoinPoint);
        return null;
    }
}
