/*
 * Event telling the artist seekbar whether to show its number and which text to show; the
 * one-argument form leaves the text null.
 */
package com.quaronia.main.editor.event;

/**
 * 展示作者seekbar的数字
 *
 */
public class ShowArtistSeekBarNumberEvent {

    /**
     * 是否展示
     */
    public boolean show = false;

    /**
     * 需要展示的文字
     */
    public String numberText;

    public ShowArtistSeekBarNumberEvent(boolean show, String numberText) {
        this.numberText = numberText;
        this.show = show;
    }

    public ShowArtistSeekBarNumberEvent(boolean show) {
        this.show = show;
    }
}
