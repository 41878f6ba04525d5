package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * Sneakerhelp/fakeSendSave result: the message shown once the complaint is saved.
 */
@JsonObject
public class CommitFakeSendResult {

    @JsonField(name = "msg")
    public String msg;

    public CommitFakeSendResult() {
    }
}
