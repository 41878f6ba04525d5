/*
 * Immutable holder of a source string, set once through the constructor.
 */
package com.quaronia.main.live.gift.data;

public class ShowRechargeEvent {

  public final String source;

  public ShowRechargeEvent(String source) {
    this.source = source;
  }
}
