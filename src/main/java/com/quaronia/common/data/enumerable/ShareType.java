/*
 * Pairs each share format with the raw string that names it, and maps that string back to the
 * constant.
 */
package com.quaronia.common.data.enumerable;

public enum ShareType {
    LINK_PHOTO_TEXT("linkAndPhotoAndText"),
    LINK_THUMB_PHOTO_TEXT("linkAndThumbPhotoAndText"),
    PHOTO("onlyPhoto"),
    TEXT("onlyText"),
    VIDEO("video"),
    LINK_PHOTO("linkOfPhoto"),
    PHOTO_QRCODE("photoAndQRcode"),
    PHOTO_QRCODE_LIVE("photoAndQRcodeLive");

    /**
     * Each constant's raw must equal the getInstance case that returns that constant, or the round
     * trip breaks.
     */
    public String raw;

    ShareType(String raw) {
        this.raw = raw;
    }

    /**
     * Matches raw exactly and case-sensitively, so getInstance("video") gives VIDEO; an unknown
     * string returns null rather than throwing, and a null raw throws NullPointerException from
     * the string switch.
     */
    public static ShareType getInstance(String raw) throws Exception {
        ShareType shareType = null;
        switch (raw) {
            case "linkAndPhotoAndText":
                shareType = LINK_PHOTO_TEXT;
                break;
            case "linkAndThumbPhotoAndText":
                shareType = LINK_THUMB_PHOTO_TEXT;
                break;
            case "onlyPhoto":
                shareType = PHOTO;
                break;
            case "onlyText":
                shareType = TEXT;
                break;
            case "video":
                shareType = VIDEO;
                break;
            case "linkOfPhoto":
                shareType = LINK_PHOTO;
                break;
            case "photoAndQRcode":
                shareType = PHOTO_QRCODE;
                break;
            case "photoAndQRcodeLive":
                shareType = PHOTO_QRCODE_LIVE;
                break;
        }

        return shareType;
    }
}
