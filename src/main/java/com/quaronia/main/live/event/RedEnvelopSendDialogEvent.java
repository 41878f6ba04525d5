/*
 * Carries one red envelope id as a public long.
 */
package com.quaronia.main.live.event;

/**
 * 界面运行中，触发发送红包事件
 *
 */
public class RedEnvelopSendDialogEvent {
    public long redEnvelopId;

    public RedEnvelopSendDialogEvent(long redEnvelopId) {
        this.redEnvelopId = redEnvelopId;
    }
}
