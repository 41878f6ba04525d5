// Stand-in for the Aliyun short-video SDK's AliyunIEditor (com.aliyun.svideosdk.editor, not served).
package com.aliyun.svideosdk.editor;

import android.content.Context;
import android.view.SurfaceView;
import com.aliyun.svideosdk.common.AliyunIClipManager;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.effect.EffectBean;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;

public interface AliyunIEditor {
    interface PlayerController {
        long getDuration();
    }

    int init(SurfaceView view, Context context);

    void setDisplayView(SurfaceView view);

    void setDisplayMode(VideoDisplayMode mode);

    int setVolume(int volume);

    void setFillBackgroundColor(int color);

    AliyunPasterManager getPasterManager();

    AliyunIClipManager getSourcePartManager();

    PlayerController getPlayerController();

    int denoise(int clipId, int weight);

    int applyFilter(EffectBean effect);

    int applyMusic(EffectStream music);

    int removeMusic(EffectStream music);

    int applyMusicWeight(int clipId, int weight);

    int saveEffectToLocal();

    int play();

    int pause();

    int resume();

    int replay();

    int seek(long time);

    boolean isPlaying();

    boolean isPaused();

    long getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int cancelCompose();

    void onDestroy();
}
