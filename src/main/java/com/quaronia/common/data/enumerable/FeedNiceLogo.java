/*
 * Declares no fields or methods, only an empty public constructor.
 */
package com.quaronia.common.data.enumerable;

public class FeedNiceLogo {
    public FeedNiceLogo() {
    }
}
