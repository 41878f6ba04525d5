/*
 * Gives ChatGifEmotionSearchActivity its views and listeners. onCreate installs this instance's
 * notifier and registers the activity, runs super.onCreate, restores the previous notifier, and
 * then sets the layout. Each setContentView overload calls notifyViewChanged, which runs
 * onViewChanged here. That method looks up the views, attaches listeners and calls initEmoticons.
 * IntentBuilder launches the screen from a Fragment.
 */
package com.quaronia.main.chat.activity;

import android.app.Activity;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.quaronia.main.R;
import com.quaronia.ui.activity.ActivityTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.ClearClickListener;
import unnamed.EditorActionListener;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

@ActivityTitleRes(value = R.string.chat_gif_search_title)
public final class ChatGifEmotionSearchActivity_
        extends ChatGifEmotionSearchActivity
        implements
        HasViews,
        OnViewChangedListener {

    /**
     * Each instance has its own notifier, and it collects the listeners registered while onCreate
     * runs.
     */
    private final OnViewChangedNotifier injectHelper = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Swapping the notifier around super.onCreate sends registrations made during it to
        // injectHelper. Restoring it afterwards hands the previous notifier back to any other
        // code.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injectHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // The layout is set only after super.onCreate, and that in turn fires onViewChanged.
        setContentView(R.layout.activity_chat_emotion_search);
    }

    @Override
    public final void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // The notify comes after inflation so that findViewById can see the new views. Setting the
        // content again runs onViewChanged again.
        injectHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(android.view.View view, android.view.ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injectHelper.notifyViewChanged(this);
    }

    @Override
    public final void setContentView(android.view.View view) {
        super.setContentView(view);
        injectHelper.notifyViewChanged(this);
    }

    public static ChatGifEmotionSearchActivity_.IntentBuilder intentBuilder(Fragment fragment) {
        return new ChatGifEmotionSearchActivity_.IntentBuilder(fragment);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the run count is below 5, a first press of the back key calls
        // onBackPressed directly. Held-key repeats are skipped, and super.onKeyDown still runs
        // afterwards.
        if (AppUtils.getSdkInt() < 5) {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
                onBackPressed();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // If a lookup finds no view it returns null, so each listener is attached only when its
        // view exists.
        searchEditText = (EditText) finder.internalFindViewById(R.id.searchEditText);
        View view = finder.internalFindViewById(R.id.clear_btn);
        if (view != null) {
            view.setOnClickListener(new ClearClickListener(this));
        }
        if (searchEditText != null) {
            searchEditText.setOnEditorActionListener(new EditorActionListener(this));
        }
        // The grid is built after the listeners are in place, on every view change.
        initEmoticons();
    }

    public static final class IntentBuilder extends ActivityIntentBuilder<ChatGifEmotionSearchActivity_.IntentBuilder> {

        private Fragment fragment;

        public IntentBuilder(Fragment fragment) {
            // The fragment's activity is the context, so the fragment must be attached when the
            // builder is made.
            super(fragment.getActivity(), ChatGifEmotionSearchActivity_.class);
            this.fragment = fragment;
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int requestCode) {
            // The fragment is tried first so that its own onActivityResult gets the result. An
            // Activity context comes next. Any other context gets a plain start, and no result
            // comes back.
            if (fragment != null) {
                fragment.startActivityForResult(intent, requestCode);
            } else if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, null);
            } else {
                context.startActivity(intent);
            }
        }

    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // The cast is unchecked, so the caller's T must match the real view type.
        return (T) findViewById(id);
    }
}
