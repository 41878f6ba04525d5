/*
 * Empty event class whose instances carry no data, only their type.
 */
package com.quaronia.main.chat.event;

public class SendGoodMsgEvent {
}
