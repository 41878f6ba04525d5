/*
 * Pages through a list of show thumbnails with a ViewPager and lets the user comment on the
 * current show. setupPager builds the pager adapter from the thumbnails, pageType, replyTo,
 * showMode and the optional showJson, and opens the keyboard when showMode is ADD_COMMENT. The
 * adapter callback setCurrentShow shows the comment input only for type 1 items. sendComment
 * validates the text and posts it through a LikeRequest whose callback resets state through the
 * static accessors. EventBus deletion events either drop a page or raise a confirm dialog. A
 * selected comment gets a context menu to delete or copy it, and a receiver active between
 * onResume and onStop reacts to force-update notices.
 */
package com.quaronia.main.activities;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.chat.view.ChatInputView;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.ShowThumbnailData;
import com.quaronia.main.data.enumerable.Me;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.BaseShowListFragment;
import com.quaronia.emoji.fragments.NiceEmojiconsFragment;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.fragments.ShowDetailStaggeredGridFragment;
import com.quaronia.main.helpers.events.ReplayDeletedEvent;
import com.quaronia.main.helpers.events.ShowDeletedEvent;
import com.quaronia.main.helpers.events.ShowSideSlipUpdateEvent;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.views.CommentInputView;
import com.rockerhieu.emojicon.emoji.Emojicon;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import unnamed.AppUtils;
import unnamed.Analytics;
import unnamed.CommentSendCallback;
import unnamed.DeleteReplayListener;
import unnamed.DeleteShowListener;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import unnamed.EmoticonTabItem;
import unnamed.ErrorReporter;
import unnamed.ForceUpdateCallback;
import unnamed.KeyboardUtils;
import unnamed.LikeRequest;
import unnamed.PageChangeListener;
import unnamed.ShowDetailPagerAdapter;
import unnamed.ShowThumbnailFragment;
import unnamed.TimeFormatter;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ShowDetailListActivityV2
  extends TitledActivity
  implements ShowDetailPagerAdapter.Callback, NiceEmojiconsFragment.EmojiconListener, EmoticonTabItem.Listener
{
  /**
   * Stays NONE until set; passed to the adapter as-is.
   */
  protected ShowListFragmentType pageType = ShowListFragmentType.NONE;
  private User currentUser = null;
  /**
   * Stays an empty object unless showJson is non-empty and parses.
   */
  private JSONObject extraJson = new JSONObject();
  protected LinearLayout inputContainer;
  protected CommentInputView commentInput;
  protected String showJson;
  /**
   * Index into thumbnails of the page shown first. The deletion handlers also compare against the
   * page at this index.
   */
  protected int currentIndex;
  protected ArrayList<ShowThumbnailData> thumbnails;
  protected ViewPager viewPager;
  protected Comment replyTo;
  protected CommentMode showMode;
  protected ChatInputView chatInput;
  private ShowDetailPagerAdapter pagerAdapter;
  /**
   * The last show passed to setCurrentShow or built in onCreateContextMenu; null until one of
   * those runs.
   */
  private ShowThumbnailData currentShow = null;
  /**
   * The comment chosen through onCommentSelected, used by the context menu to delete or copy it.
   */
  private Comment pendingComment;
  private Comment newComment;
  private IntentFilter receiverFilter;
  private ForceUpdateReceiver forceUpdateReceiver;
  /**
   * Blocks a second send while one is in flight. It is cleared here on failure or later through
   * clearCommentSending.
   */
  private boolean commentSending;
  
  // Static accessors used by the listener and callback classes
  public static Comment clearNewComment(ShowDetailListActivityV2 activity, Comment comment)
  {
    activity.newComment = null;
    return null;
  }
  
  public static void resetInputOf(ShowDetailListActivityV2 activity)
  {
    activity.resetInput();
  }
  
  /**
   * Writes and returns false whatever sending is.
   */
  public static boolean clearCommentSending(ShowDetailListActivityV2 activity, boolean sending)
  {
    activity.commentSending = false;
    return false;
  }
  
  public static ShowDetailPagerAdapter getPagerAdapter(ShowDetailListActivityV2 activity)
  {
    return activity.pagerAdapter;
  }
  
  public static Comment getNewComment(ShowDetailListActivityV2 activity)
  {
    return activity.newComment;
  }
  
  public static ShowDetailStaggeredGridFragment staggeredFragmentOf(ShowDetailListActivityV2 activity)
  {
    return activity.getStaggeredFragment();
  }
  
  @Override
  protected void onCreate(Bundle bundle)
  {
    super.onCreate(bundle);
    // The filter and receiver are created once here, but they are registered only in onResume and
    // unregistered in onStop.
    this.receiverFilter = new IntentFilter();
    this.receiverFilter.addAction("workerservice_force_update_available");
    this.forceUpdateReceiver = new ForceUpdateReceiver();
  }
  
  @Override
  protected void onPause()
  {
    super.onPause();
    // contextRef comes from the base class; the null check skips dismissing the keyboard once that
    // reference is cleared.
    if (contextRef.get() != null) {
      DisplayUtils.dismissKeyboard(contextRef.get());
    }
    try
    {
      // Pairs with the registration in onResume, so deletion events are not handled while the
      // screen is paused.
      if (EventBus.getDefault().isRegistered(this)) {
        EventBus.getDefault().unregister(this);
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public final void onLayoutReady()
  {
    super.onLayoutReady();
  }
  
  /**
   * Needs chatInput, commentInput, viewPager, inputContainer and thumbnails already set. If
   * thumbnails or currentIndex is bad, the first try block catches the exception and reports it,
   * and pagerAdapter is left null.
   */
  protected final void setupPager()
  {
    super.initTitleBar();
    setTitle(R.string.show_detail_list_activity_v2_title);
    this.chatInput.setInputView(this.commentInput);
    new StringBuilder("pageType is: ").append(this.pageType);
    try
    {
      if (!TextUtils.isEmpty(this.showJson)) {
        this.extraJson = new JSONObject(this.showJson);
      }
      // An out-of-range currentIndex throws here, before the adapter is created.
      long showId = this.thumbnails.get(this.currentIndex).id;
      this.pagerAdapter = new ShowDetailPagerAdapter(getSupportFragmentManager(), this.pageType, this.thumbnails, this.replyTo, this.showMode, this.extraJson);
      // A weak reference lets the adapter reach this activity without keeping it alive once it is
      // destroyed.
      this.pagerAdapter.activityRef = new WeakReference<>(this);
      // Keeps one page on each side of the current page alive.
      this.viewPager.setOffscreenPageLimit(1);
      this.viewPager.setAdapter(this.pagerAdapter);
      this.viewPager.setCurrentItem(this.currentIndex);
      this.viewPager.a(new PageChangeListener(this));
    }
    catch (Exception e)
    {
      e.printStackTrace();
      ErrorReporter.report(e);
    }
    try
    {
      CommentMode defaultMode = CommentMode.MAKE_COMMENT;
      // Only ADD_COMMENT opens the input and the soft keyboard at once; every other mode leaves
      // them closed.
      if (this.showMode == CommentMode.ADD_COMMENT)
      {
        this.commentInput.activateInput();
        KeyboardUtils.show(this, this.commentInput.getEditText());
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // The input is made visible whatever happened above; setCurrentShow later hides it for items
    // that are not type 1.
    this.commentInput.setVisibility(View.VISIBLE);
    this.inputContainer.setVisibility(View.VISIBLE);
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
  }
  
  @Override
  public final void setCurrentShow(ShowThumbnailData show)
  {
    // Ignores null shows, id 0, and a show equal to the current one, so a repeated call for the
    // same page keeps the typed text. Example: if show 42 is current, another call with show 42
    // changes nothing.
    if ((show != null) && (show.id != 0L) && ((this.currentShow == null) || (!this.currentShow.equals(show))))
    {
      // Only type 1 items take comments; any other type hides the input.
      if (show.type == 1) {
        showInput();
      } else {
        hideInput();
      }
      new StringBuilder("setCurrentShow ").append(show.id);
      // The keyboard is dismissed only when switching from an earlier show, not on the first call.
      if (this.currentShow != null) {
        DisplayUtils.dismissKeyboard(contextRef.get());
      }
      this.currentShow = show;
      this.commentInput.setHint(getString(R.string.show_detail_list_activity_v2_string));
      this.commentInput.clearInput();
    }
  }
  
  /**
   * Builds a type 1 key carrying the deleted show's id and finds its page by equals in the
   * adapter's list.
   */
  @Subscribe
  public void onEvent(ShowDeletedEvent event)
  {
    try
    {
      new StringBuilder("delete show id is: ").append(event.show.id);
      this.commentInput.setVisibility(View.GONE);
      Show show = event.show;
      ShowThumbnailData data = new ShowThumbnailData();
      data.type = 1;
      data.id = show.id;
      List<ShowThumbnailData> shows = this.pagerAdapter.shows;
      // With more than one page, and the deleted show not at currentIndex, the matching page is
      // removed in place. Otherwise a dialog is shown, and its listener handles the rest. Example:
      // pages [A, B, C] with currentIndex 0 and B deleted; B is removed and the pager moves to
      // index 1, now holding C.
      if ((this.pagerAdapter.getCount() != 1) && (!shows.get(this.currentIndex).equals(data)))
      {
        int size = shows.size();
        for (int index = 0; index < size; index++) {
          if (shows.get(index).equals(data))
          {
            shows.remove(show);
            this.pagerAdapter.removeShow(data);
            // The pager moves only if more than one page remains.
            if (this.pagerAdapter.getCount() > 1) {
              this.viewPager.setCurrentItem(index);
            }
            return;
          }
        }
        // No matching page: nothing is removed and no dialog is shown.
        return;
      }
      DialogBuilder dialogBuilder = new DialogBuilder(getSupportFragmentManager());
      dialogBuilder.title = getString(R.string.show_detail_list_activity_v2_dialog_builder_title_2);
      dialogBuilder.confirmText = getString(R.string.bind_phone_rec_friends_activity_string);
      dialogBuilder.listener = new DeleteShowListener(this);
      dialogBuilder.show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * Same flow as show deletion, keyed by type 3 and the live's id.
   */
  @Subscribe
  public void onEvent(ReplayDeletedEvent event)
  {
    try
    {
      this.commentInput.setVisibility(View.GONE);
      Live live = event.live;
      ShowThumbnailData data = new ShowThumbnailData();
      data.type = 3;
      data.id = live.id;
      List<ShowThumbnailData> shows = this.pagerAdapter.shows;
      if ((this.pagerAdapter.getCount() != 1) && (!shows.get(this.currentIndex).equals(data)))
      {
        int size = shows.size();
        for (int index = 0; index < size; index++) {
          if (shows.get(index).equals(data))
          {
            shows.remove(live);
            this.pagerAdapter.removeShow(data);
            if (this.pagerAdapter.getCount() > 1) {
              this.viewPager.setCurrentItem(index);
            }
            return;
          }
        }
        return;
      }
      DialogBuilder dialogBuilder = new DialogBuilder(getSupportFragmentManager());
      dialogBuilder.title = getString(R.string.show_detail_list_activity_v2_dialog_builder_title);
      dialogBuilder.confirmText = getString(R.string.bind_phone_rec_friends_activity_string);
      dialogBuilder.listener = new DeleteReplayListener(this);
      dialogBuilder.show();
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  public final void sendComment()
  {
    // Logged before the login check, so taps that end at the login screen are counted too.
    Analytics.logEvent("2_4_4_PHOTO_DETAIL_COMMENT_CLICK");
    if (AppUtils.needsLogin())
    {
      AppUtils.showLogin(contextRef.get());
      return;
    }
    // Trimmed, so whitespace-only text sends nothing.
    String text = this.commentInput.getEditText().getText().toString().trim();
    if (TextUtils.isEmpty(text)) {
      return;
    }
    // Length is measured with AppUtils.textLength, not String.length. Over 200 shows a toast and
    // keeps the text for editing.
    if (AppUtils.textLength(text) > 200)
    {
      Toast.makeText(this, R.string.show_detail_list_activity_v2_make_text, Toast.LENGTH_SHORT).show();
      return;
    }
    // Checked after validation, so validation feedback still appears while a send is in flight.
    if (this.commentSending) {
      return;
    }
    this.commentSending = true;
    try
    {
      // A failure while building the comment is reported and the send still goes ahead. The early
      // return is reached only if reporting throws too.
      User user = Me.getCurrentUser();
      this.newComment = new Comment();
      this.newComment.content = text;
      this.newComment.user = user;
      this.newComment.time = System.currentTimeMillis();
      this.newComment.extra = "";
    }
    catch (Exception commentException)
    {
      try
      {
        ErrorReporter.report(commentException);
        commentException.printStackTrace();
      }
      catch (Exception reportException)
      {
        reportException.printStackTrace();
        return;
      }
    }
    try
    {
      LikeRequest request = new LikeRequest();
      request.callback = new CommentSendCallback(this);
      // A comment is sent only when the current page is a ShowDetailStaggeredGridFragment;
      // otherwise the flag is cleared and nothing is sent.
      ShowDetailStaggeredGridFragment fragment = getStaggeredFragment();
      if (fragment != null)
      {
        request.sendComment(contextRef.get(), fragment.getShow(), 0L, text);
        // The input is cleared as soon as the request starts, before the callback reports the
        // outcome.
        resetInput();
      }
      else
      {
        this.commentSending = false;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
      this.commentSending = false;
    }
  }
  
  private void resetInput()
  {
    this.commentInput.clearInput();
    this.commentInput.setHint(getString(R.string.show_detail_list_activity_v2_string));
    DisplayUtils.dismissKeyboard(contextRef.get());
    this.commentInput.hidePanel();
    // Drops any user held in currentUser along with the text.
    this.currentUser = null;
  }
  
  @Override
  public final void onEmojiconClicked(Emojicon emojicon)
  {
    NiceEmojiconsFragment.input(this.commentInput.getEditText(), emojicon);
  }
  
  @Override
  public final void onEmojiBackspaceClicked()
  {
    NiceEmojiconsFragment.backspace(this.commentInput.getEditText());
  }
  
  @Override
  public void onBackPressed()
  {
    try
    {
      // The first back press closes an open input panel; only the next one leaves the screen. If
      // anything throws, the catch falls back to the default back handling.
      if (this.commentInput.isPanelShown())
      {
        this.commentInput.hidePanel();
        return;
      }
      super.onBackPressed();
      finish();
    }
    catch (Exception e)
    {
      super.onBackPressed();
    }
  }
  
  @Override
  public void finish()
  {
    super.finish();
  }
  
  @Override
  public final void onCommentSelected(Comment comment)
  {
    // Registering the menu on chatInput here, and unregistering it in onContextMenuClosed, ties
    // the menu to a selected comment.
    this.pendingComment = comment;
    registerForContextMenu(this.chatInput);
  }
  
  @Override
  public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo menuInfo)
  {
    super.onCreateContextMenu(menu, view, menuInfo);
    try
    {
      // Item 11 in group 0 deletes and item 12 in group 1 copies. Group 0 is hidden unless the
      // check below passes.
      menu.add(0, 11, 0, R.string.show_detail_list_activity_v2_add_2);
      menu.add(1, 12, 1, R.string.show_detail_list_activity_v2_add);
      ShowDetailPagerAdapter adapter = this.pagerAdapter;
      ShowThumbnailData data = new ShowThumbnailData();
      Fragment fragment = adapter.getCurrentFragment();
      // The page type picks the fragment class: type 1 pages are ShowDetailStaggeredGridFragment,
      // and any other type is ShowThumbnailFragment. If the fragment does not match, the cast
      // throws and the catch skips the rest, including the header title.
      if (adapter.shows.get(adapter.currentPosition).type == 1)
      {
        Show show = ((ShowDetailStaggeredGridFragment)fragment).getShow();
        data.id = show.id;
        data.type = 1;
        data.show = show;
        data.user = show.user;
      }
      else
      {
        data = ((ShowThumbnailFragment)fragment).thumbnail;
      }
      this.currentShow = data;
      // Delete stays visible only for a saved comment (id not 0) that has a user, on a type 1 show
      // with a known owner, and only when the viewer wrote the comment or owns the show.
      if ((this.pendingComment != null) && (this.pendingComment.id != 0L) && (this.pendingComment.user != null) && (this.currentShow != null) && (this.currentShow.type == 1) && (this.currentShow.user != null) && ((this.pendingComment.user.uid == Me.getCurrentUser().id) || (this.currentShow.user.isMe()))) {
        menu.setGroupVisible(0, true);
      } else {
        menu.setGroupVisible(0, false);
      }
      menu.setHeaderTitle(R.string.show_detail_list_activity_v2_header_title);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  public boolean onContextItemSelected(MenuItem item)
  {
    try
    {
      // With no comment-list page current, neither item acts.
      ShowDetailStaggeredGridFragment fragment = getStaggeredFragment();
      if (fragment == null) {
        return super.onContextItemSelected(item);
      }
      switch (item.getItemId())
      {
      case 11:
        // The delete request is sent, and the comment is removed locally at once without waiting
        // for its outcome.
        new LikeRequest().deleteComment(getApplicationContext(), this.pendingComment);
        if (fragment != null)
        {
          fragment.removeComment(this.pendingComment);
          Comment comment = this.pendingComment;
          ShowDetailStaggeredGridFragment currentFragment = getStaggeredFragment();
          if (currentFragment != null)
          {
            Show show = currentFragment.getShow();
            List<Comment> comments = currentFragment.comments;
            if (comments != null) {
              try
              {
                // The indexOf check skips remove when the comment is not in the list.
                if (comments.indexOf(comment) >= 0) {
                  comments.remove(comment);
                }
              }
              catch (Exception e)
              {
                e.printStackTrace();
              }
            }
            show.comments = comments;
            // Posted sticky, so subscribers that register later still receive the updated show.
            EventBus.getDefault().postSticky(new ShowSideSlipUpdateEvent(show));
          }
        }
        break;
      case 12:
        TimeFormatter.copyToClipboard(this, this.pendingComment.content);
        break;
      default:
        break;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    // super is called for every item, 11 and 12 included.
    return super.onContextItemSelected(item);
  }
  
  @Override
  public void onContextMenuClosed(Menu menu)
  {
    unregisterForContextMenu(this.chatInput);
    super.onContextMenuClosed(menu);
  }
  
  /**
   * Returns null whenever the current page is not a comment-list fragment, including when no page
   * is current.
   */
  public ShowDetailStaggeredGridFragment getStaggeredFragment()
  {
    Fragment fragment = this.pagerAdapter.getCurrentFragment();
    if ((fragment instanceof ShowDetailStaggeredGridFragment)) {
      return (ShowDetailStaggeredGridFragment)fragment;
    }
    return null;
  }
  
  public final void hideInput()
  {
    // The keyboard is hidden on every call; the views and the panel change only when the input is
    // visible.
    KeyboardUtils.hide(this, this.commentInput.getEditText());
    if (this.commentInput.getVisibility() == View.VISIBLE)
    {
      this.commentInput.setVisibility(View.GONE);
      this.inputContainer.setVisibility(View.GONE);
      this.commentInput.hidePanel();
    }
  }
  
  public final void showInput()
  {
    if (this.commentInput.getVisibility() != View.VISIBLE)
    {
      this.commentInput.setVisibility(View.VISIBLE);
      this.inputContainer.setVisibility(View.VISIBLE);
    }
  }
  
  @Override
  protected void onStop()
  {
    super.onStop();
    try
    {
      // The empty catch covers an onStop with no matching registration, where unregisterReceiver
      // throws IllegalArgumentException.
      unregisterReceiver(this.forceUpdateReceiver);
    }
    catch (Exception e) {}
    try
    {
      KeyboardUtils.hide(this, this.commentInput.getEditText());
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  @Override
  protected void onResume()
  {
    super.onResume();
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    // Text left in the input is resumed; an empty input just has the keyboard hidden.
    if (this.commentInput.getEditText().getText().length() > 0) {
      this.commentInput.resumeInput();
    } else {
      KeyboardUtils.hide(this, this.commentInput.getEditText());
    }
    try
    {
      registerReceiver(this.forceUpdateReceiver, this.receiverFilter);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
  
  /**
   * An inner class, so onReceive can reach the enclosing activity; the private constructor limits
   * creation to it.
   */
  public final class ForceUpdateReceiver
    extends BroadcastReceiver
  {
    private ForceUpdateReceiver() {}
    
    @Override
    public final void onReceive(Context context, Intent intent)
    {
      new StringBuilder("onReceive ").append(intent.getAction());
      if ("workerservice_force_update_available".equals(intent.getAction()))
      {
        // Removing the sticky broadcast stops it being delivered again when onResume registers the
        // receiver next time.
        ShowDetailListActivityV2.this.removeStickyBroadcast(intent);
        ShowDetailListActivityV2.this.handleForceUpdate(new ForceUpdateCallback(this));
      }
    }
  }
}
