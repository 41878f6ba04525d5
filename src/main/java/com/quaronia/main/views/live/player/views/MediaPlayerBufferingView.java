/*
 * Buffering overlay that shows a percentage. Only the one-argument constructor inflates
 * activity_live_player_buffering itself. The XML constructors rely on onFinishInflate to find
 * progressText among children from the layout file.
 */
package com.quaronia.main.views.live.player.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

public class MediaPlayerBufferingView extends RelativeLayout {
    private TextView progressText;

    public MediaPlayerBufferingView(Context context, AttributeSet attrs,
                                    int defStyle) {
        super(context, attrs, defStyle);
    }

    public MediaPlayerBufferingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MediaPlayerBufferingView(Context context) {
        super(context);
        LayoutInflater.from(getContext()).inflate(R.layout.activity_live_player_buffering, this);
        initViews();
    }

    private void initViews() {
        findViewById(R.id.progressContainer);
        progressText = (TextView) findViewById(R.id.progressText);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * Values outside 0 to 100 are ignored and the last text stays; 42 shows "42%". initViews must
     * have run first.
     */
    public void setBufferingProgress(int progress) {
        if (progress >= 0 && progress <= 100) {
            progressText.setText(progress + "%");
        }
    }

    /**
     * Only VISIBLE becomes GONE; an INVISIBLE view is left as it is.
     */
    public final void hideIfVisible() {
        if (getVisibility() == View.VISIBLE) {
            setVisibility(View.GONE);
        }
    }
}
