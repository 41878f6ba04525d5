/*
 * Bottom panel of the video editor that turns taps on its entrance views into calls on a
 * PanelActionListener and can resize itself. A subclass binds mainView, skuEntrance and
 * musicEntrance from a layout and wires each entrance's click to one of the open methods. It then
 * calls updateViews once binding is done. The entrance picture setters keep only the first
 * non-empty value they receive.
 */
package com.quaronia.main.videoeditor.views;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import unnamed.PreferenceUtils;

public class VideoEditMainPanelView extends BaseVideoPanelView {

    protected RelativeLayout mainView;

    protected View skuEntrance;

    protected View musicEntrance;

    private PanelActionListener listener;
    private String filterEntrancePic = null;
    private String stickerEntrancePic = null;
    private String slowFastEntrancePic = null;
    private String originalSoundEntrancePic = null;

    public VideoEditMainPanelView(Context context) {
        super(context);
    }

    public VideoEditMainPanelView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the music entrance only when the stored preference key_show_music_tag equals yes in
     * any letter case, with no as the default when unset: YES gives VISIBLE, while no or true
     * gives GONE. musicEntrance must already be bound, so this runs after view binding.
     */
    protected void updateViews(){
        setOriginalSoundMaskVisibility(View.GONE);
        String isOpenMusicTagStr = PreferenceUtils.getString("key_show_music_tag","no");
        boolean isOpenMusicTag = isOpenMusicTagStr.equalsIgnoreCase("yes")?true:false;
        musicEntrance.setVisibility(isOpenMusicTag?View.VISIBLE:View.GONE);
    }

    /**
     * Writes the height straight into the current layout params, so the view must already have
     * params from a parent or from inflation; requestLayout then applies the new height.
     */
    @Override
    public void setPanelMode(int height) {
        getLayoutParams().height = height;
        requestLayout();
    }

    /**
     * First non-empty value wins: after "a" is stored, a later "b" is ignored, but while the field
     * is null or "" a later "b" is stored.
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
    public void setOriginalSoundEntranceImg(String pic) {
        if(TextUtils.isEmpty(this.originalSoundEntrancePic)) {
            this.originalSoundEntrancePic = pic;
        }
    }

    @Override
    public void setMusicEntrancePic(String pic){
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
     * Each open method forwards to its one listener callback and does nothing until
     * setChangeVideoEditMainPanelListener has supplied a listener.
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
