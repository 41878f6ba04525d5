/*
 * Decides whether a deposit-limit button press may go ahead; it always returns true and reads none
 * of its three arguments.
 */
package com.quaronia.main.shop.views;

import com.quaronia.main.shop.enumerable.SkuDepositLimitData;

public final class SkuDepositLimitChecks {
  public static boolean canProceed(
      SkuDepositLimitDialog.DepositLimitListener listener,
      SkuDepositLimitData.ButtonItem buttonItem,
      SkuDepositLimitData data) {
    return true;
  }
}
