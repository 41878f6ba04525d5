/*
 * Shows one paper plane, a picture message, as a full-width image with sender and send time, and
 * turns EventBus events into actions. A chosen photo posts a ChoosePhotoRunnable through
 * HandlerUtils. A published comment, when hosted in PaperPlaneDetailActivity, becomes a sticky
 * ReplyPaperPlaneEvent carrying the comment and touch position, and the activity finishes. The
 * fragment is registered on the EventBus from onCreate to onDestroy. bindImage expects paperPlane
 * and the view fields to be set first, which PaperPlaneDetailFragment_ does before calling it.
 */
package com.quaronia.main.chat.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.events.PushlishCommentEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.chat.activity.PaperPlaneDetailActivity;
import com.quaronia.main.chat.view.MessageTouchLayout;
import com.quaronia.main.data.enumerable.PaperPlane;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.helpers.events.ChooseChatPhotoEvent;
import com.quaronia.main.helpers.events.ReplyPaperPlaneEvent;
import com.quaronia.common.image.ImageDisplayer;
import com.quaronia.common.image.RemoteDraweeView;

import java.lang.ref.WeakReference;

import unnamed.ChoosePhotoCallback;
import unnamed.ChoosePhotoRunnable;
import unnamed.DisplayUtils;
import unnamed.HandlerUtils;
import unnamed.PaperPlaneImageListener;
import unnamed.TimeFormatter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PaperPlaneDetailFragment extends TitledFragment {
    private static final String TAG = PaperPlaneDetailFragment.class.getSimpleName();

    /**
     * Filled from the "show" argument by PaperPlaneDetailFragment_ before the base onCreate runs.
     */
    public PaperPlane.PaperPlaneEntity paperPlane;

    protected RemoteDraweeView image;

    protected MessageTouchLayout touchLayout;

    RelativeLayout loadingLayout;

    TextView timeText;

    /**
     * Held weakly so the fragment does not keep the activity reachable; set in onAttach.
     */
    private WeakReference<Context> contextRef;
    private int imageHeight = 0;

    private ImageDisplayer.OnImageChangeListener imageListener = new PaperPlaneImageListener(this);

    public static WeakReference getContextRef(PaperPlaneDetailFragment fragment) {
        return fragment.contextRef;
    }

    public static MessageTouchLayout getTouchLayout(PaperPlaneDetailFragment fragment) {
        return fragment.touchLayout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            // The check avoids a second registration, which EventBus rejects.
            if (!EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.contextRef = new WeakReference<Context>(activity);

        // Width is divided by four and truncated before multiplying by five, so height is five
        // quarters of the width: 1080 gives 270 * 5 = 1350, and 1082 also gives 1350.
        imageHeight = (int) ((double) DisplayUtils.getScreenWidth(activity) / 4) * 5;
    }

    /**
     * Needs image, loadingLayout, timeText, contextRef and paperPlane to be set; the image is
     * sized to screen width by imageHeight.
     */
    protected final void bindImage() {
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) this.image.getLayoutParams();
        lp.height = imageHeight;
        lp.width = DisplayUtils.getScreenWidth(this.contextRef.get());
        this.image.setLayoutParams(lp);

        try {
            // If picUrl cannot be parsed (Uri.parse throws on null), the placeholder drawable is
            // shown instead.
            this.image.setUri(Uri.parse(paperPlane.picUrl));
        } catch (Exception e) {
            e.printStackTrace();
            this.image.getHierarchy().setPlaceholderImage(R.drawable.nicechat_full_default);
        }

        this.image.setOnImageChangeListener(this.imageListener);
        this.loadingLayout.setVisibility(View.GONE);

        // createTime is in seconds, hence the * 1000; values of 10000000 or less leave the time
        // text unchanged. A fixed suffix follows the formatted time.
        if (paperPlane.createTime > 10000000) {
            this.timeText.setText(paperPlane.senderInfo.name + " " +
                    TimeFormatter.format(NiceApplication.getAppContext(), paperPlane.createTime * 1000, System.currentTimeMillis()) + " 发送");
        }
    }

    public final void enableTouch() {
        touchLayout.setTouchEnabled(true);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Sticky, so a photo chosen before this fragment registered is still delivered. The work is
     * posted only when the event carries a photo URI.
     */
    @Subscribe(sticky = true)
    public void onEvent(ChooseChatPhotoEvent event) {
        showLoading();

        Runnable requestTask;
        ChoosePhotoCallback callback = new ChoosePhotoCallback(this);
        if (event.getPhotoUri() != null) {
            requestTask = new ChoosePhotoRunnable(this, event, callback);
            HandlerUtils.post(requestTask);
        }
    }

    @Subscribe(sticky = true)
    public void onEvent(PushlishCommentEvent event) {
        // only handled when hosted by the paper plane detail screen
        if (!(this.contextRef.get() instanceof PaperPlaneDetailActivity)) {
            return;
        }

        // Extras give the reply target, the comment text and the touch layout's picture position.
        // Posting it sticky lets a subscriber that registers later, after this activity finishes,
        // still receive it.
        Intent data = new Intent();
        data.putExtra("bId", paperPlane.entityId);
        data.putExtra("content", event.comment);
        data.putExtra("type", "tag");
        data.putExtra("picX", this.touchLayout.getPosition().picX);
        data.putExtra("picY", this.touchLayout.getPosition().picY);
        new StringBuilder().append(touchLayout.getPosition().picX).append("....").append(touchLayout.getPosition().picY);

        ReplyPaperPlaneEvent replyEvent = new ReplyPaperPlaneEvent(data);

        EventBus.getDefault().postSticky(replyEvent);
        getActivity().finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters only when registered, mirroring the guarded register in onCreate.
        try {
            System.gc();
            Runtime.getRuntime().gc();

            if (EventBus.getDefault().isRegistered(this))
                EventBus.getDefault().unregister(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
