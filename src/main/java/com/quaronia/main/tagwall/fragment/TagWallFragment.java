/*
 * Lists a user's tag albums page by page. Each page is requested from TagDataProvider by uid and
 * nextKey, and dataCallback feeds the results to TagWallAdapter. When user.isMe() is true, the
 * first non-empty page gets a guide row at the top. On that same wall, a long press on an album
 * opens a dialog that sets or clears the album's featured flag on the server. A successful toggle
 * updates the album, records it in brand history through saveAsBrand and redraws its row.
 * selectedItem and selectedPosition carry the pressed album from the long press to the dialog and
 * to the completion actions.
 */
package com.quaronia.main.tagwall.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.helpers.CustomRecyclerViewItemDecoration;
import com.quaronia.main.R;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.data.helpers.BrandHistoryHelper;
import com.quaronia.main.data.providable.TagDataProvider;
import com.quaronia.main.discovery.data.IndexedItem;
import com.quaronia.main.fragments.PullToRefreshRecyclerFragment;
import com.quaronia.main.helpers.popups.helpers.AlertDialogHelper;
import com.quaronia.main.tagwall.adapter.TagWallAdapter;
import com.quaronia.main.tagwall.bean.TagAlbumV2;
import com.quaronia.main.views.DynamicScrollLinearLayoutManager;
import com.quaronia.utils.NetworkUtils;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import app.api.callback.ApiCallback;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;

@EFragment
public class TagWallFragment extends PullToRefreshRecyclerFragment<TagWallAdapter> {
    public static final String TAG = TagWallFragment.class.getSimpleName();
    /**
     * Runs after a successful unset request. It reads selectedItem and selectedPosition at that
     * moment, so it acts on whichever album was long-pressed last.
     */
    private Action unsetPersonalAction= new Action() {
        @Override
        public void run() {
            TagAlbumV2 tagAlbum = (TagAlbumV2) selectedItem.getItem();
            tagAlbum.featured = false;
            TagWallFragment.saveAsBrand(tagAlbum);
            adapter.update(selectedPosition, selectedItem);
        }
    };

    /**
     * Same steps as unsetPersonalAction, with the flag set to true.
     */
    private Action setPersonalAction = new Action() {
        @Override
        public void run() {
            TagAlbumV2 tagAlbum = (TagAlbumV2) selectedItem.getItem();
            tagAlbum.featured = true;
            TagWallFragment.saveAsBrand(tagAlbum);
            adapter.update(selectedPosition, selectedItem);
        }
    };

    /**
     * Used only for the set request. Any failure shows the personal_tag_too_munch dialog. The
     * unset request only logs its failures.
     */
    private Consumer<Throwable> errorHandler = new Consumer<Throwable>() {
        @Override
        public void accept(Throwable throwable) {
            AlertDialogHelper.builderWithManager(getFragmentManager())
                    .setTitle(getString(R.string.personal_tag_too_munch))
                    .setPositiveText(getString(R.string.ok))
                    .setPositiveListener(new AlertDialogHelper.EmptyClickListener())
                    .show();
        }
    };

    private TagDataProvider tagProvider;
    @FragmentArg
    protected User user;

    /**
     * Empty before the first page. The callback compares it with empty to tell a replacing first
     * page from an appended one.
     */
    private String nextKey = "";
    private boolean loading = false;
    private boolean noMoreData = false;
    /**
     * Kept so the dialog can lock scrolling while it is open.
     */
    private DynamicScrollLinearLayoutManager layoutManager;
    private IndexedItem selectedItem;
    private int selectedPosition;

    @AfterViews
    protected void initViews() {
        this.recyclerView.setPadding(0, 0, 0, 0);
        // The orientation given to the decoration depends on isSelf; the spacing is 16dp either
        // way.
        if (isSelf()) {
            this.recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this.contextRef.get() , RecyclerView.VERTICAL , ScreenUtils.dp2px(16)));
        } else {
            this.recyclerView.addItemDecoration(new CustomRecyclerViewItemDecoration(this.contextRef.get() , RecyclerView.HORIZONTAL , ScreenUtils.dp2px(16)));
        }
        this.recyclerView.setAdapter(adapter);
    }

    @Override
    protected void loadMore() {
        // Ignores the call while a request is outstanding, until finishLoading clears the flag.
        if (this.loading) {
            return;
        }
        this.loading = true;
        try {
            if (!this.noMoreData) {
                // Needs the user argument; the page arrives in dataCallback.
                this.tagProvider.getTagAlbums(this.nextKey, user.uid);
            } else {
                // With nothing left to load, the spinner is hidden and loading is cleared at once.
                finishLoading();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The adapter is built here, before views exist; initViews attaches it to the list.
        this.adapter = new TagWallAdapter(this.contextRef.get());
        // No long-press handler is set when the wall belongs to another user.
        if (isSelf()) {
            this.adapter.setOnItemLongClickListener(new TagWallAdapter.OnItemLongClickListener() {
                @Override
                public void onItemLongClick(int position, IndexedItem indexedItem, View view) {
                    selectedItem = indexedItem;
                    selectedPosition = position;
                    showPersonalTagDialog();
                }
            });
        }


        this.tagProvider = new TagDataProvider();
        this.tagProvider.setListener(dataCallback);
    }


    @Override
    protected RecyclerView.ItemAnimator createItemAnimator() {
        return null;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        // Created against the activity and kept in layoutManager for the scroll lock.
        layoutManager = new DynamicScrollLinearLayoutManager(activityRef.get());
        return layoutManager;
    }

    @Override
    protected boolean hasMore() {
        return !this.noMoreData;
    }

    @Override
    protected void onRefresh() {
        this.nextKey = "";
        this.noMoreData = false;
        // loading is cleared at once, so a response already in flight is treated as the new first
        // page, because nextKey is empty again.
        this.loading = false;
    }


    private void finishLoading() {
        setRefreshing(false);
        this.loading = false;
    }

    private boolean isSelf() {
        // A null user counts as someone else.
        return user == null ? false : user.isMe();
    }

    /**
     * The content text reflects the album's current flag, and confirming sends the opposite
     * request. Scrolling is turned off right after the dialog is shown and is turned back on only
     * by the dismiss listener.
     */
    private void showPersonalTagDialog() {
        TagAlbumV2 tagAlbum = (TagAlbumV2) selectedItem.getItem();
        AlertDialogHelper.builderWithManager(getFragmentManager())
                .setContent(getString(tagAlbum.featured ? R.string.cancel_personal_tag : R.string.set_personal_tag))
                .setPositiveText(getString(R.string.ok))
                .setNegativeText(getString(R.string.cancel))
                .setPositiveListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A failed set request goes to errorHandler's dialog and a failed unset
                        // request is only printed; in both cases the local flag stays as it was.
                        if (!tagAlbum.featured) {
                            TagDataProvider.setPersonalTag(tagAlbum.name, tagAlbum.subtitle, String.valueOf(tagAlbum.timestamp))
                                    .subscribe(setPersonalAction, errorHandler);
                        } else {
                            TagDataProvider.unsetPersonalTag(tagAlbum.name, tagAlbum.subtitle, String.valueOf(tagAlbum.timestamp))
                                    .subscribe(unsetPersonalAction, new Consumer<Throwable>() {
                                        @Override
                                        public void accept(Throwable throwable) {
                                            throwable.printStackTrace();
                                        }
                                    });
                        }
                    }
                })
                .setNegativeListener(new AlertDialogHelper.EmptyClickListener())
                .setDismissListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        layoutManager.setScrollEnabled(true);
                    }
                })
                .setCancelable(true)
                .setCancelOnTouchOutside(true)
                .show();
        layoutManager.setScrollEnabled(false);
    }

    private ApiCallback dataCallback = new ApiCallback() {
        @Override
        public void onError(Throwable error) {
            finishLoading();
            if (activityRef != null && activityRef.get() != null) {
                // A toast appears only when the network is unavailable.
                if (!NetworkUtils.isNetworkAvailable(activityRef.get())) {
                    Toaster.show(getString(R.string.no_network_tip_msg));
                }
            }
        }

        @Override
        public void onTagPageLoaded(String newKey, int total, List<IndexedItem> items) {
            finishLoading();
            // An empty newKey means this is the last page.
            if (TextUtils.isEmpty(newKey)) {
                noMoreData = true;
            }
            // nextKey still holds this request's key here; it is replaced at the end.
            if (TextUtils.isEmpty(nextKey)) {
                if (isSelf() && items != null && items.size() > 0) {
                    // The guide row uses item type 3 and is added only to a non-empty first page
                    // of the user's own wall.
                    items.add(0, new IndexedItem(3, "personal_tag_guide"));
                }
                adapter.update(items);
            } else {
                adapter.append(items);
            }
            nextKey = newKey;
        }
    };

    /**
     * Records the album as a Brand with its name, subtitle as sense, featured flag and type. Any
     * exception is swallowed, so an album with a null type is never added to history, because that
     * line throws before addHistory.
     */
    private static void saveAsBrand(TagAlbumV2 tagAlbumV2) {
        try {
            Brand brand = new Brand();
            brand.name = tagAlbumV2.name;
            brand.sense = tagAlbumV2.subtitle;
            brand.isPersonal = tagAlbumV2.featured;
            brand.type = Brand.Type.getInstance(tagAlbumV2.type.label);
            BrandHistoryHelper.addHistory(brand);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
