/*
 * Carries an int share code; the -1 default is always overwritten by the constructor.
 */
package com.quaronia.main.helpers.events;

public class QQShareProxyEvent {
    public int shareCode = -1;
    
    public QQShareProxyEvent(int shareCode) {
        this.shareCode = shareCode;
    }
}
