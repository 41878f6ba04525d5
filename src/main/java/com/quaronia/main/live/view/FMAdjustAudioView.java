/*
 * A sliding panel where the streamer picks one of three reverb presets (original, studio, KTV) and
 * toggles headset monitoring. The chosen preset is stored under "key_audio_type" as a lowercase
 * name: onAudioButtonClick writes it and refreshAudioState reads it back, and both report to a
 * single AdjustAudioItemListener. The button fields are filled by the subclass FMAdjustAudioView_
 * once its layout is inflated. setOnAdjustAudioItemListener refreshes those buttons at once, so it
 * must be called after inflation. show and hide slide the panel vertically and switch its
 * visibility at the matching end of each animation.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;

import java.lang.ref.WeakReference;

import com.quaronia.streamlib.recorder.AudioRecorderManager;
import unnamed.CameraPreloader;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils2;

public class FMAdjustAudioView extends RelativeLayout {
    /**
     * Receives preset choices and headset state. refreshAudioState sends both, while a click sends
     * only the one that changed.
     */
    public interface AdjustAudioItemListener {
        void onAudioTypeChanged(AudioRecorderManager.ReverbMode audioType);

        void onHeadsetChanged(boolean open);
    }

    /**
     * These are the preset cover buttons, and below them their "selected" overlays. After a
     * refresh or a preset click, exactly one overlay is visible. All six are assigned in
     * FMAdjustAudioView_.onViewChanged and are null before that.
     */
    protected RemoteDraweeView originalButton;

    protected RemoteDraweeView studioButton;

    protected RemoteDraweeView ktvButton;

    protected RemoteDraweeView originalSelectedButton;

    protected RemoteDraweeView studioSelectedButton;

    protected RemoteDraweeView ktvSelectedButton;

    /**
     * This is only a weak reference, so toasts and tracking calls receive whatever get() returns
     * at click time.
     */
    private WeakReference<Context> contextRef;

    private AdjustAudioItemListener listener;

    private Animation showAnimation;

    private Animation hideAnimation;

    /**
     * Headset monitoring starts on, and each headset_switch click flips it.
     */
    private boolean openHeadset = true;

    /**
     * Studio until refreshAudioState reads the stored preference. After that it stays in step with
     * the visible overlay.
     */
    public AudioRecorderManager.ReverbMode audioType = AudioRecorderManager.ReverbMode.STUDIO;

    public FMAdjustAudioView(Context context) {
        super(context);
        contextRef = new WeakReference<>(context);
    }

    public FMAdjustAudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        contextRef = new WeakReference<>(context);
    }

    public FMAdjustAudioView(Context context, AttributeSet attrs,
                             int defStyle) {
        super(context, attrs, defStyle);
        contextRef = new WeakReference<>(context);
    }

    public FMAdjustAudioView(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        contextRef = new WeakReference<>(context);
    }

    /**
     * FMAdjustAudioView_ calls this at the end of onViewChanged, after the child buttons have
     * their own listeners.
     */
    protected void bindClickListeners() {
        setOnClickListener(view -> {
            // 消耗空白区域的点击事件
        });
    }

    /**
     * Each cover is loaded through a res: URI whose path is the drawable id. Every overlay gets
     * the same dark background and check icon before one of them is shown. The stored name is
     * compared case-insensitively, so "KTV" selects KTV, while a missing key or any unrecognized
     * value falls back to studio. If a listener is set, it then receives both the preset and the
     * current headset state.
     */
    private void refreshAudioState() {
        originalButton.setUri(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.live_fm_tuner_cover_original)).build());
        studioButton.setUri(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.live_fm_tuner_cover_luyinpeng)).build());
        ktvButton.setUri(new Uri.Builder().scheme("res").path(String.valueOf(R.drawable.live_fm_tuner_cover_ktv)).build());

        originalSelectedButton.setBackground(getResources().getDrawable(R.drawable.background_black_60_round_4));
        originalSelectedButton.setImageDrawable(getResources().getDrawable(R.drawable.live_tuner_selected));
        studioSelectedButton.setBackground(getResources().getDrawable(R.drawable.background_black_60_round_4));
        studioSelectedButton.setImageDrawable(getResources().getDrawable(R.drawable.live_tuner_selected));
        ktvSelectedButton.setBackground(getResources().getDrawable(R.drawable.background_black_60_round_4));
        ktvSelectedButton.setImageDrawable(getResources().getDrawable(R.drawable.live_tuner_selected));
        // The preference is read again in the else-if. Both reads default to "studio", so an
        // absent key ends in the studio branch.
        if (PreferenceUtils.getString("key_audio_type", "studio").equalsIgnoreCase("original")) {
            audioType = AudioRecorderManager.ReverbMode.ORIGINAL;
            originalSelectedButton.setVisibility(VISIBLE);
            studioSelectedButton.setVisibility(GONE);
            ktvSelectedButton.setVisibility(GONE);
        } else if (PreferenceUtils.getString("key_audio_type", "studio").equalsIgnoreCase("ktv")) {
            audioType = AudioRecorderManager.ReverbMode.KTV;
            originalSelectedButton.setVisibility(GONE);
            studioSelectedButton.setVisibility(GONE);
            ktvSelectedButton.setVisibility(VISIBLE);
        } else {
            audioType = AudioRecorderManager.ReverbMode.STUDIO;
            originalSelectedButton.setVisibility(GONE);
            studioSelectedButton.setVisibility(VISIBLE);
            ktvSelectedButton.setVisibility(GONE);
        }

        if (listener != null) {
            listener.onAudioTypeChanged(audioType);
            listener.onHeadsetChanged(openHeadset);
        }
    }

    /**
     * Without a listener the click is dropped entirely, with no state change, no stored value and
     * no toast. A preset click stores the same lowercase name that refreshAudioState matches, so
     * the next refresh restores that choice. Ids not listed here are ignored.
     */
    protected void onAudioButtonClick(View v) {
        if (listener == null) {
            return;
        }
        switch (v.getId()) {
            // A preset's cover and its overlay lead to the same action, so clicking the preset
            // that is already selected repeats the notification and the toast.
            case R.id.original_btn:
            case R.id.original_btn_selected:
                audioType = AudioRecorderManager.ReverbMode.ORIGINAL;
                listener.onAudioTypeChanged(AudioRecorderManager.ReverbMode.ORIGINAL);
                originalSelectedButton.setVisibility(VISIBLE);
                studioSelectedButton.setVisibility(GONE);
                ktvSelectedButton.setVisibility(GONE);
                PreferenceUtils.putString("key_audio_type", "original");
                ToastUtils2.makeText(contextRef.get(), getResources().
                        getString(R.string.change_audio_type_success), Toast.LENGTH_SHORT).show();
                CameraPreloader.trackAudioType(contextRef.get(), "original");
                break;
            case R.id.studio_btn:
            case R.id.studio_btn_selected:
                audioType = AudioRecorderManager.ReverbMode.STUDIO;
                listener.onAudioTypeChanged(AudioRecorderManager.ReverbMode.STUDIO);
                originalSelectedButton.setVisibility(GONE);
                studioSelectedButton.setVisibility(VISIBLE);
                ktvSelectedButton.setVisibility(GONE);
                PreferenceUtils.putString("key_audio_type", "studio");
                ToastUtils2.makeText(contextRef.get(), getResources().
                        getString(R.string.change_audio_type_success), Toast.LENGTH_SHORT).show();
                CameraPreloader.trackAudioType(contextRef.get(), "studio");
                break;
            case R.id.ktv_btn:
            case R.id.ktv_btn_selected:
                audioType = AudioRecorderManager.ReverbMode.KTV;
                listener.onAudioTypeChanged(AudioRecorderManager.ReverbMode.KTV);
                originalSelectedButton.setVisibility(GONE);
                studioSelectedButton.setVisibility(GONE);
                ktvSelectedButton.setVisibility(VISIBLE);
                PreferenceUtils.putString("key_audio_type", "ktv");
                ToastUtils2.makeText(contextRef.get(), getResources().
                        getString(R.string.change_audio_type_success), Toast.LENGTH_SHORT).show();
                CameraPreloader.trackAudioType(contextRef.get(), "ktv");
                break;
            case R.id.headset_switch:
                // The flag is flipped before notifying, so the listener and the toast both see the
                // new state.
                openHeadset = !openHeadset;
                CameraPreloader.trackEvent(contextRef.get(), "earphone_listener");
                listener.onHeadsetChanged(openHeadset);
                if (openHeadset) {
                    ToastUtils2.makeText(contextRef.get(), getResources().
                            getString(R.string.headset_listen_opend), Toast.LENGTH_SHORT).show();
                } else {
                    ToastUtils2.makeText(contextRef.get(), getResources().
                            getString(R.string.headset_listen_closed), Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    public boolean getIsOpenHeadset() {
        return openHeadset;
    }

    /**
     * The animation is built once and then reused. It moves the panel from 530 px below its place
     * up into it over 250 ms. Visibility is set when the animation starts, so the panel is drawn
     * while it slides in.
     */
    public void show() {
        if (showAnimation == null) {
            showAnimation = new TranslateAnimation(0, 0, 530, 0);
            showAnimation.setDuration(250);
            showAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    FMAdjustAudioView.this.setVisibility(View.VISIBLE);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (showAnimation != null) {
            startAnimation(showAnimation);
        }
    }

    /**
     * This mirrors show: the panel slides down by 530 px over 250 ms. It becomes GONE only when
     * the animation ends, so it stays drawn during the slide.
     */
    public void hide() {
        if (hideAnimation == null) {
            hideAnimation = new TranslateAnimation(0, 0, 0, 530);
            hideAnimation.setDuration(250);
            hideAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    FMAdjustAudioView.this.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        if (hideAnimation != null) {
            startAnimation(hideAnimation);
        }
    }

    /**
     * The listener is stored and the state refreshed at once, so a new listener immediately
     * receives the stored preset and the headset state. The button fields must already be bound,
     * or the refresh fails on null.
     */
    public void setOnAdjustAudioItemListener(AdjustAudioItemListener listener) {
        this.listener = listener;
        refreshAudioState();
    }
}
