/*
 * Shows a play/pause button, current-time and duration labels and a seek bar, with the views bound
 * from nice_player_control_view_layout by AndroidAnnotations. A click flips the playing flag,
 * swaps the icon and then reports the new state to the listener. The setters write straight to the
 * bound views, so they need an instance whose views are already bound, such as one built by the
 * companion factory.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

/**
 * 播放控制器
 *
 */
@EViewGroup(R.layout.nice_player_control_view_layout)
public class NicePlayerControlView extends RelativeLayout {

    public interface PlayerControlListener {
        void onPlayingChanged(boolean playing);
    }

    private PlayerControlListener listener;

    /**
     * Starts as true, so the first click switches to not playing and reports false to the
     * listener.
     */
    private boolean playing = true;

    @ViewById(R.id.action_btn)
    protected ImageButton actionBtn;
    @ViewById(R.id.curr_time_tv)
    protected TextView currTimeTv;
    @ViewById(R.id.duration_tv)
    protected TextView durationTv;
    @ViewById(R.id.player_seekbar)
    protected SeekBar playerSeekbar;


    public NicePlayerControlView(Context context) {
        super(context);
    }

    public NicePlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Click(R.id.action_btn)
    protected void onActionClick() {
        // The icon and the flag are updated before the listener runs, so the listener sees the new
        // value, and reading the view's state inside it is consistent.
        setPlaying(!playing);
        if (this.listener != null) {
            this.listener.onPlayingChanged(playing);
        }
    }

    public void setCurrTime(String currTime) {
        // String.valueOf turns a null argument into the text "null", while setDuration passes null
        // through to setText unchanged.
        this.currTimeTv.setText(String.valueOf(currTime));
    }

    public void setDuration(String duration) {
        this.durationTv.setText(duration);
    }

    public void setMax(int maxProgress) {
        this.playerSeekbar.setMax(maxProgress);
    }

    public void setOnNicePlayerControlViewListener(PlayerControlListener listener) {
        this.listener = listener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        this.playerSeekbar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progress) {
        this.playerSeekbar.setProgress(progress);
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.playerSeekbar.setSecondaryProgress(secondaryProgress);
    }

    /**
     * Only the flag and the icon change here; the listener is notified only by a click, so setting
     * the state from code does not echo back to it.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            this.actionBtn.setImageResource(R.drawable.live_playback_pause_icon);
        } else {
            this.actionBtn.setImageResource(R.drawable.live_playback_play_icon);
        }
    }
}
