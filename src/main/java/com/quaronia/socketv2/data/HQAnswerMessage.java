/*
 * Holds one answer's lesson, user, node, question index and option, and turns them into a Wire
 * AnswerProto when encode is called.
 */
package com.quaronia.socketv2.data;

import com.squareup.wire.Message;

import unnamed.AnswerProto;

public class HQAnswerMessage extends BaseMessage {
    private long lessonId;

    private long userId;

    private long nodeId;

    private long questionIndex;

    private int answer;


    public HQAnswerMessage(long lessonId, long userId, long nid, long index, int opts, int mode) {
        // nid feeds both the base message, with 241 and mode, and the nodeId field that encode
        // reads.
        super(241, nid, mode);
        this.lessonId = lessonId;
        this.userId = userId;
        this.nodeId = nid;
        this.questionIndex = index;
        this.answer = opts;
    }

    @Override
    public Message encode() {
        return new AnswerProto.Builder()
                .setLessonId(lessonId)
                .setUserId(userId)
                .setNodeId(nodeId)
                .setQuestionIndex(questionIndex)
                .setAnswer(answer)
                .build();
    }


    @Override
    public String toString() {
        // No separators: node 7, answer 2 gives "HQAnswerMessage: nid7options2".
        return "HQAnswerMessage: nid" + nodeId + "options" + answer;
    }
}
