/*
 * Lets the user pick a province from the Provinces string array. onCreate shows the stored
 * user_province, or a none label with the hint hidden. It fills a list that marks the row equal to
 * the curProvinceStr extra and sets up a done action that closes without changes. Tapping a row
 * posts a ProvinceChangedEvent, stores the chosen name under user_choose_province and closes the
 * screen.
 */
package com.quaronia.main.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.quaronia.main.R;

import unnamed.AppUtils;
import org.greenrobot.eventbus.EventBus;
import unnamed.ProvinceChangedEvent;
import unnamed.ProvinceLayoutClickListener;

public class ChooseProvinceActivity extends TitledActivity implements AdapterView.OnItemClickListener {

    private TextView provinceText;

    private String[] provinces;

    private TextView provinceHint;

    private String curProvince;

    /**
     * Created when the field is initialized, holding this activity; it is attached to the province
     * layout in onCreate.
     */
    private View.OnClickListener layoutClickListener = new ProvinceLayoutClickListener(this);

    /**
     * Exposes provinceText; like the provinceHint accessor below, it returns null until onCreate
     * has run.
     */
    public static TextView getProvinceText(ChooseProvinceActivity activity) {
        return activity.provinceText;
    }

    public static TextView getProvinceHint(ChooseProvinceActivity activity) {
        return activity.provinceHint;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_choose_province);
        String province = AppUtils.getPrefString("user_province");
        provinceText = (TextView) findViewById(R.id.province_text);
        ListView listView = (ListView) this.findViewById(R.id.province_list);
        provinceHint = (TextView) findViewById(R.id.province_hint);
        RelativeLayout provinceLayout = (RelativeLayout) findViewById(R.id.province_layout);
        // An empty or missing stored province shows the none label and hides the hint. A stored
        // province shows its name and leaves the hint as laid out.
        if (TextUtils.isEmpty(province)) {
            provinceText.setText(R.string.none);
            provinceHint.setVisibility(View.GONE);
        } else {
            provinceText.setText(province);
        }
        provinceLayout.setOnClickListener(layoutClickListener);
        // If loading the array or attaching the adapter throws, the trace is printed, provinces
        // may stay null and the list shows no rows.
        try {
            provinces = getResources().getStringArray(R.array.Provinces);
            listView.setAdapter(new ProvinceAdapter());
            listView.setOnItemClickListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Read after the adapter is attached, but rows are drawn later during layout, so getView
        // already sees this value. A missing extra leaves it null, and then no row is checked.
        curProvince = getIntent().getStringExtra("curProvinceStr");
        super.initTitleBar();
        super.setActionText(getString(R.string.done));
        super.setTitle(R.string.province_dialog_title);
    }

    /**
     * Done closes the screen without writing anything; only a row tap changes the stored province.
     */
    @Override
    protected final void onActionButtonClick() {
        finish();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // A null entry is ignored, and the screen stays open.
        if (null != provinces[position]) {
            // The event carries no province, and it is posted before the choice is written to
            // preferences.
            ProvinceChangedEvent event = new ProvinceChangedEvent();
            EventBus.getDefault().post(event);
            AppUtils.setPrefString("user_choose_province", provinces[position]);
            finish();
        }
    }

    final class ProvinceAdapter extends BaseAdapter {

        private ChooseProvinceActivity activity = ChooseProvinceActivity.this;

        @Override
        public final int getCount() {
            return activity.provinces.length;
        }

        @Override
        public final Object getItem(int position) {
            return activity.provinces[position];
        }

        @Override
        public final long getItemId(int position) {
            return position;
        }

        @Override
        public final View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            if (null == convertView) {
                holder = new ViewHolder();
                convertView = View.inflate(activity, R.layout.province_item, null);
                holder.nameText = (TextView) convertView.findViewById(R.id.province_name);
                holder.checkIcon = (ImageView) convertView.findViewById(R.id.position);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.nameText.setText(activity.provinces[position]);
            // Reset on every bind because row views are recycled; without it, a view that showed
            // the check for one province would carry it to another row.
            holder.checkIcon.setVisibility(View.INVISIBLE);
            // The check appears only on exact, case-sensitive equality with curProvince.
            if (activity.provinces[position].equals(activity.curProvince)) {
                holder.checkIcon.setVisibility(View.VISIBLE);
            }
            return convertView;
        }

        final class ViewHolder {
            TextView nameText;
            ImageView checkIcon;
        }
    }
}
