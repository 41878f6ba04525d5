/*
 * Second variant of the editor's bottom panel, with a tag entrance and no sku entrance, that turns
 * taps into PanelActionListener calls. A subclass binds mainView and musicEntrance from its
 * layout, connects each entrance click to an open method, and then calls updateViews. setPanelMode
 * resizes the panel. The picture setters keep only the first non-empty value each receives.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.PreferenceUtils;

public class VideoEditMainPanelView2 extends BaseVideoPanelView {

    protected RelativeLayout mainView;

    protected View musicEntrance;

    private PanelActionListener listener;

    private String filterEntrancePic = null;

    private String stickerEntrancePic = null;

    private String slowFastEntrancePic = null;

    private String originalSoundEntrancePic = null;

    public VideoEditMainPanelView2(Context context) {
        super(context);
    }

    public VideoEditMainPanelView2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * musicEntrance is VISIBLE only when key_show_music_tag reads yes ignoring case (for example
     * Yes); any other value, or the default no, hides it with GONE. It reads musicEntrance, so it
     * must run after binding.
     */
    protected void updateViews(){
        setOriginalSoundMaskVisibility(View.GONE);
        String isOpenMusicTagStr = PreferenceUtils.getString("key_show_music_tag","no");
        boolean isOpenMusicTag = isOpenMusicTagStr.equalsIgnoreCase("yes")?true:false;
        musicEntrance.setVisibility(isOpenMusicTag?View.VISIBLE:View.GONE);
    }

    /**
     * Needs existing layout params; the height is written into them and requestLayout makes it
     * take effect.
     */
    @Override
    public void setPanelMode(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * Stores pic only while the field is still null or empty, so the first non-empty picture
     * sticks and later calls leave it unchanged.
     */
    @Override
    public void setFilterEntrancePic(String pic) {
        if(TextUtils.isEmpty(this.filterEntrancePic)) {
            this.filterEntrancePic = pic;
        }
    }

    @Override
    public void setStickerEntrancePic(String pic) {
        if(TextUtils.isEmpty(this.stickerEntrancePic)) {
            this.stickerEntrancePic = pic;
        }
    }

    @Override
    public void setMusicEntrancePic(String pic) {
    }

    @Override
    public void setOriginalSoundEntranceImg(String pic) {
        if(TextUtils.isEmpty(this.originalSoundEntrancePic)) {
            this.originalSoundEntrancePic = pic;
        }
    }

    @Override
    public void setOriginalSoundMaskVisibility(int visibility) {

    }

    @Override
    public void setSlowFastEntrancePic(String pic) {
        if(TextUtils.isEmpty(this.slowFastEntrancePic)) {
            this.slowFastEntrancePic = pic;
        }
    }

    @Override
    public void setChangeVideoEditMainPanelListener(PanelActionListener listener) {
        this.listener = listener;
    }

    /**
     * Every open method here drops the tap while no listener has been set.
     */
    protected void openTrademark() {
        if(listener != null) {
            listener.onOpenTrademark();
        }
    }

    protected void openFilter() {
        if(listener != null) {
            listener.onOpenFilter();
        }
    }

    /**
     * Only this variant forwards tag taps, through onOpenTags.
     */
    protected void openTags() {

        if(listener != null) {
            listener.onOpenTags();
        }
    }

    protected void openStickers() {
        if(listener != null) {
            listener.onOpenStickers();
        }
    }

    protected void openMusic() {
        if(listener != null) {
            listener.onOpenMusic();
        }
    }

    protected void openSlowFast() {
        if(listener != null) {
            listener.onOpenSlowFast();
        }
    }
}
