/*
 * Gives TagRecommendItemView the same three constructors, each with a matching static build that
 * finishes inflation by hand. Every constructor registers this instance on its own notifier. On
 * the first onFinishInflate the tag_recommend_item_view layout is inflated into the view and the
 * notifier fires. onViewChanged then finds the avatar, name, count and button views, wires the
 * button to onRecommendClick, and finally runs adjustButtonWidth. That call order matters, because
 * the width code reads the button's layout params and needs recommendButton to be set first.
 */
package com.quaronia.main.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.views.avatars.Avatar40View;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

public final class TagRecommendItemView_ extends TagRecommendItemView
        implements HasViews, OnViewChangedListener {

    /**
     * build() and the framework may both call onFinishInflate, and this flag makes the inflation
     * happen only once.
     */
    private boolean viewsInjected = false;

    private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

    public static TagRecommendItemView build(Context context, AttributeSet attrs, int defStyle) {
        TagRecommendItemView_
                tagRecommendItemView_ = new TagRecommendItemView_(context, attrs, defStyle);
        tagRecommendItemView_.onFinishInflate();
        return tagRecommendItemView_;
    }

    public TagRecommendItemView_(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initNotifier();
    }

    private void initNotifier() {
        // The global notifier is swapped in, the listener is registered on this instance's
        // notifier, and the previous notifier is restored.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    public static TagRecommendItemView build(Context context, AttributeSet attrs) {
        TagRecommendItemView_ tagRecommendItemView_ = new TagRecommendItemView_(context, attrs);
        tagRecommendItemView_.onFinishInflate();
        return tagRecommendItemView_;
    }

    public static TagRecommendItemView build(Context context) {
        TagRecommendItemView_ tagRecommendItemView_ = new TagRecommendItemView_(context);
        tagRecommendItemView_.onFinishInflate();
        return tagRecommendItemView_;
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        avatarView = ((Avatar40View) hasViews.internalFindViewById(R.id.avatar_view));
        nameText = ((NiceEmojiTextView) hasViews.internalFindViewById(R.id.tag_recommend_item_name_text));
        personNumText = ((TextView) hasViews.internalFindViewById(R.id.tag_recommend_item_person_num_text));
        recommendButton = ((Button) hasViews.internalFindViewById(R.id.tag_recommend_item_recommend_btn));
        // If the layout lacks the button, no click handler is set. adjustButtonWidth below would
        // then fail on the null button.
        View view_tag_recommend_item_recommend_btn = recommendButton;
        if (view_tag_recommend_item_recommend_btn != null) {
            view_tag_recommend_item_recommend_btn.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    TagRecommendItemView_.this.onRecommendClick();
                }
            });
        }
        // This is the after-views step. It runs last, once recommendButton has been found.
        adjustButtonWidth();
    }

    @Override
    public void onFinishInflate() {
        if (!viewsInjected) {
            viewsInjected = true;
            inflate(getContext(), R.layout.tag_recommend_item_view, this);
            viewChangedNotifier.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    public TagRecommendItemView_(Context context) {
        super(context);
        initNotifier();
    }

    public TagRecommendItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        initNotifier();
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }
}
