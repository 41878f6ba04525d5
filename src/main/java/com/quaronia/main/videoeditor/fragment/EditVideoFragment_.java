/*
 * Subclass of EditVideoFragment that binds the layout views and click handlers once the view
 * exists. onCreate makes this instance's OnViewChangedNotifier the current one while
 * super.onCreate runs, so injectExtras_ registers the fragment on it. onCreateView keeps the root
 * view for internalFindViewById. onViewCreated then fires the notifier, which calls onViewChanged.
 * That method fills the parent's view fields, attaches four click listeners and finally calls
 * initEditPanels. The nested builder is the way to obtain an instance that carries arguments.
 */
package com.quaronia.main.videoeditor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.main.R;
import com.quaronia.main.photoeditor.views.PhotoEditorStickerPanelView;
import com.quaronia.main.ui.DragRelativeLayout;
import com.quaronia.main.videoeditor.views.CustomVideoFilterManagerView;
import com.quaronia.main.videoeditor.views.StickersPanelListView;
import com.quaronia.main.videoeditor.views.VideoEditMusicPanelView;
import com.quaronia.main.videoeditor.views.VideoEditorFilterPanelView;
import com.quaronia.main.videoeditor.views.VideoProgressView;
import com.quaronia.main.views.CommonCroutonContainer;
import com.quaronia.nicevideo.player.NiceVideoView;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class EditVideoFragment_ extends EditVideoFragment implements HasViews, OnViewChangedListener {
    /**
     * Root view returned by the parent's onCreateView; while it is null, every lookup returns
     * null.
     */
    private View rootView_;
    /**
     * Per-instance notifier; its only listener is this fragment, added in injectExtras_, and it is
     * fired once per view creation from onViewCreated.
     */
    private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

    @Override
    public void onCreate(Bundle bundle) {
        // The swap must wrap both calls below so that the registration in injectExtras_ lands on
        // this fragment's notifier; the previous notifier is restored afterwards.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
        this.injectExtras_(bundle);
        super.onCreate(bundle);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Searches only under the stored root, so a lookup before onCreateView, or for an id
        // outside this layout, yields null; the unchecked generic return lets callers cast to any
        // View type.
        return this.rootView_ == null ? null : this.rootView_.findViewById(id);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Keeps the parent's inflated root for internalFindViewById and returns it unchanged, so
        // inflation stays with the parent.
        this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
        return this.rootView_;
    }

    private void injectExtras_(Bundle savedInstanceState) {
        // Ignores the saved state; it only registers this fragment with the current notifier,
        // which onCreate has set to onViewChangedNotifier_.
        OnViewChangedNotifier.registerOnViewChangedListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after super.onViewCreated so the parent's setup comes first; this triggers
        // onViewChanged through the listener registered in onCreate.
        this.onViewChangedNotifier_.notifyViewChanged(this);
    }

    public static EditVideoFragmentBuilder builder() {
        // Callers get this subclass typed as EditVideoFragment, which brings the view binding and
        // click wiring below with it.
        return new EditVideoFragmentBuilder();
    }

    @Override
    public void onViewChanged(HasViews hasViews) {
        // Each field is looked up by id and cast; a missing id leaves the field null, and a view
        // of another type throws ClassCastException here.
        this.panelContainer = (RelativeLayout) hasViews.internalFindViewById(R.id.panel_container);
        this.videoView = (NiceVideoView) hasViews.internalFindViewById(R.id.video_view);
        this.filterPanel = (VideoEditorFilterPanelView) hasViews.internalFindViewById(R.id.edit_filterview);
        this.stickersPanel = (StickersPanelListView) hasViews.internalFindViewById(R.id.edit_stickers_panel_list_view);
        this.musicPanel = (VideoEditMusicPanelView) hasViews.internalFindViewById(R.id.musics_panelview);
        this.stickerPanel = (PhotoEditorStickerPanelView) hasViews.internalFindViewById(R.id.sticker_panelview);
        this.dragLayout = (DragRelativeLayout) hasViews.internalFindViewById(R.id.edit_container);
        this.croutonContainer = (CommonCroutonContainer) hasViews.internalFindViewById(R.id.crouton_container);
        this.videoFrame = (RelativeLayout) hasViews.internalFindViewById(R.id.board_wrapper);
        this.tagPanelContainer = (FrameLayout) hasViews.internalFindViewById(R.id.fragment_container);
        this.soundButton = (ImageView) hasViews.internalFindViewById(R.id.video_volume_icon);
        this.filterManager = (CustomVideoFilterManagerView) hasViews.internalFindViewById(R.id.fitlter_manage_view);
        this.progressLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.video_loading_container);
        this.searchTagContainer = (FrameLayout) hasViews.internalFindViewById(R.id.layout_extra_container);
        this.firstFrameView = (RemoteDraweeView) hasViews.internalFindViewById(R.id.video_placeholder);
        this.singleStickerIntroText = (TextView) hasViews.internalFindViewById(R.id.single_sticker_intro_tip);
        this.photoGuideText = (TextView) hasViews.internalFindViewById(R.id.add_tag_tip);
        this.seekbarNumText = (TextView) hasViews.internalFindViewById(R.id.adjust_seekbar_tv_num);
        this.filterNameText = (TextView) hasViews.internalFindViewById(R.id.changed_filter_name);
        this.progressView = (VideoProgressView) hasViews.internalFindViewById(R.id.clip_video_progress);
        this.guideStub = (ViewStub) hasViews.internalFindViewById(R.id.new_edit_viewstub);
        // These two views are needed only for their click handlers, so they stay local.
        View view_tv_return = hasViews.internalFindViewById(R.id.tv_return);
        View view_titlebar_next_btn = hasViews.internalFindViewById(R.id.titlebar_next_btn);
        // Each listener is null-checked, so the layout may omit any clickable view without binding
        // failing.
        if (view_tv_return != null) {
            view_tv_return.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditVideoFragment_.this.exitEditor();
                }
            });
        }
        if (view_titlebar_next_btn != null) {
            view_titlebar_next_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    EditVideoFragment_.this.onPublishClick();
                }
            });
        }
        if (this.soundButton != null) {
            this.soundButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditVideoFragment_.this.toggleMute();
                }
            });
        }
        // A click on progressView calls retryProcessing.
        if (this.progressView != null) {
            this.progressView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EditVideoFragment_.this.retryProcessing();
                }
            });
        }
        // Called last, so initEditPanels sees every field above already bound and every listener
        // attached.
        this.initEditPanels();
    }

    /**
     * Collects arguments in the inherited args bundle; build and buildFragment both hand them to a
     * new EditVideoFragment_.
     */
    public static class EditVideoFragmentBuilder extends FragmentBuilder<EditVideoFragmentBuilder, EditVideoFragment> {
        @Override
        public EditVideoFragment build() {
            return this.buildFragment();
        }

        public EditVideoFragment buildFragment() {
            EditVideoFragment_ fragment_ = new EditVideoFragment_();
            // Arguments are set before the fragment is returned, so they are available from
            // onCreate onwards.
            fragment_.setArguments(this.args);
            return fragment_;
        }
    }
}
