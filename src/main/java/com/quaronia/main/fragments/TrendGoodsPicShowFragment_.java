/*
 * Concrete fragment built on TrendGoodsPicShowFragment through the AndroidAnnotations view API. It
 * reads arguments into the parent's fields, keeps the inflated root view, looks up each child view
 * by id and then runs setupLayout. Control flows from onCreate (argument injection and listener
 * registration) to onCreateView (root view stored) to onViewCreated, whose notifier fires
 * onViewChanged. By the time setupLayout runs, every field it reads has therefore been set.
 * Builder_ writes three arguments under fixed keys that injectFragmentArguments_ reads back, so
 * the two must stay in step.
 */
package com.quaronia.main.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.TrendGoodsShow;
import com.quaronia.common.image.SquareDraweeView;
import com.quaronia.main.views.TagContainerLayout;
import com.quaronia.common.views.photoview.PhotoView;

import unnamed.CoverClickListener;
import unnamed.NameClickListener;
import org.androidannotations.api.builder.FragmentBuilder;
import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class TrendGoodsPicShowFragment_
      extends com.quaronia.main.fragments.TrendGoodsPicShowFragment
      implements HasViews, OnViewChangedListener {
   
         /**
          * Root of the inflated layout, non-null only between onCreateView and onDestroyView;
          * every view lookup goes through it.
          */
         private View rootView;
         
           /**
            * Per-instance notifier: notifyViewChanged only reaches listeners registered while this
            * notifier is the current one.
            */
           private final OnViewChangedNotifier viewBinder = new OnViewChangedNotifier();
                  
                public TrendGoodsPicShowFragment_() {
                        }
                  
                  @Override
                  public final void onCreate(Bundle savedInstanceState) {
                            // Makes this fragment's notifier current so the registration below
                            // lands on it; the previous notifier is put back after super.onCreate.
                            final OnViewChangedNotifier previousViewBinder = OnViewChangedNotifier.replaceNotifier(viewBinder);
                          OnViewChangedNotifier.registerOnViewChangedListener((OnViewChangedListener) this);
                            // Arguments are copied into fields before super.onCreate, so the
                            // parent sees them from onCreate onward.
                            injectFragmentArguments_();
                          super.onCreate(savedInstanceState);
                          OnViewChangedNotifier.replaceNotifier(previousViewBinder);
                      }
                  
                  @Override
                  public final View internalFindViewById(int id) {
                            // Returns null once the view is destroyed, so lookups yield null
                            // fields instead of failing on a missing root.
                            return (rootView == null)
                                        ? null
                                        : rootView.findViewById(id);
                      }
                  
                  @Override
                  public final View onCreateView(LayoutInflater inflater, ViewGroup container,
                          Bundle savedInstanceState) {
                            // Keeps the parent's inflated layout so internalFindViewById can
                            // search it.
                            rootView = super.onCreateView(inflater, container, savedInstanceState);
                          return rootView;
                      }
                  
                  @Override
                  public final void onDestroyView() {
                            // Cleared before the parent tears its view down, so later lookups
                            // return null instead of reaching a detached view tree.
                            rootView = null;
                          super.onDestroyView();
                      }
                  
                  @Override
                  public final void onViewCreated(View view, Bundle savedInstanceState) {
                            super.onViewCreated(view, savedInstanceState);
                            // Fires onViewChanged, with this fragment as the view finder, after
                            // the parent has handled the new view.
                            viewBinder.notifyViewChanged((HasViews) this);
                      }
                  
                  public static com.quaronia.main.fragments.TrendGoodsPicShowFragment_.Builder_ builder() {
                            return new com.quaronia.main.fragments.TrendGoodsPicShowFragment_.Builder_();
                      }
                  
                   @Override
                   public final void onViewChanged(HasViews finder) {
                            // Each view field is looked up by id in the root; an id missing from
                            // the layout leaves that field null.
                            picNumText = (TextView) finder.internalFindViewById(R.id.pic_number);
                          userInfoLayout = (LinearLayout) finder.internalFindViewById(R.id.trend_goods_show_user_info_layout);
                          descriptionText = (TextView) finder.internalFindViewById(R.id.trend_goods_description);
                          coverImage = (SquareDraweeView) finder.internalFindViewById(R.id.trend_goods_show_user_cover);
                          rootLayout = (RelativeLayout) finder.internalFindViewById(R.id.trend_goods_rootLayout);
                          progressBar = (ProgressBar) finder.internalFindViewById(R.id.progressbar);
                          headerLayout = (LinearLayout) finder.internalFindViewById(R.id.trend_goods_show_header_layout);
                          tagContainer = (TagContainerLayout) finder.internalFindViewById(R.id.container);
                          photoView = (PhotoView) finder.internalFindViewById(R.id.view);
                          nameText = (TextView) finder.internalFindViewById(R.id.trend_goods_show_user_name);
                          // The name and avatar each get a click listener only when present in the
                          // layout, and both listeners are built around this fragment.
                          if (nameText != null) {
                                    nameText.setOnClickListener(new NameClickListener(this));
                                }
                          if (coverImage != null) {
                                    coverImage.setOnClickListener(new CoverClickListener(this));
                                }
                          // Runs last, so every view field it touches has already been assigned
                          // above.
                          setupLayout();
                      }
                  
                  public static final class Builder_ extends FragmentBuilder<com.quaronia.main.fragments.TrendGoodsPicShowFragment_.Builder_, com.quaronia.main.fragments.TrendGoodsPicShowFragment> {
                        public final com.quaronia.main.fragments.TrendGoodsPicShowFragment_.Builder_ trendGoodsShow(TrendGoodsShow trendGoodsShow) {
                                  // Stored under the key trendGoodsShow; the value must be
                                  // Parcelable to go into the Bundle.
                                  args.putParcelable("trendGoodsShow", trendGoodsShow);
                                return this;
                              }
                        
                        public final com.quaronia.main.fragments.TrendGoodsPicShowFragment_.Builder_ showUserInfo(boolean showUserInfo) {
                                  // The key is isShowUserInfo, not the method name, and
                                  // injectFragmentArguments_ reads that same key.
                                  args.putBoolean("isShowUserInfo", showUserInfo);
                                return this;
                              }
                        
                        public final com.quaronia.main.fragments.TrendGoodsPicShowFragment_.Builder_ picNumInfo(String picNumInfo) {
                                  args.putString("picNumInfo", picNumInfo);
                                return this;
                              }
                        
                        public final com.quaronia.main.fragments.TrendGoodsPicShowFragment build() {
                                  // Each build creates a new fragment that receives the builder's
                                  // argument Bundle.
                                  com.quaronia.main.fragments.TrendGoodsPicShowFragment_ fragment_ = new com.quaronia.main.fragments.TrendGoodsPicShowFragment_();
                                fragment_.setArguments(args);
                                return fragment_;
                              }
                        }
                  
                  /**
                   * A field is only overwritten when its key is present. An absent isShowUserInfo
                   * keeps the default true, and an absent picNumInfo or trendGoodsShow stays null.
                   */
                  private void injectFragmentArguments_() {
                            Bundle args_ = getArguments();
                          if (args_!= null) {
                                    if (args_.containsKey("picNumInfo")) {
                                              picNumInfo = args_.getString("picNumInfo");
                                          }
                                    if (args_.containsKey("trendGoodsShow")) {
                                              trendGoodsShow = args_.getParcelable("trendGoodsShow");
                                          }
                                    if (args_.containsKey("isShowUserInfo")) {
                                              showUserInfo = args_.getBoolean("isShowUserInfo");
                                          }
                                }
                      }
                  
              }
