/*
 * Concrete CenterTipsWithCheckBoxDialog that reads its arguments, inflates its layout and binds
 * its view fields. In onCreate it registers with its own notifier and copies any present argument
 * keys into the parent's fields. onCreateView inflates fragment_tips_and_checkbox_dialog when the
 * parent supplies no view and keeps it as rootView. onViewCreated then fires the notifier, so
 * onViewChanged finds each child through rootView and calls initViews. By then the arguments are
 * already in place, because onCreate runs before the view is made. Builder packs the same keys
 * into a Bundle and sets it as the new dialog's arguments.
 */
package com.quaronia.main.shop.storage.sendmultiple.views;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class CenterTipsWithCheckBoxDialog_
  extends CenterTipsWithCheckBoxDialog
  implements HasViews, OnViewChangedListener
{
  /**
   * These constants match the literal keys used by readArguments and the Builder methods.
   */
  public static final String KEY_BTN_STR = "btnStr";
  public static final String KEY_CONTENT = "content";
  public static final String KEY_IS_CHECKED = "isChecked";
  public static final String KEY_TIPS = "tips";
  public static final String KEY_TITLE = "title";
  /**
   * Set in onCreateView; lookups made before that return null.
   */
  private View rootView;
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();

  private void setupInjection(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }

  /**
   * Only keys present overwrite a field, so an absent title stays null and an absent isChecked
   * stays false.
   */
  private void readArguments()
  {
    Bundle arguments = getArguments();
    if (arguments != null)
    {
      if (arguments.containsKey("title"))
        this.title = arguments.getString("title");
      if (arguments.containsKey("content"))
        this.content = arguments.getString("content");
      if (arguments.containsKey("btnStr"))
        this.btnStr = arguments.getString("btnStr");
      if (arguments.containsKey("tips"))
        this.tips = arguments.getString("tips");
      if (arguments.containsKey("isChecked"))
        this.isChecked = arguments.getBoolean("isChecked");
    }
  }

  public static Builder builder()
  {
    return new Builder();
  }

  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.rootView == null)
      return null;
    return this.rootView.findViewById(id);
  }

  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // The swap makes setupInjection register on this instance's notifier; the old one is restored
    // even though super.onCreate runs in between.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    setupInjection(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    // The parent normally supplies no view here, so the layout is inflated without attaching it to
    // the container.
    this.rootView = super.onCreateView(inflater, container, savedInstanceState);
    if (this.rootView == null)
      this.rootView = inflater.inflate(R.layout.fragment_tips_and_checkbox_dialog, container, false);
    return this.rootView;
  }

  @Override
  public void onViewChanged(HasViews finder)
  {
    this.titleView = ((TextView)finder.internalFindViewById(R.id.tv_title));
    this.contentView = ((TextView)finder.internalFindViewById(R.id.tv_content));
    this.checkBox = ((CheckBox)finder.internalFindViewById(R.id.cb_agree));
    this.tipsLayout = ((LinearLayout)finder.internalFindViewById(R.id.ll_tips));
    this.checkTipsView = ((TextView)finder.internalFindViewById(R.id.tv_check_tips));
    this.confirmView = ((TextView)finder.internalFindViewById(R.id.tv_confirm));
    // Calling initViews here means the @AfterViews code sees both the arguments and the bound
    // views.
    initViews();
  }

  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // Fires after super.onViewCreated, when rootView is set, so every lookup in onViewChanged can
    // succeed.
    this.notifier.notifyViewChanged(this);
  }

  /**
   * Each with* method puts one key into args. For example withTitle("A").withIsChecked(true)
   * yields a bundle of title "A" and isChecked true, while content is left unset, so the layout
   * text stays.
   */
  public static class Builder extends FragmentBuilder<CenterTipsWithCheckBoxDialog_.Builder, CenterTipsWithCheckBoxDialog>
  {
    @Override
    public CenterTipsWithCheckBoxDialog build()
    {
      CenterTipsWithCheckBoxDialog_ dialog = new CenterTipsWithCheckBoxDialog_();
      // Arguments are attached before the fragment is shown, which is what readArguments later
      // reads in onCreate.
      dialog.setArguments(this.args);
      return dialog;
    }

    public CenterTipsWithCheckBoxDialog_.Builder withBtnStr(String btnStr)
    {
      this.args.putString("btnStr", btnStr);
      return this;
    }

    /**
     * Unlike the other setters this one has no "with" prefix, but it writes the same "content" key
     * that readArguments checks.
     */
    public CenterTipsWithCheckBoxDialog_.Builder content(String content)
    {
      this.args.putString("content", content);
      return this;
    }

    public CenterTipsWithCheckBoxDialog_.Builder withIsChecked(boolean isChecked)
    {
      this.args.putBoolean("isChecked", isChecked);
      return this;
    }

    public CenterTipsWithCheckBoxDialog_.Builder withTips(String tips)
    {
      this.args.putString("tips", tips);
      return this;
    }

    public CenterTipsWithCheckBoxDialog_.Builder withTitle(String title)
    {
      this.args.putString("title", title);
      return this;
    }
  }
}
