/*
 * A list row for one saved address. bind copies the name, a masked phone, the joined region and
 * street, and the default flag into the text views, and it remembers the item for later clicks.
 * The default, edit and delete buttons forward to a single AddressItemClickListener that the
 * adapter supplies. The default button does nothing when the bound item is already the default.
 * The view fields are filled by the AndroidAnnotations binding, so setupClickListeners and bind
 * must run only after that binding has happened.
 */
package com.quaronia.main.shop.address.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quaronia.main.R;
import com.quaronia.main.shop.enumerable.AddressItemData;
import com.quaronia.main.views.SingleClickListener;
import com.quaronia.main.views.ViewWrapper;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_address_manager_item)
public class AddressItemView extends RelativeLayout implements ViewWrapper.ItemBinder<AddressItemData> {

    /**
     * Replaced by ManageAddressAdapter on every bind. While it is null, taps on the edit, delete
     * and default buttons are ignored.
     */
    private AddressItemClickListener itemClickListener;

    @ViewById(R.id.top_line)
    protected View topLineView;
    @ViewById(R.id.tv_name)
    protected TextView nameView;
    @ViewById(R.id.tv_phone)
    protected TextView phoneView;
    @ViewById(R.id.tv_address)
    protected TextView addressView;
    @ViewById(R.id.tv_default)
    protected TextView defaultView;
    @ViewById(R.id.tv_edit)
    protected TextView editView;
    @ViewById(R.id.tv_delete)
    protected TextView deleteView;

    /**
     * The last bound item. The default button reads its flag when tapped, so the row must have
     * been bound before that tap.
     */
    AddressItemData itemData;

    public AddressItemView(Context context) {
        super(context);
    }

    public AddressItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AddressItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Hides the middle digits of the phone number (positions 3 to 6)
    private String maskPhone(@Nullable String phone) {
        // Only input of at least seven characters is masked, e.g. "13812345678" becomes
        // "138****5678" and "1234567" becomes "123****". Shorter, empty or null input comes back
        // unchanged.
        if (!TextUtils.isEmpty(phone) && phone.length() >= 7) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone;
    }

    public void setTopLineVisible(boolean visible) {
        topLineView.setVisibility(visible ? VISIBLE : GONE);
    }

    @Override
    public void bind(AddressItemData data) {
        itemData = data;
        nameView.setText(data.getUsername());
        phoneView.setText(maskPhone(data.getTelephone()));
        // Province, city and area are joined with no separator, and a single space comes before
        // the street line, e.g. "A", "B", "C" and "D" give "ABC D".
        String address = data.getProvince() + data.getCity() + data.getArea() + " " + data.getAddress();
        addressView.setText(address);
        // The selected state marks the default row, and only the value 1 counts as default.
        defaultView.setSelected(data.getIsDefault() == 1);
    }

    public void setItemClickListener(@Nullable AddressItemClickListener clickListener) {
        this.itemClickListener = clickListener;
    }

    @AfterViews
    protected void setupClickListeners() {
        defaultView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                // Tapping the marker on the current default raises no callback, so
                // setDefaultAddress never sends a request for an address that is already default.
                if (itemData.getIsDefault() == 1) {
                    return;
                }
                if (itemClickListener != null) {
                    itemClickListener.onSetDefault();
                }
            }
        });

        editView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (itemClickListener != null) {
                    itemClickListener.onEdit();
                }
            }
        });

        deleteView.setOnClickListener(new SingleClickListener() {
            @Override
            public void onSingleClick(@NonNull View v) {
                if (itemClickListener != null) {
                    itemClickListener.onDelete();
                }
            }
        });
    }

    public interface AddressItemClickListener {
        void onDelete();
        void onSetDefault();
        void onEdit();
    }
}
