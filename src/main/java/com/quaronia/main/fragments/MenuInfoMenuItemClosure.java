/*
 * Lets AspectJ around advice proceed into handleMenuClick of
 * MyProfileV2Fragment.MenuInfoClickListener by running that listener's inline access method with
 * the captured menu item.
 */
package com.quaronia.main.fragments;

import com.quaronia.main.data.enumerable.ProfileV2Info;

import org.aspectj.runtime.internal.AroundClosure;

public class MenuInfoMenuItemClosure extends AroundClosure {
    public MenuInfoMenuItemClosure(Object[] state){
        super(state);
    }
    @Override
    public  Object run(Object[] args)
    {
        Object[] state = this.state;
        org.aspectj.lang.JoinPoint ajc$thisJoinPoint = (org.aspectj.lang.JoinPoint) state[2];
        // state[0] is the listener, state[1] the ProfileOrderMenuItemData and state[2] the join
        // point; args is ignored and run returns null.
        MyProfileV2Fragment.MenuInfoClickListener.ajc$inlineAccessMethod$com_quaronia_main_fragments_MyProfileV2Fragment_MenuInfoClickListener$com_quaronia_main_fragments_MyProfileV2Fragment_MenuInfoClickListener$handleMenuClick((MyProfileV2Fragment.MenuInfoClickListener) state[0], (ProfileV2Info.ProfileOrderMenuItemData) state[1], ajc$thisJoinPoint);
        return null;
    }
}
