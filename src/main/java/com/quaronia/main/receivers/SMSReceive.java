/*
 * Listens for incoming SMS broadcasts and decodes each PDU into a message. When a message body
 * holds a six-digit code, it posts that code on the default EventBus as an SmsReceiveEvent. Any
 * failure while reading the intent is printed and ignored.
 */
package com.quaronia.main.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.text.TextUtils;

import com.quaronia.common.events.SmsReceiveEvent;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.greenrobot.eventbus.EventBus;

/**
 * 接收验证信息并像app内发通知
 *
 */
public class SMSReceive extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // Other actions are ignored; a null action throws here and ends in the catch below.
            if (intent.getAction().equals("android.provider.Telephony.SMS_RECEIVED")) {
                Object[] pdusData = (Object[]) intent.getExtras().get("pdus");
                SmsMessage[] mges = new SmsMessage[pdusData.length];

                for (int i = 0; i < pdusData.length; i++) {
                    mges[i] = SmsMessage.createFromPdu((byte[]) pdusData[i]);
                    // extractCode runs twice per message, once to test for a code and once to
                    // build the event; each PDU is matched on its own, so a code split across two
                    // PDUs is not found.
                    if (!TextUtils.isEmpty(extractCode(mges[i].getDisplayMessageBody()))) {
                        EventBus.getDefault().post(new SmsReceiveEvent(extractCode(mges[i].getDisplayMessageBody())));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 接收验证信息code
     */
    private String extractCode(String str) {
        try {
            // Example: a body containing "：123456，" yields "123456"; the colon and comma are
            // full-width characters, so ASCII ":" and "," do not match and an empty string is
            // returned, as it is when a null body makes the matcher throw.
            Pattern pattern = Pattern.compile("：([0-9]{6})，");
            Matcher matcher = pattern.matcher(str);
            if (matcher.find()) {
                return matcher.group(1);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

}
