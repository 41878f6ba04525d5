/*
 * Live search over help entries: every edit of the search box sends the current text to
 * ServiceHelpApi.searchHelp and shows the returned entries in the list. A response whose keyword
 * no longer matches the box is dropped, so a slow reply for an older keyword cannot overwrite
 * newer results. The empty-result message appears only while the box holds text. The clear button
 * empties the text, and the back button closes the screen.
 */
package com.quaronia.main.shop.servicehelp;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.emoji.views.NiceEmojiEditText;
import com.quaronia.main.R;
import com.quaronia.main.activities.BaseActivity;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.shop.servicehelp.adapter.ServiceSearchResultAdapter;
import com.quaronia.main.shop.servicehelp.data.SearchHelpData;
import com.quaronia.utils.SysUtilsNew;

import io.reactivex.Observable;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

/**
 * 服务帮助搜索界面
 */
@EActivity(R.layout.activity_service_search)
public class ServiceSearchActivity extends BaseActivity {
    @ViewById(R.id.rv)
    RecyclerView recyclerView;
    @ViewById(R.id.tv_empty)
    TextView emptyView;

    @ViewById(R.id.search_cancel_btn)
    protected ImageButton cancelButton;
    @ViewById(R.id.search_txt)
    protected NiceEmojiEditText searchText;

    /**
     * Runs on every text change, including the one made by clearSearch, so clearing also hides the
     * clear button and sends an empty search.
     */
    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (TextUtils.isEmpty(s.toString())) {
                cancelButton.setVisibility(View.GONE);
            } else {
                cancelButton.setVisibility(View.VISIBLE);
            }

            // Each edit sends its own request: typing abc sends three, for a, ab and abc.
            search(s.toString());
        }
    };

    private ServiceSearchResultAdapter adapter;

    @AfterViews
    protected void initViews() {
        // The watcher is attached before focus and the keyboard are set, and no request goes out
        // until the first edit.
        searchText.addTextChangedListener(textWatcher);
        adapter = new ServiceSearchResultAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        searchText.requestFocus();
        SysUtilsNew.showSoftInput(this, searchText);
    }

    @Click(R.id.cancel_btn)
    public void onBackClick() {
        this.finish();
    }

    @Click(R.id.search_cancel_btn)
    protected void clearSearch() {
        searchText.setText("");
    }

    private void search(String keyword) {
        this.addDisposable(ServiceHelpApi.searchHelp(keyword).subscribe(searchHelpData -> {
            // Compares against the box at response time: with requests for ab and abc in flight, a
            // late ab reply is ignored once the box reads abc.
            if (keyword.equals(searchText.getText().toString())) {
                onSearchResult(searchHelpData);
            }
        }, throwable -> {
            onSearchError(throwable);
        }));
    }

    private void onSearchResult(SearchHelpData searchHelpData) throws Exception {
        List<IndexedItem<SearchHelpData.ListBean>> items = Observable.fromIterable(searchHelpData.getList())
                .map(ServiceSearchActivity::wrapSearchResult)
                .toList()
                .blockingGet();
        // update is called even for an empty result, so the list follows each accepted reply.
        adapter.update((List) items);

        if (items == null || items.size() == 0) {
            // With no entries, the message shows only if the box holds text, so an empty box shows
            // neither results nor the empty message.
            if (!TextUtils.isEmpty(searchText.getText().toString())) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
        } else {
            emptyView.setVisibility(View.GONE);
        }
    }

    private static IndexedItem<SearchHelpData.ListBean> wrapSearchResult(SearchHelpData.ListBean searchHelpItem) throws Exception{
        return new IndexedItem<>(0, searchHelpItem);
    }
    /**
     * Errors show a network_error toast without touching the list or the empty view.
     */
    private static void onSearchError(Throwable throwable) throws Exception{
        Toaster.show(R.string.network_error);
    }

}
