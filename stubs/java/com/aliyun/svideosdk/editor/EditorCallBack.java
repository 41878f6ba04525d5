// Stand-in for the Aliyun short-video SDK's EditorCallBack (com.aliyun.svideosdk.editor, not served): what the editor reports.
package com.aliyun.svideosdk.editor;

public abstract class EditorCallBack {
    /** Which render callbacks the editor makes (the SDK's public field; 2 asks for the texture callbacks). */
    public int mNeedRenderCallback;

    public void onEnd(int state) {}

    public void onError(int errorCode) {}

    public int onCustomRender(int srcTextureId, int width, int height, long timestamp) {
        return srcTextureId;
    }

    public int onTextureRender(int srcTextureId, int width, int height, long timestamp) {
        return 0;
    }

    public void onPlayProgress(long currentPlayTime, long currentStreamPlayTime) {}

    public void onDataReady() {}
}
