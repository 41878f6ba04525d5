package com.quaronia.main.search.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.quaronia.main.R;

import app.viewbinding.a;
import app.viewbinding.b_2;
import app.viewbinding.c_2;

/**
 * This subclass inflates the layout and looks up titleText. The build methods return a view that
 * is already inflated; the plain constructors leave titleText null until onFinishInflate runs.
 */
public final class SearchResultTitleItemView_ extends SearchResultTitleItemView implements a, b_2 {

    /**
     * Both build() and the framework's XML inflation may call onFinishInflate. This flag keeps the
     * layout from being inflated twice into the same view.
     */
    private boolean alreadyInflated_ = false;

    private final c_2 onViewChangedNotifier_ = new c_2();

    public SearchResultTitleItemView_(Context context) {
        super(context);
        init_();
    }

    public SearchResultTitleItemView_(Context context, AttributeSet attrs) {
        super(context, attrs);
        init_();
    }

    public SearchResultTitleItemView_(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init_();
    }

    public static SearchResultTitleItemView build(Context context) {
        SearchResultTitleItemView_ instance_ = new SearchResultTitleItemView_(context);
        instance_.onFinishInflate();
        return instance_;
    }

    public static SearchResultTitleItemView buildWithAttrs(Context context, AttributeSet attrs) {
        SearchResultTitleItemView_ instance_ = new SearchResultTitleItemView_(context, attrs);
        instance_.onFinishInflate();
        return instance_;
    }

    public static SearchResultTitleItemView buildWithStyle(Context context, AttributeSet attrs, int defStyleAttr) {
        SearchResultTitleItemView_ instance_ = new SearchResultTitleItemView_(context, attrs, defStyleAttr);
        instance_.onFinishInflate();
        return instance_;
    }

    /**
     * Keep the listener registration between the two c_2.b calls. The second call passes back
     * exactly the value the first one returned.
     */
    private void init_() {
        c_2 previousNotifier = c_2.b(onViewChangedNotifier_);
        c_2.registerOnViewChangedListener(this);
        c_2.b(previousNotifier);
    }

    @Override
    public void onFinishInflate() {
        if (!alreadyInflated_) {
            alreadyInflated_ = true;
            // Inflates the children into this view itself. The notifier runs next, so titleText is
            // looked up only after the children exist.
            inflate(getContext(), R.layout.msg_title_item_view, this);
            onViewChangedNotifier_.a(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void I(a hasViews) {
        // Unchecked cast: title_text in msg_title_item_view must stay a TextView.
        titleText = (TextView) hasViews.l(R.id.title_text);
    }

    @Override
    public <T extends View> T l(int id) {
        // Searches only this view's own hierarchy.
        return findViewById(id);
    }
}
