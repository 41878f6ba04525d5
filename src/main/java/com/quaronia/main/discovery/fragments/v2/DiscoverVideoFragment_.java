/*
 * Wires DiscoverVideoFragment at runtime using AndroidAnnotations. onCreate copies the title,
 * sceneId and type arguments into the @FragmentArg fields before the parent's onCreate runs.
 * onCreateView inflates the layout when the parent supplies none, and onViewCreated triggers
 * onViewChanged, which binds the views, attaches click listeners and calls setupViews. The nested
 * builder writes the same three argument keys and creates this subclass, so values set through it
 * reach those fields.
 */
package com.quaronia.main.discovery.fragments.v2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.quaronia.ui.recyclerviewpager.RecyclerViewPager;
import com.quaronia.main.helpers.events.DiscoverActiveViewEvent;
import org.greenrobot.eventbus.EventBus;
import com.quaronia.common.views.horizontal.refresh.NiceSwipeRefreshLayout;
import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.discovery.views.DiscoverVideoHeaderView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class DiscoverVideoFragment_ extends DiscoverVideoFragment
        implements HasViews, OnViewChangedListener {
    private View rootView;
    private final OnViewChangedNotifier injector = new OnViewChangedNotifier();

    public static DiscoverVideoFragmentBuilder builder() {
        return new DiscoverVideoFragmentBuilder();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        // Swaps in this fragment's notifier so that the listener registration lands on it, then
        // puts the previous notifier back after the parent's onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.injector);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        Bundle arguments = getArguments();
        if (arguments != null) {
            // Each field is set only when its key is present, so missing arguments keep the Java
            // defaults: null title, sceneId 0 and null contentType.
            if (arguments.containsKey("title")) {
                this.title = arguments.getString("title");
            }
            if (arguments.containsKey("sceneId")) {
                this.sceneId = arguments.getLong("sceneId");
            }
            if (arguments.containsKey("type")) {
                this.contentType = (DiscoverVideoType) arguments.getSerializable("type");
            }
        }
        // The fields are filled before the parent's onCreate runs.
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public final View internalFindViewById(int i) {
        // Returns null before onCreateView and after onDestroyView, so any lookup made then yields
        // no view.
        return this.rootView == null ? null : this.rootView.findViewById(i);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Inflates fragment_discover_video_info only when the parent returns no view.
        this.rootView = super.onCreateView(layoutInflater, viewGroup, bundle);
        if (this.rootView == null) {
            this.rootView = layoutInflater.inflate(R.layout.fragment_discover_video_info, viewGroup, false);
        }
        return this.rootView;
    }

    @Override
    public final void onDestroyView() {
        // Cleared so that internalFindViewById stops returning views from a destroyed hierarchy.
        this.rootView = null;
        super.onDestroyView();
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        super.onViewCreated(view, bundle);
        // notifyViewChanged calls onViewChanged with this fragment as the view finder, so binding
        // happens only after the view exists.
        this.injector.notifyViewChanged(this);
    }

    @Override
    public final void onViewChanged(HasViews viewFinder) {
        this.chatInput = (ChatInputView) viewFinder.internalFindViewById(R.id.chat_input);
        this.viewPager = (RecyclerViewPager) viewFinder.internalFindViewById(R.id.view_pager);
        this.headerView = (DiscoverVideoHeaderView) viewFinder.internalFindViewById(R.id.header_view);
        this.refreshLayout = (NiceSwipeRefreshLayout) viewFinder.internalFindViewById(R.id.swipe_refresh_layout);
        this.titleView = (NiceEmojiTextView) viewFinder.internalFindViewById(R.id.tv_title);
        this.coverImage = (ImageView) viewFinder.internalFindViewById(R.id.img_cover);
        this.nextButton = (Button) viewFinder.internalFindViewById(R.id.btn_next);
        this.actionButton = (Button) viewFinder.internalFindViewById(R.id.btn_action);
        // The header and the title open the video's post, the action button likes it, the cover
        // shares it and the next button moves to the next video (the page's active-view event).
        View findViewById = viewFinder.internalFindViewById(R.id.ll_header);
        // Each listener is attached only when its view exists in the layout.
        if (findViewById != null) {
            findViewById.setOnClickListener(v -> onCommentClick());
        }
        if (this.titleView != null) {
            this.titleView.setOnClickListener(v -> onCommentClick());
        }
        if (this.actionButton != null) {
            this.actionButton.setOnClickListener(v -> onDetailClick());
        }
        if (this.coverImage != null) {
            this.coverImage.setOnClickListener(v -> onShareClick());
        }
        if (this.nextButton != null) {
            // DiscoverVideoFragment's active-view subscriber handles index 1 and scrolls forward
            // one page unless the last page is already showing.
            this.nextButton.setOnClickListener(v -> EventBus.getDefault().post(new DiscoverActiveViewEvent(1)));
        }
        // Called last because setupViews uses titleView, refreshLayout, viewPager and chatInput,
        // which are all bound above.
        setupViews();
    }

    public static final class DiscoverVideoFragmentBuilder extends FragmentBuilder<DiscoverVideoFragmentBuilder, DiscoverVideoFragment> {
        @Override
        public final DiscoverVideoFragment build() {
            // Creates the subclass rather than DiscoverVideoFragment, so the argument copying and
            // view binding here take effect.
            DiscoverVideoFragment_ discoverVideoFragment_ = new DiscoverVideoFragment_();
            discoverVideoFragment_.setArguments(this.args);
            return discoverVideoFragment_;
        }

        /**
         * The keys must match the ones onCreate reads: "title", "sceneId" and "type".
         */
        public final DiscoverVideoFragmentBuilder withTitle(String str) {
            this.args.putString("title", str);
            return this;
        }

        public final DiscoverVideoFragmentBuilder withSceneId(long j) {
            this.args.putLong("sceneId", j);
            return this;
        }

        public final DiscoverVideoFragmentBuilder withType(DiscoverVideoType discoverVideoType) {
            this.args.putSerializable("type", discoverVideoType);
            return this;
        }
    }
}
