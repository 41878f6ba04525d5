/*
 * Shows a bottom-anchored dialog with three linked wheels for province, city and area, fed from a
 * parcelled list of provinces that each hold cities and areas. A factory method stores the list
 * and optional starting ids or names in the arguments, and onCreate copies them into fields.
 * onViewCreated then finds the starting positions and fills the three wheels. Turning the province
 * wheel rebuilds the city wheel and calls the city listener, which rebuilds the area wheel and
 * calls the area listener; each step writes the chosen names and ids into shared fields. The
 * confirm button dismisses the dialog and passes those three names to the host context when it
 * implements the callback.
 */
package com.quaronia.main.shop.address.view;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;
import com.contrarywind.view.WheelView;
import com.quaronia.main.R;
import com.quaronia.main.shop.address.adapter.ItemListWrapper;
import com.quaronia.main.shop.enumerable.AddressArea;
import com.quaronia.main.shop.enumerable.AddressCity;
import com.quaronia.main.shop.enumerable.AddressProvince;

import java.util.ArrayList;
import java.util.List;

/**
 * 地址选择器
 * (省-市-区)
 *
 */
public class AddressAreaDialogFragment extends DialogFragment implements View.OnClickListener {
    public static final String TAG = AddressAreaDialogFragment.class.getSimpleName();
    /**
     * Argument key for the province list; the three factory methods all store the list under it.
     */
    private static final String EXTRA_DATA_LIST = "extra_data_list";
    // 传入省市区id来定位选中位置
    private static final String EXTRA_DATA_PID = "extra_data_pid";
    private static final String EXTRA_DATA_CID = "extra_data_cid";
    private static final String EXTRA_DATA_AID = "extra_data_aid";
    // 传入省市区name来定位选中位置
    private static final String EXTRA_DATA_PT = "extra_data_pt";
    private static final String EXTRA_DATA_CT = "extra_data_ct";
    private static final String EXTRA_DATA_AT = "extra_data_at";

    // 地址选中监听
    private OnAddressSelectedListener listener;
    /**
     * The current choice, kept in step with the wheels by the three listeners; the three names are
     * what the confirm button reports, and an id of 0 or a null name means no entry at that level.
     */
    private String selectedProvinceName;
    private String selectedCityName;
    private int selectedProvinceId;
    private int selectedCityId;
    private String selectedAreaName;
    private int selectedAreaId;
    // 传入省市区name来定位选中位置
    private String initialProvinceName;
    private String initialCityName;
    private String initialAreaName;

    // 省-市-区列表数据
    private ArrayList<AddressProvince> provinces;
    // 为true时下一级从第一项开始,否则保留下一级当前位置
    private boolean positionLocked = false;

    // 地址滚轮
    private WheelView provinceWheel;
    private WheelView cityWheel;
    private WheelView areaWheel;

    /**
     * Called on confirm with the names last chosen; any of them can be null when a level had no
     * entries.
     */
    public interface OnAddressSelectedListener {
        void onAddressSelected(String province, String city, String area);
    }

    /**
     * False before the dialog exists and after it has been dismissed.
     */
    public boolean isDialogShowing() {
        return this.getDialog() != null && this.getDialog().isShowing();
    }

    /**
     * Configures the wheel as a non-cyclic list, so scrolling stops at the first and last items.
     * The adapter is set before the current item, so the index refers to the new list.
     */
    private void setupWheel(WheelView wheelView, int mIndex, WheelAdapter adapter, OnItemSelectedListener selectedListener) {
        wheelView.setIsOptions(true);
        wheelView.setLineSpacingMultiplier(2.0f);
        wheelView.setCyclic(false);
        wheelView.setAdapter(adapter);
        wheelView.setCurrentItem(mIndex);
        wheelView.setOnItemSelectedListener(selectedListener);
    }

    /**
     * Without ids or names, every wheel starts at position 0.
     */
    public static AddressAreaDialogFragment newInstance(ArrayList<AddressProvince> data) {
        AddressAreaDialogFragment dialogFragment = new AddressAreaDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_DATA_LIST, data);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * The ids become the province, city and area ids to preselect. At each level a non-zero id
     * takes precedence over a name.
     */
    public static AddressAreaDialogFragment newInstanceWithIds(ArrayList<AddressProvince> data, int pid, int ppid, int arrid) {
        AddressAreaDialogFragment dialogFragment = new AddressAreaDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_DATA_LIST, data);
        args.putInt(EXTRA_DATA_PID, pid);
        args.putInt(EXTRA_DATA_CID, ppid);
        args.putInt(EXTRA_DATA_AID, arrid);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * The names are used only at a level whose id is 0, and they are matched against getName()
     * with equals.
     */
    public static AddressAreaDialogFragment newInstanceWithNames(ArrayList<AddressProvince> data, String pt, String ct, String at) {
        AddressAreaDialogFragment dialogFragment = new AddressAreaDialogFragment();
        Bundle args = new Bundle();
        args.putParcelableArrayList(EXTRA_DATA_LIST, data);
        args.putString(EXTRA_DATA_PT, pt);
        args.putString(EXTRA_DATA_CT, ct);
        args.putString(EXTRA_DATA_AT, at);
        dialogFragment.setArguments(args);
        return dialogFragment;
    }

    /**
     * The callback is taken only from the host context. If the host does not implement it,
     * confirming just closes the dialog.
     */
    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        if (context instanceof OnAddressSelectedListener) {
            this.listener = (OnAddressSelectedListener) context;
        }
    }

    /**
     * Cancel closes the dialog without a callback; confirm closes it and reports the current
     * names.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (R.id.tv_cancel == id) {
            this.dismiss();
        } else if (R.id.tv_sure == id) {
            this.dismiss();
            if (this.listener != null) {
                this.listener.onAddressSelected(this.selectedProvinceName, this.selectedCityName, this.selectedAreaName);
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The style is set here because DialogFragment applies it only if it is set before the
        // dialog is created.
        setStyle(DialogFragment.STYLE_NO_TITLE, R.style.BottomDialog);
        Bundle data = getArguments();
        // Without arguments, provinces stays null and all three wheels are built over empty lists.
        if (data == null) {
            return;
        }
        this.provinces = data.getParcelableArrayList(EXTRA_DATA_LIST);
        // 初始化省市区选中位置
        if ( selectedProvinceId == 0 && selectedCityId == 0 && selectedAreaId == 0) {
            selectedProvinceId = data.getInt(EXTRA_DATA_PID);
            selectedCityId = data.getInt(EXTRA_DATA_CID);
            selectedAreaId = data.getInt(EXTRA_DATA_AID);
        }
        // Likewise, the names are read only when all three are empty; a missing key reads as null.
        if ( TextUtils.isEmpty(initialProvinceName) && TextUtils.isEmpty(initialCityName) && TextUtils.isEmpty(initialAreaName)) {
            initialProvinceName = data.getString(EXTRA_DATA_PT);
            initialCityName = data.getString(EXTRA_DATA_CT);
            initialAreaName = data.getString(EXTRA_DATA_AT);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Touching outside does not close the dialog, but Back still does.
        getDialog().setCanceledOnTouchOutside(false);
        getDialog().setCancelable(true);
        return inflater.inflate(R.layout.dialog_address_area, container);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog's window exists by onStart, so it is pinned to the bottom edge and stretched
        // to the full screen width here.
        Window window = this.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams attr = window.getAttributes();
            attr.gravity = Gravity.BOTTOM;
            attr.width = ViewGroup.LayoutParams.MATCH_PARENT;
            window.setAttributes(attr);
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        TextView btnCancel = view.findViewById(R.id.tv_cancel);
        TextView btnSure = view.findViewById(R.id.tv_sure);
        btnCancel.setOnClickListener(this);
        btnSure.setOnClickListener(this);

        this.provinceWheel = view.findViewById(R.id.province_wheelview);
        this.cityWheel = view.findViewById(R.id.city_wheelview);
        this.areaWheel = view.findViewById(R.id.area_wheelview);
        //设置省
        int pPosition = 0;
        if (this.provinces != null && !this.provinces.isEmpty() && selectedProvinceId != 0) {
            for (int i = 0; i < this.provinces.size(); ++i) {
                AddressProvince p = this.provinces.get(i);
                if (p != null && p.getId()  == selectedProvinceId) {
                    pPosition = i;
                }

            }
        } else if( this.provinces != null && !this.provinces.isEmpty() && !TextUtils.isEmpty(initialProvinceName)){
            for (int i = 0; i < this.provinces.size(); ++i) {
                AddressProvince p = this.provinces.get(i);
                if (p != null && initialProvinceName.equals(p.getName())) {
                    pPosition = i;
                }
            }
        }
        this.setupWheel(this.provinceWheel, pPosition, new ItemListWrapper<>(this.provinces), this.provinceListener);

        //设置市
        int cPosition = 0;
        // The list starts empty so the city wheel still gets an adapter when there are no
        // provinces.
        List<AddressCity> addressCities = new ArrayList<>();
        if (provinces != null && !provinces.isEmpty() && pPosition < provinces.size()) {
            addressCities = provinces.get(pPosition).getCities();
            if (addressCities != null && !addressCities.isEmpty() && selectedCityId != 0) {
                for (int i = 0; i < addressCities.size(); ++i) {
                    AddressCity city = addressCities.get(i);
                    if (city != null && city.getId() == selectedCityId) {
                        cPosition = i;
                    }
                }
            } else if( addressCities != null && !addressCities.isEmpty() && !TextUtils.isEmpty(initialCityName)){
                for (int i = 0; i < addressCities.size(); ++i) {
                    AddressCity city = addressCities.get(i);
                    if (city != null && initialCityName.equals(city.getName())) {
                        cPosition = i;
                    }
                }
            }
        }
        // cPosition is 0 or an index found in this province's cities, so it is within range
        // whenever that list is non-empty.
        this.setupWheel(this.cityWheel, cPosition, new ItemListWrapper<>(addressCities), this.cityListener);

        //设置区
        int aPosition = 0;
        List<AddressArea> addressAreas = new ArrayList<>();
        if (provinces != null
                && !provinces.isEmpty()
                && provinces.get(pPosition).getCities() != null
                && !provinces.get(pPosition).getCities().isEmpty()) {
            // The areas come from the city at cPosition within the province at pPosition, the same
            // pair the two wheels above show.
            addressAreas = provinces.get(pPosition).getCities().get(cPosition).getAreas();
            if (addressAreas != null && !addressAreas.isEmpty() && selectedAreaId != 0) {
                for (int i = 0; i < addressAreas.size(); ++i) {
                    AddressArea addressArea = addressAreas.get(i);
                    if (addressArea != null && addressArea.getId() == selectedAreaId) {
                        aPosition = i;
                    }
                }
            } else if( addressAreas != null && !addressAreas.isEmpty() && !TextUtils.isEmpty(initialAreaName)){
                for (int i = 0; i < addressAreas.size(); ++i) {
                    AddressArea addressArea = addressAreas.get(i);
                    if (addressArea != null && initialAreaName.equals(addressArea.getName())) {
                        aPosition = i;
                    }
                }
            }
        }
        // The area wheel gets an empty list when the chosen city has no areas or there is no
        // province data.
        this.setupWheel(this.areaWheel, aPosition, new ItemListWrapper<>(addressAreas), this.areaListener);

            // The selected names are seeded from the starting positions, so confirming without
            // scrolling reports what the wheels show. The ids keep the values read in onCreate,
            // and a level with no entries keeps its previous name.
            if (provinces != null && !provinces.isEmpty() ) {
                this.selectedProvinceName = this.provinces.get(pPosition).getName();
                if (this.provinces.get(pPosition).getCities() != null && !this.provinces.get(pPosition).getCities().isEmpty()) {
                    this.selectedCityName = this.provinces.get(pPosition).getCities().get(cPosition).getName();
                    if (this.provinces.get(pPosition).getCities().get(cPosition).getAreas() != null && !this.provinces.get(pPosition).getCities().get(cPosition).getAreas().isEmpty()) {
                        this.selectedAreaName = this.provinces.get(pPosition).getCities().get(cPosition).getAreas().get(aPosition).getName();
                    }
                }
            }
    }

    /**
     * Handles a province change. The index is clamped to [0, size-1]; for example, index 5 with 3
     * provinces becomes 2. The listener then rebuilds the cities below it.
     */
    private OnItemSelectedListener provinceListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int index) {
            if (provinces == null || provinces.isEmpty()) {
                return;
            }
            int newIndex = index;
            if (newIndex < 0) {
                newIndex = 0;
            }
            if (newIndex >= provinces.size() - 1) {
                newIndex = provinces.size() - 1;
            }
            AddressProvince p = provinces.get(newIndex);
            selectedProvinceName = p.getName();
            selectedProvinceId = p.getId();
            initialProvinceName = p.getName();
            if (p.getCities() != null && !p.getCities().isEmpty()) {
                // When positionLocked is false, the city wheel keeps its index, clamped to the new
                // province's city count; a wheel at 7 with 4 cities moves to 3.
                int cIndex = positionLocked ? 0 : cityWheel.getCurrentItem();
                if (cIndex < 0) {
                    cIndex = 0;
                }
                if (cIndex >= p.getCities().size() - 1) {
                    cIndex = p.getCities().size() - 1;
                }
                // The adapter is replaced before the index is set. Calling cityListener directly
                // then refreshes the area wheel and the names without waiting for a scroll event.
                cityWheel.setAdapter(new ItemListWrapper<>(p.getCities()));
                cityWheel.setCurrentItem(cIndex);
                cityListener.onItemSelected(cIndex);
            } else {
                // The city and area fields are cleared, and both wheels get empty lists.
                cityWheel.setAdapter(new ItemListWrapper<>(new ArrayList<AddressCity>()));
                areaWheel.setAdapter(new ItemListWrapper<>(new ArrayList<AddressArea>()));
                selectedCityName = null;
                selectedCityId = 0;
                initialCityName = null;
                selectedAreaName = null;
                selectedAreaId = 0;
                initialAreaName = null;
            }
        }
    };

    /**
     * The province is re-read from the province wheel instead of being passed in. This keeps it
     * correct both when the user scrolls the city wheel and when provinceListener calls it after
     * moving the province wheel.
     */
    private OnItemSelectedListener cityListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int cIndex) {
            if (provinces == null || provinces.isEmpty()) {
                return;
            }

            int pIndex = provinceWheel.getCurrentItem();
            if (pIndex < 0) {
                pIndex = 0;
            }
            if (pIndex >= provinces.size() - 1) {
                pIndex = provinces.size() - 1;
            }
            AddressProvince p = provinces.get(pIndex);
            selectedProvinceName = p.getName();
            selectedProvinceId = p.getId();
            initialProvinceName = p.getName();
            if (p.getCities() != null && !p.getCities().isEmpty()) {
                int newIndex = cIndex;
                if (newIndex < 0) {
                    newIndex = 0;
                }
                if (newIndex >= p.getCities().size() - 1) {
                    newIndex = p.getCities().size() - 1;
                }
                AddressCity c = p.getCities().get(newIndex);
                selectedCityName = c.getName();
                selectedCityId = c.getId();
                initialCityName = c.getName();
                if (c.getAreas() != null && !c.getAreas().isEmpty()) {
                    // The area wheel index is kept and clamped in the same way as the city index
                    // in provinceListener.
                    int aIndex = positionLocked ? 0 : areaWheel.getCurrentItem();
                    if (aIndex < 0) {
                        aIndex = 0;
                    }
                    if (aIndex >= c.getAreas().size() - 1) {
                        aIndex = c.getAreas().size() - 1;
                    }
                    areaWheel.setAdapter(new ItemListWrapper<>(c.getAreas()));
                    areaWheel.setCurrentItem(aIndex);
                    // This is the last step of the chain; the area listener writes all three
                    // levels again from the wheels' current items.
                    areaListener.onItemSelected(aIndex);
                } else {
                    // When the city has no areas, only the area fields are cleared.
                    selectedAreaName = null;
                    selectedAreaId = 0;
                    initialAreaName = null;
                }
            } else {
                selectedCityName = null;
                selectedCityId = 0;
                initialCityName = null;
            }
        }
    };

    /**
     * Derives the whole selection from the province and city wheels' current items plus the area
     * index it receives, so it gives the same result whether called by a user scroll or by
     * cityListener.
     */
    private OnItemSelectedListener areaListener = new OnItemSelectedListener() {
        @Override
        public void onItemSelected(int aIndex) {
            // Without data, only the province fields are cleared before returning.
            if (provinces == null || provinces.isEmpty()) {
                selectedProvinceName = null;
                selectedProvinceId = 0;
                initialProvinceName = null;
                return;
            }

            int pIndex = provinceWheel.getCurrentItem();
            if (pIndex < 0) {
                pIndex = 0;
            }
            if (pIndex >= provinces.size() - 1) {
                pIndex = provinces.size() - 1;
            }
            AddressProvince p = provinces.get(pIndex);
            selectedProvinceName = p.getName();
            selectedProvinceId = p.getId();
            initialProvinceName = p.getName();
            if (p.getCities() != null && !p.getCities().isEmpty()) {
                int cIndex = cityWheel.getCurrentItem();
                if (cIndex < 0) {
                    cIndex = 0;
                }
                if (cIndex >= p.getCities().size() - 1) {
                    cIndex = p.getCities().size() - 1;
                }
                AddressCity c = p.getCities().get(cIndex);
                selectedCityName = c.getName();
                selectedCityId = c.getId();
                initialCityName = c.getName();

                if (c.getAreas() != null && !c.getAreas().isEmpty()) {
                    // The area index is clamped to [0, size-1] before the area's name and id are
                    // stored.
                    int newIndex = aIndex;
                    if (newIndex < 0) {
                        newIndex = 0;
                    }
                    if (newIndex >= c.getAreas().size() - 1) {
                        newIndex = c.getAreas().size() - 1;
                    }
                    AddressArea a = c.getAreas().get(newIndex);
                    selectedAreaName = a.getName();
                    selectedAreaId = a.getId();
                    initialAreaName = a.getName();
                } else {
                    selectedAreaName = null;
                    selectedAreaId = 0;
                    initialAreaName = null;
                }
            } else {
                // When the province has no cities, the city fields are cleared and the area fields
                // keep their values.
                selectedCityName = null;
                selectedCityId = 0;
                initialCityName = null;
            }
        }
    };
}
