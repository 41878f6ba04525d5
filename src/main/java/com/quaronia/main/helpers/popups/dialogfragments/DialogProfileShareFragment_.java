/*
 * Wires a profile-share dialog to its arguments and views. The builder stores a User parcelable
 * and the outside-touch flag in a Bundle. onCreate reads them back into the parent's fields while
 * this fragment's notifier is current. onViewCreated then triggers onViewChanged, which binds the
 * views and calls initViews. The root view is kept so that later id lookups can search it.
 */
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

public final class DialogProfileShareFragment_
  extends DialogProfileShareFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * The builder's canceledOnTouchOutside method writes under this "isCanceledOnTouchOutside" key
   * rather than the field name, and loadArguments reads the same literal.
   */
  public static final String ARG_CANCELED_ON_TOUCH_OUTSIDE = "isCanceledOnTouchOutside";
  public static final String ARG_USER = "user";
  private View contentView_;
  private final OnViewChangedNotifier viewChangeNotifier_ = new OnViewChangedNotifier();

  public static ProfileShareFragmentBuilder builder()
  {
    return new ProfileShareFragmentBuilder();
  }

  private void init_(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadArguments();
  }

  private void loadArguments()
  {
    Bundle args = getArguments();
    if (args != null)
    {
      // A present key overwrites any earlier setUser value, even with null. An absent key keeps
      // it.
      if (args.containsKey("user"))
        this.user = ((User)args.getParcelable("user"));
      if (args.containsKey("isCanceledOnTouchOutside"))
        this.canceledOnTouchOutside = args.getBoolean("isCanceledOnTouchOutside");
    }
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.contentView_ == null)
      return null;
    return this.contentView_.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The notifier is swapped in only for registration and argument loading, then restored, so
    // other fragments created later register on their own notifier.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.viewChangeNotifier_);
    init_(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.contentView_ = super.onCreateView(inflater, container, savedInstanceState);
    // Falls back to inflating the layout itself when the parent supplies no view. Passing false
    // leaves attaching to the fragment manager.
    if (this.contentView_ == null)
      this.contentView_ = inflater.inflate(R.layout.dialog_profile_share_fragment, container, false);
    return this.contentView_;
  }

  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // Binds the parent's views before initViews dereferences them. A missing send, cancel or edit
    // view would make initViews throw NullPointerException.
    this.avatarView = ((AvatarView)hasViews.internalFindViewById(R.id.avatar));
    this.contentEditText = ((EditText)hasViews.internalFindViewById(R.id.et_content));
    this.sendButton = ((Button)hasViews.internalFindViewById(R.id.btn_send));
    this.cancelButton = ((Button)hasViews.internalFindViewById(R.id.btn_cancel));
    this.userNameView = ((TextView)hasViews.internalFindViewById(R.id.txt_user_name));
    this.descView = ((TextView)hasViews.internalFindViewById(R.id.txt_desc));
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Runs after super, so the root is already stored. Each new view hierarchy rebinds the fields
    // and reruns initViews, which adds a fresh TextWatcher to the new edit box.
    this.viewChangeNotifier_.notifyViewChanged(this);
  }

  public static class ProfileShareFragmentBuilder extends FragmentBuilder<ProfileShareFragmentBuilder, DialogProfileShareFragment>
  {
    @Override
    public DialogProfileShareFragment build()
    {
      // The arguments travel with the fragment and are read in its onCreate.
      DialogProfileShareFragment_ fragment = new DialogProfileShareFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }

    public ProfileShareFragmentBuilder canceledOnTouchOutside(boolean canceledOnTouchOutside)
    {
      this.args.putBoolean("isCanceledOnTouchOutside", canceledOnTouchOutside);
      return this;
    }

    public ProfileShareFragmentBuilder user(User user)
    {
      // A null user is stored too, so loadArguments later sets the field to null.
      this.args.putParcelable("user", user);
      return this;
    }
  }
}
