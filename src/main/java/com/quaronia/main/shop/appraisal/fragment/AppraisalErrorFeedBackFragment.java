/*
 * Shows a paged list of appraisal error feedback entries with pull to refresh. nextPage is the
 * paging cursor: when it is empty, the next response replaces the list, and otherwise the response
 * is appended. An empty cursor after a load sets empty, which makes hasMore false. loadingMore
 * stops overlapping requests, and onRefresh resets all three fields so paging starts again from
 * the first page. Both the success and the error path end in onDataFinished, which stops the
 * refresh indicator and shows or hides the empty view.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalErrorFeedBackBean;
import com.quaronia.main.data.enumerable.MyPublishAppraisalBean;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.router.Router;
import com.quaronia.main.shop.appraisal.adapter.AppraisalErrorFeedBackAdapter;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;

@EFragment
public class AppraisalErrorFeedBackFragment extends PullToRefreshRecyclerFragment<AppraisalErrorFeedBackAdapter> {
  public static final String TAG = "AppraisalErrorFeedBackFragment";

  /**
   * An empty string means the first page is next.
   */
  private String nextPage = "";
  private boolean loadingMore;
  /**
   * True once no further page exists, not that the list has no rows.
   */
  private boolean empty;


  @AfterViews
  void initViews() {
    this.getRecyclerView().setPadding(0, ScreenUtils.dp2px(4.0F), 0, ScreenUtils.dp2px(4.0F));
    adapter = new AppraisalErrorFeedBackAdapter();
    // Clicking an entry opens its jumpUrl through Router, and entries without one do nothing.
    adapter.setOnItemClickListener((view, item, position) -> onExamineItemClick(view, item, position));
  }

  private void onExamineItemClick(View view, MyPublishAppraisalBean.ExamineListBean item, int position) {
    if (item == null || TextUtils.isEmpty(item.jumpUrl)) {
      return;
    }
    Router.handleUrlWithContext(Uri.parse(item.jumpUrl), this.getContext());
  }

  @Override
  protected RecyclerView.LayoutManager createLayoutManager() {
    return new LinearLayoutManager(getContext());
  }

  @Override
  protected RecyclerView.ItemAnimator createItemAnimator() {
    return new DefaultItemAnimator();
  }

  @Override
  protected boolean hasMore() {
    // Paging continues until a response arrives without a next token.
    return !this.empty;
  }

  @Override
  protected void loadMore() {
    // A second call while a request is in flight is ignored, so pages are not fetched twice.
    if (this.loadingMore) {
      return;
    }
    this.loadingMore = true;
    this.addDisposable(
            AppraisalProvider.getExamineErrorList(nextPage)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(this::onDataLoaded, this::onLoadError)
    );
  }

  @Override
  protected void onRefresh() {
    // After this reset, the next loadMore fetches the first page and its result replaces the list
    // instead of being appended.
    nextPage = "";
    loadingMore = false;
    empty = false;
  }

  private void onLoadError(Throwable throwable) {
    throwable.printStackTrace();
    Log.e(TAG, "加载鉴定错误反馈列表失败");
    // The error path also clears loadingMore and the refresh state, so a later loadMore can retry.
    // With an empty cursor it also marks the list complete.
    onDataFinished();
  }


  private void onDataLoaded(AppraisalErrorFeedBackBean errorFeedBackBean) {
    if (errorFeedBackBean == null) {
      return;
    }
    // Example: on the first load nextPage is "", so the rows replace the list. If the response's
    // next is "p2", the following load appends.
    if (TextUtils.isEmpty(nextPage)) {
      adapter.update(errorFeedBackBean.list);
    } else {
      adapter.append(errorFeedBackBean.list);
    }
    this.nextPage = errorFeedBackBean.next;
    onDataFinished();
  }

  private void onDataFinished() {
    // no next page token means the list is complete
    if (TextUtils.isEmpty(nextPage)) {
      this.empty = true;
    }
    loadingMore = false;
    this.setRefreshing(false);
    updateEmptyView();
  }

  private void updateEmptyView() {
    // The placeholder appears only when no more pages exist and the adapter holds zero rows.
    if (this.empty && this.adapter != null && this.adapter.getItemCount() == 0) {
      this.emptyViewHolder.setVisibility(View.VISIBLE);
      // Old children are removed first so that repeated calls do not stack copies of the
      // placeholder.
      this.emptyViewHolder.removeAllViews();
      View emptyContainer = LayoutInflater.from(this.getContext()).inflate(R.layout.view_empty_list, null);
      RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
              ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
      layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
      this.emptyViewHolder.addView(emptyContainer, layoutParams);
    } else {
      this.emptyViewHolder.setVisibility(View.GONE);
    }
  }
}
