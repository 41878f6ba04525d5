/*
 * Event pairing a PublishRequest with an int operation code; the constructor sets both fields.
 */
package com.quaronia.main.publish.event;

import com.quaronia.main.publish.bean.PublishRequest;

public class PublishRequestOperateEvent {
    public int operation = 0;
    public PublishRequest request;

    public PublishRequestOperateEvent(PublishRequest request, int operation){
        this.operation = operation;
        this.request = request;
    }
}
