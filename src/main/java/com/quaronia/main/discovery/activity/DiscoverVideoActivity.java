/*
 * Hosts a DiscoverVideoFragment built from the type, title and scene id extras, and links it to
 * the share and like flows. A share pick returned through onActivityResult is kept in shareUid
 * with a pending flag. The next onResume opens it as a share dialog and clears the flag either
 * way. toggleLike flips the show's like state locally, updates the fragment, then sends the
 * request with a FavoriteListener.
 */
package com.quaronia.main.discovery.activity;

import android.content.Intent;
import android.view.Gravity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import android.view.KeyEvent;
import android.widget.Toast;

import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment;
import com.quaronia.main.discovery.fragments.v2.DiscoverVideoFragment_;
import com.quaronia.main.video.events.KeyDownEvent;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

import unnamed.DiscoverApi;
import unnamed.FavoriteListener;
import unnamed.ShareDialogHelper;
import org.greenrobot.eventbus.EventBus;

@EActivity
public class DiscoverVideoActivity
  extends BaseActivity
{
  /**
   * Set in initViews and read by onResume and setFragmentFocus, so both of those need the views to
   * be built first.
   */
  private DiscoverVideoFragment fragment;

  @Extra
  protected DiscoverVideoFragment.DiscoverVideoType fragmentType;

  @Extra
  protected long sceneId;
  /**
   * Holds the uid from the last accepted share result until onResume uses it; it is only
   * overwritten, never cleared.
   */
  private String shareUid;
  private boolean shareResultPending = false;

  @Extra
  protected String title;

  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data)
  {
    // Only request code 0 with RESULT_OK and non-null data counts. The dialog itself waits
    // for onResume.
    if((resultCode == RESULT_OK) && (requestCode == 0) && (data != null))
    {
      this.shareUid = data.getStringExtra("shareUid");
      this.shareResultPending = true;
    }
  }

  @AfterViews
  protected final void initViews()
  {
    this.fragment = DiscoverVideoFragment_.builder().withType(this.fragmentType).withTitle(this.title).withSceneId(this.sceneId).build();
    replaceFragment(R.id.qq_title, this.fragment);
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    boolean bool;
    switch(keyCode)
    {
    // Volume keys are forwarded as events instead of being handled here
    case 24:
    case 25:
      // Returning true marks the key as consumed, so default volume handling is skipped and only
      // subscribers of KeyDownEvent act on it.
      EventBus.getDefault().post(new KeyDownEvent(keyCode, event));
      bool = true;
      break;
    default:
      bool = super.onKeyDown(keyCode, event);
      break;
    }
    return bool;
  }

  @Override
  protected void onPause()
  {
    super.onPause();
    // Android calls onActivityResult after onPause and before onResume, so a result set there
    // survives this reset and is seen by the next onResume.
    this.shareResultPending = false;
  }

  @Override
  protected void onResume()
  {
    super.onResume();
    if (this.shareResultPending)
    {
      DiscoverVideoFragment discoverVideoFragment = this.fragment;
      String str = this.shareUid;
      // The dialog opens only when the current video has a show whose first image is non-null;
      // otherwise the pending result is discarded.
      if ((discoverVideoFragment.currentVideoView != null) && (discoverVideoFragment.currentVideoView.show != null) && (discoverVideoFragment.currentVideoView.show.images != null) && !discoverVideoFragment.currentVideoView.show.images.isEmpty() && (discoverVideoFragment.currentVideoView.show.images.get(0) != null))
      {
        FragmentActivity fragmentActivity = discoverVideoFragment.getActivity();
        FragmentManager fragmentManager = discoverVideoFragment.getFragmentManager();
        Show show = discoverVideoFragment.currentVideoView.show;
        // The share-to-chat confirm (ShareDialogHelper) sends the show to the user picked on the
        // previous screen.
        ShareDialogHelper.open(fragmentActivity, fragmentManager, str, show, null);
      }
      // Cleared even when no dialog opened, so a single result is shown at most once.
      this.shareResultPending = false;
    }
  }

  public final void setFragmentFocus(boolean liked)
  {
    this.fragment.updateZanStatus(liked);
  }

  public final void toggleLike(Show show)
  {
    if (show != null)
    {
      // Example: zaned false with zanNum 10 becomes zaned true with zanNum 11, and toggling again
      // gives false and 10. The change is applied before the request, so the screen updates
      // without waiting for the network.
      show.zaned = !show.zaned;
      show.zanNum += show.zaned ? 1 : -1;
      setFragmentFocus(show.zaned);
      try
      {
        DiscoverApi discoverApi = new DiscoverApi();
        discoverApi.listener = new FavoriteListener(this, show);
        discoverApi.requestLike(show, show.zaned);
      }
      catch (Exception e)
      {
        e.printStackTrace();
      }
    }
  }

  public static void showErrorToast(DiscoverVideoActivity discoverVideoActivity, Throwable throwable)
  {
    // The message is checked against each code independently. Any other message, or a null one,
    // shows nothing. Toasts are short and centered.
    if ("100305".equals(throwable.getMessage()))
    {
      Toast localToast2 = Toast.makeText(discoverVideoActivity.contextRef.get(), R.string.discover_video_activity_local_toast2, Toast.LENGTH_SHORT);
      localToast2.setGravity(Gravity.CENTER, 0, 0);
      localToast2.show();
    }
    if ("100304".equals(throwable.getMessage()))
    {
      Toast localToast1 = Toast.makeText(discoverVideoActivity.contextRef.get(), R.string.discover_video_activity_local_toast1, Toast.LENGTH_SHORT);
      localToast1.setGravity(Gravity.CENTER, 0, 0);
      localToast1.show();
    }
  }
}
