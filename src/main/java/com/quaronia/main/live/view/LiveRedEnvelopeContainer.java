/*
 * Runs a red-envelope rain over the live room. setInfo builds COLUMN_COUNT groups of rowSize
 * sprites, shuffles each group and queues them in one list. The main-thread handler then hands one
 * unfinished sprite to renderView every 300 ms. A touch on a released visible sprite retires that
 * envelope index in every group and opens the money dialog. When the queue runs out, or a pause
 * reaches a group boundary, scheduleReset waits roughly one fall time and then clears everything.
 */
package com.quaronia.main.live.view;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.live.data.LiveNoticeInfo;
import com.quaronia.main.live.dialog.RedEnvelopeMoneyDialog;
import com.quaronia.main.live.utils.RedEnvelopeFactory;
import com.quaronia.main.live.view.like.LikeTextureView;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_red_envelope)
public class LiveRedEnvelopeContainer extends RelativeLayout {

    private static final int MSG_NEXT = 1;
    /**
     * Number of groups; each group holds one sprite per envelope index.
     */
    private static final int COLUMN_COUNT = 3;

    @ViewById(R.id.red_envelope_render_view)
    protected LikeTextureView renderView;
    @ViewById(R.id.light_beam)
    protected RemoteDraweeView lightBeam;
    @ViewById(R.id.red_bag)
    protected RemoteDraweeView redBag;
    @ViewById(R.id.red_envelope_rain_title)
    protected TextView rainTitle;

    private LiveNoticeInfo info;
    /**
     * Copied from info.type and used both as the group size and as the pause boundary.
     */
    private int rowSize;
    /**
     * Position in envelopeList of the next sprite to release; sprites before it have been released
     * or skipped.
     */
    private int nextIndex;

    /**
     * Stops the rain only at the end of a group, not at once.
     */
    private boolean paused;

    private RedEnvelopeFactory.RedEnvelopeSprite[][] envelopes;
    private List<RedEnvelopeFactory.RedEnvelopeSprite> envelopeList = new ArrayList<>();

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Releases one envelope per message. Example: rowSize 5 gives a 15-sprite queue. The
            // pause is checked only when nextIndex is a multiple of 5, so a paused rain still
            // finishes its current group before the reset.
            if (msg.what == MSG_NEXT) {
                showNextEnvelope();
                if (nextIndex < envelopeList.size()) {
                    if (paused && nextIndex % rowSize == 0) {
                        scheduleReset();
                    } else {
                        sendEmptyMessageDelayed(MSG_NEXT, 300);
                    }
                } else {
                    scheduleReset();
                }
            }
        }
    };

    /**
     * Skips sprites already retired by a tap, so no retired index is released again. When the rest
     * of the queue is retired, nothing is added.
     */
    private void showNextEnvelope() {
        try {
            RedEnvelopeFactory.RedEnvelopeSprite sprite = null;
            while (nextIndex < envelopeList.size()) {
                RedEnvelopeFactory.RedEnvelopeSprite next = envelopeList.get(nextIndex);
                nextIndex += 1;
                if (!next.finished) {
                    sprite = next;
                    break;
                }
            }
            if (sprite == null) {
                return;
            }
            RedEnvelopeFactory.RedEnvelopeLike like =
                    RedEnvelopeFactory.getInstance(getContext()).createEnvelope(sprite);
            renderView.addLike(like);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Back to the idle state. paused is set true so a late message cannot keep a cleared rain
     * going.
     */
    private void resetState() {
        renderView.hide();
        setVisibility(GONE);
        handler.removeCallbacksAndMessages(null);
        info = null;
        envelopes = null;
        envelopeList.clear();
        nextIndex = 0;
        rowSize = 0;
        paused = true;
    }

    /**
     * Delay = (screen height − TOP_OFFSET) / base size × 1000 ms. For example, 1800 px of travel
     * and a 600 px base size give 3000 ms.
     */
    private void scheduleReset() {
        float baseSizePx =
                RedEnvelopeFactory.getInstance(getContext()).getBaseSizePx(getContext());
        long duration =
                (long) ((ScreenUtils.getScreenHeightPx() - RedEnvelopeFactory.TOP_OFFSET) /
                        baseSizePx *
                        1000.0F);
        handler.postDelayed(this::resetState, duration);
    }

    /**
     * Always returns true, so every touch stops here. Only sprites already released (indices below
     * nextIndex) are hit-tested, and the first visible hit wins.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        try {
            if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                float x = ev.getX();
                float y = ev.getY();
                for (int i = 0; i < nextIndex; i++) {
                    RedEnvelopeFactory.RedEnvelopeSprite sprite = envelopeList.get(i);
                    if (sprite.visible && sprite.hitTest(x, y)) {
                        // retire this envelope index in every group
                        for (int j = 0; j < COLUMN_COUNT; j++) {
                            RedEnvelopeFactory.RedEnvelopeSprite lineSprite =
                                    envelopes[j][sprite.type];
                            lineSprite.finished = true;
                            lineSprite.visible = false;
                        }
                        showMoneyDialog(sprite.type);
                        break;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * Only the running rain's id pauses it; other ids are ignored.
     */
    public void pauseIfSameId(long id) {
        if (info != null && info.id == id) {
            paused = true;
        }
    }

    private static void onDialogResult(boolean success) {
    }

    private void showMoneyDialog(int index) {
        RedEnvelopeMoneyDialog.show(getContext(), info, index, LiveRedEnvelopeContainer::onDialogResult);
    }

    @AfterViews
    public void applyTitleFont() {
        Typeface font = ResourcesCompat.getFont(getContext(), R.font.super_gift);
        rainTitle.setTypeface(font);
    }

    public LiveRedEnvelopeContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Restarts from an empty queue, and pending messages from an earlier rain are dropped.
     * info.content (the sender's name) must be non-null; the highlight span starts at its first occurrence in the
     * formatted title.
     */
    public void setInfo(LiveNoticeInfo info) {
        this.info = info;
        // rowSize comes from info.type, so that value fixes how many envelopes each group holds.
        this.rowSize = info.type;
        try {
            paused = false;
            renderView.setVisibility(VISIBLE);
            setVisibility(VISIBLE);
            envelopeList.clear();
            String text = String.format(getResources().getString(R.string.red_envelope_rain_title), info.content);
            SpannableString spannableString = new SpannableString(text);
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(getResources().getColor(R.color.brand_color));
            int start = text.indexOf(info.content);
            spannableString.setSpan(colorSpan, start, start + info.content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            rainTitle.setText(spannableString);
            envelopes = new RedEnvelopeFactory.RedEnvelopeSprite[COLUMN_COUNT][rowSize];
            for (int i = 0; i < COLUMN_COUNT; i++) {
                List<RedEnvelopeFactory.RedEnvelopeSprite> tmp = new ArrayList<>(rowSize);
                for (int j = 0; j < rowSize; j++) {
                    RedEnvelopeFactory.RedEnvelopeSprite sprite = new RedEnvelopeFactory.RedEnvelopeSprite(j);
                    envelopes[i][j] = sprite;
                    tmp.add(sprite);
                }
                // Shuffling happens per group, so the order within a group is random but the
                // groups still come one after another.
                Collections.shuffle(tmp);
                envelopeList.addAll(tmp);
            }
            nextIndex = 0;
            // Drops pending messages, including a reset still waiting from an earlier rain, before
            // the first release.
            handler.removeCallbacksAndMessages(null);
            handler.sendEmptyMessage(MSG_NEXT);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
