/*
 * Binds ShowDetailStaggeredGridFragment to AndroidAnnotations argument injection and view binding.
 * In onCreate, before the base class runs, the fragment registers as a view-change listener on its
 * own notifier and copies each known argument into its base-class field. onCreateView keeps the
 * root view. onViewCreated fires the notifier, and onViewChanged then looks up the progress bar
 * and the two containers before calling initViews. The Builder writes the same keys into the
 * arguments bundle that readArguments reads back.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import com.quaronia.common.data.enumerable.ShowListFragmentType;
import com.quaronia.common.data.enumerable.TagApiParams;
import com.quaronia.main.data.enumerable.Comment;
import com.quaronia.main.data.enumerable.ReplyComment;
import com.quaronia.main.data.enumerable.Show;

import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;
import org.androidannotations.api.view.HasViews;

import org.androidannotations.api.builder.FragmentBuilder;

public final class ShowDetailStaggeredGridFragment_
  extends ShowDetailStaggeredGridFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * These key constants have the same values as the string literals used in readArguments and the
   * Builder, so renaming a key means changing all three places.
   */
  public static final String FROM_PAGE_ARG = "fromPage";
  public static final String PRE_MODULE_ID_ARG = "preModuleId";
  public static final String IMG_INDEX_ARG = "imgIndex";
  public static final String TAG_API_PARAMS_ARG = "tagApiParams";
  public static final String CHANNEL_KEY_ARG = "channelKey";
  public static final String SHOW_ARG = "show";
  public static final String COMMENT_TYPE_ARG = "commentType";
  public static final String COMMENT_ARG = "comment";
  public static final String REPLY_COMMENT_ARG = "replyComment";
  public static final String PAGE_TYPE_ARG = "pageType";
  public static final String CLEAN_MSG_ARG = "cleanMsg";
  public static final String AD_ID_ARG = "AdID";
  private final OnViewChangedNotifier notifier = new OnViewChangedNotifier();
  private View rootView_;
  
  public static ShowDetailStaggeredGridFragment_.Builder builder()
  {
    return new ShowDetailStaggeredGridFragment_.Builder();
  }
  
  private void initFromBundle(Bundle savedInstanceState)
  {
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    // This runs before super.onCreate, so the base class's onCreate already sees the fields filled
    // from the arguments.
    readArguments();
  }
  
  private void readArguments()
  {
    Bundle args = getArguments();
    // Without an arguments bundle, every field keeps its initial value.
    if (args != null)
    {
      // Each key is read only when present, so an absent key leaves the field as it was instead of
      // overwriting it with null, 0 or false.
      if (args.containsKey("show")) {
        this.show = ((Show)args.getParcelable("show"));
      }
      if (args.containsKey("commentType")) {
        // The cast requires a CommentMode under this key; a value of any other type throws
        // ClassCastException here.
        this.commentType = ((CommentMode)args.getSerializable("commentType"));
      }
      if (args.containsKey("comment")) {
        this.comment = ((Comment)args.getParcelable("comment"));
      }
      if (args.containsKey("replyComment")) {
        this.replyComment = ((ReplyComment)args.getParcelable("replyComment"));
      }
      if (args.containsKey("pageType")) {
        this.pageType = ((ShowListFragmentType)args.getSerializable("pageType"));
      }
      if (args.containsKey("cleanMsg")) {
        this.cleanMsg = args.getBoolean("cleanMsg");
      }
      if (args.containsKey("AdID")) {
        this.adId = args.getString("AdID");
      }
      if (args.containsKey("fromPage")) {
        this.fromPage = args.getString("fromPage");
      }
      if (args.containsKey("preModuleId")) {
        // The "preModuleId" argument is stored in the base field moduleId, and "imgIndex" below
        // goes to imageIndex.
        this.moduleId = args.getString("preModuleId");
      }
      if (args.containsKey("imgIndex")) {
        this.imageIndex = args.getInt("imgIndex");
      }
      if (args.containsKey("tagApiParams")) {
        this.tagApiParams = ((TagApiParams)args.getParcelable("tagApiParams"));
      }
      if (args.containsKey("channelKey")) {
        this.channelKey = args.getString("channelKey");
      }
    }
  }
  
  @Override
  public <T extends View> T internalFindViewById(int id)
  {
    if (this.rootView_ == null) {
      return null;
    }
    return this.rootView_.findViewById(id);
  }
  
  @Override
  public void onCreate(Bundle savedInstanceState)
  {
    // Make this fragment's notifier current while registering, then restore the previous one.
    OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    initFromBundle(savedInstanceState);
    super.onCreate(savedInstanceState);
    OnViewChangedNotifier.replaceNotifier(previousNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
  {
    this.rootView_ = super.onCreateView(inflater, container, savedInstanceState);
    return this.rootView_;
  }
  
  @Override
  public void onViewChanged(HasViews hasViews)
  {
    // The views are found by id in the stored root view; any id missing from the layout leaves its
    // field null.
    this.progressBar = ((ProgressBar)hasViews.internalFindViewById(com.quaronia.main.R.id.progressbar));
    this.multiImgContainer = ((FrameLayout)hasViews.internalFindViewById(com.quaronia.main.R.id.multi_img_container));
    this.shareContainer = ((FrameLayout)hasViews.internalFindViewById(com.quaronia.main.R.id.share_container));
    // initViews runs only after all three view fields are assigned, so it can use them.
    initViews();
  }
  
  @Override
  public void onViewCreated(View view, Bundle savedInstanceState)
  {
    super.onViewCreated(view, savedInstanceState);
    // This call runs onViewChanged, after the base class has finished its own onViewCreated.
    this.notifier.notifyViewChanged(this);
  }
  
  public static class Builder
    extends FragmentBuilder<ShowDetailStaggeredGridFragment_.Builder, ShowDetailStaggeredGridFragment>
  {
    @Override
    public ShowDetailStaggeredGridFragment build()
    {
      ShowDetailStaggeredGridFragment_ fragment = new ShowDetailStaggeredGridFragment_();
      fragment.setArguments(this.args);
      return fragment;
    }
    
    /**
     * Each setter puts one key into the shared args bundle and returns the builder for chaining;
     * calling a setter again overwrites the earlier value.
     */
    public ShowDetailStaggeredGridFragment_.Builder adId(String adId)
    {
      this.args.putString("AdID", adId);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setChannelKey(String channelKey)
    {
      this.args.putString("channelKey", channelKey);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder cleanMsg(boolean cleanMsg)
    {
      this.args.putBoolean("cleanMsg", cleanMsg);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder comment(Comment comment)
    {
      this.args.putParcelable("comment", comment);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setCommentType(CommentMode commentType)
    {
      this.args.putSerializable("commentType", commentType);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder fromPage(String fromPage)
    {
      this.args.putString("fromPage", fromPage);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setImgIndex(int imgIndex)
    {
      this.args.putInt("imgIndex", imgIndex);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setPageType(ShowListFragmentType pageType)
    {
      this.args.putSerializable("pageType", pageType);
      return this;
    }
    
    /**
     * Read back by readArguments into the field moduleId, not a field named after the key.
     */
    public ShowDetailStaggeredGridFragment_.Builder setPreModuleId(String preModuleId)
    {
      this.args.putString("preModuleId", preModuleId);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder replyComment(ReplyComment replyComment)
    {
      this.args.putParcelable("replyComment", replyComment);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder show(Show show)
    {
      this.args.putParcelable("show", show);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder tagApiParams(TagApiParams tagApiParams)
    {
      this.args.putParcelable("tagApiParams", tagApiParams);
      return this;
    }
  }
}
