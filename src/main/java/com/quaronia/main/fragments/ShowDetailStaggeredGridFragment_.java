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

/**
 * Subclass that copies fragment arguments into fields before the superclass onCreate runs, and
 * binds views once the layout is created.
 */
public final class ShowDetailStaggeredGridFragment_
  extends ShowDetailStaggeredGridFragment
  implements HasViews, OnViewChangedListener
{
  /**
   * readArguments and the Builder use these keys as string literals, not through these constants.
   * Renaming a key means changing all three places.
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
  
  private void initFromBundle(Bundle paramBundle)
  {
    // Registers with whichever notifier is current. onCreate makes this fragment's notifier
    // current around this call.
    OnViewChangedNotifier.registerOnViewChangedListener(this);
    readArguments();
  }
  
  private void readArguments()
  {
    // Only keys that are present overwrite fields, so absent keys keep the superclass defaults. A
    // null bundle leaves every field as it was.
    Bundle localBundle = getArguments();
    if (localBundle != null)
    {
      if (localBundle.containsKey("show")) {
        this.show = ((Show)localBundle.getParcelable("show"));
      }
      if (localBundle.containsKey("commentType")) {
        this.commentType = ((CommentMode)localBundle.getSerializable("commentType"));
      }
      if (localBundle.containsKey("comment")) {
        this.comment = ((Comment)localBundle.getParcelable("comment"));
      }
      if (localBundle.containsKey("replyComment")) {
        this.replyComment = ((ReplyComment)localBundle.getParcelable("replyComment"));
      }
      if (localBundle.containsKey("pageType")) {
        this.pageType = ((ShowListFragmentType)localBundle.getSerializable("pageType"));
      }
      if (localBundle.containsKey("cleanMsg")) {
        this.cleanMsg = localBundle.getBoolean("cleanMsg");
      }
      if (localBundle.containsKey("AdID")) {
        this.adId = localBundle.getString("AdID");
      }
      if (localBundle.containsKey("fromPage")) {
        this.fromPage = localBundle.getString("fromPage");
      }
      if (localBundle.containsKey("preModuleId")) {
        // The "preModuleId" key is stored in moduleId.
        this.moduleId = localBundle.getString("preModuleId");
      }
      if (localBundle.containsKey("imgIndex")) {
        // The "imgIndex" key is stored in imageIndex.
        this.imageIndex = localBundle.getInt("imgIndex");
      }
      if (localBundle.containsKey("tagApiParams")) {
        this.tagApiParams = ((TagApiParams)localBundle.getParcelable("tagApiParams"));
      }
      if (localBundle.containsKey("channelKey")) {
        this.channelKey = localBundle.getString("channelKey");
      }
    }
  }
  
  @Override
  public <T extends View> T internalFindViewById(int paramInt)
  {
    if (this.rootView_ == null) {
      return null;
    }
    return this.rootView_.findViewById(paramInt);
  }
  
  @Override
  public void onCreate(Bundle paramBundle)
  {
    // Make this fragment's notifier current while registering, then restore the previous one.
    OnViewChangedNotifier localViewChangeNotifier = OnViewChangedNotifier.replaceNotifier(this.notifier);
    initFromBundle(paramBundle);
    // Arguments are read before super.onCreate, so the superclass sees them already set.
    super.onCreate(paramBundle);
    OnViewChangedNotifier.replaceNotifier(localViewChangeNotifier);
  }
  
  @Override
  public View onCreateView(LayoutInflater paramLayoutInflater, ViewGroup paramViewGroup, Bundle paramBundle)
  {
    this.rootView_ = super.onCreateView(paramLayoutInflater, paramViewGroup, paramBundle);
    return this.rootView_;
  }
  
  @Override
  public void onViewChanged(HasViews paramViewFinder)
  {
    // A lookup returns null if the layout lacks that id. Each field is assigned anyway, before
    // initViews runs.
    this.progressBar = ((ProgressBar)paramViewFinder.internalFindViewById(com.quaronia.main.R.id.progressbar));
    this.multiImgContainer = ((FrameLayout)paramViewFinder.internalFindViewById(com.quaronia.main.R.id.multi_img_container));
    this.shareContainer = ((FrameLayout)paramViewFinder.internalFindViewById(com.quaronia.main.R.id.share_container));
    initViews();
  }
  
  @Override
  public void onViewCreated(View paramView, Bundle paramBundle)
  {
    super.onViewCreated(paramView, paramBundle);
    // Runs after super.onViewCreated, so rootView_ is set when the views are looked up.
    this.notifier.notifyViewChanged(this);
  }
  
  /**
   * Each setter writes one key into the argument bundle and returns the builder for chaining.
   * build hands that bundle to the new fragment.
   */
  public static class Builder
    extends FragmentBuilder<ShowDetailStaggeredGridFragment_.Builder, ShowDetailStaggeredGridFragment>
  {
    @Override
    public ShowDetailStaggeredGridFragment build()
    {
      ShowDetailStaggeredGridFragment_ localShowDetailStaggeredGridFragment_ = new ShowDetailStaggeredGridFragment_();
      localShowDetailStaggeredGridFragment_.setArguments(this.args);
      return localShowDetailStaggeredGridFragment_;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder adId(String paramString)
    {
      this.args.putString("AdID", paramString);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setChannelKey(String paramString)
    {
      this.args.putString("channelKey", paramString);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder cleanMsg(boolean paramBoolean)
    {
      this.args.putBoolean("cleanMsg", paramBoolean);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder comment(Comment paramComment)
    {
      this.args.putParcelable("comment", paramComment);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setCommentType(CommentMode paramCommentMode)
    {
      // Enums are stored as Serializable and read back with getSerializable.
      this.args.putSerializable("commentType", paramCommentMode);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder fromPage(String paramString)
    {
      this.args.putString("fromPage", paramString);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setImgIndex(int paramInt)
    {
      this.args.putInt("imgIndex", paramInt);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setPageType(ShowListFragmentType paramShowListFragmentType)
    {
      this.args.putSerializable("pageType", paramShowListFragmentType);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder setPreModuleId(String paramString)
    {
      this.args.putString("preModuleId", paramString);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder replyComment(ReplyComment paramReplyComment)
    {
      this.args.putParcelable("replyComment", paramReplyComment);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder show(Show paramShow)
    {
      this.args.putParcelable("show", paramShow);
      return this;
    }
    
    public ShowDetailStaggeredGridFragment_.Builder tagApiParams(TagApiParams paramTagApiParams)
    {
      this.args.putParcelable("tagApiParams", paramTagApiParams);
      return this;
    }
  }
}
