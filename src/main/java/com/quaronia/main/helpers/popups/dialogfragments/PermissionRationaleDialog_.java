/*
 * Binds the rationale dialog's arguments and views into the fields its parent reads. onCreate
 * loads the permissions array and registers with a private notifier, and onCreateView keeps the
 * inflated root. onViewCreated then fires the notifier, whose onViewChanged looks up each row and
 * button through that root and runs the parent's initViews. The nested builder puts the array into
 * arguments and returns an instance of this class.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quaronia.main.R;

import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class PermissionRationaleDialog_
  extends PermissionRationaleDialog
  implements HasViews, OnViewChangedListener
{
  /**
   * Bundle key that matches the literal used by setPermissions and loadArguments.
   */
  public static final String ARG_PERMISSIONS = "permissions";
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();
  private View rootView;
  
  public PermissionRationaleDialog_() {}
  
  public static PermissionRationaleDialogBuilder builder()
  {
    return new PermissionRationaleDialogBuilder();
  }
  
  private void registerListenerAndInit(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }
  
  private void loadArguments()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      // Without the key, the field keeps its current value, and if it was never set the dialog
      // shows no rows.
      if (args.containsKey("permissions")) {
        permissions = args.getStringArray("permissions");
      }
    }
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Each id must exist in the inflated layout, because initViews uses these fields without null
    // checks.
    storageLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_storage));
    phoneLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_phone));
    locationLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_location));
    cameraLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_camera));
    contactLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_contact));
    audioLayout = ((LinearLayout)hasViews.internalFindViewById(R.id.ll_audio));
    okButton = ((Button)hasViews.internalFindViewById(R.id.btn_ok));
    cancelButton = ((Button)hasViews.internalFindViewById(R.id.btn_cancel));
    initViews();
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    // Returns null before onCreateView has stored the root.
    return rootView == null ? null : rootView.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Temporarily installs this dialog's notifier so that the registration in
    // registerListenerAndInit targets it, then restores the previous one afterwards.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    registerListenerAndInit(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    rootView = super.onCreateView(inflater, container, savedInstanceState);
    return rootView;
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Triggers onViewChanged, so view binding and initViews run after the parent's onViewCreated.
    viewChangedNotifier.notifyViewChanged(this);
  }
  
  public static class PermissionRationaleDialogBuilder
    extends FragmentBuilder<PermissionRationaleDialogBuilder, PermissionRationaleDialog>
  {
    public PermissionRationaleDialogBuilder() {}
    
    @Override
    public PermissionRationaleDialog build()
    {
      PermissionRationaleDialog_ fragment_ = new PermissionRationaleDialog_();
      // Only the permissions go into the arguments, so the PermissionRequest must be set
      // separately on the returned dialog.
      fragment_.setArguments(args);
      return fragment_;
    }
    
    public PermissionRationaleDialogBuilder setPermissions(String[] permissions)
    {
      args.putStringArray("permissions", permissions);
      return this;
    }
  }
}
