/*
 * Lets an avatar view read the image, verification state, verify type and descriptive text from
 * any data object.
 */
package com.quaronia.common.data.enumerable;

public interface AvatarViewDataSource {
    int V_BLUE = 10;
    int V_TAG = 11;
    int V_SKU = 12;

    String getAvatar();

    boolean getVerified();

    int getVerifyType();

    String getVerifiedReason();

    String getNiceVerifiedDes();
}
