/*
 * Abstract RelativeLayout base for the editor's main panel. Subclasses must accept entrance images
 * for the music, speed, filter and sticker entries and for the original-sound tab, as well as a
 * mask visibility and a mode. They also take a PanelActionListener, which they call when the user
 * opens one of the six feature panels.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * @包名: com.quaronia.main.videoeditor.views
 */
public abstract class BaseVideoPanelView extends RelativeLayout {
    public BaseVideoPanelView(Context context) {
        super(context);
    }

    public BaseVideoPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseVideoPanelView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Callbacks a panel fires to ask its host to open a feature panel. Each method takes no
     * arguments, so the host decides what to show.
     */
    public interface PanelActionListener {
        /**
         * 打开选择音乐面板
         */
        void onOpenMusic();

        /**
         * 打开加速或减速面板
         */
        void onOpenSlowFast();

        /**
         * 打开滤镜面板
         */
        void onOpenFilter();

        /**
         * 打开贴图面板
         */
        void onOpenStickers();

        /**
         * 打开标签面板
         */
        void onOpenTags();

        /**
         * 打开logo面板
         */
        void onOpenTrademark();
    }

    /**
     * 给面板配置图片资源
     */
    public abstract void setMusicEntrancePic(String path);

    /**
     * 给面板配置图片资源
     */
    public abstract void setSlowFastEntrancePic(String path);

    /**
     * 给面板配置图片资源
     */
    public abstract void setFilterEntrancePic(String path);

    /**
     * 给面板配置图片资源
     */
    public abstract void setStickerEntrancePic(String path);

    /**
     * 设置原声的图片，原声的首个tab背景
     */
    public abstract void setOriginalSoundEntranceImg(String path);

    /**
     * Visibility value for the mask over the original-sound entry.
     */
    public abstract void setOriginalSoundMaskVisibility(int visibility);

    public abstract void setPanelMode(int mode);

    /**
     * Stores the listener that receives this panel's open requests.
     */
    public abstract void setChangeVideoEditMainPanelListener(PanelActionListener listener);
}
