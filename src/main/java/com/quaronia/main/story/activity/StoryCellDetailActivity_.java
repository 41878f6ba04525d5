/*
 * Subclass of StoryCellDetailActivity that reads three extras into the parent's fields, sets the
 * fragment container layout and offers an intent builder that writes those same extras. Extras are
 * loaded during registration, before the parent onCreate and the layout. As a result,
 * initFragment, reached through setContentView and onViewChanged, sees the values.
 */
package com.quaronia.main.story.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quaronia.main.R;

import app.story.StoryType;
import androidx.core.app.ActivityCompat;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class StoryCellDetailActivity_
    extends StoryCellDetailActivity
    implements HasViews, OnViewChangedListener
{

    /**
     * These keys are shared by loadExtras and the builder setters; changing one side alone breaks
     * the hand-off.
     */
    public final static String CELL_ID_EXTRA = "cellId";
    public final static String SCENE_ID_EXTRA = "sceneId";
    public final static String SCENE_TYPE_EXTRA = "sceneType";
    private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangeNotifier_);
        registerListener(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        setContentView(R.layout.activity_fragment_container_no_title);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        return super.findViewById(id);
    }

    private void registerListener(Bundle savedInstanceState) {
        // Extras are read before the layout is set, because initFragment needs them when the
        // notifier fires.
        loadExtras();
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewChangeNotifier_.notifyViewChanged(((HasViews) this));
    }

    public static StoryCellDetailActivity_.IntentBuilder intent(Context context) {
        return new StoryCellDetailActivity_.IntentBuilder(context);
    }

    /**
     * A missing bundle or key leaves the field at its current value, which on first load is the
     * Java default: 0 for the ids and null for the type; RouteStoryCellDetail always writes
     * sceneId, using -1 when the URI has none.
     */
    private void loadExtras() {
        Bundle extras_ = getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey(CELL_ID_EXTRA)) {
                this.cellId = extras_.getLong(CELL_ID_EXTRA);
            }
            if (extras_.containsKey(SCENE_ID_EXTRA)) {
                this.sceneId = extras_.getLong(SCENE_ID_EXTRA);
            }
            if (extras_.containsKey(SCENE_TYPE_EXTRA)) {
                // The type travels as a Serializable extra and is cast back to StoryType.
                this.sceneType = ((StoryType) extras_.getSerializable(SCENE_TYPE_EXTRA));
            }
        }
    }

    @Override
    public void setIntent(Intent newIntent) {
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        initFragment();
    }

    public static class IntentBuilder
        extends ActivityIntentBuilder<StoryCellDetailActivity_.IntentBuilder>
    {


        public IntentBuilder(Context context) {
            super(context, StoryCellDetailActivity_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Only an Activity context can return a result; otherwise the screen starts without
            // one.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
            } else {
                context.startActivity(intent);
            }
            return new PostActivityStarter(context);
        }

        public StoryCellDetailActivity_.IntentBuilder setCellId(long cellId) {
            return super.extra(CELL_ID_EXTRA, cellId);
        }

        public StoryCellDetailActivity_.IntentBuilder setSceneId(long sceneId) {
            return super.extra(SCENE_ID_EXTRA, sceneId);
        }

        public StoryCellDetailActivity_.IntentBuilder setSceneType(StoryType sceneType) {
            return super.extra(SCENE_TYPE_EXTRA, sceneType);
        }

    }

}
