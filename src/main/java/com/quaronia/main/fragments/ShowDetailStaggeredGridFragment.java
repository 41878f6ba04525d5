/*
 * Shows one show's detail card followed by its paged comments in a two-column staggered grid, and
 * runs the share and send-to-friend flows for that show. loadMore drives loading: the first call
 * clones the show on a worker thread, then merges an immediate local copy with the network detail.
 * onShowLoaded places the header and calls loadMore again, which pages comments by cursor into
 * onCommentsLoaded. The flags isLoading, hasLoadedShow and isEnd, together with pageCursor, gate
 * those calls. Item callbacks reach the host activity through weak references, and the public
 * onCommentAdded, onReplyAdded and onCommentRemoved patch the list and counters in place.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Image;
import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.ShowTypes;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.common.events.DestroyShowExpandViewEvent;
import com.quaronia.common.events.DestroyZanUsersViewEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.ShowDetailListActivity;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.main.chat.prvdr.ChatDataProvider;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.jsonmodels.ListPage;
import com.quaronia.main.data.managers.UserManager;
import com.quaronia.main.data.providable.ShowDataProvider;
import com.quaronia.main.feed.rvvertical.GenericRecyclerViewAdapter;
import com.quaronia.main.feed.tagviews.OneImgTagView;
import com.quaronia.main.feed.vertical.views.CommentItemSocietyView;
import com.quaronia.main.feed.vertical.views.EvaluateViewSociety;
import com.quaronia.main.feed.vertical.views.ShowExpandViewSociety;
import com.quaronia.main.helpers.events.ChatSentEvent;
import com.quaronia.main.helpers.listeners.CommentActionListenerAdapter;
import com.quaronia.main.helpers.listeners.ShowCommentListener;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment;
import com.quaronia.main.helpers.popups.dialogfragments.DialogPhotoShareFragment_;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.privacy.utils.PrivacyUtils;
import com.quaronia.main.router.Router;
import com.quaronia.main.share.popups.PopupShareWindowHelper;
import com.quaronia.main.shop.enumerable.StringWithStyle;
import com.quaronia.main.tagdetail.view.TagAvatarWithNameView;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.router.api.ContextRouteHandler;
import com.quaronia.utils.DebugUtils;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import items.CommentItem;
import items.EvaluateItem;
import items.ItemWrapper;
import items.ShowDetailItem;
import items.StaggeredGridItem;
import items.TitleItem;

import io.reactivex.Flowable;
import io.reactivex.schedulers.Timed;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

@EFragment
public class ShowDetailStaggeredGridFragment extends AdapterRecyclerFragment<GenericRecyclerViewAdapter> {
    private static final String TAG = "ShowDetailStaggeredGrid";

    /*
     * predefined fragment arguments
     */
    @FragmentArg("show")
    protected Show show = new Show();

    /**
     * Requested image position. loadShowDetail clamps it to the last image index for the detail
     * request, and onShowLoaded copies it into show.imageIndex when it is not 0.
     */
    @FragmentArg
    protected int imageIndex;

    /**
     * Copied into show.preModuleId before each request, into each loaded comment and into the
     * adapter.
     */
    @FragmentArg
    protected String moduleId;

    @FragmentArg
    protected String channelKey = "";

    /**
     * When non-empty, added to show.extras as ad_id before the detail request.
     */
    @FragmentArg("AdID")
    protected String adId;

    /**
     * When non-empty, added to show.extras as from_page before the detail request.
     */
    @FragmentArg("fromPage")
    protected String fromPage;

    /**
     * Chooses the first scroll in resolveScrollPosition; with SCROLL_TO_DESC it also allows a
     * scroll to the header's text.
     */
    @FragmentArg("commentType")
    protected CommentMode commentType;

    /**
     * Comment to scroll to once comments load; see locateTargetComment.
     */
    @FragmentArg("comment")
    protected Comment comment;

    /**
     * When set, the comment view at the target position is asked to reply to it. When null,
     * locateTargetComment opens a reply or the comment input instead.
     */
    @FragmentArg("replyComment")
    protected ReplyComment replyComment;

    /**
     * Passed to the adapter, the share popup and the host's onShare.
     */
    @FragmentArg("pageType")
    protected ShowListFragmentType pageType;

    /**
     * This and tagApiParams are forwarded unchanged to ShowDataProvider.getShowDetail.
     */
    @FragmentArg("cleanMsg")
    protected boolean cleanMsg;

    @FragmentArg("tagApiParams")
    protected TagApiParams tagApiParams;

    /*
     * ui components
     */
    @ViewById(R.id.progressbar)
    protected ProgressBar progressBar;

    /**
     * Holds the off-screen OneImgTagView that ShareImageLoadListener renders into the share photo
     * file.
     */
    @ViewById(R.id.multi_img_container)
    protected FrameLayout multiImgContainer;

    /**
     * Made visible while a share image is built; ShareImageTask and ShareImageLoadListener set it
     * back to GONE.
     */
    @ViewById(R.id.share_container)
    protected FrameLayout shareContainer;

    /*
     * private fields
     */
    private boolean hasLoadedShow;
    /**
     * Set when a comment page comes back with an empty next key. loadMore then does nothing until
     * onRefresh clears it.
     */
    private boolean isEnd;
    /**
     * Set before a show or comment request and cleared by its result or error handler. loadMore
     * returns early while it is set, so repeated scroll-triggered calls cannot start a second
     * request.
     */
    private boolean isLoading;
    /**
     * Next-page key. Null or empty means the coming page is the first, which onCommentsLoaded
     * treats as a replacement rather than an append.
     */
    private String pageCursor;
    /**
     * Last non-negative rate read from the evaluate header while scrolling.
     */
    private float evaluateRate;

    /**
     * Comments loaded so far.
     */
    private List<Comment> comments = null;

    /**
     * Whether the initial scroll to the target comment is still pending for the current Show.
     */
    private boolean needsCommentLocate = true;

    /**
     * Last offset passed to onScrollOffset. It starts at 0, so a first call with offset 0 is
     * skipped.
     */
    private int lastPosition;

    /**
     * True while the title bar is hidden because the item at the scroll offset is not a
     * StaggeredGridItem. This lets onScrollOffset toggle the bar only on a change.
     */
    private boolean isCommentHeaderShown;

    /**
     * Set by onShowLoaded and consumed once by resolveScrollPosition.
     */
    private boolean pendingScroll;

    /**
     * Weak reference to the host context, set in onAttach. It is package-private because
     * ShareImageLoadListener reads it.
     */
    WeakReference<Context> contextRef;

    /**
     * The host cast to ShowCommentListener. It receives delete, share and image-click requests and
     * comment errors.
     */
    private WeakReference<ShowCommentListener> listenerRef;

    /**
     * Adapter position for the next delayed scroll, or -1. onReplyAdded, onCommentRemoved and
     * indexOfComment write it, and scrollToReplyPosition reads it later.
     */
    private int scrollPosition;

    /**
     * Set when loading fails because the show was deleted. setUserVisibleHint shows the dialog
     * once the page becomes visible, and each loadShowDetail clears it.
     */
    public boolean pendingDeleteDialog = false;

    /**
     * True after the list settles to idle, so only the first drag after that resets the comment
     * input.
     */
    private boolean scrollIdle = true;

    /**
     * Consumer.accept may throw, which lets this method reference point at onShowLoadError, a
     * method that declares throws.
     */
    private final Consumer<Throwable> showErrorHandler = this::onShowLoadError;

    /**
     * Clears the loading and refresh state before forwarding the error to the host. The try keeps
     * any failure here from reaching the stream.
     */
    private final Consumer<Throwable> commentErrorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            try {
                isLoading = false;
                setRefreshing(false);
                throwable.printStackTrace();
                listenerRef.get().onError(throwable);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    /**
     * Callbacks from the items of the show detail list.
     */
    private final CommentActionListenerAdapter showViewListener = new CommentActionListenerAdapter() {
        // Opens the host's comment input; does nothing when the host is not a
        // ShowDetailListActivity.
        @Override
        public void onEmpty() {
            if (contextRef.get() instanceof ShowDetailListActivity) {
                ((ShowDetailListActivity) contextRef.get()).addComment();
            }
        }

        // Hands the like to the host's addReplyComment with the position and origin unchanged.
        @Override
        public void onCommentLike(Comment comment, ReplyComment replyComment, int position, int origin) {
            if (contextRef.get() instanceof ShowDetailListActivity) {
                ((ShowDetailListActivity) contextRef.get()).addReplyComment(comment, replyComment, position, origin);
            }
        }

        // Comment and reply clicks reach the host as delete requests.
        @Override
        public void onCommentClick(Comment comment) {
            listenerRef.get().onCommentDelete(comment);
        }

        @Override
        public void onReplyClick(Comment comment, ReplyComment reply) {
            listenerRef.get().onReplyDelete(comment, reply);
        }

        // For this fragment's own show, the host opens its comment input. Any other show is routed
        // to its own page in ADD_COMMENT mode. locateTargetComment also calls this to open the
        // comment input.
        @Override
        public void onShowLike(Show show) {
            if (ShowDetailStaggeredGridFragment.this.show.id == show.id) {
                if (contextRef.get() instanceof ShowDetailListActivity) {
                    ((ShowDetailListActivity) contextRef.get()).addComment();
                }
            } else {
                Uri uri = Router.showUri(show, 0, CommentMode.ADD_COMMENT);
                Router.handleUrl(uri, new ContextRouteHandler(
                        ShowDetailStaggeredGridFragment.this.getActivity()));
            }
        }

        // The uri is ignored; sharing is handed to the host along with the page type.
        // showShareImage also calls this for shows that need no rendered image.
        @Override
        public void onShowUri(Show show, Uri uri) {
            try {
                listenerRef.get().onShare(show, pageType);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Full-screen image viewing is left to the host when it is a ShowDetailListActivity.
        @Override
        public void onShowPhotoClick(ArrayList<String> imgUrls, View v, Show show, int index) {
            try {
                if (getActivity() instanceof ShowDetailListActivity) {
                    ((ShowDetailListActivity) getActivity()).showImageDetail(imgUrls, v, show,
                            index);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onImagesClick(List<Image> imgUrls, int index) {
            try {
                listenerRef.get().onImageClick(imgUrls, index);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onBrandClick(Brand brand) {
            try {
                Router.handleUrl(Router.brandUri(brand),
                        new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Tapping the show already on screen does nothing. Otherwise the tapped show opens in
        // NORMAL mode, with its module_id in the extras when it has one. JSONObject.put declares a
        // checked exception, hence the try.
        @Override
        public void onShowsClick(List<Show> taggedShows, int index) {
            Show showTemp = taggedShows.get(index);
            if (showTemp.id != show.id) {
                JSONObject extras = new JSONObject();
                try {
                    if (!TextUtils.isEmpty(showTemp.moduleId)) {
                        extras.put("module_id", showTemp.moduleId);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Router.handleUrl(
                        Router.showExtraUri(showTemp, null, CommentMode.NORMAL, extras),
                        new ContextRouteHandler(getActivity()));
            }
        }

        @Override
        public void onStickerClick(Sticker sticker) {
            try {
                Router.handleUrl(Router.stickerUri(sticker),
                        new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onUserClickAction(User user) {
            try {
                Router.handleUrl(Router.userUri(user),
                        new ContextRouteHandler(getActivity()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    // -------------------------------------------------------- Lifecycle methods

    public ShowDetailStaggeredGridFragment() {
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL) {
            @Override
            public boolean supportsPredictiveItemAnimations() {
                return false;
            }
        };
    }

    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    /**
     * Without arguments, both references stay null. The cast to ShowCommentListener runs first, so
     * a host that does not implement it also leaves both null, with the exception swallowed.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (getArguments() == null) {
            DebugUtils.log(new Exception("Error getting arguments from ShowDetailStaggeredGridFragment"));
            return;
        }
        try {
            this.listenerRef = new WeakReference<>((ShowCommentListener) context);
            this.contextRef = new WeakReference<>(context);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The adapter is created and configured here, before initViews runs.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.needsCommentLocate = true;
        this.adapter = new GenericRecyclerViewAdapter();
        this.adapter.channelKey = channelKey;
        this.adapter.setPageType(pageType);
        this.adapter.setHasStableIds(true);
        this.adapter.setPreModuleId(moduleId);
        this.adapter.setShowViewListener(showViewListener);
    }

    /**
     * Before the view is torn down, posts the destroy events keyed by the show's and activity's
     * string forms and by the show id. A null activity throws inside the try and skips both posts.
     */
    @Override
    public void onDestroyView() {
        try {
            EventBus.getDefault().post(new DestroyShowExpandViewEvent(show.toString(), getActivity().toString()));
            EventBus.getDefault().post(new DestroyZanUsersViewEvent(show.id));
        } catch (Exception e) {
            e.printStackTrace();
        }

        super.onDestroyView();
    }

    // ------------------------------------------------------------- Styling & UI events handling

    @Override
    public View onCreateView(
            @NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateLayout(R.layout.fragment_show_detail_staggered_grid, inflater, container, savedInstanceState);
    }

    @AfterViews
    protected void initViews() {
        setupRecyclerView();
        addScrollListener();
    }

    // ------------------------------------------------------------- Config & data interfaces

    @Override
    protected boolean hasMore() {
        return true;
    }

    /**
     * On the first call there is no show yet, so the detail is loaded. onShowLoaded then sets
     * hasLoadedShow and calls this again, which now pages comments because the header item is in
     * the adapter. Calls made during a request or after the last page only stop the refresh
     * indicator.
     */
    @Override
    protected void loadMore() {
        if (isLoading || isEnd) {
            setRefreshing(false);
            return;
        }
        if (!hasLoadedShow) {
            loadShowInBackground();
        } else if (adapter.getItemCount() > 0) {
            loadNextComments();
        }
    }

    /**
     * Resets the paging state and empties the list, so the next loadMore reloads the show and then
     * the first comment page.
     */
    @Override
    protected void onRefresh() {
        pageCursor = "";
        isEnd = false;
        hasLoadedShow = false;
        adapter.clearAll();
    }

    /**
     * offset is used as an adapter position. The title bar is shown while a StaggeredGridItem sits
     * at that position and hidden otherwise. Repeated offsets return at once, and negative ones
     * only update lastPosition.
     */
    @Override
    public void onScrollOffset(int offset) {
        if (lastPosition == offset) {
            return;
        }
        lastPosition = offset;
        if (offset < 0) {
            return;
        }
        try {
            ItemWrapper item = adapter.getItem(offset);
            if (item instanceof StaggeredGridItem && this.isCommentHeaderShown) {
                this.isCommentHeaderShown = false;
                this.showTitleBar();
            } else if (!(item instanceof StaggeredGridItem) && !this.isCommentHeaderShown) {
                this.isCommentHeaderShown = true;
                this.hideTitleBar();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * States follow RecyclerView: 0 idle, 1 dragging, 2 settling. Settling clears scrollIdle, so a
     * drag that starts during a fling does not reset the comment input; only the first drag after
     * idle does.
     */
    @Override
    protected void onRecyclerScrollStateChanged(RecyclerView view, int state) {
        if (state != 0) {
            if (state != 1) {
                scrollIdle = false;
            } else if (scrollIdle && getActivity() instanceof ShowDetailListActivity) {
                // first drag after the list was idle
                ((ShowDetailListActivity) getActivity()).resetCommentInput();
                scrollIdle = false;
            }
        } else {
            scrollIdle = true;
        }
    }

    // ------------------------------------------------------------ Public interfaces

    public List<Comment> getComments() {
        return comments;
    }

    public Show getShow() {
        return show;
    }

    /**
     * Shows the delete dialog that onShowLoadError deferred, once this page becomes visible.
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (pendingDeleteDialog && isVisibleToUser) {
            showDeleteDialog();
        }
    }

    /**
     * Confirming finishes the activity. Failures while building the dialog are ignored.
     */
    private void showDeleteDialog() {
        try {
            if (getActivity() != null) {
                AlertDialogHelper.builder(getActivity())
                        .setTitle(getString(R.string.photo_delete))
                        .setPositiveText(getString(R.string.ok))
                        .setPositiveListener(this::onDeleteConfirmed)
                        .show();
            }
        } catch (Exception e) {
            // ignored
        }
    }

    public float getEvaluateRate() {
        return evaluateRate;
    }

    /**
     * Does nothing before the first comment page. An id of -2 appends the reply straight to the
     * parent's list. Any other id looks for the parent's id in comments: an existing reply with
     * the same unRealCid is swapped in, logged and redrawn, and the method returns without
     * changing counts; with no match, the reply is appended. After an append, the parent's item is
     * rebuilt, both counters rise by one and the list scrolls to it 50 ms later.
     */
    public void onReplyAdded(Comment parent, ReplyComment reply) {
        scrollPosition = -1;
        final List<Comment> comments = this.comments;
        if (comments == null) {
            return;
        }
        if (reply.id == -2) {
            if (parent.replyList == null) {
                parent.replyList = new ArrayList<>();
            }
            parent.replyList.add(reply);
        } else {
            for (Comment comment : comments) {
                if (comment.id == parent.id) {
                    if (parent.replyList == null) {
                        parent.replyList = new ArrayList<>();
                    }
                    List<ReplyComment> replyList = parent.replyList;
                    for (int i = 0; i < replyList.size(); i++) {
                        ReplyComment item = replyList.get(i);
                        if (item.unRealCid == reply.unRealCid) {
                            replyList.set(i, reply);
                            logCommentEvent(comment, reply);
                            adapter.updateUnRealCommentItem(parent);
                            return;
                        }
                    }
                    replyList.add(reply);
                }
            }
        }
        // A parent without a user gives null here, so nothing is redrawn or counted.
        ItemWrapper<Comment> commentItem = toCommentItem(parent);
        if (commentItem == null) {
            return;
        }
        // If the parent is not in the adapter, the reply stays in the list but the counters and
        // the view are left unchanged.
        scrollPosition = adapter.getCommentPosition(parent);
        if (scrollPosition < 0 || scrollPosition >= adapter.getItemCount()) {
            return;
        }
        ++show.commentsNum;
        ++parent.replyNum;
        updateCommentCount();
        adapter.update(scrollPosition, commentItem);
        Worker.postMain(() -> scrollToReplyPosition(), 50);
    }

    /**
     * Ignored before the first comment page, and when this comment object is already in comments.
     * An id other than -2 first looks for an entry with the same unRealCid. If one is found, that
     * entry is replaced, a second entry with the same id is removed, and only that item is
     * redrawn. Otherwise the comment goes to the top of the list.
     */
    public void onCommentAdded(Comment comment) {
        if (comments == null) {
            return;
        }
        if (comments.contains(comment)) {
            return;
        }
        if (comment.id != -2) {
            for (int i = 0; i < comments.size(); i++) {
                Comment item = comments.get(i);
                if (item.unRealCid == comment.unRealCid) {
                    comments.set(i, comment);
                    for (int j = 0; j < comments.size(); j++) {
                        Comment temp = comments.get(j);
                        if (j != i && temp.id == comment.id) {
                            comments.remove(j);
                            break;
                        }
                    }
                    logCommentEvent(comment, null);
                    adapter.updateUnRealCommentItem(comment);
                    return;
                }
            }
        }
        final ItemWrapper<Comment> commentItem = toCommentItem(comment);
        if (commentItem == null) {
            return;
        }
        // Position 0 is the show header, 1 the comment title and 2 the newest comment. The title
        // is inserted with commentsNum + 1 because the counter is raised just below; for example,
        // from 0 comments the new title reads 1.
        if (adapter.getCommentTitlePosition() < 0) {
            adapter.insertComment(1, new TitleItem(show.commentsNum + 1));
        }
        comments.add(0, comment);
        show.commentsNum++;
        updateCommentCount();
        adapter.insertComment(2, commentItem);
        // Scrolls 50 ms later to position 2, the new comment.
        Worker.postMain(() -> scrollToTop(), 50);
    }

    /**
     * Both branches change counters only when the adapter found the item. A removed reply redraws
     * its parent and lowers both counters by one. A removed top-level comment also leaves comments
     * and takes its replies off the total: 10 with a 3-reply comment gives 10 - 4 = 6. The total
     * is clamped at 0.
     */
    public void onCommentRemoved(ShowDetailListActivity.CommentEditState state) {
        if (state == null || state.show == null) {
            return;
        }
        if (state.isReply) {
            // remove the reply comment
            state.parentComment.replyList.remove(state.replyComment);
            scrollPosition = adapter.updateItem(item -> matchReplyComment(state, item),
                    toCommentItem(state.parentComment));
            if (scrollPosition != -1) {
                this.show.commentsNum = Math.max(0, this.show.commentsNum - 1);
                state.parentComment.replyNum -= 1;
                updateCommentCount();
            }
        } else {
            scrollPosition = adapter.removeCommentItem(item -> matchCommentToRemove(state, item),
                    toCommentItem(state.comment));
            if (scrollPosition >= 0) {
                // remove the top-level comment together with its replies from the count
                this.comments.remove(state.comment);
                int num = 1 + state.comment.replyNum;
                this.show.commentsNum = Math.max(0, this.show.commentsNum - num);
                updateCommentCount();
            }
        }
    }

    /**
     * Only the current page of a ShowDetailListActivity sets the icon. The owner gets the "more"
     * icon and others get the share icon. Evaluate shows and shows with pictures use
     * setTopRightIcon, and other shows use setActionImage.
     */
    public void updateShareButton() {
        if (getActivity() instanceof ShowDetailListActivity) {
            if (!((ShowDetailListActivity) getActivity()).isCurrentFragment(this)) {
                return;
            }
        } else {
            return;
        }
        // Without a show user, the icon is left unchanged.
        if (this.show == null || this.show.user == null) {
            return;
        }
        if (this.show.isEvaluate() || this.show.hasImage()) {
            if (this.show.user.isMe()) {
                ((ShowDetailListActivity) getActivity()).setTopRightIcon(R.drawable.common_more_icon);
            } else {
                ((ShowDetailListActivity) getActivity()).setTopRightIcon(R.drawable.common_share_icon_gray);
            }
        } else {
            if (this.show.user.isMe()) {
                ((TitledActivity) getActivity()).setActionImage(R.drawable.common_more_icon);
            } else {
                ((TitledActivity) getActivity()).setActionImage(R.drawable.common_share_icon_gray);
            }
        }
    }

    /**
     * Places the item offset pixels below the list's top edge. offset is the screen height minus
     * the view's height and top, minus a fixed 206 dp. For example, a 2000 px screen at 3x density
     * with a 300 px view at top 500 gives 2000 - 300 - 500 - 618 = 582. Failures, such as a
     * different layout manager, are swallowed.
     */
    public void scrollToCommentCenter(int position, int commentViewTop, int commentViewHeight) {
        try {
            int screenHeight = ScreenUtils.getScreenHeightPx();
            int offset = screenHeight - commentViewHeight - commentViewTop -
                    ScreenUtils.dp2px((8 + 74 + 2 + 96 + 16 + 10));
            ((StaggeredGridLayoutManager) getRecyclerView().getLayoutManager())
                    .scrollToPositionWithOffset(position, offset);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享show：先加载图片，然后截取容器中的view，最后调用分享接口
     *
     * @param targetShow 要分享的show
     */
    public void showMultiImageContainer(Show targetShow, String shareText) {
        // When the privacy dialog is shown, sharing stops here.
        if (PrivacyUtils.showPublishInfoDialogIfNeeded()) {
            return;
        }
        if (targetShow == null) return;

        try {
            // Clears any view left from an earlier share before showShareImage adds a new one.
            multiImgContainer.removeAllViews();
            shareContainer.setVisibility(View.VISIBLE);
            showShareImage(targetShow, shareText);
        } catch (Exception e) {
            e.printStackTrace();
            DebugUtils.log(e);
        }
    }

    /**
     * 分享show给好友
     */
    public void showSharePhotoDialog(final String uid) {
        // The preview text is the show's content, or else the brand names of its first one or two
        // tags. Button listeners are set after show(): the positive one sends to uid, and the
        // negative one only dismisses.
        if (this.show == null) {
            return;
        }
        final DialogPhotoShareFragment dialog = DialogPhotoShareFragment_.builder()
                .showType(show.type)
                .build();
        dialog.setPhotoUri(this.show.getShareImage());
        if (!TextUtils.isEmpty(this.show.content)) {
            dialog.setRichContent(this.show.content);
        } else if (this.show.tags != null && this.show.tags.size() >= 2) {
            dialog.setFirstTopic(this.show.tags.get(0).brand.name);
            dialog.setSecondTopic(this.show.tags.get(1).brand.name);
        } else if (this.show.tags != null && this.show.tags.size() >= 1) {
            dialog.setFirstTopic(this.show.tags.get(0).brand.name);
        }

        dialog.show(this.getChildFragmentManager(), "");
        dialog.setPositiveOnClickListener(v -> sendShowToFriend(uid, dialog, v));
        dialog.setNegativeOnClickListener(v -> dismissDialog(dialog, v));
    }

    // ------------------------------------------------------------- Internal implementation

    private int resolveScrollPosition() {
        int scrollPosition = -1;
        if (pendingScroll) {
            switch (commentType) {
                case NORMAL:
                case SCROLL_TO_DESC:
                    scrollPosition = 0;
                    break;
                case VIEW_COMMENT:
                    scrollPosition = 1;
                    break;
                case MAKE_COMMENT:
                    scrollPosition = adapter.getLastCommentPosition();
                    break;
                default:
                    break;
            }
            pendingScroll = false;
        }
        return scrollPosition;
    }

    /**
     * Only a show that has an image and is not an evaluate show gets a rendered share image. The
     * others go straight to the host's share through onShowUri.
     */
    protected void showShareImage(Show show, String shareText) {
        if (show == null) {
            return;
        }
        if (!(show.isEvaluate() || !show.hasImage())) {
            // The clone carries only id, user and the first image, so the rendered view shows one
            // picture.
            Show showClone = new Show();
            showClone.id = show.id;
            showClone.user = show.user;
            showClone.images = Collections.singletonList(show.images.get(0));
            // Every click listener is cleared because the view is only rendered off screen. Tags
            // are shown as brands only and kept, and ShareImageLoadListener is attached before
            // setData.
            OneImgTagView imgTagView = new OneImgTagView(NiceApplication.getApplication(), null);
            imgTagView.setIsNeedShowTag(true);
            imgTagView.showBrandOnly = true;
            imgTagView.setIsWebPEnabled(true);
            imgTagView.setOnSingleClickListener(null);
            imgTagView.setOnDoubleClickListener(null);
            imgTagView.setOnTagClickListener(null);
            imgTagView.setOnSkuClickListener(null);
            imgTagView.setOnImgChangedListener(null);
            imgTagView.enableTagsPersistence();
            imgTagView.setOnTagsLoadedListener(new ShareImageLoadListener(this, show,
                    shareText, imgTagView));
            imgTagView.setData(showClone);
            multiImgContainer.addView(imgTagView);
        } else {
            showViewListener.onShowUri(show, null);
        }
    }

    /**
     * Emits the show from the arguments, styled and stamped with time 0, so a network copy stamped
     * with the current time still passes the filter after it.
     */
    private Timed<Show> createShowObservable() throws Exception {
        styleEvaluateText(show);
        return new Timed<>(show, 0, TimeUnit.MILLISECONDS);
    }

    /**
     * Applies negative 1.5 dp side padding and 40 dp bottom padding. SpacesItemDecoration then
     * insets only tag avatar cards.
     */
    private void setupRecyclerView() {
        recyclerView.setPadding(-ScreenUtils.dp2px(1.5f),
                0, -ScreenUtils.dp2px(1.5f),
                ScreenUtils.dp2px(40));
        recyclerView.addItemDecoration(new SpacesItemDecoration());
    }

    /**
     * isLoading is set before posting, so loadMore calls made while the clone runs return early.
     */
    private void loadShowInBackground() {
        isLoading = true;
        Worker.postWorker(this::cloneAndLoadShow);
    }

    /**
     * Acts only for evaluate shows while this page is visible in a ShowDetailListActivity. Each
     * scroll reads the rate of the evaluate header at position 0, keeps it in evaluateRate and
     * passes it, with the show id, to the activity's title fade. A negative rate or a header that
     * is not laid out is skipped.
     */
    private void addScrollListener() {
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                try {
                    if (getActivity() instanceof ShowDetailListActivity && getUserVisibleHint() &&
                            show.isEvaluate() && adapter != null && adapter.getItemCount() > 0) {
                        if (!(recyclerView.getLayoutManager() instanceof StaggeredGridLayoutManager)) {
                            return;
                        }
                        StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager)
                                recyclerView.getLayoutManager();
                        if (layoutManager.findViewByPosition(0) instanceof EvaluateViewSociety) {
                            EvaluateViewSociety view = (EvaluateViewSociety) layoutManager.findViewByPosition(0);
                            if (view == null) {
                                return;
                            }
                            float rate = view.getRate();
                            if (rate < 0) {
                                return;
                            }
                            evaluateRate = rate;
                            ((ShowDetailListActivity) getActivity()).updateTitleFade(rate, show.id);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * The copy replaces show before loadShowDetail runs on the main thread, so later assignments
     * to show's fields land on the copy and not on the argument object. A failed clone only prints
     * the trace.
     */
    private void cloneAndLoadShow() {
        try {
            show = show.clone();
            Worker.postMainNow(this::loadShowDetail);
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Fixed fonts apply only when the styled text has exactly three parts: sizes 17, 14 and 19,
     * with the last two bold in Roboto-Black. The icon is scaled so half its height becomes 18,
     * keeping its aspect ratio; 100x72 gives scale 0.5 and 50x36. isArgCache marks this copy as
     * the local one, which onShowLoaded draws without starting comment loading.
     */
    private void styleEvaluateText(Show show) {
        if (show.evaluateText != null) {
            List<StringWithStyle.StyleItem> items = show.evaluateText.styleItems;
            if (items != null && items.size() == 3) {
                items.get(0).fontSize = 17;
                items.get(1).fontSize = 14;
                items.get(1).bold = true;
                items.get(1).fontName = "Roboto-Black";
                items.get(2).fontSize = 19;
                items.get(2).bold = true;
                items.get(2).fontName = "Roboto-Black";
            }
        }
        if (show.evaluateIcon != null) {
            float scale = 18f / (show.evaluateIcon.height / 2f);
            show.evaluateIcon.width = (int) (show.evaluateIcon.width * scale);
            show.evaluateIcon.height = (int) (show.evaluateIcon.height * scale);
        }
        show.isArgCache = true;
    }

    /**
     * The spinner appears only when the show has no images to display yet.
     */
    private void loadShowDetail() {
        if (show.images == null || show.images.size() == 0) {
            if (progressBar != null) {
                progressBar.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(adId)) {
            try {
                show.extras.put("ad_id", adId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty(fromPage)) {
            try {
                show.extras.put("from_page", fromPage);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        try {
            show.preModuleId = moduleId;

            // Resetting this drops a dialog deferred from an earlier failure.
            pendingDeleteDialog = false;
            // only lets through results newer than the last one passed
            Predicate<Timed<Show>> filter = new Predicate<Timed<Show>>() {
                private long lastTime = -1;

                @Override
                public boolean test(Timed<Show> value) {
                    boolean result = lastTime < value.time();
                    if (result) {
                        lastTime = value.time();
                    }
                    return result;
                }
            };
            // The image index sent is min(imageCount - 1, imageIndex): 3 images with index 5 send
            // 2, and no images send -1 for a non-negative index. Every result that passes the
            // filter goes to onShowLoaded, and an error from either source goes to
            // onShowLoadError.
            addDisposable(Flowable.fromCallable(this::createShowObservable)
                    .mergeWith(ShowDataProvider.getShowDetail(show, cleanMsg,
                            Math.min((show.images == null ? 0 : show.images.size()) - 1, imageIndex),
                            tagApiParams).toFlowable()
                            .map(ShowDetailStaggeredGridFragment::toTimedShow))
                    .filter(filter)
                    .map(Timed::value)
                    .subscribe(this::onShowLoaded, this.showErrorHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Stamps network results with the current time, so they rank after the time-0 local copy.
     */
    private static Timed<Show> toTimedShow(Show x) throws Exception {
        return new Timed<>(x, System.currentTimeMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * Runs for each result that passes the filter. The local copy (isArgCache) draws the header
     * early and returns at the end. The network copy also turns on comment loading and the share
     * button.
     */
    private void onShowLoaded(Show model) {
        Log.e(TAG, "handleShowResult " + (model.images == null ? 0 : model.images.size()));
        this.show = model;
        this.show.preModuleId = moduleId;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        ItemWrapper<Show> item;
        // A post with pictures has the back and top-right buttons over its first picture.
        if (this.show.hasImage() && getActivity() instanceof ShowDetailListActivity) {
            ((ShowDetailListActivity) getActivity()).setupTitleBar();
        }
        if (this.show.isEvaluate()) {
            item = new EvaluateItem(model);
            if (!TextUtils.isEmpty(this.show.evaluateTitle)) {
                ((ShowDetailListActivity) contextRef.get()).setTitleText(this.show.evaluateTitle);
            }
        } else {
            item = new ShowDetailItem(this.show);
        }
        // Slot 0 holds the header. It is replaced when it is already a show or evaluate item,
        // inserted in front of other items, and handed to update(item) when the adapter is empty.
        if (adapter.getItemCount() > 0) {
            if (adapter.getItem(0) instanceof ShowDetailItem ||
                    adapter.getItem(0) instanceof EvaluateItem) {
                adapter.update(0, item);
            } else {
                adapter.insert(0, item);
            }
        } else {
            adapter.update(item);
        }
        Context context = contextRef.get();
        // A single-image show with an ad tag on that image becomes the activity's displayShow; the
        // loop stops at the first ad tag.
        if (this.show.images != null && this.show.images.size() == 1
                && this.show.images.get(0).tags != null
                && !this.show.images.get(0).tags.isEmpty()) {
            List<Tag> tags = this.show.images.get(0).tags;
            for (Tag tag : tags) {
                if (tag.isAd() && context instanceof ShowDetailListActivity) {
                    ((ShowDetailListActivity) contextRef.get()).displayShow = model;
                    break;
                }
            }
        }
        // logShowEntered reads show.imageIndex before the argument index is copied in below.
        if (context instanceof ShowDetailListActivity) {
            ((ShowDetailListActivity) contextRef.get()).logAdDisplay();
            ((ShowDetailListActivity) context).logShowEntered(model, this.show.imageIndex);
        }
        if (this.imageIndex != 0) {
            Log.e(TAG, "handle non-empty image id " + imageIndex);
            this.show.imageIndex = imageIndex;
        }

        // The local copy stops here with isLoading still set, so loadMore cannot start comment
        // paging until the network copy arrives.
        if (model.isArgCache) {
            return;
        }
        this.isLoading = false;
        this.hasLoadedShow = true;
        this.pendingScroll = true;
        // hasLoadedShow is set first, so this call pages comments instead of reloading the show.
        // pendingScroll arms the first scroll for locateTargetComment.
        this.loadMore();
        updateShareButton();
    }

    private void onShowLoadError(Throwable throwable) throws Exception {
        int errorCode;
        try {
            // The error message is read as a numeric code; a non-numeric or null message gives 0.
            errorCode = Integer.parseInt(throwable.getMessage());
        } catch (Throwable t) {
            t.printStackTrace();
            errorCode = 0;
        }
        // 200705: the show has been deleted
        if (errorCode == 200705) {
            // For a deleted show, the dialog is marked pending and shown now only if this show is
            // the activity's current one; otherwise setUserVisibleHint shows it later. isLoading
            // is cleared for every error.
            try {
                pendingDeleteDialog = true;
                if (this.show != null && this.show.id !=
                        ((ShowDetailListActivity) getActivity()).getCurrentShowId()) {
                    return;
                }
                showDeleteDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        isLoading = false;
    }

    private void onDeleteConfirmed(View v) {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    /**
     * Sending to yourself does nothing, and uid must parse as an int. The card JSON carries
     * sub_type video or show, display_type display1 and a display1 object. The dialog is dismissed
     * as soon as sendShareWithoutSource returns, before the callback reports.
     */
    private void sendShowToFriend(final String uid, final DialogPhotoShareFragment dialog, View view) {
        if (Integer.parseInt(uid) == UserManager.getInstance().getCurrentMe().uid) {
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            if (this.show.type == ShowTypes.VIDEO) {
                jsonObject.put("sub_type", "video");
            } else {
                jsonObject.put("sub_type", "show");
            }
            jsonObject.put("display_type", "display1");

            JSONObject display1 = new JSONObject();
            display1.put("pic_url", this.show.getShareImage());
            String content = "";
            if (!TextUtils.isEmpty(this.show.content)) {
                content = this.show.content;
                if (this.show.type == ShowTypes.VIDEO) {
                    display1.put("list_info", "[视频]" + content);
                } else {
                    display1.put("list_info", "[照片]" + content);
                }
            } else {
                // Without content, the text is built from tag brand names. Brands A and B give
                // content A#B, a list_info of the type prefix followed by #A#B, and a description
                // of #A#B.
                if (this.show.tags != null && this.show.tags.size() >= 2) {
                    if (!TextUtils.isEmpty(this.show.tags.get(0).brand.name)) {
                        content = this.show.tags.get(0).brand.name;
                    }
                    if (!TextUtils.isEmpty(this.show.tags.get(1).brand.name)) {
                        content = content + "#" + this.show.tags.get(1).brand.name;
                    }
                } else if (this.show.tags != null && this.show.tags.size() == 1) {
                    content = this.show.tags.get(0).brand.name;
                }

                if (this.show.type == ShowTypes.VIDEO) {
                    display1.put("list_info", "[视频]#" + content);
                } else {
                    display1.put("list_info", "[照片]#" + content);
                }
            }
            if (!TextUtils.isEmpty(content)) {
                display1.put("description", "#" + content);
            }

            // type is 1 for video and 0 for anything else.
            if (this.show.type == ShowTypes.VIDEO) {
                display1.put("type", 1);
            } else {
                display1.put("type", 0);
            }
            // sharp_ratio is the first image's ratio, or an empty string when there is no image.
            display1.put("sharp_ratio", this.show.hasImage() ? this.show.images.get(0).imageRatio : "");
            display1.put("link", Router.showUri(this.show, 0, CommentMode.NORMAL));
            jsonObject.put("display1", display1);
        } catch (Exception e) {
            e.printStackTrace();
        }
        ChatDataProvider.SendCallback callback = new ChatDataProvider.SendCallback() {
            @Override
            public void onSendSuccess(long timestamp, long msgId, int responseCode, JSONObject responseBody) {
                // On success, logs the share, posts ChatSentEvent and shows a toast.
                logShareEvent("photo", uid);
                PopupShareWindowHelper.logPhotoShareSuccess(show, "nice_friend");
                EventBus.getDefault().post(new ChatSentEvent());
                ToastUtils.show(getActivity(), R.string.send_suc);
            }

            @Override
            public void onSendFailure(int statusCode, JSONObject errorInfo) {
                // Status 200200 shows the not_allow_talk message, and any other status the generic
                // failure; no toast appears once the fragment has no activity.
                if (getActivity() != null) {
                    if (statusCode == 200200) {
                        ToastUtils.show(getActivity(), R.string.not_allow_talk);
                    } else {
                        ToastUtils.show(getActivity(), R.string.send_fail);
                    }
                }
            }
        };
        ChatDataProvider.sendShareWithoutSource(uid, "0", jsonObject.toString(), dialog.contentText, callback);
        dialog.dismiss();
    }

    /**
     * Requests the comment page keyed by pageCursor for the current show.
     */
    private void loadNextComments() {
        isLoading = true;
        if (show != null) {
            show.preModuleId = moduleId;
            addDisposable(ShowDataProvider.getShowComments(show, pageCursor)
                    .subscribe(this::onCommentsLoaded, this.commentErrorHandler));
        }
    }

    /**
     * Pages that arrive after isEnd are dropped. On the first page (empty cursor), comments
     * becomes the page list, and a title with the total count goes before its items, after the
     * header when the adapter has one. Later pages skip comments whose id is already loaded:
     * loaded ids 1 and 2 with page ids 2 and 3 append only 3. An empty next key ends paging, and
     * each page retries locating the target comment.
     */
    private void onCommentsLoaded(final ListPage<Comment> page) {
        if (isEnd) {
            return;
        }

        List<Comment> commentList = page.items;
        String nextCursor = page.nextKey;

        isLoading = false;
        setRefreshing(false);
        setOriginalAuthorNames(commentList);
        if (TextUtils.isEmpty(pageCursor)) {
            comments = commentList;
            List<ItemWrapper> items = new ArrayList<>();
            items.add(new TitleItem(show.commentsNum));
            items.addAll(toCommentItems(commentList));
            if (adapter.getItemCount() > 0) {
                adapter.append(items);
            } else {
                adapter.update(items);
            }
        } else if (comments != null && commentList != null && commentList.size() != 0) {
            List<Comment> newResultList = new ArrayList<>();
            for (Comment oldComment : comments) {
                for (Comment comment : commentList) {
                    if (oldComment.id == comment.id) {
                        Log.e(TAG, "comment id is same");
                        newResultList.add(comment);
                    }
                }
            }
            // The removed objects come from the page list itself, so removeAll finds them whatever
            // Comment.equals compares.
            commentList.removeAll(newResultList);
            comments.addAll(commentList);
            adapter.append(toCommentItems(commentList));
        }

        if (TextUtils.isEmpty(nextCursor)) {
            isEnd = true;
        } else {
            pageCursor = nextCursor;
        }
        locateTargetComment();
    }

    /**
     * Acts only for a show shared from a brand source. Comments written by the source user get the
     * original-author label, and replies addressed to that user with a reply name set get the
     * reply label.
     */
    private void setOriginalAuthorNames(List<Comment> comments) {
        if (this.hasBrandShareSource()) {
            for (Comment comment : comments) {
                if (this.show.brandShareInfo.getSourceUser().uid == comment.user.uid) {
                    comment.user.setOriginalAuthorName(getContext().getString(R.string.original_author));
                }
                if (!TextUtils.isEmpty(comment.suname) && this.show.brandShareInfo.getSourceUser().uid == comment.suid) {
                    comment.setOriginalAuthorReplyName(getContext());
                }
            }
        }
    }

    private boolean hasBrandShareSource() {
        if (show != null && show.brandShareInfo != null &&
                show.brandShareInfo.getSourceUser() != null) {
            return true;
        }
        return false;
    }

    /**
     * Returns null when the comment or its user is missing; the single-item callers skip a null.
     */
    private static ItemWrapper toCommentItem(Comment model) {
        return model == null || model.user == null ? null : new CommentItem(model);
    }

    /**
     * Matchers passed to the adapter return 0 for a match and -1 otherwise; this one matches the
     * comment title item.
     */
    private static int toCommentItemIndex(ItemWrapper item) {
        return item instanceof TitleItem ? 0 : -1;
    }

    /**
     * Stamps each comment with moduleId; null or empty input gives an empty list.
     */
    private List<ItemWrapper> toCommentItems(List<Comment> models) {
        List<ItemWrapper> items = new ArrayList<>();
        if (models != null && !models.isEmpty()) {
            for (Comment comment : models) {
                comment.preModuleId = moduleId;
                items.add(toCommentItem(comment));
            }
        }
        return items;
    }

    /**
     * Runs after every comment page until needsCommentLocate is cleared. With a target comment,
     * the flag is cleared before the lookup, so a target that is not on the loaded pages is not
     * searched for again. If no reply is targeted, a comment from another user opens a reply to
     * that user, and otherwise the comment input opens. A positive position is scrolled to after
     * 200 ms; position 0 with SCROLL_TO_DESC scrolls to the header text.
     */
    private void locateTargetComment() {
        if (!needsCommentLocate) {
            return;
        }

        int scrollPosition = -1;
        try {
            scrollPosition = resolveScrollPosition();
            if (comment != null) {
                needsCommentLocate = false;
                scrollPosition = indexOfComment(comment.id);

                try {
                    if (replyComment == null) {
                        if (comment.user != null && !comment.user.isMe()) {
                            showViewListener.onReplyUser(comment.user);
                        } else if (contextRef.get() instanceof ShowDetailListActivity) {
                            showViewListener.onShowLike(show);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (scrollPosition == 0 && commentType == CommentMode.SCROLL_TO_DESC) {
                needsCommentLocate = false;
                getRecyclerView().postDelayed(this::scrollToEvaluateTop, 0);
            }
            if (scrollPosition > 0) {
                final int pos = scrollPosition;
                needsCommentLocate = false;
                getRecyclerView().postDelayed(() -> scrollToPositionAndHighlight(pos), 200);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Position 2 is the newest comment, below the header and the title.
     */
    private void scrollToTop() {
        recyclerView.scrollToPosition(2);
    }

    private void scrollToReplyPosition() {
        recyclerView.scrollToPosition(scrollPosition);
    }

    /**
     * Replaces the title item with one showing the current commentsNum.
     */
    private void updateCommentCount() {
        adapter.updateItem(item -> toCommentItemIndex(item),
                new TitleItem(show.commentsNum));
    }

    /**
     * Acts only when the header at position 0 is a ShowExpandViewSociety. A negative offset equal
     * to the text's y shifts the header up, so its txt_content starts at the top of the list.
     */
    private void scrollToEvaluateTop() {
        try {
            if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
                View child = getRecyclerView().getLayoutManager().findViewByPosition(0);
                if (child instanceof ShowExpandViewSociety) {
                    View textContent = child.findViewById(R.id.txt_content);
                    int y = (int) textContent.getY();
                    ((StaggeredGridLayoutManager) getRecyclerView().getLayoutManager())
                            .scrollToPositionWithOffset(0, -y);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * With a target reply, the comment view is asked to reply 500 ms after the scroll.
     */
    private void scrollToPositionAndHighlight(final int pos) {
        try {
            if (getRecyclerView() != null && getRecyclerView().getLayoutManager() != null) {
                ((StaggeredGridLayoutManager) getRecyclerView().getLayoutManager())
                        .scrollToPositionWithOffset(pos, 0);
                if (replyComment != null) {
                    Worker.postMain(() -> highlightComment(pos),
                            500);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * findViewByPosition gives null for a position that is not laid out, so no highlight happens
     * then.
     */
    private void highlightComment(int pos) {
        try {
            View view = getRecyclerView().getLayoutManager().findViewByPosition(pos);
            if (view instanceof CommentItemSocietyView) {
                ((CommentItemSocietyView) view).onReplyRequested(replyComment);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 when item holds a Comment with this id, and -1 otherwise.
     */
    private static int matchCommentId(final long id, ItemWrapper item) {
        if (item == null || !(item.data instanceof Comment) ||
                ((Comment) item.data).id != id) {
            return -1;
        }
        return 0;
    }

    /**
     * Also stores the result in scrollPosition; -1 when the comment is not in the adapter.
     */
    private int indexOfComment(long id) {
        scrollPosition = adapter.indexOf(item -> matchCommentId(id, item));
        return scrollPosition;
    }

    /**
     * Matches the item of the top-level comment being removed.
     */
    private static int matchCommentToRemove(ShowDetailListActivity.CommentEditState state, ItemWrapper item) {
        if (item == null || !(item.data instanceof Comment) ||
                ((Comment) item.data).id != state.comment.id) {
            return -1;
        }
        return 0;
    }

    /**
     * Matches the parent's item, which is redrawn after one of its replies is removed.
     */
    private static int matchReplyComment(ShowDetailListActivity.CommentEditState state, ItemWrapper item) {
        if (item == null || !(item.data instanceof Comment) ||
                ((Comment) item.data).id != state.parentComment.id) {
            return -1;
        }
        return 0;
    }

    private void showTitleBar() {
        if (contextRef != null && contextRef.get() instanceof ShowDetailListActivity) {
            ((ShowDetailListActivity) contextRef.get()).showTitleBar();
        }
    }

    private void hideTitleBar() {
        if (contextRef != null && contextRef.get() instanceof ShowDetailListActivity) {
            ((ShowDetailListActivity) contextRef.get()).hideTitleBar();
        }
    }

    /**
     * Logged through the activity; nothing is logged when there is none.
     */
    public void logShareEvent(String shareFrom, String shareToUid) {
        try {
            Map<String, String> log = new HashMap<>();
            log.put("share_from", shareFrom);
            log.put("share_to_uid", shareToUid);
            if (getActivity() != null) {
                NiceLogAgent.onActionDelayEventByWorker(getActivity(), "chat_share_tapped", log);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * comment_id is the reply's id for a reply and the comment's id otherwise. origin_comment_id
     * and origin_comment_uid are filled only for replies. Any failure, such as a missing image at
     * show.imageIndex, is ignored.
     */
    private void logCommentEvent(final Comment rootComment, final ReplyComment reply) {
        if (getContext() == null || rootComment == null) {
            return;
        }
        try {
            Map<String, String> log = new HashMap<>();
            log.put("card_type", "show");
            log.put("uid", show.user.uid + "");
            log.put("sid", show.id + "");
            log.put("sid_type", show.isVideoType() ? "video" : "photo");
            log.put("imgid", show.images.get(show.imageIndex).id + "");
            log.put("comment_id", (reply != null ? reply.id : rootComment.id) + "");
            log.put("origin_comment_id", reply != null ? rootComment.id + "" : "");
            log.put("origin_comment_uid", reply != null ? rootComment.user.uid + "" : "");
            NiceLogAgent.onXLogEvent("cardComment", log);
        } catch (Exception ignore) {
        }
    }

    /**
     * Only TagAvatarWithNameView cards get insets: 10 dp on top, 16 dp on the outer side and 6 dp
     * on the inner side. Span index 1 is the right column, so it gets 6 on the left and 16 on the
     * right, and span 0 gets the mirror. All other items get zero insets.
     */
    public static class SpacesItemDecoration extends RecyclerView.ItemDecoration {

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent,
                                   RecyclerView.State state) {
            int position = ((StaggeredGridLayoutManager.LayoutParams)
                    view.getLayoutParams()).getSpanIndex();
            if (isTagAvatarView(view)) {
                int left, right;
                int top = ScreenUtils.dp2px(10);
                if (position == 1) {
                    left = ScreenUtils.dp2px(6);
                    right = ScreenUtils.dp2px(16);
                } else {
                    left = ScreenUtils.dp2px(16);
                    right = ScreenUtils.dp2px(6);
                }
                outRect.left = left;
                outRect.right = right;
                outRect.top = top;
                outRect.bottom = 0;
            } else {
                outRect.bottom = 0;
                outRect.top = 0;
                outRect.right = 0;
                outRect.left = 0;
            }
        }

        private static boolean isTagAvatarView(View view) {
            return view instanceof TagAvatarWithNameView;
        }
    }

    private static void dismissDialog(DialogPhotoShareFragment dialog, View v) {
        dialog.dismiss();
    }
}
