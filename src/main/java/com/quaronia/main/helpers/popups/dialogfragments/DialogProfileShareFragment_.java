package com.quaronia.main.helpers.popups.dialogfragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.views.avatars.AvatarView;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

import org.androidannotations.api.builder.FragmentBuilder;

/**
 * Subclass that reads the user and touch-outside arguments and binds the views when the view is
 * created. Build it through builder().
 */
public final class DialogProfileShareFragment_
  extends DialogProfileShareFragment
  implements HasViews, OnViewChangedListener
{
  public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
  public static final String ARG_USER = "user";
  private View contentView_;
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public static ProfileShareFragmentBuilder builder()
  {
    return new ProfileShareFragmentBuilder();
  }

  private void init_(Bundle paramBundle)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments()
  {
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      // Anything stored under "user" that is not a User makes this cast throw. Absent keys leave
      // the fields as they were.
      if (localBundle.containsKey("user"))
        this.user = ((User)localBundle.getParcelable("user"));
      if (localBundle.containsKey("isCanceledOnTouchOutside"))
        this.canceledOnTouchOutside = localBundle.getBoolean("isCanceledOnTouchOutside");
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    // Null until onCreateView has run.
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(paramInt);
  }

  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Arguments are read before super.onCreate, and the previous notifier is restored afterwards.
    // This way the registration in init_ goes to this fragment's notifier.
    OnViewChangedNotifier localViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
    init_(paramBundle);
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewChangeNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.contentView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    // When the base class yields no view, the layout is inflated here, so contentView_ is set for
    // later lookups.
    if (this.contentView_ == null)
      this.contentView_ = paramLayoutInflater.inflate(R.layout.dialog_profile_share_fragment, paramViewGroup, false);
    return this.contentView_;
  }

  @Override
  public void onViewChanged(HasViews paramHasViews)
  {
    this.avatarView = ((AvatarView)paramHasViews.internalFindViewById(R.id.avatar));
    this.contentEditText = ((EditText)paramHasViews.internalFindViewById(R.id.et_content));
    this.sendButton = ((Button)paramHasViews.internalFindViewById(R.id.btn_send));
    this.cancelButton = ((Button)paramHasViews.internalFindViewById(R.id.btn_cancel));
    this.userNameView = ((TextView)paramHasViews.internalFindViewById(R.id.txt_user_name));
    this.descView = ((TextView)paramHasViews.internalFindViewById(R.id.txt_desc));
    // initViews needs every field above, so it runs last.
    initViews();
  }

  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    this.viewChangeNotifier_.notifyViewChanged(this);
  }

  public static class ProfileShareFragmentBuilder extends FragmentBuilder<ProfileShareFragmentBuilder, DialogProfileShareFragment>
  {
    @Override
    public DialogProfileShareFragment build()
    {
      DialogProfileShareFragment_ localDialogProfileShareFragment_ = new DialogProfileShareFragment_();
      localDialogProfileShareFragment_.setArguments(this.args);
      return localDialogProfileShareFragment_;
    }

    /**
     * Named canceledOnTouchOutside but stored under "isCanceledOnTouchOutside", the key that
     * loadArguments reads.
     */
    public ProfileShareFragmentBuilder canceledOnTouchOutside(boolean paramBoolean)
    {
      this.args.putBoolean("isCanceledOnTouchOutside", paramBoolean);
      return this;
    }

    public ProfileShareFragmentBuilder user(User paramUser)
    {
      this.args.putParcelable("user", paramUser);
      return this;
    }
  }
}
