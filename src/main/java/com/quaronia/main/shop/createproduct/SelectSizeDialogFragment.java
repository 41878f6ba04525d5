/*
 * Bottom dialog showing a grid of sizes for a given category, brand and gender, passing a picked
 * size to a listener set by the caller. initViews wires the close button and asks ProductProvider
 * for sizes with the five arguments. On success a SizeAdapter wraps the size list and gets the
 * listener; on failure a network-error toast shows.
 */
package com.quaronia.main.shop.createproduct;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import io.reactivex.functions.Consumer;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.live.fragments.AbsBottomDialog;
import com.quaronia.main.shop.createproduct.adapter.SizeAdapter;
import com.quaronia.main.shop.enumerable.OldProductSizeData;
import com.quaronia.main.shop.provider.ProductProvider;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_select_size_dialog)
public class SelectSizeDialogFragment extends AbsBottomDialog {

    @ViewById(R.id.iv_close)
    ImageView closeButton;
    @ViewById(R.id.gv)
    GridView gridView;

    @FragmentArg
    String categoryName;
    @FragmentArg
    String categoryId;
    @FragmentArg
    String brandName;
    @FragmentArg
    String brandId;
    @FragmentArg
    String genderId;

    private SizeAdapter sizeAdapter;

    private SizeAdapter.SizeSelectListener sizeListener;

    @Override
    public float getDimAmount() {
        return -1.0f;
    }

    @Override
    public String getDialogTag() {
        return "select_size_dialog";
    }

    /**
     * The listener is copied into the adapter when the reply arrives, so setOnSelectSizeListener
     * must be called before the sizes load to reach the grid.
     */
    private void onSizesLoaded(OldProductSizeData sizeData) throws Exception {
        sizeAdapter = new SizeAdapter(getContext(), sizeData.sizeList);
        sizeAdapter.setOnSelectSizeListener(sizeListener);
        gridView.setAdapter(sizeAdapter);
    }

    @AfterViews
    protected void initViews() {
        closeButton.setOnClickListener(view -> onCloseClick(view));

        loadSizes();
    }

    private void onCloseClick(View view) {
        // Closes even if the fragment's state has already been saved, instead of throwing.
        dismissAllowingStateLoss();
    }

    /**
     * No scheduler is set here, so the callbacks run on whatever threads the returned stream uses;
     * the success path sets the grid's adapter.
     */
    private void loadSizes() {
        ProductProvider.fetchOldProductSizes(categoryName, categoryId, brandName, brandId, genderId)
                .subscribe(result -> onSizesLoaded(result), new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Toaster.show(R.string.network_error);
                    }
                });
    }

    /**
     * Stores the listener for onSizesLoaded; a later call does not change an adapter that already
     * exists.
     */
    public void setOnSelectSizeListener(SizeAdapter.SizeSelectListener listener) {
        sizeListener = listener;
    }

}
