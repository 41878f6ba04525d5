/*
 * Two string constants naming push message receiver intents, one for a new notice and one for
 * clearing it.
 */
package com.quaronia.common.data.enumerable;

public class PushMessageReceiverIntentType {

    public static final String NICE_NOTICE = "nice_push_new_message";

    public static final String NICE_CLEAR_NOTICE = "nice_clear_push_new_message";

}
