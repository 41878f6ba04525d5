/*
 * Pulls an answer's ids and chosen option from Intent extras and sends them as an HQAnswerMessage,
 * mode 1, through SocketFactory.sendMsg; one shared instance serves every caller.
 */
package com.quaronia.socketv2.core;

import android.content.Intent;

import com.quaronia.socketv2.data.HQAnswerMessage;

import com.quaronia.utils.DebugUtils;

public class SendAnswerManager {

    public static SendAnswerManager getInstance() {
        return InstanceHolder.instance;
    }

    static class InstanceHolder {
        private static SendAnswerManager instance = new SendAnswerManager();
    }

    public void sendAnswer(Intent intent) {
        try {
            // Absent extras read as 0 instead of failing.
            long lid = intent.getLongExtra("lid", 0);
            long uid = intent.getLongExtra("uid", 0);
            long nid = intent.getLongExtra("nid", 0);
            long index = intent.getLongExtra("question_index", 0);
            int answer = intent.getIntExtra("answer", 0);
            SocketFactory.sendMsg(new HQAnswerMessage(lid, uid, nid, index, answer, 1));
        } catch (Throwable e) {
            // Any failure, even a null intent, is only logged, never thrown to the caller.
            DebugUtils.log(e);
        }
    }
}
