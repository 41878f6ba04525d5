/*
 * A RelativeLayout playback bar with time labels, a play or pause button and a seek bar whose
 * values the caller sets. Touches on the bar within a band around the seek bar are passed on to it
 * with coordinates moved onto the seek bar's line, and a release posts a
 * ControlsVisibilityEvent(true) after 300 ms. Pressing the action button posts
 * ControlsVisibilityEvent(false) at once, flips the playing state and reports it to the
 * PlaybackListener.
 */
package com.quaronia.main.live.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.helpers.events.ControlsVisibilityEvent;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;

/**
 * Playback control view
 */
@EViewGroup(R.layout.player_control_view)
public class PlayerControlView extends RelativeLayout {

    /**
     * Starts true; setPlaying is its only writer and also sets the button icon.
     */
    private boolean playing = true;

    @ViewById(R.id.curr_time_tv)
    protected TextView currTimeText;

    @ViewById(R.id.duration_tv)
    protected TextView durationText;

    @ViewById(R.id.action_btn)
    protected ImageButton actionButton;

    @ViewById(R.id.player_seekbar)
    protected SeekBar seekBar;

    private PlaybackListener playbackListener;

    public PlayerControlView(Context context) {
        super(context);
    }

    public PlayerControlView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCurrTime(String time) {
        // String.valueOf turns a null time into the text "null".
        currTimeText.setText(String.valueOf(time));
    }

    public void setDuration(String duration) {
        durationText.setText(duration);
    }

    /**
     * Despite its parameter name, the value becomes the seek bar's maximum.
     */
    public void setMax(int progress) {
        this.seekBar.setMax(progress);
    }

    @SuppressLint("ClickableViewAccessibility")
    @AfterViews
    public void setupTouchListeners() {
        this.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                Log.i("PlayerControlView", "MotionEvent" + event.getAction());
                // On up or cancel, the seek bar gets it too, which ends its drag, and a
                // show-controls event is posted after 300 ms. The touch is not consumed.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
                    // No band check here, so a release anywhere on the bar reaches the seek bar
                    // and ends a drag that started within the band.
                    seekBar.onTouchEvent(MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(),
                            Math.max(0, Math.min(event.getX() - seekBar.getLeft(), seekBar.getWidth())), seekBar.getTop() + (float) (seekBar.getHeight() >> 1), event.getMetaState()));
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ControlsVisibilityEvent(true));
                        }
                    }, 300);

                } else {
                    // touches near the seek bar are forwarded to it, clamped to its width
                    Rect seekBarRect = new Rect();
                    seekBar.getHitRect(seekBarRect);
                    // Band of 50 px above and below the seek bar's hit rect. With the rect at left
                    // 40, width 600: a touch at x 20 becomes 0, at x 340 becomes 300, and at x 700
                    // gives 660, clamped to 600.
                    if (event.getY() >= seekBarRect.top - 50 &&
                            event.getY() <= seekBarRect.bottom + 50) {
                        float y = seekBarRect.top + (float) (seekBarRect.height() >> 1);
                        float x = event.getX() - seekBarRect.left;
                        if (x < 0) {
                            x = 0;
                        } else if (x > seekBarRect.width()) {
                            x = (float) seekBarRect.width();
                        }
                        MotionEvent e = MotionEvent.obtain(event.getDownTime(),
                                event.getEventTime(),
                                event.getAction(),
                                x,
                                y,
                                event.getMetaState());
                        // The gesture is consumed only when the seek bar handled it.
                        return seekBar.onTouchEvent(e);
                    } else {
                        // Touches outside the band are not consumed, so this view's own
                        // onTouchEvent still sees them.
                        return false;
                    }
                }
                // A release is never consumed, so it also reaches this view's own onTouchEvent.
                return false;
            }
        });

        this.actionButton.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Each up, cancel or move schedules its own show event 300 ms later, so a drag
                // over the button posts one per move.
                if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_MOVE) {
                    Worker.postMain(new Runnable() {
                        @Override
                        public void run() {
                            EventBus.getDefault().post(new ControlsVisibilityEvent(true));
                        }
                    }, 300);

                } else {
                    // Any other action, in practice the down, hides the controls at once, flips
                    // the state and reports the new value to the listener.
                    EventBus.getDefault().post(new ControlsVisibilityEvent(false));
                    setPlaying(!playing);
                    if (playbackListener != null) {
                        playbackListener.onPlayingChanged(playing);
                    }
                }
                // Every event on the button is consumed.
                return true;
            }
        });
    }

    public void setOnNicePlayerControlViewListener(PlaybackListener listener) {
        this.playbackListener = listener;
    }

    public void setOnSeekBarChangeListener(SeekBar.OnSeekBarChangeListener listener) {
        // Replaces any seek bar listener set before.
        this.seekBar.setOnSeekBarChangeListener(listener);
    }

    public void setProgress(int progress) {
        this.seekBar.setProgress(progress);
    }

    public void setSecondaryProgress(int secondaryProgress) {
        this.seekBar.setSecondaryProgress(secondaryProgress);
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise; the listener is not called
     * here, only from the action button's touch path.
     */
    public void setPlaying(boolean playing) {
        this.playing = playing;
        if (playing) {
            actionButton.setImageResource(R.drawable.feed_clip_pause);
        } else {
            actionButton.setImageResource(R.drawable.feed_clip_play_small);
        }
    }

    public interface PlaybackListener {
        void onPlayingChanged(boolean playing);
    }

}
