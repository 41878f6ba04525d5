/*
 * A screen that lists the saved addresses of one addressType and lets the user add, edit, delete
 * and choose a default. Rows come from AddressProvider on an IO thread and are shown on the main
 * thread. When the list is empty, a blank message replaces the RecyclerView. Add and edit open
 * AddressEditActivity for a result and patch the adapter from the returned item. Delete reloads
 * the whole list, and set-default moves the returned address to the top. Each subscription is
 * passed to addDisposable and released by disposeAll in onDestroy.
 */
package com.quaronia.main.shop.address.fragment;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.hjq.toast.Toaster;
import com.quaronia.main.R;
import com.quaronia.main.fragments.BaseFragment;
import com.quaronia.main.shop.address.AddressEditActivity;
import com.quaronia.main.shop.address.adapter.ManageAddressAdapter;
import com.quaronia.main.shop.address.view.AddressItemDecoration;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.shop.enumerable.ManageAddressListData;
import com.quaronia.main.shop.provider.AddressProvider;
import com.quaronia.utils.Log;
import com.quaronia.utils.Worker;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment(R.layout.fragment_address_manager)
public class AdrMangerListFragment extends BaseFragment {

    /**
     * onActivityResult uses these request codes to tell an added address from an edited one.
     */
    public static final int REQUEST_CODE_ADD = 1000;
    public static final int REQUEST_CODE_EDIT = 1001;

    /**
     * Read from the "type" argument, and passed both to the list query and to the edit screen.
     */
    @FragmentArg
    protected int addressType;

    @ViewById(R.id.rv_address)
    protected RecyclerView recyclerView;
    @ViewById(R.id.tv_blank)
    protected TextView blankView;

    private ManageAddressAdapter adapter;

    /**
     * Each callback carries the row position that was captured when that row was last bound.
     */
    private final ManageAddressAdapter.AddressActionListener addressActionListener = new ManageAddressAdapter.AddressActionListener() {
        @Override
        public void onSetDefault(int position) {
            setDefaultAddress(position);
        }

        @Override
        public void onDelete(int position) {
            deleteAddress(position);
        }

        @Override
        public void onEdit(int position) {
            if (getContext() != null) {
                // Passes 1 where the add path passes 0, together with the row's current item. The
                // result returns under REQUEST_CODE_EDIT.
                Intent intent = AddressEditActivity.buildIntent(getContext(), addressType,
                        1, adapter.getItem(position));
                startActivityForResult(intent, REQUEST_CODE_EDIT);
            }
        }
    };

    @AfterViews
    protected void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addItemDecoration(new AddressItemDecoration());
        adapter = new ManageAddressAdapter();
        adapter.setItemClickListener(addressActionListener);
        recyclerView.setAdapter(adapter);
        // Loading starts only after the adapter is attached, so showAddressList always has an
        // adapter to fill.
        loadAddresses();
    }

    @Click(R.id.ll_add_address)
    protected void onAddAddressClick(View v) {
        if (getContext() != null) {
            // Opens the same form with 0 and no item. The new address returns under
            // REQUEST_CODE_ADD.
            startActivityForResult(AddressEditActivity.buildIntent(getContext(), addressType,
                    0), REQUEST_CODE_ADD);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored, and the list stays unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_ADD:
                    addAddressFromResult(data);
                    break;
                case REQUEST_CODE_EDIT:
                    updateAddressFromResult(data);
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing here stops pending requests from calling back into the fragment after it is
        // gone.
        disposeAll();
    }

    private void loadAddresses() {
        addDisposable(AddressProvider.getAddressList(addressType)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::showAddressList, AdrMangerListFragment::logError));
    }

    /**
     * The adapter is cleared first, so a reload after a delete replaces the rows instead of
     * appending to them. A null or empty list leaves the adapter empty and shows the blank view.
     */
    private void showAddressList(ManageAddressListData listData) throws Exception {
        ArrayList<AddressItemData> list = listData.getAddressList();
        adapter.clear();
        if (list == null || list.isEmpty()) {
            blankView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            blankView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            adapter.append(list);
            // A full refresh is used because every row's top line and captured position may
            // change.
            adapter.notifyDataSetChanged();
        }
    }

    private void addAddressFromResult(Intent data) {
        // A result without the "extra_address_data" parcelable, or with a null one, leaves the
        // list untouched.
        if (data != null && data.hasExtra("extra_address_data")) {
            AddressItemData addr = data.getParcelableExtra("extra_address_data");
            if (addr == null) {
                return;
            }
            // The list is shown before inserting, because it may have been hidden as empty.
            blankView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            // If rows already exist, the new address is posted to the main thread with a delay
            // argument of 300 and goes to index 1, leaving row 0 in place. An empty list gets the
            // address at index 0 immediately.
            if (adapter.getItemCount() >= 1) {
                Worker.postMain(() -> insertAddressAtTop(addr), 300);
            } else {
                insertAddress(0, addr);
            }
        }
    }

    private void insertAddressAtTop(AddressItemData addr) {
        // Index 1 puts the new address just below the first row.
        insertAddress(1, addr);
    }

    private void insertAddress(int position, AddressItemData data) {
        // The adapter's list is changed directly and then announced. The range rebind covers the
        // new row and every row after it. For example, inserting at 1 in a list that now has 4
        // rows rebinds rows 1 to 3, which refreshes their top lines and captured positions.
        adapter.getItems().add(position, data);
        adapter.notifyItemInserted(position);
        adapter.notifyItemRangeChanged(position, adapter.getItemCount() - position);
    }

    private void updateAddressFromResult(Intent data) {
        if (data != null && data.hasExtra("extra_address_data")
                && adapter.getItems() != null && !adapter.getItems().isEmpty()) {
            AddressItemData addr = data.getParcelableExtra("extra_address_data");
            if (addr == null) {
                return;
            }
            int position = -1;
            // A linear search for the row whose id equals the returned address's id. If no row
            // matches, the edit is not applied to the list.
            for (int i = 0, size = adapter.getItems().size(); i < size; i++) {
                if (adapter.getItem(i).getId() == addr.getId()) {
                    position = i;
                    break;
                }
            }
            if (position >= 0) {
                adapter.update(position, addr);
            }
        }
    }

    /**
     * Every item's default flag is cleared to 0. The address returned by the update request then
     * takes index 0, and the row at position is removed.
     */
    private void moveToTop(int position, AddressItemData newAddr) throws Exception {
        for (AddressItemData item : adapter.getItems()) {
            item.setIsDefault(0);
        }
        adapter.getItems().remove(position);
        adapter.getItems().add(0, newAddr);
        adapter.notifyItemMoved(position, 0);
        // Rebinds rows 0 through position. For example, moving row 3 rebinds rows 0 to 3, so their
        // default markers, top lines and captured positions refresh.
        adapter.notifyItemRangeChanged(0, position + 1);
        recyclerView.scrollToPosition(0);
    }

    private void setDefaultAddress(int position) {
        // An empty list or an out-of-range position makes the tap do nothing. This covers a
        // position that was captured before the list shrank.
        if (adapter.getItems() == null || adapter.getItems().isEmpty() || position >= adapter.getItems().size()) {
            return;
        }
        Map<String, String> params = new ArrayMap<>();
        // The request sends is_default as "1" and the row's id, both as strings.
        params.put("is_default", String.valueOf(1));
        params.put("id", String.valueOf(adapter.getItem(position).getId()));
        addDisposable(AddressProvider.updateAddress(params)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(newAddr -> moveToTop(position, newAddr), this::showSetDefaultError)
        );
    }

    private void deleteAddress(int position) {
        if (adapter.getItems() == null || adapter.getItems().isEmpty() || position >= adapter.getItems().size()) {
            return;
        }
        // On success the whole list is reloaded instead of the row being removed locally, so the
        // screen shows whatever getAddressList returns next.
        addDisposable(AddressProvider.deleteAddress(adapter.getItem(position).getId())
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::reloadAfterDelete, this::showDeleteError)
        );
    }

    private void reloadAfterDelete(JSONObject object) throws Exception {
        loadAddresses();
    }

    private void showDeleteError(Throwable throwable) throws Exception {
        // Both failure paths show the same retry toast, and the throwable itself is not shown.
        Toaster.show(getResources().getString(R.string.operate_failed_and_try));
    }

    private void showSetDefaultError(Throwable throwable) throws Exception {
        Toaster.show(getResources().getString(R.string.operate_failed_and_try));
    }

    private static void logError(Throwable throwable) throws Exception {
        // Load errors are only logged, so a failed load leaves whatever the list showed before.
        Log.e("AddressManagerActivity", throwable.toString());
    }
}
