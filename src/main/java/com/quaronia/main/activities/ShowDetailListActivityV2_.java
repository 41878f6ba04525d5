/*
 * Wraps ShowDetailListActivityV2 to fill its fields from intent extras and to bind its views
 * through the AndroidAnnotations notifier API. onCreate copies the extras into fields before the
 * parent's onCreate runs, then inflates the layout. Each setContentView overload fires the
 * notifier, which calls onViewChanged to look up the views and finally setupPager. The nested
 * builder writes extras under the same keys that resetInput reads, so a caller starts this screen
 * with intentBuilder(context), the chained setters, and then start or startForResult.
 */
package com.quaronia.main.activities;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.ViewPager;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.views.CommentInputView;

import java.util.ArrayList;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.ShowDetailClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class ShowDetailListActivityV2_ extends ShowDetailListActivityV2
    implements HasViews, OnViewChangedListener {
    /**
     * This instance's notifier. It is made current during onCreate, so the listener registered
     * there attaches to it, and it later dispatches every view change to onViewChanged.
     */
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // replaceNotifier returns the notifier that was current before. It is put back after
        // super.onCreate, so this instance's notifier is current only while its own and its
        // parent's creation code run.
        OnViewChangedNotifier previousInjector = OnViewChangedNotifier.replaceNotifier(injector);
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Extras are read before super.onCreate, so the parent's onCreate already sees index,
        // thumbnails, pageType and the other fields filled.
        resetInput();
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousInjector);
        // Inflating here, after the parent's onCreate, fires notifyViewChanged and so
        // onViewChanged. The view fields are therefore still null while the parent's onCreate
        // runs.
        setContentView(R.layout.show_detail_list_activity_v2);
    }

    @Override
    public final void setContentView(int layoutResId) {
        super.setContentView(layoutResId);
        // Each overload notifies only after the content is set, so the lookups in onViewChanged
        // find the new views.
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        injector.notifyViewChanged((HasViews) this);
    }

    @Override
    public final void setContentView(View view) {
        super.setContentView(view);
        injector.notifyViewChanged((HasViews) this);
    }

    public static ShowDetailListActivityV2IntentBuilder intentBuilder(Context context) {
        return new ShowDetailListActivityV2IntentBuilder(context);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back-key branch runs only when AppUtils.getSdkInt() is below 5. In that case
        // super.onKeyDown is still called after onBackPressed.
        if (AppUtils.getSdkInt() < 5 && keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
            onBackPressed();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onViewChanged(HasViews finder) {
        // Each field takes whatever the lookup returns, so a view missing from the layout leaves
        // its field null. A cast throws ClassCastException if an id names a view of another type.
        this.commentInputView = ((CommentInputView) finder.internalFindViewById(R.id.comment_input_view));
        this.viewPager = ((ViewPager) finder.internalFindViewById(R.id.view_pager_2));
        this.commentLayout = ((LinearLayout) finder.internalFindViewById(R.id.comment_layout));
        finder.internalFindViewById(R.id.action_view);
        finder.internalFindViewById(R.id.id_show_detail_list_activity_v2);
        this.chatInputView = ((ChatInputView) finder.internalFindViewById(R.id.item_container));
        View view = finder.internalFindViewById(R.id.id_show_detail_list_activity_v2_2);
        // The click listener is attached only when this view exists in the current layout.
        if (view != null) {
            view.setOnClickListener(new ShowDetailClickListener(this));
        }
        // setupPager runs last, so commentInputView, viewPager, commentLayout and chatInputView
        // are already bound when it runs.
        setupPager();
    }

    /**
     * Copies extras into fields. An absent key leaves its field at its prior value rather than
     * clearing it, and a null extras bundle changes nothing. Three keys differ from their field
     * names: "shows" fills thumbnails, "commentType" fills showMode and "extraStr" fills showJson.
     */
    private void resetInput() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            if (extras.containsKey("index")) {
                this.index = extras.getInt("index");
            }
            if (extras.containsKey("shows")) {
                this.thumbnails = extras.getParcelableArrayList("shows");
            }
            if (extras.containsKey("pageType")) {
                this.pageType = ((ShowListFragmentType) extras.getSerializable("pageType"));
            }
            if (extras.containsKey("viewComment")) {
                this.viewComment = ((Comment) extras.getParcelable("viewComment"));
            }
            if (extras.containsKey("commentType")) {
                this.showMode = ((CommentMode) extras.getSerializable("commentType"));
            }
            if (extras.containsKey("extraStr")) {
                this.showJson = extras.getString("extraStr");
            }
        }
    }

    @Override
    public final void setIntent(Intent intent) {
        super.setIntent(intent);
        // Re-reads the extras so the fields follow the newly set intent. Views and the pager are
        // not set up again here.
        resetInput();
    }

    public static final class ShowDetailListActivityV2IntentBuilder
            extends ActivityIntentBuilder<ShowDetailListActivityV2IntentBuilder> {
        public ShowDetailListActivityV2IntentBuilder(Context context) {
            super(context, ShowDetailListActivityV2_.class);
        }

        @Override
        public PostActivityStarter startForResult(int requestCode) {
            // The request code matters only when the context is an Activity; the other branches of
            // start drop it. The returned PostActivityStarter is bound to the same context.
            start(requestCode);
            return new PostActivityStarter(context);
        }

        public final void start(int requestCode) {
            // Other contexts use the two-argument startActivity from API 16 and the one-argument
            // form below 16.
            if (context instanceof Activity) {
                ActivityCompat.startActivityForResult((Activity) context, intent, requestCode, null);
            } else if (Build.VERSION.SDK_INT >= 16) {
                context.startActivity(intent, null);
            } else {
                context.startActivity(intent);
            }
        }

        /**
         * Each setter stores one extra under the key that resetInput reads, so a key renamed here
         * must also be renamed there.
         */
        public final ShowDetailListActivityV2IntentBuilder setIndex(int param) {
            return super.extra("index", param);
        }

        public final ShowDetailListActivityV2IntentBuilder setShows(ArrayList<ShowThumbnailData> param) {
            return super.extra("shows", param);
        }

        public final ShowDetailListActivityV2IntentBuilder setPageType(ShowListFragmentType param) {
            return super.extra("pageType", param);
        }

        public final ShowDetailListActivityV2IntentBuilder setViewComment(Comment param) {
            return super.extra("viewComment", param);
        }

        public final ShowDetailListActivityV2IntentBuilder setCommentType(CommentMode param) {
            return super.extra("commentType", param);
        }

        public final ShowDetailListActivityV2IntentBuilder setExtraStr(String param) {
            return super.extra("extraStr", param);
        }
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // This is an unchecked cast, so T is whatever the caller's assignment infers. A wrong type
        // fails at the caller's assignment, not in this method.
        return (T) findViewById(id);
    }
}
