/*
 * Transcode result codes: zero means no error, and user cancel, audio, video decode and video
 * encode failures take -1 to -4.
 */
package com.quaronia.nicevideo.nativecode;

public class FFMpegTranscoderNativeErrorCode {
    public static int TransCode_noError = 0;
    public static int TransCode_usrCancel = -1;
    public static int TransCode_audioError = -2;
    public static int TransCode_videoDecError = -3;
    public static int TransCode_videoEncError = -4;
}
