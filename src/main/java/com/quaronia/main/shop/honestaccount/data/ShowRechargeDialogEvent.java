package com.quaronia.main.shop.honestaccount.data;

/**
 * 显示充值对话框事件消息
 */

public class ShowRechargeDialogEvent {
}
