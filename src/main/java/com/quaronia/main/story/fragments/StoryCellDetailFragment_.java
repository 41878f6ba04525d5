/*
 * Carries out the annotations on StoryCellDetailFragment. It reads the fragment arguments before
 * the parent's onCreate, and inflates fragment_story_cell_detail when the parent supplies no view.
 * Once the view exists it looks up the annotated views by id, attaches the click handlers and
 * calls loadCell. Builder creates instances whose arguments use the keys "cellId", "sceneId" and
 * "sceneType", which readFragmentArguments reads back. The order matters: arguments must be in
 * place before onCreate, and views must be assigned before loadCell uses them.
 */
package com.quaronia.main.story.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;
import com.quaronia.main.story.view.StoryCellImageView;
import com.quaronia.main.story.view.StoryCellVideoView;
import com.quaronia.main.views.avatars.AvatarView;

import app.story.StoryType;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class StoryCellDetailFragment_ extends com.quaronia.main.story.fragments.StoryCellDetailFragment
        implements HasViews, OnViewChangedListener {

    /**
     * Separate from the parent's private rootView; it is set in onCreateView and used for view
     * lookups.
     */
    private View rootView;

    private final OnViewChangedNotifier viewChangedNotifier_ = new OnViewChangedNotifier();

    public static com.quaronia.main.story.fragments.StoryCellDetailFragment_.Builder builder() {
        return new com.quaronia.main.story.fragments.StoryCellDetailFragment_.Builder();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // This fragment's notifier is swapped in so the registration in injectArguments goes to
        // it. The previous notifier is restored afterwards so the swap does not outlast this
        // onCreate.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangedNotifier_);
        this.injectArguments(savedInstanceState);
        super.onCreate(savedInstanceState);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Returns null before onCreateView has run, so onViewChanged would then assign null views.
        if (rootView == null) {
            return null;
        }
        return (T) rootView.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = super.onCreateView(inflater, container, savedInstanceState);
        if (rootView == null) {
            // The layout is inflated only if the parent's onCreateView returned no view.
            rootView = inflater.inflate(R.layout.fragment_story_cell_detail, container, false);
        }
        return rootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after the parent's onViewCreated, so the views are looked up only once the view is
        // attached to this fragment.
        this.viewChangedNotifier_.notifyViewChanged((HasViews) this);
    }

    private void injectArguments(Bundle savedInstanceState) {
        OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
        // Keys missing from the arguments leave the field defaults: 0, 0 and null.
        readFragmentArguments();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each annotated field is filled from its layout id; a missing id leaves that field null.
        cellImageView = (StoryCellImageView) hasViews.internalFindViewById(R.id.view_cell_img);
        cellVideoView = (StoryCellVideoView) hasViews.internalFindViewById(R.id.view_cell_video);
        avatarView = (AvatarView) hasViews.internalFindViewById(R.id.avatar);
        nameText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.tv_name);
        timeText = (TextView) hasViews.internalFindViewById(R.id.tv_time);
        invalidTipStub = (ViewStub) hasViews.internalFindViewById(R.id.vs_invalid_tip);
        barContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_bar_container);
        shareContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_share);
        returnButton = (ImageView) hasViews.internalFindViewById(R.id.img_return);
        // Listeners are attached only to views that were found. The name and avatar both open the
        // author's profile.
        if (nameText != null) {
            nameText.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StoryCellDetailFragment_.this.onUserClick();
                        }
                    });
        }
        if (avatarView != null) {
            avatarView.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StoryCellDetailFragment_.this.onUserClick();
                        }
                    });
        }
        if (returnButton != null) {
            returnButton.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StoryCellDetailFragment_.this.onBackClick();
                        }
                    });
        }
        if (shareContainer != null) {
            shareContainer.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            StoryCellDetailFragment_.this.onShareClick();
                        }
                    });
        }
        // Called last because it registers the media views with the lifecycle, and binding depends
        // on the view fields assigned above.
        loadCell();
    }

    public static class Builder extends FragmentBuilder<Builder, com.quaronia.main.story.fragments.StoryCellDetailFragment> {

        public Builder() {
        }

        @Override
        public com.quaronia.main.story.fragments.StoryCellDetailFragment build() {
            return this.buildFragment();
        }

        public com.quaronia.main.story.fragments.StoryCellDetailFragment buildFragment() {
            com.quaronia.main.story.fragments.StoryCellDetailFragment_ fragment = new com.quaronia.main.story.fragments.StoryCellDetailFragment_();
            // The arguments are attached before the fragment is returned, so readFragmentArguments
            // finds them during onCreate.
            fragment.setArguments(args);
            return fragment;
        }

        public com.quaronia.main.story.fragments.StoryCellDetailFragment_.Builder setCellId(long cellId) {
            args.putLong("cellId", cellId);
            return this;
        }

        public com.quaronia.main.story.fragments.StoryCellDetailFragment_.Builder setSceneId(long sceneId) {
            args.putLong("sceneId", sceneId);
            return this;
        }

        public com.quaronia.main.story.fragments.StoryCellDetailFragment_.Builder setSceneType(StoryType sceneType) {
            // Stored as Serializable and cast back to StoryType when read.
            args.putSerializable("sceneType", sceneType);
            return this;
        }
    }

    /**
     * Copies each argument only if its key is present, so a partially filled bundle leaves the
     * other fields unchanged.
     */
    private void readFragmentArguments() {
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey("cellId")) {
                cellId = args.getLong("cellId");
            }
            if (args.containsKey("sceneId")) {
                sceneId = args.getLong("sceneId");
            }
            if (args.containsKey("sceneType")) {
                sceneType = (StoryType) args.getSerializable("sceneType");
            }
        }
    }

}
