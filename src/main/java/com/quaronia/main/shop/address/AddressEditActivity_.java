/*
 * Subclass of AddressEditActivity that reads its launch extras, binds its widgets and offers a
 * builder for starting it. onCreate installs its own OnViewChangedNotifier while the parent's
 * onCreate runs, then registers this activity with it and copies the extras into the parent's
 * fields first. It then restores the previous notifier and sets the layout, and each
 * setContentView variant fires the notifier, so onViewChanged looks up the widgets and calls
 * initViews after the extras are in place. IntentBuilder writes the same three extra keys that
 * readExtras reads back.
 */
package com.quaronia.main.shop.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.ui.activity.ActivityCenterTitleRes;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.HasViews;

@ActivityCenterTitleRes(value = R.string.address_edit)
public final class AddressEditActivity_ extends AddressEditActivity
    implements OnViewChangedListener, HasViews {

  /**
   * These key constants repeat the literal keys used in readExtras and IntentBuilder, so renaming
   * one means changing all three places.
   */
  public static final String ACTION_TYPE_EXTRA = "actionType";
  public static final String ADDRESS_ITEM_DATA_EXTRA = "addressItemData";
  public static final String TYPE_EXTRA = "type";
  private final OnViewChangedNotifier viewInjector = new OnViewChangedNotifier();

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier returns the notifier that was current, which is put back once super.onCreate
    // has run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewInjector);
    // Runs before super.onCreate, so actionType, addressItemData and type are already set when the
    // parent's onCreate runs.
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout here triggers onViewChanged, so initViews always runs after
    // super.onCreate and after the extras were read.
    setContentView(R.layout.activity_address_edit);
  }

  private void initFromBundle(Bundle savedInstanceState) {
    // Registers with the notifier installed just above, which is viewInjector, so its
    // notifyViewChanged calls reach onViewChanged.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Fires onViewChanged, which rebinds every widget field and calls initViews again; this
    // happens on every layout change, not only the first.
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewInjector.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewInjector.notifyViewChanged(this);
  }

  public static AddressEditActivity_.IntentBuilder intent(Context context) {
    return new AddressEditActivity_.IntentBuilder(context);
  }

  public static AddressEditActivity_.IntentBuilder intent(Fragment fragment) {
    return new AddressEditActivity_.IntentBuilder(fragment);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Each lookup depends on the current layout holding that id and on the widget having the cast
    // type; a missing id leaves the field null.
    llTip = (LinearLayout) hasViews.internalFindViewById(R.id.ll_tip);
    etName = (EditText) hasViews.internalFindViewById(R.id.et_name);
    etPhone = (EditText) hasViews.internalFindViewById(R.id.et_phone);
    etAddressDetail = (EditText) hasViews.internalFindViewById(R.id.tv_address_detail);
    tvAddressArea = (TextView) hasViews.internalFindViewById(R.id.tv_addrsss_area);
    tvAddressSelect = (TextView) hasViews.internalFindViewById(R.id.tv_address_select);
    llAddAddress = (LinearLayout) hasViews.internalFindViewById(R.id.ll_add_address);
    rlIdNumber = (RelativeLayout) hasViews.internalFindViewById(R.id.rl_id_number);
    etIdNum = (EditText) hasViews.internalFindViewById(R.id.et_id_num);
    initViews();
  }

  /**
   * Only keys that are present overwrite a field. A missing key leaves its field at its earlier
   * value, and a missing extras bundle changes nothing.
   */
  private void readExtras() {
    Bundle args_ = getIntent().getExtras();
    if (args_!= null) {
      if (args_.containsKey("actionType")) {
        Integer actionType;
        // getInt returns a primitive that is boxed into the Integer field, so a present key never
        // sets the field to null.
        actionType = args_.getInt("actionType");
        this.actionType = actionType;
      }
      if (args_.containsKey("addressItemData")) {
        AddressItemData addressItemData;
        // The cast relies on the builder having stored an AddressItemData under this key.
        addressItemData = ((AddressItemData) args_.getParcelable("addressItemData"));
        this.addressItemData = addressItemData;
      }
      if (args_.containsKey("type")) {
        Integer type;
        type = args_.getInt("type");
        this.type = type;
      }
    }
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // Re-reads the extras, so a new intent overwrites only the fields whose keys it carries.
    readExtras();
  }

  public static class IntentBuilder
      extends ActivityIntentBuilder<AddressEditActivity_.IntentBuilder> {

    private Fragment fragment;

    public IntentBuilder(Context context) {
      super(context, AddressEditActivity_.class);
    }

    public IntentBuilder(Fragment fragment) {
      super(fragment.getActivity(), AddressEditActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment takes precedence, so the result goes to that fragment's onActivityResult.
      if (fragment!= null) {
        fragment.startActivityForResult(intent, requestCode);
      } else {
        if (context instanceof Activity) {
          // lastOptions carries any launch options held by the builder.
          ActivityCompat.startActivityForResult(((Activity) context), intent, requestCode, lastOptions);
        } else {
          // A context that is not an Activity cannot receive a result, so requestCode is dropped
          // and the activity is started plainly.
          context.startActivity(intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public AddressEditActivity_.IntentBuilder setActionType(int actionType) {
      return super.extra("actionType", actionType);
    }

    public AddressEditActivity_.IntentBuilder setAddressItemData(AddressItemData addressItemData) {
      // The Parcelable cast means AddressItemData must implement Parcelable, or this throws at
      // runtime.
      return super.extra("addressItemData", ((Parcelable) addressItemData));
    }

    public AddressEditActivity_.IntentBuilder setType(int type) {
      return super.extra("type", type);
    }

  }

}
