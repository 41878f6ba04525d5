/*
 * Feeds NiceLiveActivityV3 the data it is launched with and binds its layout. Ten optional Intent
 * extras of string, string-list, int, boolean and parcelable types are copied into superclass
 * fields before super.onCreate, and copied again whenever setIntent replaces the Intent. After
 * each setContentView the layout's views are looked up and initViews runs. Registration with the
 * OnViewChangedNotifier in onCreate is what routes those setContentView calls to onViewChanged.
 * The nested builder writes the same extras under the same keys and launches this subclass from a
 * Context or a Fragment, routing results to the fragment when there is one.
 */
package com.quaronia.main.live.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.view.LiveCommentInputView;
import com.quaronia.main.live.view.LiveRedEnvelopeContainer;
import com.quaronia.ui.ScrollableViewPager;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

import java.util.ArrayList;

public final class NiceLiveActivityV3_ extends NiceLiveActivityV3
        implements HasViews, OnViewChangedListener {

    /**
     * Gets this activity as a listener in onCreate and is fired by every setContentView overload,
     * so the view fields follow the current layout.
     */
    private final OnViewChangedNotifier viewNotifier = new OnViewChangedNotifier();

    /**
     * These keys match the literals read in loadExtras and written by the builder's setters; both
     * sides use the literals, so the keys live in three places that must stay in step.
     */
    public static final String EXTRA_LIVE_DATA_JO_STRING = "liveDataJOString";

    public static final String EXTRA_LIVE_DATAS = "liveDatas";

    public static final String EXTRA_INDEX = "index";

    public static final String EXTRA_DATA_KEY = "dataKey";

    public static final String EXTRA_NEXT_KEY = "nextKey";

    public static final String EXTRA_API = "api";

    public static final String EXTRA_PARAM = "param";

    public static final String EXTRA_IS_SINGLE_LIVE = "isSingleLive";

    public static final String EXTRA_LIVE_DATA = "liveData";

    public static final String EXTRA_IS_REPLAY = "isReplay";

    /**
     * Registration goes to whichever notifier is current, which is why onCreate swaps viewNotifier
     * in around this call.
     */
    private void registerAndLoadExtras(Bundle bundle) {
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        loadExtras();
    }

    /**
     * Several keys land in fields with other names: "dataKey" sets fromPage, "nextKey" sets
     * discoverCursor, "api" sets sourceId, "param" sets sourceExtra, "isSingleLive" sets
     * parseFromJson and "isReplay" sets hideComment. Each field is written only when its key is
     * present, so a missing key keeps the field's earlier or default value.
     */
    private void loadExtras() {
        Bundle extras_ = this.getIntent().getExtras();
        if (extras_ != null) {
            if (extras_.containsKey("liveDataJOString")) {
                this.liveJson = extras_.getString("liveDataJOString");
            }
            if (extras_.containsKey("liveDatas")) {
                this.liveJsonList = extras_.getStringArrayList("liveDatas");
            }
            if (extras_.containsKey("index")) {
                // Bundle.getInt yields 0 when the value under "index" is not an int; with the
                // builder's setIndex(3), startPosition becomes 3.
                this.startPosition = extras_.getInt("index");
            }
            if (extras_.containsKey("dataKey")) {
                this.fromPage = extras_.getString("dataKey");
            }
            if (extras_.containsKey("nextKey")) {
                this.discoverCursor = extras_.getString("nextKey");
            }
            if (extras_.containsKey("api")) {
                this.sourceId = extras_.getString("api");
            }
            if (extras_.containsKey("param")) {
                this.sourceExtra = extras_.getString("param");
            }
            if (extras_.containsKey("isSingleLive")) {
                this.parseFromJson = extras_.getBoolean("isSingleLive");
            }
            if (extras_.containsKey("liveData")) {
                // Read back as a Live, the type the builder's setLiveData stores.
                this.currentLive = extras_.getParcelable("liveData");
            }
            if (extras_.containsKey("isReplay")) {
                this.hideComment = extras_.getBoolean("isReplay");
            }
        }
    }

    /**
     * Runs after every setContentView with no null checks, and initViews runs only after all eight
     * fields are assigned. The view with id main is cast to ChatInputView, so the layout must give
     * that id a ChatInputView or the cast throws ClassCastException.
     */
    @Override
    public void onViewChanged(HasViews hasViews) {
        chatInputView = (ChatInputView) hasViews.internalFindViewById(com.quaronia.main.R.id.main);
        commentInput = (EditText) hasViews.internalFindViewById(com.quaronia.main.R.id.commentInput);
        commentInputView = (LiveCommentInputView) hasViews.internalFindViewById(com.quaronia.main.R.id.liveCommentInputContainer);
        viewPager = (ScrollableViewPager) hasViews.internalFindViewById(com.quaronia.main.R.id.view_pager);
        // Both stubs are fetched uninflated; an inflated ViewStub removes itself from the
        // hierarchy, so a later rebind would find null under these ids.
        guideLiveStub = (ViewStub) hasViews.internalFindViewById(com.quaronia.main.R.id.guide_live);
        guideLikeStub = (ViewStub) hasViews.internalFindViewById(com.quaronia.main.R.id.guide_live_like);
        contentLayout = (RelativeLayout) hasViews.internalFindViewById(com.quaronia.main.R.id.content);
        redEnvelopeContainer = (LiveRedEnvelopeContainer) hasViews.internalFindViewById(com.quaronia.main.R.id.red_envelope_container);
        initViews();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Make this activity's notifier current while the superclass is created, then restore the previous one
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewNotifier);
        // Extras are copied before super.onCreate, so the superclass's creation can already use
        // fields such as currentLive and startPosition.
        registerAndLoadExtras(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
        // This call notifies viewNotifier directly, so the layout is bound even though the earlier
        // notifier has been restored.
        setContentView(com.quaronia.main.R.layout.activity_nice_live_v3);
    }

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setIntent(Intent newIntent) {
        // Rereads every extra from newIntent; keys it lacks leave their fields as they were, so a
        // new Intent without "liveData" keeps the old currentLive.
        super.setIntent(newIntent);
        loadExtras();
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams layoutParams) {
        super.setContentView(view, layoutParams);
        viewNotifier.notifyViewChanged(this);
    }

    @Override
    public void setContentView(View view) {
        super.setContentView(view);
        viewNotifier.notifyViewChanged(this);
    }

    public static NiceLiveActivityV3_.NiceLiveActivityV3Builder newBuilderFromContext(Context context) {
        return new NiceLiveActivityV3_.NiceLiveActivityV3Builder(context);
    }

    public static NiceLiveActivityV3_.NiceLiveActivityV3Builder newBuilderFromFragment(Fragment fragment) {
        return new NiceLiveActivityV3_.NiceLiveActivityV3Builder(fragment);
    }

    /**
     * Used by onViewChanged for each lookup; returns null for an id absent from the current
     * layout.
     */
    @Override
    public <T extends View> T internalFindViewById(int id) {
        return findViewById(id);
    }

    /**
     * Each setter stores one extra under the key loadExtras reads; setLiveDatas takes an
     * ArrayList<String> to match getStringArrayList, and setLiveData takes a Live read back with
     * getParcelable.
     */
    public static class NiceLiveActivityV3Builder extends ActivityIntentBuilder<NiceLiveActivityV3_.NiceLiveActivityV3Builder> {

        private Fragment fragment;

        public NiceLiveActivityV3Builder(Context context) {
            super(context, NiceLiveActivityV3_.class);
        }

        /**
         * The fragment's host activity becomes the builder's context, while the fragment is kept
         * for startForResult.
         */
        public NiceLiveActivityV3Builder(Fragment fragment) {
            super(fragment.getActivity(), NiceLiveActivityV3_.class);
            this.fragment = fragment;
        }

        public NiceLiveActivityV3_.NiceLiveActivityV3Builder api(String api) {
            return super.extra("api", api);
        }

        public NiceLiveActivityV3_.NiceLiveActivityV3Builder dataKey(String dataKey) {
            return super.extra("dataKey", dataKey);
        }

        /**
         * setIndex(2) puts the int 2 under "index", which loadExtras copies into startPosition.
         */
        public NiceLiveActivityV3_.NiceLiveActivityV3Builder setIndex(int index) {
            return super.extra("index", index);
        }

        /**
         * setReplay(true) arrives in the activity as hideComment set to true.
         */
        public NiceLiveActivityV3_.NiceLiveActivityV3Builder setReplay(boolean replay) {
            return super.extra("isReplay", replay);
        }

        /**
         * The value under "isSingleLive" ends up in parseFromJson, not in a field of a matching
         * name.
         */
        public NiceLiveActivityV3_.NiceLiveActivityV3Builder setSingleLive(boolean singleLive) {
            return super.extra("isSingleLive", singleLive);
        }

        public NiceLiveActivityV3_.NiceLiveActivityV3Builder setLiveData(Live liveData) {
            return super.extra("liveData", liveData);
        }

        public NiceLiveActivityV3_.NiceLiveActivityV3Builder setLiveDataJOString(String liveDataJOString) {
            return super.extra("liveDataJOString", liveDataJOString);
        }

        public NiceLiveActivityV3_.NiceLiveActivityV3Builder setLiveDatas(ArrayList<String> liveDatas) {
            return super.extra("liveDatas", liveDatas);
        }

        public NiceLiveActivityV3_.NiceLiveActivityV3Builder nextKey(String nextKey) {
            return super.extra("nextKey", nextKey);
        }

        public NiceLiveActivityV3_.NiceLiveActivityV3Builder param(String param) {
            return super.extra("param", param);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // Start from the fragment when one was given, so the result is delivered to it
            if (fragment != null) {
                // Starting through the fragment delivers the result to that fragment rather than
                // to its host activity.
                fragment.startActivityForResult(intent, requestCode);
            } else {
                if (context instanceof Activity) {
                    ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
                } else {
                    // With a non-Activity context no result can come back, so the request code and
                    // lastOptions are not used here.
                    context.startActivity(intent);
                }
            }
            // Returned so the caller can chain a follow-up step on the same context.
            return new PostActivityStarter(context);
        }
    }
}
