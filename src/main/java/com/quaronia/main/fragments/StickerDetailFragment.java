/*
 * Shows a sticker's details in a list header above a two-tab list of its shows, hot and new, and
 * reports user actions and impressions. On the first refresh the sticker is fetched by the id
 * argument. When it arrives, the title bar share action and camera button are set up and the
 * header is bound, which picks the starting tab from the hot count. Each tab switch builds a fresh
 * adapter with a matching page type, attaches it to the list and reloads. Row taps go to the host
 * activity or through Router. Impressions are logged for the first page, for rows on screen at
 * resume and for rows passed during short scrolls; scrolling also drives the floating tab row and
 * the activity's title bar.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.collection.ArrayMap;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.analytics.extensions.impress.ImpressLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShareAction;
import com.quaronia.common.data.enumerable.ShareConfigUtils;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.image.RemoteDraweeView;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.StickerDetailActivity;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.data.adapters.ShowThumbnailListViewAdapter;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.providable.StickerDataProvider;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.helpers.popups.dialogfragments.DialogTagShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogTagShareFragment_;
import com.quaronia.main.router.Router;
import com.quaronia.main.views.AtFriendsTextView;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.Log;

import app.api.callback.StickerCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class StickerDetailFragment extends BaseShowListFragment<ShowThumbnailListViewAdapter> implements View.OnClickListener, AbsListView.OnScrollListener {
    private static final String TAG = "StickerDetailFragment";

    private RemoteDraweeView picView;
    private TextView leftTitleView, rightTitleView;
    private TextView leftNumView, rightNumView, nameView;
    private AtFriendsTextView descView;
    /**
     * Null until the detail fetch in onRefresh returns. It is read by ShareConfirmListener and
     * checked in showShareDialog and the share action.
     */
    Sticker sticker;
    private ShowCommentListener actionListener;
    private RelativeLayout tabContainer;
    private FloatingActionButton fab;
    /**
     * The last visible position saved when a touch scroll starts; at idle it is compared with the
     * new one to choose the title bar action.
     */
    private int lastVisiblePos;
    /**
     * True from the start of a touch scroll until idle, including any fling in between. onScroll
     * records positions only while this is set.
     */
    private boolean scrolling;
    /**
     * Both positions are -1 when no scroll is being tracked. Otherwise the start holds the first
     * visible position seen during the scroll and the end holds the latest one.
     */
    private int scrollStartPos = -1;
    private int scrollEndPos = -1;



    /**
     * Receives row actions from the thumbnail adapter. Comment, image, show and share events are
     * passed to the host's actionListener, and brand and user taps are opened as router URLs.
     */
    private CommentActionListenerAdapter showItemListener = new CommentActionListenerAdapter() {

        @Override
        public void onShowCommentClick(Show show) {
            Log.d(TAG, "onBtnCommentClick");
            actionListener.onShowCommentAction(show, CommentMode.MAKE_COMMENT, null);
        }

        @Override
        public void onImagesClick(List<Image> list, int position) {
            try {
                actionListener.onImageClick(list, position);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onBrandClick(Brand brand) {
            try {
                Router.handleUrl(Router.brandUri(brand), new ContextRouteHandler(getActivity()));
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        @Override
        public void onShowsClick(List<Show> shows, int position) {
            Log.d(TAG, "view detail time 3 is: " + System.currentTimeMillis());
            JSONObject info = new JSONObject();
            try {
                // The sticker id argument travels as extra info with the opened list. A JSON
                // failure only leaves info empty.
                info.put("id", getArguments().getLong("id"));
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The click is logged before the host opens the list at the tapped position.
            logPhotoClick(shows.get(position));
            actionListener.onShowListLoaded(shows, position, getPageType(), info);
        }

        @Override
        public void onShowUri(Show show, Uri uri) {
            actionListener.onShare(show, ShowListFragmentType.STICKER);
        }

        @Override
        public void onUserClick(User user) {
            Router.handleUrl(Router.userUri(user), new ContextRouteHandler(getActivity()));
        }
    };

    private void logPhotoClick(Show show) {
        Map<String, String> params;
        try {
            // Logs the image the show currently displays, chosen by imageIndex. Any failure, such
            // as an index out of range, is swallowed, so logging never stops the tap from being
            // handled.
            Image image = show.images.get(show.imageIndex);
            params = new ArrayMap<>();
            params.put("function_tapped", "paster_detail");
            params.put("sid", String.valueOf(show.id));
            params.put("imgid", String.valueOf(image.id));
            params.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
            ImpressLogAgent.onActionEvent(NiceApplication.getApplication().getCurrentActivity(), "photo_video_click", params);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initTabViews() {
        // Reads its views from baseView, so it must run after createBaseView, as onCreateView
        // does.
        leftTitleView = (TextView) baseView.findViewById(R.id.txtLeftTitle);
        rightTitleView = (TextView) baseView.findViewById(R.id.txtRightTitle);
        rightNumView = (TextView) baseView.findViewById(R.id.txtRightNum);
        leftNumView = (TextView) baseView.findViewById(R.id.txtLeftNum);
        RelativeLayout tabRightContainer = (RelativeLayout) baseView.findViewById(R.id.tabRightContainer);
        RelativeLayout tabLeftContainer = (RelativeLayout) baseView.findViewById(R.id.tabLeftContainer);
        leftTitleView.setText(getResources().getString(R.string.hot_sticker));
        rightTitleView.setText(getResources().getString(R.string.sticker_new));
        tabRightContainer.setOnClickListener(this);
        tabLeftContainer.setOnClickListener(this);
    }

    private void logShowDisplay(ArrayList<Show> shows) {
        try {
            // Sends one photo_video_display event per show. An exception ends the loop and skips
            // the remaining shows.
            for (Show show : shows) {
                Map<String, String> displayParams = new HashMap<>();
                displayParams.put("function_tapped", "paster_detail");
                displayParams.put("sid", String.valueOf(show.id));
                displayParams.put("type", show.type == ShowTypes.VIDEO ? "video" : "photo");
                displayParams.put("imgid", String.valueOf(show.images.get(show.imageIndex).id));
                ImpressLogAgent.onActionEvent(getActivity(), "photo_video_display", displayParams);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    private void logVisibleShows() {
        try {
            // Each visible list position maps to one adapter item, a row of shows, which is logged
            // as a batch.
            int firstPos = getListView().getFirstVisiblePosition();
            int lastPos = getListView().getLastVisiblePosition();
            for (; firstPos <= lastPos; ++firstPos) {
                logShowDisplay(adapter.getItem(firstPos));
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public static StickerDetailFragment newInstance() {
        // The arguments bundle starts empty. Callers must put a long "id", because onRefresh reads
        // it and Bundle.getLong returns 0 when the key is absent.
        StickerDetailFragment fragment = new StickerDetailFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    private void setupTitleActions() {
        // None of this runs unless the host is a TitledActivity, and that includes setting the
        // camera button's visibility.
        if (getActivity() instanceof TitledActivity) {
            TitledActivity titled = (TitledActivity) getActivity();
            titled.clearActions();
            if (sticker.available) {
                // The camera button shows only for an available sticker with showPubIcon set. An
                // unavailable sticker hides the button and gives it no click handler.
                if (sticker.showPubIcon) {
                    fab.setVisibility(View.VISIBLE);
                } else {
                    fab.setVisibility(View.GONE);
                }
                fab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        try {
                            Router.handleUrl(
                                    Router.publishStickerUri(sticker),
                                    new ContextRouteHandler(getActivity())
                            );
                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }
                    }
                });
            } else {
                fab.setVisibility(View.GONE);
            }


            titled.addImageAction(R.drawable.common_share_icon_gray, new View.OnClickListener() {

                @Override
                public void onClick(View arg0) {
                    try {
                        if (actionListener != null && sticker != null) {
                            // Before sharing, each channel's non-null request gets the
                            // sticker-share config for that channel. Null entries are skipped.
                            for (Map.Entry<ShareChannelType, ShareRequest> requestEntry : sticker.getShareRequests().entrySet()) {
                                if (requestEntry.getValue() == null) {
                                    continue;
                                }

                                requestEntry.getValue().setShareConfig(ShareConfigUtils.getShareConfig(ShareAction.SHARE_STICKER, requestEntry.getKey()));
                            }
                            actionListener.onShare(sticker, ShowListFragmentType.STICKER);
                        }
                    } catch (Exception ex) {
                        Log.d(TAG, "nullPointerException");
                        ex.printStackTrace();
                    }
                }
            });
        }
    }

    private ShowThumbnailListViewAdapter createHotAdapter() {
        // The page type is set before the adapter is built. Both the hot and new variants assign
        // the adapter field as well as returning it.
        setPageType(ShowListFragmentType.STICKER_HOT);
        adapter = new ShowThumbnailListViewAdapter(
                getActivity(),
                2);
        adapter.setListener(showItemListener);
        return adapter;
    }

    private void bindStickerInfo() {
        // A null picView means onCreateView has not run yet, so the whole bind is skipped.
        if (picView != null) {
            nameView.setText(sticker.name);
            picView.setVisibility(View.VISIBLE);
            picView.setUri(Uri.parse(sticker.adverPic));
            descView.setVisibility(View.VISIBLE);
            SpannableString ss = new SpannableString("");
            descView.setDataWithSpan(sticker.desc, ss, true);
            txtLeftNum.setText(sticker.hotShowNum);
            txtRightNum.setText(sticker.lastShowNum);

            rightNumView.setText(sticker.lastShowNum);
            try {
                leftNumView.setText(sticker.hotShowNum);
                // Picks the starting tab from the hot count. "4" is below 6 and opens the new tab,
                // "12" opens the hot tab. A non-numeric or null value lands in the catch and opens
                // hot.
                int totalCount = Integer.valueOf(sticker.hotShowNum);
                if (totalCount < 6) {
                    switchTab(1);
                } else {
                    switchTab(0);
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                switchTab(0);
            }
        }
    }
    private ShowThumbnailListViewAdapter createNewAdapter() {
        setPageType(ShowListFragmentType.STICKER);
        adapter = new ShowThumbnailListViewAdapter(
                getActivity(),
                2);
        adapter.setListener(showItemListener);

        return adapter;
    }

    public void logChatShare(String shareFrom, String shareToUid) {

        try {
            Map<String, String> logParam = new HashMap<>();
            logParam.put("share_from", shareFrom);
            logParam.put("share_to_uid", shareToUid);
            // The event is logged only while the fragment is attached; ShareSendCallback calls
            // this with share_from "act".
            if (this.getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(this.getActivity(), "chat_share_tapped", logParam);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void showShareDialog(String uid) {
        // No dialog opens without a loaded sticker, since the confirm listener builds its card
        // from it.
        if (sticker == null) {
            return;
        }
        final DialogTagShareFragment dialog = DialogTagShareFragment_
                .builder().build();

        dialog.setTitle(getContext().getString(R.string.share_sticker));
        if (!TextUtils.isEmpty(sticker.name)) {
            dialog.setTagName(sticker.name);
        }
        if (!TextUtils.isEmpty(sticker.adverPic)) {
            dialog.setTagUri(sticker.adverPic);
        }
        // The dialog is shown before its buttons get listeners. The positive button sends the
        // share and the negative one only dismisses.
        dialog.show(this.getFragmentManager(), "");

        dialog.setPositiveOnClickListener(new ShareConfirmListener(this, uid, dialog));

        dialog.setNegativeOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

    }

    public void switchTab(int index) {

        // Index 0 is hot and 1 is new. Any other index keeps the current adapter but still
        // re-attaches and reloads it.
        switch (index) {
            case 0:
                adapter = createHotAdapter();
                break;
            case 1:
                adapter = createNewAdapter();
                break;
        }

        try {
            getListView().setAdapter(adapter);
            // The list reloads after the new adapter is attached. Any exception here is only
            // printed.
            reload();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        Log.d(TAG, "onAttach");
        try {
            // The host activity must implement ShowCommentListener. Otherwise the cast fails, the
            // error is printed and actionListener stays null.
            actionListener = (ShowCommentListener) activity;
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tabLeftContainer:
                switchTab(0);
                break;
            case R.id.tabRightContainer:
                switchTab(1);
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Sets up a default adapter before the view exists. bindStickerInfo replaces it through
        // switchTab once the sticker arrives.
        adapter = new ShowThumbnailListViewAdapter(
                getActivity(),
                2);
        adapter.setListener(showItemListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createBaseView(R.layout.fragment_tab, inflater, container, savedInstanceState);
        initTabViews();

        // The sticker header is inflated without a parent and handed to the list through
        // headerView. Its tab row gets the same titles and tab click handling as the floating row
        // set up by initTabViews.
        LinearLayout header = (LinearLayout) inflater.inflate(R.layout.view_stickerdetail_top, null);
        tabContainer = (RelativeLayout) baseView.findViewById(R.id.tabContainer);
        // The floating tab row stays hidden until the list scrolls past position 0; see onScroll.
        tabContainer.setBackgroundColor(getResources().getColor(R.color.alpha_white));
        picView = (RemoteDraweeView) header.findViewById(R.id.img_pic);
        nameView = (TextView) header.findViewById(R.id.txt_name);
        descView = (AtFriendsTextView) header.findViewById(R.id.txtDesc);
        fab = (FloatingActionButton) view.findViewById(R.id.fab_camera);

        bindTabViews(header);
        // The hot tab starts selected, which matches the tab bindStickerInfo chooses when the hot
        // count is 6 or more.
        tabLeftContainer.setSelected(true);
        headerView = header;
        txtLeftTitle.setText(getResources().getString(R.string.hot_sticker));
        txtRightTitle.setText(getResources().getString(R.string.sticker_new));

        tabLeftContainer.setOnClickListener(this);
        tabRightContainer.setOnClickListener(this);
        return view;
    }

    @Override
    public void onRefresh() {
        if (sticker == null) {
            // The sticker detail is fetched only while sticker is null, so later refreshes reuse
            // it. super.onRefresh runs every time without waiting for the fetch.
            long id = getArguments().getLong("id");
            Sticker basic = new Sticker();
            basic.id = id;
            StickerDataProvider provider = new StickerDataProvider();
            provider.setListener(new StickerCallback() {

                @Override
                public void onStickerLoaded(Sticker param) {
                    Log.d(TAG, "onDetailInfoLoaded " + param.name);
                    // sticker is assigned before the two setup calls because both of them read it.
                    sticker = param;
                    setupTitleActions();
                    bindStickerInfo();
                }
            });
            provider.fetchStickerDetail(basic);
        }
        super.onRefresh();
    }

    @Override
    public void onResponse(List response) {
        try {
            // Only the first page, while the adapter is still empty, logs impressions, and at most
            // its first 9 items. A 20-item response logs 9 and a 4-item response logs all 4. This
            // runs before super.onResponse handles the list.
            if (adapter.getCount() == 0) {
                ArrayList<Show> shows = new ArrayList<>();
                shows.addAll(response.subList(0, Math.min(response.size(), 9)));
                logShowDisplay(shows);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        super.onResponse(response);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rows on screen are logged again each time the fragment resumes.
        logVisibleShows();
    }

    @Override
    public void onScroll(AbsListView listView, int firstVisiblePos, int visibleItemCount, int totalItemCount) {
        // 仅在滚动的时候统计imp
        if (scrolling) {
            if (scrollStartPos < 0) {
                // 第一次滚动, 记录起始位置
                scrollStartPos = firstVisiblePos;
            } else {
                // 非第一次滚动, 只记录结束位置
                // end状态统一处理
                scrollEndPos = firstVisiblePos;
            }
        }

        // The base scroll listener still gets every event, because this fragment takes over as the
        // list's listener in onViewCreated.
        getScrollListener().onScroll(listView, firstVisiblePos, visibleItemCount, totalItemCount);
        // The floating tab row shows once the first visible position moves past 0 and hides again
        // at the top.
        if (0 < firstVisiblePos) {
            tabContainer.setVisibility(View.VISIBLE);
        } else {
            tabContainer.setVisibility(View.GONE);
        }

    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        getScrollListener().onScrollStateChanged(listView, scrollState);

        switch (scrollState) {
            case SCROLL_STATE_IDLE: {
                // At idle, the last visible position is compared with the one saved at touch
                // start. If it is further down the title bar is shown, if further up it is
                // toggled, and if unchanged it is hidden.
                if (lastVisiblePos < listView.getLastVisiblePosition()) {
                    if (getActivity() instanceof StickerDetailActivity) {
                        ((StickerDetailActivity) getActivity()).showTitleBar();
                    }
                } else if (lastVisiblePos > listView.getLastVisiblePosition()) {
                    if (getActivity() instanceof StickerDetailActivity) {
                        ((StickerDetailActivity) getActivity()).toggleTitleBar();
                    }
                } else {
                    if (getActivity() instanceof StickerDetailActivity) {
                        ((StickerDetailActivity) getActivity()).hideTitleBar();
                    }
                }
                break;
            }
            case SCROLL_STATE_TOUCH_SCROLL: {
                // Saved here so that the idle branch above can tell which way the touch scroll
                // went.
                lastVisiblePos = listView.getLastVisiblePosition();
                break;
            }
            default:
                break;
        }

        switch (scrollState) {
            case SCROLL_STATE_IDLE:
                // This second switch runs after the title bar switch and handles impressions for
                // the scroll that just ended.
                scrolling = false;
                // 滚动距离不大时, 统计经过的所有位置
                if (scrollStartPos >= 0 && scrollEndPos >= 0 && Math.abs(scrollEndPos - scrollStartPos) <= 10) {
                    // When both ends are recorded and at most 10 rows apart, every row between
                    // them is logged, whichever way the list moved. For example, start 8 and end 3
                    // logs rows 3 to 8, while start 2 and end 20 logs nothing.
                    int startPos = Math.min(scrollStartPos, scrollEndPos);
                    int endPos = Math.max(scrollStartPos, scrollEndPos);
                    for (; startPos <= endPos; ++startPos) {
                        logShowDisplay(adapter.getItem(startPos));
                    }
                }
                // 重置状态
                scrollStartPos = -1;
                scrollEndPos = -1;
                break;
            case SCROLL_STATE_TOUCH_SCROLL:
                // Only a touch scroll starts tracking. A fling that follows it keeps the flag set
                // until idle.
                scrolling = true;
                break;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        try {
            // This fragment becomes the list's scroll listener and forwards each event to the base
            // listener.
            getListView().setOnScrollListener(this);
            setStartDependView(getListView());
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    public void appendShows(ArrayList<Show> shows) {
        adapter.setItems(shows);
    }


}
