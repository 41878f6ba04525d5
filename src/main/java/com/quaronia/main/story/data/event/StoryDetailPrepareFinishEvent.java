/*
 * Has no fields. The detail fragment answers it on the main thread by calling handleFinish.
 */
package com.quaronia.main.story.data.event;

public class StoryDetailPrepareFinishEvent {
    public StoryDetailPrepareFinishEvent() {
    }
}
