/*
 * Lists the skins a tribe can switch to and applies one through a custom-tag request. The subclass
 * TribeSettingTagSkinActivity_ binds listView and bgView and then calls loadSkins, which fetches
 * the list by tribeId. setSkinData stores the result, selects the entry whose id equals
 * currentSkinId, shows its image and redraws the list. The adapter lays skins out two per row. A
 * TribeSettingTestEvent whose tagId matches the stored tagId sends the club/customTag request, and
 * leaving with hasChanged set returns RESULT_OK so TribeSettingActivity refetches.
 */
package com.quaronia.main.tribe.activities;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.Subscribe;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.events.TribeSettingTestEvent;
import com.quaronia.main.NiceApplication;
import com.quaronia.main.R;
import com.quaronia.main.activities.TitledActivity;
import com.quaronia.common.image.RemoteDraweeView;

import org.json.JSONObject;

import unnamed.SkinHolder;
import unnamed.SkinHolder.SkinItem;
import unnamed.ProfileApi;
import unnamed.CustomTagRequest;
import unnamed.ItemClickListener;
import unnamed.SkinListCallback;
import unnamed.CustomTagCallback;
import unnamed.SkinSelectListener;
import org.greenrobot.eventbus.EventBus;
import unnamed.AppUtils;

/**
 * 更换公会包装
 */
public class TribeSettingTagSkinActivity extends TitledActivity {

    /**
     * Bound by the subclass in onViewChanged; it shows the selected skin's image.
     */
    public RemoteDraweeView bgView;

    public ListView listView;

    /**
     * Filled from the "cid" extra by the subclass before onCreate runs, and sent as "cid" in the
     * custom-tag request.
     */
    public long tribeId;
    /**
     * Null until setSkinData. getCount checks for null, but getView and getItem expect it to be
     * set.
     */
    private SkinHolder skinData;

    /**
     * The skin shown as in use; its button is disabled, and its url fills bgView.
     */
    private SkinItem selectedSkin;

    /**
     * Compared with each incoming TribeSettingTestEvent.tagId by calling equals on this field, so
     * it must be set through setTagId before such an event arrives.
     */
    private String tagId;

    private SkinAdapter adapter;
    /**
     * When true, leaving the screen sends RESULT_OK back to the caller.
     */
    private boolean hasChanged = false;
    /**
     * Static, so one value is shared by every instance and outlives this activity; it is reset to
     * false when a TribeSettingTestEvent reports failure.
     */
    private static boolean skinChanged = false;
    /**
     * One listener serves every enabled "use" button. Each button's tag holds the SkinItem it
     * stands for.
     */
    private final View.OnClickListener clickListener = new ItemClickListener(this);

    /**
     * Called from onViewChanged once the views exist. listView must be set before setAdapter, and
     * the adapter must exist before setSkinData calls notifyDataSetChanged.
     */
    public final void loadSkins() {
        super.initTitleBar();
        super.setTitle(R.string.skin_title);
        adapter = new SkinAdapter();
        listView.setAdapter(adapter);
        showLoading();
        ProfileApi api = new ProfileApi();
        api.fetchSkins(tribeId, new SkinListCallback(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // While registered, the bus delivers TribeSettingTestEvent to onEvent; onDestroy
        // unregisters before the superclass teardown.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Holds one half of a two-skin row. The left holder's secondItem points to the right half,
     * which has no divider or secondItem of its own.
     */
    public final class SkinItemHolder {
        LinearLayout container;
        RemoteDraweeView image;
        Button actionButton;
        TextView nameView;
        ProgressBar progressBar;
        SkinItemHolder secondItem;
        View divider;
    }

    /**
     * Row position shows skins 2*position on the left and 2*position+1 on the right.
     */
    final class SkinAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            if (getSkinData(TribeSettingTagSkinActivity.this) != null && getSkinData(TribeSettingTagSkinActivity.this).skins != null && getSkinData(TribeSettingTagSkinActivity.this).skins.size() > 0) {
                // Rounds up: 5 skins give (5+1)/2 = 3 rows, and the last row holds only a left
                // skin.
                return (getSkinData(TribeSettingTagSkinActivity.this).skins.size() + 1) / 2;
            } else {
                return 0;
            }
        }

        @Override
        public Object getItem(int position) {
            // Returns the row's left skin, or null for a negative position or one past the end.
            if (position >= 0) {
                if (position * 2 < getSkinData(TribeSettingTagSkinActivity.this).skins.size()) {
                    return getSkinData(TribeSettingTagSkinActivity.this).skins.get(position * 2);
                } else if (position * 2 + 1 < getSkinData(TribeSettingTagSkinActivity.this).skins.size()) {
                    return getSkinData(TribeSettingTagSkinActivity.this).skins.get(position * 2 + 1);
                }
            }
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SkinItemHolder holder;
            // A new row inflates skin_item and caches both halves' views in its tag, and recycled
            // rows reuse them. Every field below is therefore set again on each bind.
            if (convertView == null) {
                convertView = LayoutInflater.from(TribeSettingTagSkinActivity.this).inflate(R.layout.skin_item, null);
                holder = new SkinItemHolder();
                holder.container = (LinearLayout) convertView.findViewById(R.id.container);
                holder.image = (RemoteDraweeView) convertView.findViewById(R.id.image);
                holder.actionButton = (Button) convertView.findViewById(R.id.action_button);
                holder.nameView = (TextView) convertView.findViewById(R.id.skin_name);
                holder.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar);
                holder.divider = convertView.findViewById(R.id.divider);

                holder.secondItem = new SkinItemHolder();
                holder.secondItem.container = (LinearLayout) convertView.findViewById(R.id.container_second);
                holder.secondItem.image = (RemoteDraweeView) convertView.findViewById(R.id.image_second);
                holder.secondItem.nameView = (TextView) convertView.findViewById(R.id.skin_name_second);
                holder.secondItem.progressBar = (ProgressBar) convertView.findViewById(R.id.progressBar_second);
                holder.secondItem.actionButton = (Button) convertView.findViewById(R.id.action_button_second);
                convertView.setTag(holder);
            } else {
                holder = (SkinItemHolder) convertView.getTag();
            }

            if (position >= 0) {
                if (position * 2 < getSkinData(TribeSettingTagSkinActivity.this).skins.size()) {
                    SkinItem item = getSkinData(TribeSettingTagSkinActivity.this).skins.get(position * 2);
                    if (item != null && holder != null) {
                        holder.image.setUri(Uri.parse(item.url));
                        // Skins are matched to the selection by id, not by object identity, so a
                        // refetched list still marks the right one as used.
                        if (selectedSkin != null && item.id == selectedSkin.id) {
                            holder.actionButton.setText(getString(R.string.skin_used));
                            holder.actionButton.setBackgroundResource(R.drawable.tribe_skin_used);
                            holder.actionButton.setEnabled(false);
                            holder.actionButton.setClickable(false);
                            holder.actionButton.setTextColor(getResources().getColor(R.color.color_06));
                        } else {
                            holder.actionButton.setText(getString(R.string.skin_use));
                            holder.actionButton.setBackgroundResource(R.drawable.tribe_skin_use);
                            holder.actionButton.setEnabled(true);
                            holder.actionButton.setClickable(true);
                            // The shared listener is attached only in this branch. The used button
                            // is disabled, so taps on it do nothing.
                            holder.actionButton.setOnClickListener(clickListener);
                            holder.actionButton.setTextColor(getResources().getColor(R.color.setting_orange_text_color));
                        }
                        // Tapping the image goes through SkinSelectListener with this half's item,
                        // separate from the button's shared listener.
                        holder.image.setOnClickListener(new SkinSelectListener(TribeSettingTagSkinActivity.this, item));
                        holder.actionButton.setTag(item);
                        holder.nameView.setText(item.name);
                        holder.progressBar.setVisibility(View.GONE);
                    }
                }
                // With an odd count, the last row's right half is made INVISIBLE rather than GONE,
                // so it keeps its space in the row.
                if (position * 2 + 1 < getSkinData(TribeSettingTagSkinActivity.this).skins.size()) {
                    holder.secondItem.container.setVisibility(View.VISIBLE);
                    SkinItem item = getSkinData(TribeSettingTagSkinActivity.this).skins.get(position * 2 + 1);
                    if (item != null && holder.secondItem != null) {
                        holder.secondItem.image.setUri(Uri.parse(item.url));
                        if (selectedSkin != null && item.id == selectedSkin.id) {
                            holder.secondItem.actionButton.setText(getString(R.string.skin_used));
                            holder.secondItem.actionButton.setBackgroundResource(R.drawable.tribe_skin_used);
                            holder.secondItem.actionButton.setEnabled(false);
                            holder.secondItem.actionButton.setClickable(false);
                            holder.secondItem.actionButton.setTextColor(getResources().getColor(R.color.color_06));
                        } else {
                            holder.secondItem.actionButton.setText(getString(R.string.skin_use));
                            holder.secondItem.actionButton.setBackgroundResource(R.drawable.tribe_skin_use);
                            holder.secondItem.actionButton.setEnabled(true);
                            holder.secondItem.actionButton.setClickable(true);
                            holder.secondItem.actionButton.setOnClickListener(clickListener);
                            holder.secondItem.actionButton.setTextColor(getResources().getColor(R.color.setting_orange_text_color));
                        }
                        holder.secondItem.image.setOnClickListener(new SkinSelectListener(TribeSettingTagSkinActivity.this, item));
                        holder.secondItem.actionButton.setTag(item);
                        holder.secondItem.nameView.setText(item.name);
                        holder.secondItem.progressBar.setVisibility(View.GONE);
                    }
                } else {
                    holder.secondItem.container.setVisibility(View.INVISIBLE);
                }
            }
            // Only the last row shows its divider; for 5 skins that is row (5+1)/2 - 1 = 2.
            if (position == ((getSkinData(TribeSettingTagSkinActivity.this).skins.size() + 1) / 2 - 1)) {
                holder.divider.setVisibility(View.VISIBLE);
            } else {
                holder.divider.setVisibility(View.GONE);
            }
            return convertView;
        }
    }

    /**
     * 为公会设置自定义标签
     *
     * @param tagId
     */
    private void requestCustomTag(long tagId) {
        // Builds a JSON body holding cid (this tribeId) and tag_id, and sends it to club/customTag
        // with CustomTagCallback. If putting a key fails, the error is only logged and the request
        // is still sent.
        ProfileApi api = new ProfileApi();
        long cid = tribeId;
        CustomTagRequest request = new CustomTagRequest(api, new CustomTagCallback(this), tagId);
        JSONObject params = new JSONObject();
        try {
            params.put("cid", cid);
            params.put("tag_id", tagId);
        } catch (Exception e) {
            e.printStackTrace();
        }
        AppUtils.request("club/customTag", params, request).execute();
    }

    @Override
    public final void onReturnClick() {
        // RESULT_OK makes TribeSettingActivity mark itself changed and refetch. Otherwise it
        // receives the default RESULT_CANCELED and reloads nothing.
        if (hasChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        if (hasChanged) {
            setResult(RESULT_OK, new Intent());
        }
        finish();
    }

    public static SkinHolder getSkinData(TribeSettingTagSkinActivity activity) {
        return activity.skinData;
    }

    /**
     * Selects the first skin whose id equals currentSkinId; if none matches, any earlier
     * selectedSkin is kept. It then sets the background and redraws the list. skinData and its
     * skins list must be non-null, and the adapter must already exist.
     */
    public static void setSkinData(TribeSettingTagSkinActivity activity, SkinHolder skinData) {
        activity.skinData = skinData;
        for (int i = 0; i < activity.skinData.skins.size(); i++) {
            if (activity.skinData.skins.get(i).id == activity.skinData.currentSkinId) {
                activity.selectedSkin = activity.skinData.skins.get(i);
                break;
            }
        }

        if (activity.selectedSkin != null && !TextUtils.isEmpty(activity.selectedSkin.url)) {
            activity.bgView.setUri(Uri.parse(activity.selectedSkin.url));
        }

        activity.adapter.notifyDataSetChanged();
    }

    /**
     * Sends the custom-tag request for the given id right away, with no tagId check.
     */
    public static void applyTagById(TribeSettingTagSkinActivity activity, final long id) {
        activity.requestCustomTag(id);
    }

    /**
     * Stores the id string that onEvent compares against, and returns it.
     */
    public static String setTagId(TribeSettingTagSkinActivity activity, String tagId) {
        activity.tagId = tagId;
        return tagId;
    }

    public static boolean markChanged(TribeSettingTagSkinActivity activity, boolean changed) {
        activity.hasChanged = true;
        return true;
    }

    /**
     * Repeats the background update from setSkinData, for use after selectedSkin changes.
     */
    public static void refreshBackground(TribeSettingTagSkinActivity activity) {
        if (activity.selectedSkin != null && !TextUtils.isEmpty(activity.selectedSkin.url)) {
            activity.bgView.setUri(Uri.parse(activity.selectedSkin.url));
        }
    }

    public static SkinItem setSelectedSkin(TribeSettingTagSkinActivity activity, SkinItem selectedSkin) {
        activity.selectedSkin = selectedSkin;
        return selectedSkin;
    }

    /**
     * Writes the static flag shared by every instance, and returns the value written.
     */
    public static boolean setChangedFlag(boolean skinChangedFlag) {
        skinChanged = skinChangedFlag;
        return skinChangedFlag;
    }

    public static boolean isChanged() {
        return skinChanged;
    }

    /**
     * Runs on the posting thread. On success it sends the custom-tag request only if the event's
     * tagId equals the stored one, parsing it to a long. On failure it dismisses the progress
     * dialog, shows a network-error toast through the application context and clears skinChanged.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onEvent(TribeSettingTestEvent event) {
        if (event.success) {
            if (tagId.equals(event.tagId)) {
                requestCustomTag(Long.parseLong(tagId));
            }
        } else {
            dismissProgressDialogOnUi();
            Toast.makeText(NiceApplication.getAppContext(), R.string.error_network, Toast.LENGTH_SHORT).show();
            skinChanged = false;
        }
    }
}
