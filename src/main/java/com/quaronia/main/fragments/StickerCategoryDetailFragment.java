/*
 * Sticker category page driven by a StickerCategoryPresenter, which getPresenterClass names for
 * the base fragment. onAttach reads the StickerCategory from the arguments under the key
 * "StickerCategory". When the presenter is ready, a LoadCategoryRunnable is posted through
 * HandlerUtils with this fragment. The static accessors expose category, items, currentItem, index
 * and presenter to code outside the class, which is how that runnable and others can read and set
 * this private state.
 */
package com.quaronia.main.fragments;

import android.app.Activity;
import android.os.Bundle;

import com.quaronia.main.base.BasePresenterFragment;
import com.quaronia.main.data.enumerable.StickerCategory;

import java.lang.ref.WeakReference;
import java.util.List;

import unnamed.BasePresenter;
import unnamed.HandlerUtils;
import unnamed.LoadCategoryRunnable;
import unnamed.StickerCategoryPresenter;
import com.quaronia.main.photoeditor.data.model.StickerItem;
public class StickerCategoryDetailFragment extends BasePresenterFragment<StickerCategoryPresenter> {

    public static int getIndex(StickerCategoryDetailFragment fragment) {
        return fragment.index;
    }

    /**
     * Returns the item it stored so a caller can assign and use it in one expression.
     */
    public static StickerItem setCurrentItem(StickerCategoryDetailFragment fragment, StickerItem item) {
        fragment.currentItem = item;
        return item;
    }

    public static List setItems(StickerCategoryDetailFragment fragment, List items) {
        fragment.items = items;
        return items;
    }

    @Override
    public final void onPresenterReady() {
        // Posted rather than run inline, so loading starts later on the handler and not inside the
        // presenter callback.
        HandlerUtils.post(new LoadCategoryRunnable(this));
    }

    @Override
    public final Class<StickerCategoryPresenter> getPresenterClass() {
        return StickerCategoryPresenter.class;
    }

    static {
        // The returned name is discarded.
        StickerCategoryDetailFragment.class.getSimpleName();
    }

    private StickerCategory category;
    /**
     * Public and starting at 0; getIndex reads it for outside code.
     */
    public int index = 0;
    private List<StickerItem> items;
    private StickerItem currentItem;

    public static StickerCategory getCategory(StickerCategoryDetailFragment fragment) {
        return fragment.category;
    }

    public static StickerItem getCurrentItem(StickerCategoryDetailFragment fragment) {
        return fragment.currentItem;
    }

    public static List getItems(StickerCategoryDetailFragment fragment) {
        return fragment.items;
    }

    public static BasePresenter getPresenter(StickerCategoryDetailFragment fragment) {
        return fragment.presenter;
    }

    /**
     * Returns the same presenter as getPresenter.
     */
    public static BasePresenter getPresenterAlt(StickerCategoryDetailFragment fragment) {
        return fragment.presenter;
    }

    public static StickerCategoryDetailFragment newInstance(Bundle args) {
        StickerCategoryDetailFragment fragment = new StickerCategoryDetailFragment();
        // onAttach calls getParcelable on these arguments without a null check, so they must be
        // non-null and carry a StickerCategory under "StickerCategory".
        fragment.setArguments(args);
        return fragment;
    }

    public StickerCategoryDetailFragment() {
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        new WeakReference<>(activity);
        Bundle args = this.getArguments();
        this.category = (StickerCategory) args.getParcelable("StickerCategory");
    }

}
