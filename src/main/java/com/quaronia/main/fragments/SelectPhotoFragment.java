/*
 * Shows a three-column photo grid for a chosen photo bucket, with a bucket list panel that slides
 * down over a fading mask. Choosing a bucket sets the title, resets the paging offset to 0, and
 * starts a load. Each load is posted through HandlerUtils as a runnable, and hasMore advances the
 * offset by 20. Tapping the camera entry creates an image file, posts its Uri as an event, and
 * starts either the built-in camera or a system capture intent. Any other entry posts its own Uri
 * as a selection event. captureState records whether a started system camera reported back, and
 * showCameraNotStartedDialog reads that state.
 */
package com.quaronia.main.fragments;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.quaronia.common.data.enumerable.PhotoBucket;
import com.quaronia.common.emoji.NiceEmojiconTextView;
import com.quaronia.common.events.CapturePhotoEvent;
import com.quaronia.common.events.SelectedPhotoEvent;
import com.quaronia.main.R;
import com.quaronia.main.p_camera.CameraActivity2_;
import com.quaronia.main.views.PhotoGalleryItemView_;
import com.quaronia.main.views.PopupPhotoBucketsView;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.view.ViewHelper;

import java.util.HashMap;
import java.util.List;

import unnamed.ActionEventTracker;
import unnamed.BaseGridAdapter;
import unnamed.BucketItemListener;
import unnamed.CameraLaunchRunnable;
import unnamed.CameraSettings;
import unnamed.CommentListAdapter;
import unnamed.DialogBuilder;
import unnamed.DisplayUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.HandlerUtils;
import unnamed.HideMaskListener;
import unnamed.ImageFiles;
import unnamed.InitialLayoutRunnable;
import unnamed.IntentUtils;
import unnamed.LoadBucketsRunnable;
import unnamed.PhotoBucketAdapter;
import unnamed.PhotoItem;
import unnamed.ShowBucketsListener;

public class SelectPhotoFragment extends AdapterRecyclerFragment {
   private List<PhotoBucket> buckets;
   private Uri cameraUri;
   /**
    * -1 until a system capture intent is started, 0 once it is, and 1 after markCameraLaunched.
    * Only the change from 0 to 1 is made there.
    */
   private int captureState = -1;
   public boolean needCamera = false;
   public View maskView;
   public PopupPhotoBucketsView bucketsPopup;
   protected RelativeLayout titleBar;
   protected NiceEmojiconTextView titleText;
   private PhotoBucket currentBucket = null;
   /**
    * Reset to 0 on view creation, on refresh and on bucket selection, and increased by 20 on each
    * hasMore call.
    */
   private int pageOffset = 0;
   public SelectPhotoFragment.BucketDismissListener dismissListener;
   private PhotoBucketAdapter.ItemListener bucketItemListener = new BucketItemListener(this);

   public static List getBuckets(SelectPhotoFragment fragment) {
      return fragment.buckets;
   }

   public static List setBuckets(SelectPhotoFragment fragment, List buckets) {
      fragment.buckets = buckets;
      return buckets;
   }

   public static void onPhotoItemClicked(SelectPhotoFragment fragment, PhotoItem item) {
      // The camera entry is recognised only by this Uri string. Every other item is treated as a
      // photo to select.
      if(item.uri.toString().equals("nice://camera")) {
         // If the image file can't be created, cameraUri is cleared and the method returns before
         // any camera starts or any tap is tracked.
         try {
            fragment.cameraUri = Uri.fromFile(ImageFiles.createImageFile());
            EventBus.getDefault().post(new CapturePhotoEvent(fragment.cameraUri));
         } catch (Exception e) {
            e.printStackTrace();
            fragment.cameraUri = null;
            return;
         }

         // Both camera paths start the activity from the host with request code 0. The built-in
         // camera receives the file Uri through its intent builder.
         if(CameraSettings.useBuiltInCamera()) {
            Intent intent = CameraActivity2_.intent(fragment).photoUri(fragment.cameraUri).get();
            fragment.getActivity().startActivityForResult(intent, 0);
         } else if(fragment.cameraUri != null) {
            Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
            // The "output" extra asks the capture app to write the full-size image to cameraUri
            // instead of returning a thumbnail.
            intent.putExtra("output", fragment.cameraUri);
            intent.putExtra("android.intent.extra.videoQuality", 1);
            if(IntentUtils.isIntentAvailable(fragment.getActivity(), intent)) {
               // captureState is set to 0 only when the intent is actually started, which gives
               // markCameraLaunched a state to advance. The runnable is posted 500 ms after the
               // start.
               fragment.captureState = 0;
               fragment.getActivity().startActivityForResult(intent, 0);
               HandlerUtils.postDelayed(new CameraLaunchRunnable(fragment), 500);
            } else {
               Toast.makeText(fragment.getActivity(), R.string.photo_select_and_crop_activity_make_text, Toast.LENGTH_LONG).show();
            }
         }

         // The tap is tracked even when no capture app was found and only the toast was shown.
         fragment.trackTap("Album_Camera");
      } else {
         fragment.trackTap("Album_Item");
         EventBus.getDefault().post(new SelectedPhotoEvent(item.uri));
      }

   }

   public static void selectBucket(SelectPhotoFragment fragment, PhotoBucket bucket) {
      String name = bucket.name;
      fragment.titleText.setText(name);
      fragment.titleBar.setVisibility(View.VISIBLE);

      try {
         // The bucket is stored before loadMore runs, with the offset already reset to 0, so the
         // load starts from the first page of the new bucket.
         fragment.currentBucket = bucket;
         fragment.getRecyclerView().a(0);
         fragment.pageOffset = 0;
         fragment.loadMore();
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public static void hideBucketPanelFor(SelectPhotoFragment fragment) {
      fragment.hideBucketPanel();
   }

   public static PhotoBucket getCurrentBucket(SelectPhotoFragment fragment) {
      return fragment.currentBucket;
   }

   public static int getPageOffset(SelectPhotoFragment fragment) {
      return fragment.pageOffset;
   }

   // Warns when the camera has not reported its launch after being started.
   public static void showCameraNotStartedDialog(SelectPhotoFragment fragment) {
      // Nothing is shown only when the state is 1. A state of 0 (started but not reported) or -1
      // (no system capture started) brings up the dialog.
      if(fragment.captureState != 1) {
         DialogBuilder builder = new DialogBuilder(fragment.getFragmentManager());
         builder.title = fragment.getString(R.string.paper_plane_detail_activity_dialog_builder_title);
         builder.message = fragment.getString(R.string.paper_plane_detail_activity_dialog_builder_message);
         builder.show();
      }

   }

   private void hideBucketPanel() {
      // Fades the mask to alpha 0 with HideMaskListener attached, and slides the panel up by its
      // own height. That leaves its translation negative, which toggleBucketPanel reads as hidden.
      ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.maskView, "alpha", new float[]{0.0F});
      objectAnimator.addListener(new HideMaskListener(this));
      objectAnimator.start();
      ObjectAnimator.ofFloat(this.bucketsPopup, "translationY", new float[]{(float)(-this.bucketsPopup.getHeight())}).start();
   }

   private void trackTap(String name) {
      // Every tap is sent as the same "Photo_Post_Tapped" event, and only the "Function_Tapped"
      // property tells the taps apart.
      HashMap<String, String> properties = new HashMap<>();
      properties.put("Function_Tapped", name);
      ActionEventTracker.track(this.getActivity(), "Photo_Post_Tapped", properties);
   }

   @Override
   protected final void onRefresh() {
      this.pageOffset = 0;
   }

   /**
    * The offset advances by 20 even when this returns false. Without a selected bucket it returns
    * false, and two calls from 0 leave the offset at 40.
    */
   @Override
   protected final boolean hasMore() {
      this.pageOffset += 20;
      return this.currentBucket != null;
   }

   @Override
   protected final void loadMore() {
      HandlerUtils.post(new LoadBucketsRunnable(this));
   }

   @Override
   protected final RecyclerView.d createAdapter() {
      return new CommentListAdapter();
   }

   @Override
   protected final RecyclerView.LayoutManager createLayoutManager() {
      // The three spans match the remainder of 3 that GridSpacingDecoration switches on.
      return new GridLayoutManager(this.getActivity(), 3);
   }

   protected final void initViews() {
      // Places the panel 350 dp above its resting spot, so it starts hidden. Any negative
      // translation counts as hidden in toggleBucketPanel.
      ViewHelper.setTranslationY(this.bucketsPopup, (float)DisplayUtils.dpToPx(this.getActivity(), 350.0F) * -1.0F);
      HandlerUtils.post(new InitialLayoutRunnable(this));
      this.adapter = new SelectPhotoFragment.PhotoGridAdapter();
      PhotoBucketAdapter bucketAdapter = new PhotoBucketAdapter(this.getActivity(), this.bucketItemListener);
      this.getRecyclerView().a(bucketAdapter);
      this.recyclerView.a(new SelectPhotoFragment.GridSpacingDecoration(), -1);
   }

   /**
    * Hides the mask at once, then still runs the fade and the slide-up.
    */
   public final void hideMask() {
      this.maskView.setVisibility(View.GONE);
      this.hideBucketPanel();
   }

   public final void markCameraLaunched() {
      // Only a state of 0 advances, so a call when no system capture was started leaves -1 in
      // place.
      if(this.captureState == 0) {
         this.captureState = 1;
      }

   }

   public static void doNothing() {
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
      View view = inflater.inflate(R.layout.select_photo_fragment_view, container, false);
      this.pageOffset = 0;
      return view;
   }

   public final void toggleBucketPanel() {
      // A negative translation means the panel is hidden, so it is shown by fading the mask to 1
      // and sliding it to 0. A translation of 0 or more hides it.
      if(ViewHelper.getTranslationY(this.bucketsPopup) < 0.0F) {
         ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(this.maskView, "alpha", new float[]{1.0F});
         objectAnimator.addListener(new ShowBucketsListener(this));
         objectAnimator.start();
         ObjectAnimator.ofFloat(this.bucketsPopup, "translationY", new float[]{0.0F}).start();
      } else {
         this.hideBucketPanel();
      }

   }

   public interface BucketDismissListener {
      void onDismissed();
   }

   /**
    * Gives each item 1.5 dp above and below. Side insets depend on the value mod 3: remainder 0
    * gets only a right inset, 1 gets both, and 2 gets only a left. A remainder-0 item beside a
    * remainder-1 item, or a 1 beside a 2, therefore has 3 dp between them. A negative value gives
    * a negative remainder and falls to default, with no side insets.
    */
   public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
      @Override
      public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
         int left = 0;
         Context context = view.getContext();
         int top = DisplayUtils.dpToPx(context, 1.5F);
         int bottom = DisplayUtils.dpToPx(context, 1.5F);
         int right;
         switch(RecyclerView.c(view) % 3) {
         case 0:
            right = DisplayUtils.dpToPx(context, 1.5F);
            break;
         case 1:
            left = DisplayUtils.dpToPx(context, 1.5F);
            right = DisplayUtils.dpToPx(context, 1.5F);
            break;
         case 2:
            left = DisplayUtils.dpToPx(context, 1.5F);
            right = 0;
            break;
         default:
            right = 0;
         }

         outRect.left = left;
         outRect.right = right;
         outRect.top = top;
         outRect.bottom = bottom;
      }
   }

   /**
    * Each grid cell is a freshly built PhotoGalleryItemView_ in the parent's context, whatever the
    * position.
    */
   public static final class PhotoGridAdapter extends BaseGridAdapter {
      @Override
      protected final View createItemView(ViewGroup parent, int position) {
         return PhotoGalleryItemView_.build(parent.getContext(), null);
      }
   }
}
