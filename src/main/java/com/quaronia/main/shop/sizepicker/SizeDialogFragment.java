/*
 * Dialog in which the user picks a size for a SKU, adds a comment, and marks the item as wanted or
 * owned. initViews sets the title and hint from sizeType and builds the picker. With no sizes it
 * shows a single free-size label; otherwise it shows a snapping PickerLayoutManager wheel whose
 * snap callback updates currentSizeIndex, with delayed scrolls that bring the start index near the
 * middle. Confirm checks the comment length and sets confirmed before dismissing. onDismiss then
 * tells SizeResultListener, and only when confirmed it saves through ShopSkuApi.addHave or
 * addWant, passing the returned id or one specific error code back to the listener.
 */
package com.quaronia.main.shop.sizepicker;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.network.ApiRequestException;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.shop.enumerable.DetailSize;
import com.quaronia.main.shop.enumerable.OwnershipType;
import com.quaronia.main.shop.enumerable.SkuDetail;
import com.quaronia.main.shop.provider.ShopSkuApi;
import com.quaronia.main.views.ToastUtils;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.Worker;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_dialog_sku_size_picker)
public class SizeDialogFragment extends DialogFragment {
    private static final String LOG_TAG = "SizeDialogFragment";
    /**
     * Used only to size the item view cache: 10 * 3 = 30 views.
     */
    private static final int SIZE_ITEM_COUNT = 10;
    /**
     * Limit measured by countCommentLength, where each char of 128 or above counts 2. The limit
     * therefore allows 280 ASCII chars or 140 other chars.
     */
    private static final int MAX_COMMENT_LENGTH = 280;
    @FragmentArg
    public OwnershipType sizeType;
    @FragmentArg
    public SkuDetail skuDetail;
    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.picker_size)
    protected RecyclerView sizeRecycler;
    @ViewById(R.id.et_comment)
    protected NiceEmojiEditText commentEdit;

    private List<String> sizeLabels;
    /**
     * Adapter position of the chosen size. It is set first from the starting formula in
     * initSizePicker, then by onSizeScrolled, and getDetailSize reads it.
     */
    private int currentSizeIndex;
    private SizeAdapter sizeAdapter;
    private PickerLayoutManager layoutManager;
    private PickerLinearSnapHelper snapHelper;
    /**
     * Only onConfirmClick sets this to true. onDismiss uses it to choose between confirming and
     * saving, or cancelling.
     */
    private boolean confirmed;
    private SizeResultListener resultListener;

    /**
     * Walks the visible children in layout order and computes each label's center minus the screen
     * middle. It stops at the first child whose center is right of the middle and smooth-scrolls
     * by 6/7 of that offset. The measure uses the middle of the screen, not of the recycler.
     */
    private void scrollSelectedToCenter() {
        try {
            final int screenWidth = ScreenUtils.getScreenWidthPx();
            final int middle = screenWidth / 2;
            int currentItemLeft = -1;
            child_count_loop:
            for (int i = 0, childCount = layoutManager.getChildCount(); i < childCount; i++) {
                final View childAt = layoutManager.getChildAt(i);
                // The cast holds because SizeAdapter creates every item as a TextView.
                final TextView sizeView = (TextView) childAt;
                final int[] windowPosition = new int[2];
                sizeView.getLocationOnScreen(windowPosition);
                final int centerLeft = windowPosition[0] + sizeView.getMeasuredWidth() / 2;
                currentItemLeft = centerLeft - middle;
                if (currentItemLeft > 0) {
                    break child_count_loop;
                }
            }
            // Integer division runs first: an offset of 145 gives 145 / 7 = 20, then 20 * 6 = 120.
            // With no children the offset stays -1, and -1 / 7 is 0, so nothing moves. If no
            // center is right of the middle, the last child's offset is used.
            final int dist = currentItemLeft / 7 * 6;
            sizeRecycler.smoothScrollBy(dist, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Chars below 128 count 1 and all others count 2, so "ab" plus one non-ASCII char counts 4. An
     * emoji stored as a surrogate pair counts 4.
     */
    private int countCommentLength(String content) {
        int length = 0;
        for (int i = 0; i < content.length(); ) {
            if (content.charAt(i++) < 128) {
                length++;
            } else {
                length += 2;
            }
        }
        return length;
    }

    /**
     * Returns null when sizeList is null. An index out of range also throws inside the try and
     * yields null; this covers an empty list on the free-size path and a position of -1.
     */
    private DetailSize getDetailSize() {
        try {
            Log.i(LOG_TAG, "getDetailSize , currentSizeIndex=" + currentSizeIndex);
            return skuDetail.sizeList != null ? skuDetail.sizeList.get(currentSizeIndex) : null;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void initSizePicker() {
        // Free-size path: a plain LinearLayoutManager with no padding and no snap helper.
        // layoutManager stays null, currentSizeIndex stays 0, and no centering is scheduled.
        if (skuDetail.sizeList == null || skuDetail.sizeList.size() == 0) {
            sizeLabels = new ArrayList<>();
            sizeLabels.add(getString(R.string.sku_picker_free_size));
            sizeRecycler.setPadding(0, 0, 0, 0);
            sizeRecycler.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false));
            sizeAdapter = new SizeAdapter();
            sizeRecycler.setAdapter(sizeAdapter);
            sizeAdapter.update(sizeLabels);
        } else {
            sizeRecycler.setItemViewCacheSize(SIZE_ITEM_COUNT * 3);
            snapHelper = new PickerLinearSnapHelper();
            snapHelper.attachToRecyclerView(sizeRecycler);
            layoutManager = new PickerLayoutManager(getActivity(), LinearLayoutManager.HORIZONTAL, false);
            layoutManager.setAlphaEnabled(true);
            // Every time the wheel settles, the snapped child is turned into the new
            // currentSizeIndex.
            layoutManager.setOnSnapListener(this::onSizeScrolled);
            sizeRecycler.setLayoutManager(layoutManager);
            sizeAdapter = new SizeAdapter();
            sizeRecycler.setAdapter(sizeAdapter);
            // blockingGet runs the mapping synchronously here. Labels keep the order of sizeList,
            // so a label's adapter position indexes the same DetailSize.
            sizeLabels = Flowable.fromIterable(skuDetail.sizeList).map(SizeDialogFragment::sizeName).toList().blockingGet();
            sizeAdapter.update(sizeLabels);
            // The starting index is ceil(n / 2), capped at the last index: 5 sizes give 3, 4 sizes
            // give 2, and 1 size gives 0.
            currentSizeIndex = Math.min((int) Math.ceil(1.0f * sizeLabels.size() / 2), sizeLabels.size() - 1);
            Log.i(LOG_TAG, "init , size=" + sizeLabels.size() + " , currentSizeIndex=" + currentSizeIndex + " \uff0ccurrentSize=" + sizeLabels.get(currentSizeIndex));
            // Runs scrollToPreviousAndCenter on the main thread 300 ms later. That method in turn
            // calls scrollSelectedToCenter 100 ms after that.
            Worker.postMain(this::scrollToPreviousAndCenter, 300);
        }
    }

    private void onSizeScrolled(View selectedView) {
        try {
            // getChildAdapterPosition gives RecyclerView.NO_POSITION (-1) for a view it cannot
            // place. getDetailSize then returns null.
            currentSizeIndex = sizeRecycler.getChildAdapterPosition(selectedView);
            Log.i(LOG_TAG, "setOnScrollStopListener , currentSizeIndex=" + currentSizeIndex);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void scrollToPreviousAndCenter() {
        try {
            // Brings the item just before the selection into view, then centers the view 100 ms
            // later.
            layoutManager.scrollToPosition(currentSizeIndex - 1);
            Worker.postMain(this::postCenterSelected, 100);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Called with the id returned by addHave. It forwards that id together with the size and
     * comment that were saved.
     */
    private void notifyOwnSaved(DetailSize detailSize, String comment, Long id) throws Exception {
        if (resultListener != null) {
            resultListener.onSizeSavedWithId(sizeType, detailSize, comment, id);
        }
    }

    /**
     * Every error is printed. An ApiRequestException also shows its msg as a toast on the current
     * activity. When its code is 200712, the listener additionally gets onSizeSavedWithId with a
     * null comment and id 0.
     */
    private void handleOwnError(DetailSize detailSize, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (throwable instanceof ApiRequestException) {
            ToastUtils.show(NiceApplication.getApplication().getCurrentActivity(), ((ApiRequestException) throwable).msg);
            if (((ApiRequestException) throwable).code == 200712 && resultListener != null) {
                resultListener.onSizeSavedWithId(sizeType, detailSize, null, 0L);
            }
        }
    }

    /**
     * Same as notifyOwnSaved, for the id returned by addWant.
     */
    private void notifyWantSaved(DetailSize detailSize, String comment, Long id) throws Exception {
        if (resultListener != null) {
            resultListener.onSizeSavedWithId(sizeType, detailSize, comment, id);
        }
    }

    /**
     * Same handling as handleOwnError, applied to failures of addWant.
     */
    private void handleWantError(DetailSize detailSize, Throwable throwable) throws Exception {
        throwable.printStackTrace();
        if (throwable instanceof ApiRequestException) {
            ToastUtils.show(NiceApplication.getApplication().getCurrentActivity(), ((ApiRequestException) throwable).msg);
            if (((ApiRequestException) throwable).code == 200712 && resultListener != null) {
                resultListener.onSizeSavedWithId(sizeType, detailSize, null, 0L);
            }
        }
    }

    /**
     * Builds the fragment through SizeDialogFragment_ with the type and detail as arguments. The
     * listener is set before show so that onDismiss can reach it. Exceptions are printed and
     * swallowed.
     */
    public static void showSizePicker(Activity activity, OwnershipType sizeType, SkuDetail detail, SizeResultListener listener) {
        try {
            final SizeDialogFragment fragment = SizeDialogFragment_.builder()
                    .setType(sizeType)
                    .setSkuDetail(detail)
                    .build();
            fragment.setResultListener(listener);
            fragment.show(activity.getFragmentManager(), "size_picker");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @AfterViews
    protected void initViews() {
        try {
            // With no SKU detail the title, hint and picker are left as inflated.
            if (skuDetail == null) {
                return;
            }
            // WANT selects the want strings; every other type gets the have and own strings.
            this.titleView.setText(sizeType == OwnershipType.WANT ? R.string.sku_picker_title : R.string.sku_picker_have_title);
            this.commentEdit.setHint(sizeType == OwnershipType.WANT ? R.string.hint_want_sku : R.string.hint_own_sku);
            initSizePicker();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style has to be set here, before onCreateDialog builds the dialog.
        setStyle(STYLE_NO_TITLE, R.style.SkuDialogStyle);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        }
        dialog.setCanceledOnTouchOutside(true);
        dialog.getWindow().setDimAmount(0.9f);
        // The transparent window background leaves only the layout's own background visible under
        // the 0.9 dim.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.getWindow().setWindowAnimations(R.style.anim_menu_bottombar);
        return dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Size and comment are read only when confirmed, so onSizeCancelled always receives nulls.
        // The comment here is the untrimmed text, while onConfirmClick measured the trimmed text.
        final DetailSize detailSize = confirmed ? getDetailSize() : null;
        final String comment = confirmed ? commentEdit.getText().toString() : null;
        if (confirmed) {
            if (resultListener != null) {
                // This call fires straight away, while onSizeSavedWithId follows only once the
                // request completes.
                resultListener.onSizeConfirmed(sizeType, detailSize, comment);
            }

            // OWN saves through addHave; every other type saves through addWant.
            if (sizeType == OwnershipType.OWN) {
                ShopSkuApi.addHave(skuDetail.id, detailSize, comment)
                        .subscribe(
                                (id) -> notifyOwnSaved(detailSize, comment, id),
                                (throwable) -> handleOwnError(detailSize, throwable)
                        );
            } else {
                ShopSkuApi.addWant(skuDetail.id, detailSize, comment)
                        .subscribe(
                                (id) -> notifyWantSaved(detailSize, comment, id),
                                (throwable) -> handleWantError(detailSize, throwable)
                        );
            }
        } else {
            if (resultListener != null) {
                resultListener.onSizeCancelled(sizeType, detailSize, comment);
            }
        }
        super.onDismiss(dialog);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // The dialog width is the screen width minus 80 dp. For example, 1080 px at density 3
            // gives 1080 - 240 = 840 px.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.btn_confirm)
    protected void onConfirmClick() {
        try {
            // An empty comment skips the length check. A comment over 280 shows a toast and
            // returns, which leaves the dialog open with confirmed still false.
            final String comment = this.commentEdit.getText().toString().trim();
            if (!TextUtils.isEmpty(comment)) {
                if (countCommentLength(comment) > MAX_COMMENT_LENGTH) {
                    Toaster.show(getString(R.string.tip_comment_no_more_than_140));
                    return;
                }
            }
            // This must come before dismiss, because onDismiss reads confirmed to decide whether
            // to save.
            confirmed = true;
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Click(R.id.iv_back)
    protected void onCancelClick() {
        try {
            // Dismissing without confirmed reports onSizeCancelled. A touch outside the dialog
            // cancels it and ends in the same report.
            dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps a size to its display label. The throws clause matches what the Flowable map step
     * accepts.
     */
    private static String sizeName(DetailSize size) throws Exception {
        return size.content;
    }

    private void postCenterSelected() {
        scrollSelectedToCenter();
    }

    public void setResultListener(SizeResultListener resultListener) {
        this.resultListener = resultListener;
    }

    /**
     * Receives the result of the dialog: confirmed or cancelled on dismiss, and later the saved id
     * when the request completes.
     */
    public interface SizeResultListener {
        void onSizeConfirmed(OwnershipType sizeType, DetailSize detailSize, String comment);

        void onSizeCancelled(OwnershipType sizeType, DetailSize detailSize, String comment);

        void onSizeSavedWithId(OwnershipType sizeType, DetailSize detailSize, String comment, long id);
    }

    public static class SizeAdapter extends RecyclerViewAdapterBase {
        /**
         * One fifth of the dialog width, so five minimum-width labels fill it; for example 840 / 5
         * = 168 px. The value is computed once, when the class is initialized.
         */
        private static final int itemWidth = (int) ((ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80)) / 5f);

        private SizeAdapter() {
        }

        @Override
        protected TextView onCreateItemView(ViewGroup parent, int viewType) {
            return createLabelView(parent.getContext());
        }

        @Override
        public void onBindViewHolder(ViewWrapper holderWrapper, int position) {
            ((TextView) holderWrapper.getView()).setText((String) getItem(position));
        }

        private TextView createLabelView(Context context) {
            TextView labelView = new TextView(context);
            // setTextSize(float) uses sp units, so this is 32 sp.
            labelView.setTextSize(32);
            labelView.setGravity(Gravity.CENTER);
            labelView.getPaint().setFakeBoldText(true);
            labelView.setTextColor(context.getResources().getColor(R.color.main_color));
            labelView.setPadding(ScreenUtils.dp2px(5), 0, ScreenUtils.dp2px(5), 0);
            // Short labels still take a full fifth of the width; longer labels grow wider.
            labelView.setMinWidth(itemWidth);
            return labelView;
        }
    }
}
