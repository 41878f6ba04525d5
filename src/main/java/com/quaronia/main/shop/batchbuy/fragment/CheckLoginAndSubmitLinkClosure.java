/*
 * AspectJ around-closure that, when run, calls BatchBuyOrderDetailFragment.checkLoginAndSubmitLink
 * with captured state.
 */
package com.quaronia.main.shop.batchbuy.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;

public class CheckLoginAndSubmitLinkClosure extends AroundClosure {
   public CheckLoginAndSubmitLinkClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State holds the fragment, a string and the join point in that order; run ignores its args.
      BatchBuyOrderDetailFragment.checkLoginAndSubmitLink((BatchBuyOrderDetailFragment)state[0], (String)state[1], (JoinPoint)state[2]);
      return null;
   }
}
