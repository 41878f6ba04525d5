/*
 * Action panel for the live player. As with the buffering view, the one-argument constructor
 * inflates activity_live_player_event_action itself, while XML construction finds the children in
 * onFinishInflate. initViews looks up the action layouts and attaches click listeners to three of
 * them. setCallback stores an ActionListener with one method per action. show and hide switch
 * between VISIBLE and GONE.
 */
package com.quaronia.main.views.live.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.quaronia.main.R;

import unnamed.FirstActionClickListener;
import unnamed.SecondActionClickListener;
import unnamed.ThirdActionClickListener;

public class MediaPlayerEventActionView extends RelativeLayout {
    public RelativeLayout firstLayout;
    public RelativeLayout secondLayout;
    public LinearLayout thirdLayout;
    private LinearLayout fourthLayout;
    private LinearLayout fifthLayout;
    private ActionListener callback;

    public MediaPlayerEventActionView(Context context, AttributeSet attrs,
                                      int defStyle) {
        super(context, attrs, defStyle);
    }

    public MediaPlayerEventActionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayerEventActionView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.activity_live_player_event_action, this);
        initViews();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * The first layout, input_area_send_emoji_container and the fifth layout must exist in the
     * layout, or the listener wiring below throws a NullPointerException. The second and third
     * layouts are only looked up here and get no listener in this class.
     */
    private void initViews() {
        findViewById(R.id.event_action_container);
        firstLayout = (RelativeLayout) findViewById(R.id.layout_first_action);
        secondLayout = (RelativeLayout) findViewById(R.id.layout_second_action);
        fourthLayout = (LinearLayout) findViewById(R.id.input_area_send_emoji_container);
        thirdLayout = (LinearLayout) findViewById(R.id.layout_third_action);
        fifthLayout = (LinearLayout) findViewById(R.id.layout_fifth_action);
        findViewById(R.id.layout_fourth_action);

        firstLayout.setOnClickListener(new FirstActionClickListener(this));
        // Mapping to keep in mind: the emoji container gets the second-action listener, and the
        // fifth layout gets the third-action listener.
        fourthLayout.setOnClickListener(new SecondActionClickListener(this));
        fifthLayout.setOnClickListener(new ThirdActionClickListener(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Changes visibility only when the panel is not already VISIBLE, so a GONE or INVISIBLE panel
     * becomes VISIBLE.
     */
    public final void show() {
        if (!isShowing()) {
            setVisibility(View.VISIBLE);
        }
    }

    public final void hide() {
        if (isShowing()) {
            setVisibility(View.GONE);
        }
    }

    private boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    /**
     * Stays null until this is called.
     */
    public void setCallback(ActionListener callback) {
        this.callback = callback;
    }


    public interface ActionListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }
}
