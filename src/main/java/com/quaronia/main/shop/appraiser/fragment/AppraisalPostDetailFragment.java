/*
 * Loads one appraisal post by its examine id, turns the result into a flat list of IndexedItem
 * rows and shows them in a RecyclerView. Tapping a picture row opens a full-screen image viewer.
 * initViews creates the adapter before starting the request, so the adapter already exists when
 * bindDetail or a click handler runs. The fetch runs on the io scheduler, delivers on the main
 * thread, and hands its Disposable to the base fragment. Success and failure are also passed to
 * the host activity, but only when it is an AppraisalPostDetailActivity, which updates its title
 * and floating menu.
 */
package com.quaronia.main.shop.appraiser.fragment;

import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalPostDetailBean;
import com.quaronia.main.data.enumerable.GuidePicInfo;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.publish.view.MultiImageDetailDialog;
import com.quaronia.main.publish.view.MultiImageDetailDialogUtils;
import com.quaronia.main.shop.appraiser.AppraisalPostDetailActivity;
import com.quaronia.main.shop.appraiser.adapter.AppraisalPostDetailAdapter;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.utils.Log;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_appraisal_post_detail)
public class AppraisalPostDetailFragment extends BaseFragment {

    public static final String TAG = "AppraisalPostDetailFragment";

    /**
     * Filled from the fragment arguments and passed as is to getReviewInfo; stays null when the
     * argument was never supplied.
     */
    @FragmentArg
    public String examineId;

    @ViewById(R.id.rv_detail)
    RecyclerView recyclerView;

    /**
     * Holds the last non-null result from bindDetail and stays null until a load succeeds.
     */
    public AppraisalPostDetailBean detailBean;
    /**
     * An index into the adapter's picture list, not an adapter row position.
     */
    private int clickedPosition;

    private AppraisalPostDetailAdapter adapter;

    @AfterViews
    void initViews() {
        // The adapter must exist before loadDetail, because bindDetail calls adapter.update.
        initRecyclerView();
        loadDetail();
    }

    private void loadDetail() {

        Disposable disposable = AppraisalProvider.getReviewInfo(examineId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::bindDetail,
                        this::onLoadError);
        this.addDisposable(disposable);

    }

    private void initRecyclerView() {

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new AppraisalPostDetailAdapter();
        recyclerView.setAdapter(adapter);

        adapter.setOnItemChildClickListener(this::onPicItemClick);

    }

    private void onPicItemClick(View view, View childView, IndexedItem item, int position) {

        if (childView.getId() == R.id.iv_pic) {
            // Converts the tapped row position into an index within getPicDataList, the same list
            // that buildPicDataList turns into dialog pages, so the viewer opens on the picture
            // that was tapped.
            clickedPosition = adapter.getPicBeanPositionInList(position);

            showImageDialog(clickedPosition);
        }

    }

    private void onLoadError(Throwable throwable) {
        Log.e(TAG, "加载鉴定帖详情失败");
        // On a failed load the activity's floating menu is hidden.
        setActivityLoaded(false);
        throwable.printStackTrace();
    }

    private void bindDetail(AppraisalPostDetailBean detailBean) {

        // A null result is handled like a failure: the menu is hidden and the list is left as it
        // was.
        if (detailBean == null) {
            this.setActivityLoaded(false);
            return;
        }

        this.detailBean = detailBean;

        // This runs after detailBean is stored, so the activity's title update can read the new
        // data.
        this.notifyActivityLoading();

        List<IndexedItem> mData = new ArrayList<>();

        mData.add(AppraisalPostDetailAdapter.getHeaderItemData(detailBean));

        boolean hasData = false;

        // Rows are built in this order: header, then fill header, fill pictures and original
        // header (only when there are supplemental images), then tips (only when there is a
        // remark), then original pictures. Example: 2 supplemental images, an empty remark and 3
        // originals give 1+1+2+1+3 = 8 rows.
        if (detailBean.replenishImg != null && !detailBean.replenishImg.isEmpty()) {

            hasData = true;

            mData.add(AppraisalPostDetailAdapter.getFillPicHeaderData(detailBean));
            mData.addAll(AppraisalPostDetailAdapter.getFillPicItemDataList(detailBean.replenishImg));

            mData.add(AppraisalPostDetailAdapter.getOriginalPicHeaderData(detailBean));

        }

        if (!TextUtils.isEmpty(detailBean.remark)) {
            mData.add(AppraisalPostDetailAdapter.getOriginalPicTipsData(detailBean));
        }

        if (detailBean.originalImg != null && !detailBean.originalImg.isEmpty()) {

            mData.addAll(AppraisalPostDetailAdapter.getOriginalPicItemDataList(detailBean.originalImg));
            hasData = true;
        }

        adapter.update(mData);

        // hasData is true only when at least one picture list is non-empty, so a remark alone
        // leaves the menu hidden.
        this.setActivityLoaded(hasData);
    }

    private void notifyActivityLoading() {

        // The instanceof check makes the call a no-op inside any other host activity.
        if (this.getActivity() instanceof AppraisalPostDetailActivity) {
            ((AppraisalPostDetailActivity)this.getActivity()).updateTitle();
        }

    }

    private void setActivityLoaded(boolean loaded) {

        if (this.getActivity() instanceof AppraisalPostDetailActivity) {
            ((AppraisalPostDetailActivity)this.getActivity()).setFloatMenuVisible(loaded);
        }

    }

    private void showImageDialog(int index) {

        // The viewer gets the full picture list every time it opens, with the clicked index as its
        // start page.
        MultiImageDetailDialog.showWithAlpha(getFragmentManager(), index, buildPicDataList(), 1f, new MultiImageDetailDialog.DismissListener() {
            @Override
            public void onPositionChanged(int position) {

            }

            @Override
            public void onDismiss() {

                // onPositionChanged does nothing. On dismiss, this listener is passed to
                // bindDismissListener.
                MultiImageDetailDialogUtils.bindDismissListener(this);

            }
        });

    }

    private List<GuidePicInfo> buildPicDataList() {

        List<GuidePicInfo> guidePicInfoList = new ArrayList<>();
        // With no adapter the dialog gets an empty list.
        if (adapter != null) {

            List<AppraisalPostDetailBean.PostPicBean> picBeans = adapter.getPicDataList();
            for (AppraisalPostDetailBean.PostPicBean picBean : picBeans) {

                GuidePicInfo info = new GuidePicInfo();
                info.imgUrl = picBean.imgUrl;
                // Only the image URL is carried over, and each page gets an empty summary.
                info.summary = "";
                guidePicInfoList.add(info);

            }
        }

        return guidePicInfoList;
    }
}
