/*
 * Extends the personal tag detail screen so that launch extras are copied into its fields, its
 * title-bar views are looked up and given click handlers, and launches are built through a nested
 * intent builder. During onCreate a private view-change notifier is installed, the activity
 * registers with it and reads its extras, the parent's onCreate runs, and the previous notifier is
 * put back. setContentView then fires the notifier, which calls onViewChanged to bind views and
 * finally initView. Every setContentView overload fires the notifier again, so any later layout
 * change rebinds views and reruns initView. The builder writes the same keys that loadExtras
 * reads.
 */
package com.quaronia.main.tagdetail.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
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

public final class PersonalTagDetailActivity_ extends PersonalTagDetailActivity
    implements HasViews, OnViewChangedListener {
  /**
   * Extra keys read by loadExtras; each matches the literal key written by the builder method of
   * the same name, so renaming one side breaks delivery.
   */
  public static final String EXTRA_UID = "uid";
  public static final String EXTRA_TAG_ID = "tagId";
  public static final String EXTRA_TAG_NAME = "tagName";
  public static final String EXTRA_TAG_TYPE = "tagType";
  public static final String EXTRA_SENSE = "sense";
  public static final String EXTRA_NORMALIZE_ID = "normalizeId";
  /**
   * Per-instance notifier, current only from before init until super.onCreate returns, so the
   * registration made in init attaches to this activity's notifier.
   */
  private final OnViewChangedNotifier viewChangedNotifier = new OnViewChangedNotifier();

  @Override
  public void onCreate(Bundle savedInstanceState) {
    // replaceNotifier hands back the notifier that was current, and it is restored once
    // super.onCreate has run.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(viewChangedNotifier);
    // Extras are read before super.onCreate, so the parent's onCreate already sees uid, tagId and
    // the other fields filled in.
    init(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
    setContentView(R.layout.activity_fragment_tag_info_container);
  }

  private void init(Bundle savedInstanceState) {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    loadExtras();
  }

  @Override
  public void setContentView(int layoutResID) {
    super.setContentView(layoutResID);
    // Firing the notifier here is what drives onViewChanged; without it no view field is assigned
    // and initView never runs.
    viewChangedNotifier.notifyViewChanged(this);
  }

  @Override
  public void setIntent(Intent newIntent) {
    super.setIntent(newIntent);
    // A new intent re-reads extras; keys absent from it leave the earlier values in place, because
    // loadExtras assigns only keys that are present.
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

  public static PersonalTagDetailActivityBuilder intentBuilder(Context context) {
    return new PersonalTagDetailActivityBuilder(context);
  }

  public static PersonalTagDetailActivityBuilder intentBuilder(Fragment fragment) {
    return new PersonalTagDetailActivityBuilder(fragment);
  }

  @Override
  public <T extends View> T internalFindViewById(int id) {
    return findViewById(id);
  }

  @Override
  public void onViewChanged(HasViews hasViews) {
    // Any lookup returns null when the layout lacks that id; listeners below are attached only to
    // views that were found.
    titleText = (NiceEmojiTextView) hasViews.internalFindViewById(R.id.title_txt);
    infoButton = ((ImageButton) hasViews.internalFindViewById(R.id.i_btn));
    infoImage = ((ImageView) hasViews.internalFindViewById(R.id.i_img));
    titleLayout = (RelativeLayout) hasViews.internalFindViewById(R.id.title_layout);
    View view_return_btn = hasViews.internalFindViewById(R.id.return_btn);
    View view_share_btn = hasViews.internalFindViewById(R.id.share_btn);
    if(view_return_btn != null) {
      view_return_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onBackClick();
        }
      });
    }

    if(view_share_btn != null) {
      view_share_btn.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onShareClick();
        }
      });
    }
    if(infoButton != null) {
      infoButton.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onHelpClick();
        }
      });
    }
    if(infoImage != null) {
      infoImage.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          onIconClick();
        }
      });
    }
    // initView runs last, after every view field and click handler is in place.
    initView();
  }

  /**
   * Copies each present key into its field; a null bundle or a missing key keeps the field's
   * current value. The sense extra lands in tagSense and the normalizeId extra in moduleId.
   */
  private void loadExtras() {
    Bundle args = getIntent().getExtras();
    if (args != null) {
      if (args.containsKey(EXTRA_UID)) {
        this.uid = args.getString(EXTRA_UID);
      }
      if (args.containsKey(EXTRA_TAG_ID)) {
        this.tagId = args.getString(EXTRA_TAG_ID);
      }
      if (args.containsKey(EXTRA_TAG_NAME)) {
        this.tagName = args.getString(EXTRA_TAG_NAME);
      }
      if (args.containsKey(EXTRA_TAG_TYPE)) {
        this.tagType = args.getString(EXTRA_TAG_TYPE);
      }
      if (args.containsKey(EXTRA_SENSE)) {
        this.tagSense = args.getString(EXTRA_SENSE);
      }
      if (args.containsKey(EXTRA_NORMALIZE_ID)) {
        this.moduleId = args.getString(EXTRA_NORMALIZE_ID);
      }
    }
  }

  public static class PersonalTagDetailActivityBuilder extends ActivityIntentBuilder<PersonalTagDetailActivityBuilder> {
    private Fragment fragment;

    public PersonalTagDetailActivityBuilder(Context context) {
      super(context, PersonalTagDetailActivity_.class);
    }

    public PersonalTagDetailActivityBuilder(Fragment fragment) {
      // The fragment's host activity serves as the context, and the fragment is kept so
      // startForResult can launch through it.
      super(fragment.getActivity(), PersonalTagDetailActivity_.class);
      this.fragment = fragment;
    }

    @Override
    public PostActivityStarter startForResult(int requestCode) {
      // A fragment launch delivers the result to that fragment; an Activity context uses
      // ActivityCompat with any stored options; any other context starts plainly, so requestCode
      // is dropped and no result comes back.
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

    public PersonalTagDetailActivityBuilder normalizeId(String normalizeId) {
      // Stored under normalizeId, which loadExtras copies into moduleId rather than a field of
      // that name.
      return super.extra("normalizeId", normalizeId);
    }

    public PersonalTagDetailActivityBuilder sense(String sense) {
      return super.extra("sense", sense);
    }

    public PersonalTagDetailActivityBuilder tagId(String tagId) {
      return super.extra("tagId", tagId);
    }

    public PersonalTagDetailActivityBuilder tagName(String tagName) {
      return super.extra("tagName", tagName);
    }

    public PersonalTagDetailActivityBuilder tagType(String tagType) {
      return super.extra("tagType", tagType);
    }

    public PersonalTagDetailActivityBuilder uid(String uid) {
      return super.extra("uid", uid);
    }
  }
}
