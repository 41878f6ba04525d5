/*
 * Concrete EvaluateItemView that inflates view_evaluate_item into itself, looks up every view
 * field, attaches the avatar, user-name and picture tap handlers, and then runs initViews. Each
 * constructor registers this instance with its own notifier. The first onFinishInflate inflates
 * the layout and fires that notifier, which calls onViewChanged. The build factories call
 * onFinishInflate themselves, because a view created in code gets no such call from a layout
 * inflater. bindData and the click paths can be used only after that, since they dereference the
 * looked-up fields.
 */
package com.quaronia.main.shop.detail.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar20View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class EvaluateItemView_ extends EvaluateItemView
        implements HasViews, OnViewChangedListener {

    /**
     * Guards the one-time inflation, so that a repeated onFinishInflate does not add a second copy
     * of the layout.
     */
    private boolean injected = false;
    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public EvaluateItemView_(Context context) {
        super(context);
        init();
    }

    /**
     * Use build or buildWithAttrs instead of new when creating the card in code; the returned view
     * already has its fields set and its listeners attached.
     */
    public static EvaluateItemView build(Context context) {
        EvaluateItemView_ instance = new EvaluateItemView_(context);
        instance.onFinishInflate();
        return instance;
    }

    public static EvaluateItemView buildWithAttrs(Context context, AttributeSet attrs) {
        EvaluateItemView_ instance = new EvaluateItemView_(context, attrs);
        instance.onFinishInflate();
        return instance;
    }

    private void init() {
        // Registers the listener on this view's own notifier and then puts back whichever notifier
        // was current, leaving other views unaffected.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!injected) {
            injected = true;
            inflate(getContext(), R.layout.view_evaluate_item, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public EvaluateItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    public void onViewChanged(final HasViews view) {
        // Fields are looked up after inflate, in onFinishInflate, before any bindData call.
        this.contentLayout = ( (RelativeLayout)view.internalFindViewById(R.id.rl_content) );
        this.picture = ( (RemoteDraweeView)view.internalFindViewById(R.id.img_pic) );
        this.playIcon = ( (ImageView)view.internalFindViewById(R.id.iv_play) );
        this.evaluateIcon = ( (RemoteDraweeView)view.internalFindViewById(R.id.ic_evaluate) );
        this.evaluateText = ( (TextView)view.internalFindViewById(R.id.tv_evaluate) );
        this.descText = ( (NiceEmojiTextView)view.internalFindViewById(R.id.tv_desc) );
        this.avatar = ( (Avatar20View)view.internalFindViewById(R.id.avatar) );
        this.nameText = ( (NiceEmojiTextView)view.internalFindViewById(R.id.tv_name) );
        this.zanIcon = ( (ImageView)view.internalFindViewById(R.id.iv_zan) );
        this.zanNumText = ( (TextView)view.internalFindViewById(R.id.tv_zan_num) );
        this.praiseStub = ( (ViewStub)view.internalFindViewById(R.id.praise_container) );
        // The tv_user view is looked up but not stored; the null checks below skip the listener
        // for any id the layout lacks.
        View view_tv_user = view.internalFindViewById(R.id.tv_user);
        View view_avatar = this.avatar;
        if (view_avatar != null) {
            view_avatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Both the avatar and the user name route to onUserClick, so either tap opens
                    // the same profile.
                    EvaluateItemView_.this.onUserClick();
                }
            });
        }
        if (view_tv_user != null) {
            view_tv_user.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EvaluateItemView_.this.onUserClick();
                }
            });
        }
        View view_img_pic = this.picture;
        if (view_img_pic != null) {
            view_img_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Picture taps go through the tap counter in onImageClick instead of opening
                    // the detail directly.
                    EvaluateItemView_.this.onImageClick();
                }
            });
        }
        // Runs last because initViews dereferences picture, contentLayout, descText, zanIcon and
        // zanNumText, which must be set above; it adds listeners only to views that have none from
        // this method.
        initViews();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked; each caller above casts the result to the type it expects for
        // that id.
        return ( (T)findViewById(id) );
    }

}
