/*
 * Immutable event carrying the mobile string given at construction, returned by getMobile.
 */
package com.quaronia.common.events;

public class BindPhoneNumberSucEvent {
    private final String mobile;

    public BindPhoneNumberSucEvent(String mobile) {

        this.mobile = mobile;
    }

    public String getMobile() {
        return mobile;
    }
}
