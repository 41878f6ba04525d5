// Stand-in for the Aliyun short-video SDK's AliyunEditorFactory (com.aliyun.svideosdk.editor.impl, not served). There is no rendering engine here: the editor keeps its settings and clips, shows nothing and plays nothing.
package com.aliyun.svideosdk.editor.impl;

import android.content.Context;
import android.net.Uri;
import android.view.SurfaceView;
import com.aliyun.svideosdk.common.AliyunIClipManager;
import com.aliyun.svideosdk.common.struct.common.AliyunClip;
import com.aliyun.svideosdk.common.struct.common.VideoDisplayMode;
import com.aliyun.svideosdk.common.struct.effect.EffectBean;
import com.aliyun.svideosdk.common.struct.effect.EffectStream;
import com.aliyun.svideosdk.editor.AliyunIEditor;
import com.aliyun.svideosdk.editor.AliyunPasterManager;
import com.aliyun.svideosdk.editor.EditorCallBack;
import java.util.ArrayList;
import java.util.List;

public final class AliyunEditorFactory {
    private AliyunEditorFactory() {}

    /**
     * The project URI is ignored, so the editor starts with no clips, while the SDK's editor loads
     * the project the URI names.
     */
    public static AliyunIEditor creatAliyunEditor(Uri projectUri, EditorCallBack callback) {
        return new Editor(callback);
    }

    static final class Editor implements AliyunIEditor {
        private final EditorCallBack callback;
        private final AliyunPasterManager pasters = new AliyunPasterManager();
        private final List<AliyunClip> clips = new ArrayList<>();
        private boolean playing;
        private boolean paused;
        private int volume;

        Editor(EditorCallBack callback) {
            this.callback = callback;
        }

        @Override
        public int init(SurfaceView view, Context context) {
            return 0;
        }

        @Override
        public void setDisplayView(SurfaceView view) {
        }

        @Override
        public void setDisplayMode(VideoDisplayMode mode) {
        }

        @Override
        public int setVolume(int volume) {
            this.volume = volume;
            return 0;
        }

        @Override
        public void setFillBackgroundColor(int color) {
        }

        @Override
        public AliyunPasterManager getPasterManager() {
            return pasters;
        }

        @Override
        public AliyunIClipManager getSourcePartManager() {
            return () -> clips;
        }

        @Override
        public PlayerController getPlayerController() {
            return this::getDuration;
        }

        @Override
        public int denoise(int clipId, int weight) {
            return 0;
        }

        @Override
        public int applyFilter(EffectBean effect) {
            return 0;
        }

        @Override
        public int applyMusic(EffectStream music) {
            return 0;
        }

        @Override
        public int removeMusic(EffectStream music) {
            return 0;
        }

        @Override
        public int applyMusicWeight(int clipId, int weight) {
            return 0;
        }

        @Override
        public int saveEffectToLocal() {
            return 0;
        }

        /**
         * Only the two flags change: no frame is drawn and the callback never gets onPlayProgress
         * or onEnd, unlike the SDK's editor, which reports playback through it.
         */
        @Override
        public int play() {
            playing = true;
            paused = false;
            return 0;
        }

        @Override
        public int pause() {
            playing = false;
            paused = true;
            return 0;
        }

        @Override
        public int resume() {
            return play();
        }

        @Override
        public int replay() {
            return play();
        }

        @Override
        public int seek(long time) {
            return 0;
        }

        @Override
        public boolean isPlaying() {
            return playing;
        }

        @Override
        public boolean isPaused() {
            return paused;
        }

        @Override
        public long getDuration() {
            // Always 0 in this stub, while the SDK's editor gives the project's length;
            // getPlayerController reports the same 0.
            return 0;
        }

        @Override
        public int getVideoWidth() {
            return 0;
        }

        @Override
        public int getVideoHeight() {
            return 0;
        }

        @Override
        public int cancelCompose() {
            return 0;
        }

        @Override
        public void onDestroy() {
            playing = false;
        }
    }
}
