/*
 * Extends the tag detail screen so its launch extras fill the parent's fields, its title-bar views
 * are found, the return and publish clicks are wired, and launches go through a nested builder.
 * onCreate installs a private notifier, registers with it and loads extras, runs the parent's
 * onCreate, restores the prior notifier and sets the layout; that notification calls
 * onViewChanged, which binds views and ends with setupViews. Extras therefore reach the fields
 * before setupViews hands them to the detail fragment.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import com.quaronia.emoji.views.NiceEmojiTextView;
import com.quaronia.main.R;

import org.androidannotations.api.builder.ActivityIntentBuilder;
import org.androidannotations.api.builder.PostActivityStarter;

public final class TagDetailActivity_ extends TagDetailActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Keys read by loadExtras; builder methods write the same strings, even where the method name
   * carries a set prefix.
   */
  public static final String EXTRA_TAG_ID = "tagId";
  public static final String EXTRA_TAG_NAME = "tagName";
  public static final String EXTRA_TAG_TYPE = "tagType";
  public static final String EXTRA_IMG_ID = "imgId";
  public static final String EXTRA_SID = "sid";
  public static final String EXTRA_TAG_SENSE = "tagSense";
  public static final String EXTRA_EXT_INFO = "extInfo";
  public static final String EXTRA_PRE_MODULE_ID = "preModuleId";
  public static final String EXTRA_IS_TOPIC = "isTopic";
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // Loading extras here, before super.onCreate, means the fields hold launch values by the time
    // setupViews builds the fragment.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    // Setting the layout fires the notifier and so binds views; the activity's view fields stay
    // null until this line.
    setContentView(R.layout.activity_fragment_tag_info_container);
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Each layout change rebinds views and reruns setupViews, building and placing a new detail
    // fragment.
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads extras; absent keys keep current values, such as preModuleId staying
    // an empty string.
    loadExtras();
  }

  @Override
  public void setContentView(View view, ViewGroup.LayoutParams params) {
    super.setContentView(view, params);
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setContentView(View view) {
    super.setContentView(view);
    viewChangedNotifier.notifyViewChanged(this);
  }

  public static TagDetailActivityBuilder intentBuilder(Context context) {
    return new TagDetailActivityBuilder(context);
  }

  public static TagDetailActivityBuilder intentBuilder(Fragment fragment) {
    return new TagDetailActivityBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // The share button is looked up but given no listener here; the return button and ll_add get
    // handlers below when found.
    shareBtn = ((ImageButton) hasViews.internalFindViewById(R.id.share_btn));
    titleTxt = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.title_txt);
    returnBtn = ((ImageButton) hasViews.internalFindViewById(R.id.return_btn));
    titleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.title_layout);
    View view_pub = hasViews.internalFindViewById(R.id.ll_add);
    if(returnBtn != null) {
      returnBtn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onReturnClick();
        }
      });
    }
    if(view_pub != null) {
      view_pub.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onPublishClick();
        }
      });
    }
    // setupViews runs last, after every view field is assigned, since it dereferences titleTxt,
    // returnBtn and shareBtn.
    setupViews();
  }

  /**
   * Ids are read with getLong and isTopic with getBoolean, so a sender must put matching types, as
   * the builder's long and boolean setters do; a value of another type reads back as 0 or false.
   * Missing keys or a null bundle leave fields unchanged.
   */
  private void loadExtras() {
    Bundle args = getIntent().getExtras();
    if (args != null) {
      if (args.containsKey(EXTRA_TAG_ID)) {
        this.tagId = args.getLong(EXTRA_TAG_ID);
      }
      if (args.containsKey(EXTRA_TAG_NAME)) {
        this.tagName = args.getString(EXTRA_TAG_NAME);
      }
      if (args.containsKey(EXTRA_TAG_TYPE)) {
        this.tagType = args.getString(EXTRA_TAG_TYPE);
      }
      if (args.containsKey(EXTRA_IMG_ID)) {
        this.imgId = args.getLong(EXTRA_IMG_ID);
      }
      if (args.containsKey(EXTRA_SID)) {
        this.sid = args.getLong(EXTRA_SID);
      }
      if (args.containsKey(EXTRA_TAG_SENSE)) {
        this.tagSense = args.getString(EXTRA_TAG_SENSE);
      }
      if (args.containsKey(EXTRA_EXT_INFO)) {
        this.extInfo = args.getString(EXTRA_EXT_INFO);
      }
      if (args.containsKey(EXTRA_PRE_MODULE_ID)) {
        this.preModuleId = args.getString(EXTRA_PRE_MODULE_ID);
      }
      if (args.containsKey(EXTRA_IS_TOPIC)) {
        this.isTopic = args.getBoolean(EXTRA_IS_TOPIC);
      }
    }
  }

  public static class TagDetailActivityBuilder extends ActivityIntentBuilder<TagDetailActivityBuilder> {
    private Fragment fragment;

    public TagDetailActivityBuilder(Context context) {
      super(context, TagDetailActivity_.class);
    }

    public TagDetailActivityBuilder(Fragment fragment) {
      // Uses the fragment's host activity as context and keeps the fragment so results return to
      // it.
      super(fragment.getActivity(), TagDetailActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // Fragment first, then an Activity context through ActivityCompat with stored options; any
      // other context starts without a result, ignoring requestCode.
      if (fragment != null) {
        fragment.startActivityForResult(this.intent, requestCode);
      } else {
        if (context instanceof Activity) {
          ActivityCompat.startActivityForResult(((Activity) context),this.intent, requestCode, this.lastOptions);
        } else {
          context.startActivity(this.intent);
        }
      }
      return new PostActivityStarter(context);
    }

    public TagDetailActivityBuilder extInfo(String extInfo) {
      return super.extra("extInfo", extInfo);
    }

    public TagDetailActivityBuilder imgId(long imgId) {
      // Stored as a long so loadExtras reads it back with getLong; for example imgId(42L) gives
      // imgId == 42 in the started activity.
      return super.extra("imgId", imgId);
    }

    public TagDetailActivityBuilder isTopic(boolean isTopic) {
      return super.extra("isTopic", isTopic);
    }

    public TagDetailActivityBuilder setPreModuleId(String preModuleId) {
      return super.extra("preModuleId", preModuleId);
    }

    public TagDetailActivityBuilder sid(long sid) {
      return super.extra("sid", sid);
    }

    public TagDetailActivityBuilder setTagId(long tagId) {
      return super.extra("tagId", tagId);
    }

    public TagDetailActivityBuilder setTagName(String tagName) {
      return super.extra("tagName", tagName);
    }

    public TagDetailActivityBuilder setTagSense(String tagSense) {
      return super.extra("tagSense", tagSense);
    }

    public TagDetailActivityBuilder setTagType(String tagType) {
      return super.extra("tagType", tagType);
    }
  }
}
