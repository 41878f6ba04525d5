/*
 * Shows paged photo-taking help for one category. setup styles the title bar, connects the
 * adapter, this page listener and the indicator to the pager, and then starts an asynchronous
 * load. The loaded result fills the adapter and the first page's text. After that, each page
 * selection shows the title and description from the same info list.
 */
package com.quaronia.main.shop.camera;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.quaronia.main.R;
import com.quaronia.main.fragments.TitledFragment;
import com.quaronia.main.shop.camera.adapter.TakePhotoHelpAdapter;
import com.quaronia.main.shop.enumerable.TakePhotoHelpResult;
import com.quaronia.ui.viewpagerindicator.RecycleBlockIndicator;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import unnamed.TakePhotoHelpRepository;

public class SkuTakeHelpFragment extends TitledFragment implements ViewPager.OnPageChangeListener {

    protected ViewPager viewPager;
    protected RecycleBlockIndicator indicator;
    protected TextView descText;
    protected TextView titleText;
    protected int categoryId;

    private TakePhotoHelpAdapter adapter;
    private TakePhotoHelpResult helpResult;
    private Disposable helpDisposable;

    /**
     * The pager, indicator and text fields must already be bound when this runs. The subclass
     * calls it from onViewChanged, after the lookups.
     */
    protected void setup() {
        initTitleBar();
        hideBtnReturn();
        setBtnActionText(getResources().getString(R.string.close));
        setTitleText(getResources().getString(R.string.take_photo_help));

        adapter = new TakePhotoHelpAdapter();
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(this);
        indicator.setViewPager(viewPager);

        loadHelpData();
    }


    @Override
    public void onBackPressed() {
        // The back action only goes back when the host is a SkuSellCameraActivity. Under any other
        // host, back does nothing here.
        if (getActivity() instanceof SkuSellCameraActivity) {
            ((SkuSellCameraActivity) getActivity()).goBack();
        }
    }

    private void loadHelpData() {
        // The repository call is subscribed to on the io scheduler, and results are delivered on
        // the main thread so onHelpLoaded can touch views.
        helpDisposable = TakePhotoHelpRepository.getTakePhotoHelp(categoryId)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onHelpLoaded);
    }

    @Override
    public void onDestroyView() {
        // Disposing here stops a late result from reaching views that are being destroyed.
        if (helpDisposable != null) {
            helpDisposable.dispose();
            helpDisposable = null;
        }
        super.onDestroyView();
    }

    private void onHelpLoaded(TakePhotoHelpResult result) throws Exception {
        // The result is dropped if the activity referenced by activityRef is gone or the fragment
        // is no longer added.
        if (activityRef.get() == null || !isAdded()) {
            return;
        }
        helpResult = result;
        // addInfos appends to the adapter's list, and helpResult keeps its own copy, which
        // showDescription indexes by page.
        adapter.addInfos(result.infoList);
        viewPager.setCurrentItem(0);
        indicator.notifyDataSetChanged();
        showDescription(0);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        showDescription(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    private void showDescription(int position) {
        // Before a result arrives, or when it is empty, the text stays unchanged. The position
        // must be a valid index into infoList.
        if (helpResult != null && helpResult.infoList != null && !helpResult.infoList.isEmpty()) {
            descText.setText(helpResult.infoList.get(position).description);
            titleText.setText(helpResult.infoList.get(position).title);
        }
    }

    public void hideBtnReturn() {
        btnReturn.setVisibility(View.GONE);
    }
}
