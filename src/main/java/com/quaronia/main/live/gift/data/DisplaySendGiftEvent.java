/*
 * Carries a gift and an accompanying message as two mutable public fields.
 */
package com.quaronia.main.live.gift.data;

public class DisplaySendGiftEvent {

  public LiveGift gift;
  public String message;

  public DisplaySendGiftEvent(LiveGift gift, String message) {
    this.gift = gift;
    this.message = message;
  }
}
