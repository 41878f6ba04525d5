/*
 * Converts a socket NoticeMessage into a flat result with primitive fields. fromResponse replaces
 * each missing numeric value with -1 and maps the status text to a small int code.
 */
package com.quaronia.main.live.data;

import com.quaronia.socket.data.NoticeMessage;

public class HQNoticeResult {

    @Status
    public int status;
    public long scoreValue;
    public long rankValue;
    public long awardValue;
    public long lastTime;
    public String content;
    public String message;

    public static HQNoticeResult fromResponse(NoticeMessage response) {
        HQNoticeResult result = new HQNoticeResult();
        // Boxed values from the message are unboxed here, and null becomes -1L; for example, a
        // missing rank gives rankValue -1.
        result.scoreValue = response.score != null ? response.score : -1L;
        result.rankValue = response.rank != null ? response.rank : -1L;
        result.awardValue = response.award != null ? response.award : -1L;
        result.message = response.message;
        // Status text maps out to 0, relive to 1, fail to 2 and pass to 3; an unknown or missing
        // status leaves status at its default 0, the same as out.
        if (response.status != null) {
            switch (response.status) {
                case "out":
                    result.status = 0;
                    break;
                case "relive":
                    result.status = 1;
                    break;
                case "fail":
                    result.status = 2;
                    break;
                case "pass":
                    result.status = 3;
                    break;
                default:
                    break;
            }
        }
        return result;
    }


    public @interface Status {

    }
}
