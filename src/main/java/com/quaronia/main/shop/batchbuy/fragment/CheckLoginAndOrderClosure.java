/*
 * AspectJ around-closure that, when run, calls BatchBuyOrderDetailFragment.checkLoginAndOrder with
 * the values captured in its state array and returns null.
 */
package com.quaronia.main.shop.batchbuy.fragment;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.internal.Conversions;

public class CheckLoginAndOrderClosure extends AroundClosure {
   public CheckLoginAndOrderClosure(Object[] state) {
      super(state);
   }

   @Override
   public Object run(Object[] args) {
      Object[] state = this.state;
      // State slots are positional: fragment, string, a boxed boolean unwrapped by Conversions,
      // then the join point; the args passed to run are ignored.
      BatchBuyOrderDetailFragment.checkLoginAndOrder((BatchBuyOrderDetailFragment)state[0], (String)state[1], Conversions.booleanValue(state[2]), (JoinPoint)state[3]);
      return null;
   }
}
