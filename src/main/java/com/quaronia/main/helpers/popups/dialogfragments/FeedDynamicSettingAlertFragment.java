/*
 * Shows a dialog that cannot be closed by an outside touch, listing feed settings from a
 * FeedDynamicSetting argument and sending the chosen values when OK is pressed. initViews fills
 * the title, subtitle and end description from settingData, hiding each one that is empty, and
 * loads the item list into a vertical RecyclerView through DynamicAdapter. On OK, the items are
 * read back from the adapter and turned into a JSON object mapping each name to "yes" or "no".
 * That object goes to UserInfoProvider.batchModifySettings, and the dialog is dismissed without
 * waiting for a reply. onResume sizes the window to the screen width less 80 dp, and show() skips
 * showing an instance that is already added, visible or being removed.
 */
package com.quaronia.main.helpers.popups.dialogfragments;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quaronia.main.R;
import com.quaronia.main.data.adapters.RecyclerViewAdapterBase;
import com.quaronia.main.data.enumerable.FeedDynamicSetting;
import com.quaronia.main.data.providable.UserInfoProvider;
import com.quaronia.main.views.DynamicSettingItemView;
import com.quaronia.main.views.DynamicSettingItemView_;
import com.quaronia.utils.ScreenUtils;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;
import org.json.JSONObject;

@EFragment
public class FeedDynamicSettingAlertFragment extends DialogFragment {

    /**
     * This is a parcelable argument. When it is null, the dialog dismisses itself as soon as the
     * views are ready.
     */
    @FragmentArg
    protected FeedDynamicSetting setting;

    @ViewById(R.id.tv_title)
    protected TextView titleView;
    @ViewById(R.id.tv_content)
    protected TextView contentView;
    @ViewById(R.id.recyclerView)
    protected RecyclerView recyclerView;
    @ViewById(R.id.tv_desc)
    protected TextView descView;
    @ViewById(R.id.btn_ok)
    protected Button okButton;

    /**
     * The adapter is created with the fragment and stays the same object across view recreations.
     * It holds the items that saveSettings reads.
     */
    private DynamicAdapter adapter = new DynamicAdapter();

    private void onOkClicked(View view) {
        // Saving comes first so the request is sent before the dialog closes.
        // dismissAllowingStateLoss lets the dismiss go through even after the host has saved its
        // state.
        saveSettings();
        dismissAllowingStateLoss();
    }

    private void saveSettings() {
        // Nothing is sent when the adapter holds no items, so with an empty list OK only closes
        // the dialog.
        if (adapter != null && adapter.getItemCount() > 0) {
            List<FeedDynamicSetting.DynamicSettingItem> items = adapter.getItems();
            if (items != null && !items.isEmpty()) {
                // Each setting is sent as "yes" or "no"
                JSONObject map = new JSONObject();
                try {
                    // Each item becomes one key, so two items with the same name leave only the
                    // later value because JSONObject.put replaces an existing key. For example,
                    // items (push, true) and (sound, false) give {"push":"yes","sound":"no"}.
                    for (FeedDynamicSetting.DynamicSettingItem item : items) {
                        map.put(item.name, item.value ? "yes" : "no");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                UserInfoProvider.batchModifySettings(map)
                        .subscribe(FeedDynamicSettingAlertFragment::onSaveSuccess,
                                FeedDynamicSettingAlertFragment::onSaveError);
            }
        }
    }

    private static void onSaveSuccess() throws Exception {

    }

    private static void onSaveError(Throwable throwable) throws Exception {

    }

    @AfterViews
    protected void initViews() {
        // This returns before the OK button gets its listener.
        if (setting == null) {
            dismissAllowingStateLoss();
            return;
        }
        FeedDynamicSetting.DynamicSettingData data =  setting.settingData;
        // With no settingData, the texts and list keep their layout state, but OK is still wired
        // below.
        if (data != null) {
            String title = data.title;
            String content = data.subTitle;
            String desc = data.endDesc;
            if (!TextUtils.isEmpty(title)) {
                titleView.setText(title);
            } else {
                titleView.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(content)) {
                contentView.setText(content);
            } else {
                contentView.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(desc)) {
                descView.setText(desc);
            } else {
                descView.setVisibility(View.GONE);
            }

            RecyclerView.LayoutManager manager = new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false);
            recyclerView.setLayoutManager(manager);
            recyclerView.setAdapter(adapter);
            // This reads the same settingData as data above. A null or empty list hides the
            // RecyclerView and leaves the adapter empty, so OK then saves nothing.
            List<FeedDynamicSetting.DynamicSettingItem> items = setting.settingData.list;
            if (items != null && !items.isEmpty()) {
                adapter.update(items);
            } else {
                recyclerView.setVisibility(View.GONE);
            }

        }

        okButton.setOnClickListener(this::onOkClicked);

    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // requestFeature has to run before the dialog gets content, so it is done while the dialog
        // is created. Both window calls are skipped when there is no window.
        if (dialog.getWindow() != null) {
            dialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        }
        // This is fixed to false, and no argument changes it.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.dialog_alert_dynamic_setting_feed, container);
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            // For example, on a 1080-pixel-wide screen where dp2px(80.0F) returns 240, the window
            // becomes 840 pixels wide with wrap-content height. Setting it in onResume means the
            // window exists, and the size is reapplied each time the fragment resumes.
            int width = ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(80.0F);
            if (getDialog() != null && getDialog().getWindow() != null) {
                getDialog().getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void show(@NonNull FragmentManager manager, String tag) {
        // A second show call on an instance that is already added, visible or being removed does
        // nothing.
        if (!isAdded() && !isVisible() && !isRemoving()) {
            try {
            // Remove any previous transaction of this fragment before showing it
            manager.beginTransaction().remove(this).commit();
            super.show(manager, tag);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    protected class DynamicAdapter extends RecyclerViewAdapterBase<FeedDynamicSetting.DynamicSettingItem, DynamicSettingItemView> {
        @Override
        protected DynamicSettingItemView onCreateItemView(ViewGroup viewGroup, int viewType) {
            // Each row is a new DynamicSettingItemView_ built from the parent's context. Binding
            // items to rows is not done in this method.
            return DynamicSettingItemView_.create(viewGroup.getContext());
        }
    }
}
