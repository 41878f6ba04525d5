/*
 * Inflates view_story_seekbar into StorySeekbar and wires its views through the AndroidAnnotations
 * notifier. Each constructor registers this instance on a notifier of its own, then restores the
 * previous notifier. On the first onFinishInflate it inflates the layout and fires the notifier,
 * and onViewChanged assigns the three view fields before calling initSeekBar.
 */
package com.quaronia.main.storyeditor.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.quaronia.main.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StorySeekbar_ extends StorySeekbar implements HasViews, OnViewChangedListener {
    private boolean inflated = false;
    private final OnViewChangedNotifier viewChangeNotifier = new OnViewChangedNotifier();

    public StorySeekbar_(Context context) {
        super(context);
        initNotifier();
    }

    public StorySeekbar_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    public StorySeekbar_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    @Override
    public void onFinishInflate() {
        // The inflated flag keeps a repeated call from inflating the layout a second time and
        // adding duplicate children.
        if (!inflated) {
            inflated = true;
            inflate(getContext(), R.layout.view_story_seekbar, this);
            viewChangeNotifier.notifyViewChanged((HasViews) this);
        }
        super.onFinishInflate();
    }

    private void initNotifier(){
        // The swap routes the registration to this view's notifier, and the restore at the end
        // leaves other views' notifiers unchanged.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);

        OnViewChangedNotifier.replaceNotifier(previousNotifier);

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        seekBar = (SeekBar) hasViews.internalFindViewById(R.id.seek_bar);
        seekBarBackground = (ImageView) hasViews.internalFindViewById(R.id.bg_seekbar);
        sizeView = (SeekBarSizeView) hasViews.internalFindViewById(R.id.seekbar_size_view);
        // Runs only after all three fields are assigned, because initSeekBar uses seekBar and its
        // touch path uses sizeView.
        initSeekBar();
    }
}
