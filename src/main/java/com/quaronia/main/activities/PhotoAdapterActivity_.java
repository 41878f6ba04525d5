/*
 * Copies the editor type, the QR-scan flag, the sticker, the tag and the tribe from the launch
 * intent into the inherited fields. Once a layout is set, it binds contentLayout and wires three
 * click targets: camera, library and the content area. onCreate registers this activity with its
 * own view-changed notifier and loads the extras before super.onCreate. It then applies
 * photo_adapter_activity, which fires the notifier. The nested builder can be made from a Context
 * or a Fragment. When a Fragment is present, startForResult goes through it so the result returns
 * to that fragment.
 */
package com.quaronia.main.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.tribe.data.Tribe;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import unnamed.AppUtils;
import unnamed.CameraClickListener;
import unnamed.ContentClickListener;
import org.androidannotations.api.view.OnViewChangedListener;
import unnamed.LibraryClickListener;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.builder.PostActivityStarter;

public final class PhotoAdapterActivity_
  extends PhotoAdapterActivity
  implements HasViews, OnViewChangedListener
{
  /**
   * Notified by every setContentView overload, which runs onViewChanged on this activity.
   */
  private final OnViewChangedNotifier onViewChangedNotifier_ = new OnViewChangedNotifier();

  public static PhotoAdapterIntentBuilder intent(Context context) {
    // Another name for intentBuilder(context).
    return intentBuilder(context);
  }

  public static PhotoAdapterIntentBuilder intentBuilder(Context context)
  {
    return new PhotoAdapterIntentBuilder(context);
  }

  public static PhotoAdapterIntentBuilder intentBuilder(Fragment fragment)
  {
    return new PhotoAdapterIntentBuilder(fragment);
  }

  /**
   * Each key is checked separately, and an absent key leaves its field unchanged. "type" must hold
   * a PhotoEditorType, and the other object extras are parcelables of the cast types. The builder
   * here has a setter only for "type".
   */
  private void loadExtras()
  {
    Bundle extras = getIntent().getExtras();
    if (extras != null)
    {
      boolean hasExtra = extras.containsKey("type");
      if (hasExtra) {
        this.editorType = ((PhotoEditorActivity.PhotoEditorType)extras.getSerializable("type"));
      }
      hasExtra = extras.containsKey("isQrcodeScan");
      if (hasExtra) {
        this.isQrcodeScan = extras.getBoolean("isQrcodeScan");
      }
      hasExtra = extras.containsKey("prependSticker");
      if (hasExtra) {
        this.prependSticker = ((Sticker)extras.getParcelable("prependSticker"));
      }
      hasExtra = extras.containsKey("prependTag");
      if (hasExtra) {
        this.prependTag = ((Tag)extras.getParcelable("prependTag"));
      }
      hasExtra = extras.containsKey("tribe");
      if (hasExtra) {
        this.tribe = ((Tribe)extras.getParcelable("tribe"));
      }
    }
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    // Bound first so the null check below and the inherited lifecycle code can use it.
    this.contentLayout = ((RelativeLayout)finder.internalFindViewById(R.id.content_layout_3));
    View view = finder.internalFindViewById(R.id.id_photo_adapter_activity_2);
    if (view != null) {
      // The view with id_photo_adapter_activity_2 opens the camera flow through
      // CameraClickListener.
      view.setOnClickListener(new CameraClickListener(this));
    }
    if (this.contentLayout != null) {
      this.contentLayout.setOnClickListener(new ContentClickListener(this));
    }
    // The variable is reused. The view with id_photo_adapter_activity gets the library listener,
    // and each listener is attached only if its view exists.
    view = finder.internalFindViewById(R.id.id_photo_adapter_activity);
    if (view != null) {
      view.setOnClickListener(new LibraryClickListener(this));
    }
  }

  @Override
  public boolean onKeyDown(int keyCode, KeyEvent event)
  {
    if ((AppUtils.getSdkInt() < 5) && (keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
      onBackPressed();
    }
    return super.onKeyDown(keyCode, event);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.onViewChangedNotifier_);
    // Registering and loading the extras both happen before super.onCreate, so the inherited
    // onCreate already sees the extras.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
    // super.onCreate registers on EventBus. A sticky event delivered there runs before
    // contentLayout is bound.
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Applying the layout fires the notifier, which binds contentLayout and the click listeners.
    setContentView(R.layout.photo_adapter_activity);
  }

  @Override
  public void setContentView(int layoutResID)
  {
    super.setContentView(layoutResID);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view)
  {
    super.setContentView(view);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params)
  {
    super.setContentView(view, params);
    this.onViewChangedNotifier_.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent)
  {
    super.setIntent(newIntent);
    // A new intent updates only the keys it contains.
    loadExtras();
  }

  public static final class PhotoAdapterIntentBuilder
    extends ActivityIntentBuilder<PhotoAdapterActivity_.PhotoAdapterIntentBuilder>
  {
    /**
     * Set only by the Fragment constructor. When present, startForResult sends the request through
     * the fragment.
     */
    private Fragment fragment;

    public PhotoAdapterIntentBuilder(Context context)
    {
      super(context, PhotoAdapterActivity_.class);
    }

    public PhotoAdapterIntentBuilder(Fragment fragment)
    {
      // The fragment's host activity becomes the context used to build the intent.
      super(fragment.getActivity(), PhotoAdapterActivity_.class);
      this.fragment = fragment;
    }

    public PhotoAdapterIntentBuilder type(PhotoEditorActivity.PhotoEditorType editorType)
    {
      return super.extra("type", editorType);
    }

    // The request code is passed on to the started activity
    @Override
    public PostActivityStarter startForResult(int requestCode)
    {
      // The fragment is tried first so the result reaches the fragment. Next comes an Activity
      // context. Any other context starts the activity without the request code.
      if (this.fragment != null)
      {
        this.fragment.startActivityForResult(this.intent, requestCode);
        return new PostActivityStarter(context);
      }
      if ((this.context instanceof Activity))
      {
        ActivityCompat.startActivityForResult((Activity)this.context, this.intent, requestCode, null);
        return new PostActivityStarter(context);
      }
      // API 16 and above use the overload that takes an options bundle, passed here as null.
      if (Build.VERSION.SDK_INT >= 16)
      {
        this.context.startActivity(this.intent, null);
        return new PostActivityStarter(context);
      }
      this.context.startActivity(this.intent);
      return new PostActivityStarter(context);
    }
  }

    @Override
    public <T extends View> T internalFindViewById(int id) {
        // Unchecked cast: T must match the view's actual type, or a ClassCastException is thrown
        // where the result is used.
        return (T) findViewById(id);
    }
}
