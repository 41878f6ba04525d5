/*
 * Subclass that binds the parent's intent extras and root view, loads the no-title fragment
 * container layout, and offers an intent builder whose setters write the same keys injectExtras
 * reads. Extras are injected inside attachViewListener, before super.onCreate, so the parent's
 * onCreate and initFragment already see them. setIntent injects them again for a new intent. The
 * layout is set after super.onCreate, and setContentView notifies viewHelper so onViewChanged
 * binds rootLayout and then calls initFragment.
 */
package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.story.fragments.NiceStoryDetailFragment;

import androidx.core.app.ActivityCompat;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.HasViews;
import app.story.StoryType;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;

public final class StorySceneDetailActivity_ extends StorySceneDetailActivity implements HasViews, OnViewChangedListener {
    /**
     * These keys are shared by the builder setters and injectExtras; "type" holds the entry point
     * that ends up in sourceType.
     */
    public static final String CLICK_POS_EXTRA = "clickPos";
    public static final String SCENE_ID_EXTRA = "sceneId";
    public static final String CELL_ID_EXTRA = "cellId";
    public static final String TYPE_EXTRA = "type";
    public static final String GENDER_EXTRA = "gender";
    public static final String DATA_KEY_EXTRA = "dataKey";
    public static final String SCENE_TYPE_EXTRA = "sceneType";
    public static final String NEXT_KEY_EXTRA = "nextKey";
    private final OnViewChangedNotifier viewHelper = new OnViewChangedNotifier();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Swapping in viewHelper makes the registration inside attachViewListener go to it, and
        // the prior notifier is put back afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewHelper);
        attachViewListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        {
            setContentView(R.layout.activity_fragment_container_no_title);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return (T) findViewById(id);
    }

    private void attachViewListener(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Runs before super.onCreate, so every extra field is ready ahead of the parent's setup.
        this.injectExtras();
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Each call rebinds rootLayout and runs initFragment again.
        this.viewHelper.notifyViewChanged(this);
    }

    public static StorySceneDetailActivity_.IntentBuilder intent(Context context) {
        return new StorySceneDetailActivity_.IntentBuilder(context);
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // rootLayout comes from id main, and initFragment follows so animateEnter can attach its
        // listener to it.
        rootLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.main);

        initFragment();
    }

    private void injectExtras() {
        Bundle extras_ = getIntent().getExtras();

        // Only keys that are present overwrite a field; absent keys leave object fields null and
        // numbers 0, and a null extras bundle changes nothing.
        if (extras_ != null) {
            if (extras_.containsKey(TYPE_EXTRA)) {
                // getSerializable results are cast directly, so a value of another type under this
                // key throws ClassCastException.
                sourceType = ((NiceStoryDetailFragment.EntryPoint) extras_.getSerializable(TYPE_EXTRA));
            }
            if (extras_.containsKey(DATA_KEY_EXTRA)) {
                dataKey = (extras_.getString(DATA_KEY_EXTRA));
            }
            if (extras_.containsKey(SCENE_ID_EXTRA)) {
                sceneId = (extras_.getLong(SCENE_ID_EXTRA));
            }
            if (extras_.containsKey(SCENE_TYPE_EXTRA)) {
                sceneType = ((StoryType) extras_.getSerializable(SCENE_TYPE_EXTRA));
            }
            if (extras_.containsKey(CELL_ID_EXTRA)) {
                cellId = (extras_.getLong(CELL_ID_EXTRA));
            }
            if (extras_.containsKey(CLICK_POS_EXTRA)) {
                clickPos = (extras_.getInt(CLICK_POS_EXTRA));
            }
            if (extras_.containsKey(NEXT_KEY_EXTRA)) {
                nextKey = (extras_.getString(NEXT_KEY_EXTRA));
            }
            if (extras_.containsKey(GENDER_EXTRA)) {
                gender = (extras_.getString(GENDER_EXTRA));
            }
        }

    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        // Re-reading keeps the fields in step with getIntent, but initFragment does not run again,
        // so the fragment keeps the values it was built with.
        this.injectExtras();
    }

    public static class IntentBuilder
            extends ActivityIntentBuilder<StorySceneDetailActivity_.IntentBuilder> {
        public IntentBuilder(Context context) {
            super(context, StorySceneDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            if (context instanceof Activity) {
                // With an Activity context the request code and stored options reach the caller's
                // onActivityResult, which is how onActivityResult above can receive request code
                // 0; other contexts start without a result.
                ActivityCompat.startActivityForResult((Activity) context, this.intent, requestCode, this.lastOptions);
            } else {
                context.startActivity(this.intent);
            }
            return new PostActivityStarter(context);
        }

        /**
         * Setter names vary between set-prefixed and bare forms, but each writes one key above;
         * keys never set are simply absent and injectExtras leaves their fields untouched.
         */
        public StorySceneDetailActivity_.IntentBuilder setType(NiceStoryDetailFragment.EntryPoint entryPoint) {
            return super.extra(TYPE_EXTRA, entryPoint);
        }

        public StorySceneDetailActivity_.IntentBuilder setDataKey(String dataKey) {
            return super.extra(DATA_KEY_EXTRA, dataKey);
        }

        public StorySceneDetailActivity_.IntentBuilder sceneId(long sceneId) {
            return super.extra(SCENE_ID_EXTRA, sceneId);
        }

        public StorySceneDetailActivity_.IntentBuilder setSceneType(StoryType sceneType) {
            return super.extra(SCENE_TYPE_EXTRA, sceneType);
        }

        public StorySceneDetailActivity_.IntentBuilder setCellId(long cellId) {
            return super.extra(CELL_ID_EXTRA, cellId);
        }

        public StorySceneDetailActivity_.IntentBuilder setClickPos(int clickPos) {
            return super.extra(CLICK_POS_EXTRA, clickPos);
        }

        public StorySceneDetailActivity_.IntentBuilder nextKey(String nextKey) {
            return super.extra(NEXT_KEY_EXTRA, nextKey);
        }

        public StorySceneDetailActivity_.IntentBuilder gender(String gender) {
            return super.extra(GENDER_EXTRA, gender);
        }
    }
}
