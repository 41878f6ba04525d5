/*
 * Searches the brands of one appraisal category as the user types, and opens the tapped brand.
 * Each text change stores the text in searchKeyword, shows or hides the clear button and calls
 * search. search queries off the main thread and applies the result only if searchKeyword still
 * equals the keyword that was sent. The keyboard's search key calls the same method. Results
 * become IndexedItem rows in a single-column list with a 1dp divider between rows, and category
 * and checkNeedPay are passed with the tapped brand to AppraisalBrandV2Activity.navigateToBrand.
 */
package com.quaronia.main.shop.appraisal.fragment;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.AppraisalBrandBean;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.appraisal.AppraisalBrandV2Activity;
import com.quaronia.main.shop.appraisal.adapter.AppraisalBrandAdapterV2;
import com.quaronia.main.shop.provider.AppraisalProvider;
import com.quaronia.ui.keyboard.util.KeyboardUtils2;
import com.quaronia.utils.Log;
import com.quaronia.utils.ScreenUtils;

import phone.SimpleTextWatcher;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

@EFragment(R.layout.fragment_appraisal_brand_search)
public class AppraisalBrandSearchFragment extends BaseFragment {

    public final static String TAG = "AppraisalBrandSearchFragment";

    @FragmentArg
    protected String category = "";

    @FragmentArg
    protected String checkNeedPay = "";

    @ViewById(R.id.et_search)
    EditText searchEdit;

    @ViewById(R.id.rv_search_brand)
    RecyclerView resultList;

    @ViewById(R.id.search_cancel_btn)
    ImageButton cancelButton;

    /**
     * Seeded from an argument but never written into the edit field. A search-key press before any
     * typing sends the seeded value, and the first text change overwrites it.
     */
    @FragmentArg
    protected String searchKeyword = "";

    /**
     * Created in setupRecyclerView and used by bindListeners.
     */
    private AppraisalBrandAdapterV2 adapter;

    @AfterViews
    void initViews() {
        // Order matters: bindListeners sets a click listener on the adapter that setupRecyclerView
        // creates, so the adapter must exist first.
        setupRecyclerView();
        bindListeners();

        // Focus is requested before opening the keyboard so the keyboard goes to the search field.
        searchEdit.requestFocus();
        KeyboardUtils2.showKeyboard(searchEdit);
    }

    private void bindListeners() {
        cancelButton.setOnClickListener(this::onClearClick);
        searchEdit.setOnEditorActionListener(this::onEditorAction);
        // Every change, including clearing the text, starts a new request. Only a response for the
        // current keyword replaces the list.
        searchEdit.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);

                searchKeyword = searchEdit.getText().toString();

                // The clear button is visible only while there is text. For example, it is hidden
                // again after onClearClick empties the field.
                cancelButton.setVisibility(TextUtils.isEmpty(searchKeyword) ? View.GONE : View.VISIBLE);

                search();
            }
        });
        adapter.setOnItemClickListener(this::onBrandItemClick);
    }

    private void setupRecyclerView() {
        resultList.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new AppraisalBrandAdapterV2();
        resultList.setAdapter(adapter);

        // One Paint object is reused for every divider that is drawn.
        Paint linePaint = new Paint();
        linePaint.setColor(Color.parseColor("#f2f2f2"));
        resultList.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // The first row gets no top offset. Every other row is moved down 1dp to leave
                // room for the divider drawn in onDraw.
                if (parent.getChildAdapterPosition(view) != 0) {
                    outRect.set(0, ScreenUtils.dp2px(1), 0, 0);
                }
            }

            @Override
            public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.onDraw(c, parent, state);

                // Only attached children are visited, so dividers are drawn only for rows
                // currently laid out.
                int childCount = parent.getChildCount();
                for (int childIndex = 0; childIndex < childCount; childIndex++) {
                    View childView = parent.getChildAt(childIndex);

                    if (parent.getChildAdapterPosition(childView) != 0) {
                        int top = childView.getTop();
                        int left = ScreenUtils.dp2px(16);
                        // right is left plus the child's width. For example, a 720px-wide row at
                        // density 2 gives a divider from 32 to 752.
                        int right = left + childView.getWidth();
                        // The divider fills the 1dp gap that getItemOffsets reserved above the
                        // row, from top minus 1dp down to top.
                        c.drawRect(left, top - ScreenUtils.dp2px(1), right, top, linePaint);
                    }
                }
            }
        });
    }

    private void onBrandItemClick(View view, IndexedItem item, int position) {
        // Clicks on rows with no payload are ignored. Only BrandItemBean payloads navigate; any
        // other type does nothing.
        if (item == null || item.getItem() == null) {
            return;
        }

        Object itemObj = item.getItem();
        if (itemObj instanceof AppraisalBrandBean.BrandItemBean) {
            AppraisalBrandV2Activity.navigateToBrand(
                    (AppraisalBrandBean.BrandItemBean) itemObj,
                    getContext(),
                    category,
                    checkNeedPay
            );
        }
    }

    private void search() {
        // The keyword is captured when the request is made. For example, a slow reply for "ab"
        // that arrives after the user has typed "abc" fails the comparison in the callback and is
        // dropped.
        final String keyword = searchKeyword;
        // Earlier requests are not disposed here; stale replies are filtered out in the callback
        // instead.
        this.addDisposable(AppraisalProvider.searchBrands(category, keyword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        data -> {
                            if (TextUtils.equals(keyword, searchKeyword)) {
                                onBrandsLoaded(data);
                            }
                        },
                        this::onLoadError
                )
        );
    }

    private void onBrandsLoaded(AppraisalBrandBean data) {
        // A null response leaves the current list unchanged.
        if (data == null) {
            return;
        }

        // A non-null response whose list is null or empty still clears the rows, because an empty
        // list is passed to update.
        List<IndexedItem> list = new ArrayList<>();
        if (data.list != null && !data.list.isEmpty()) {
            // getNormalItemList turns the brands into IndexedItem rows for the V2 adapter.
            list.addAll(AppraisalBrandAdapterV2.getNormalItemList(data.list));
        }

        adapter.update(list);
    }

    /**
     * Errors are only logged, and the list keeps what it showed before.
     */
    private void onLoadError(Throwable e) {
        e.printStackTrace();
        Log.e(TAG, "加载鉴定品牌列表失败");
    }

    private void onClearClick(View view) {
        // Setting empty text fires the text watcher, which hides the clear button and searches
        // with an empty keyword.
        searchEdit.setText("");
    }

    private boolean onEditorAction(TextView view, int actionId, KeyEvent event) {
        // Returning true consumes the search action. Any other action returns false and gets the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH) {
            this.search();

            return true;
        }

        return false;
    }
}
