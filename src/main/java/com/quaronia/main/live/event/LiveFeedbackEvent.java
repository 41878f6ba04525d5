/*
 * Carries one feedback string, stored as passed and possibly null.
 */
package com.quaronia.main.live.event;

/**
 * 用户反馈事件
 *
 */
public class LiveFeedbackEvent {

    public String feedback;

    public LiveFeedbackEvent(String feedback) {
        this.feedback = feedback;
    }
}
