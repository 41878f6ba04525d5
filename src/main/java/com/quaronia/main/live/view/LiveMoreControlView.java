/*
 * Shows a two-row, four-column grid of live-room tool buttons for the broadcaster and reports taps
 * to a listener. Once the views are bound, afterViews builds controlItems, which depends on the
 * red-envelope config and on hardware-encode support, and builds three parallel slot lists.
 * layoutItems then draws item i into slot i and hides the unused slots. A tap on slot i's icon or
 * label reads i from the view's tag and passes controlItems[i] to the listener, and icon taps also
 * log an analytics event. showWithFade can add or drop the manager item and lay the grid out again
 * before fading in, and hideWithFade fades out to GONE.
 */
package com.quaronia.main.live.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.LiveToolItem;
import com.quaronia.main.live.data.RedEnvelopeConfig;
import com.quaronia.main.live.utils.DeviceEncodeUtils;
import com.quaronia.ui.animationUtils.AnimationType;
import com.quaronia.ui.animationUtils.ViewAnimator;
import com.quaronia.utils.ScreenUtils;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EViewGroup;
import org.androidannotations.annotations.ViewById;

@EViewGroup(R.layout.view_live_more_control)
public class LiveMoreControlView extends LinearLayout {

    /**
     * Set by setData and used only to add live_id to tracking events; while it is null, every
     * trackTap call is skipped.
     */
    private Live live;
    /**
     * Tools in display order: controlItems.get(i) is drawn into slot i, and a click on slot i
     * resolves to it. Only as many items as there are slots (eight) are ever shown.
     */
    private List<LiveToolItem> controlItems;
    /**
     * labels, icons and tipIcons hold the same eight slots in the same order (row 1 columns 1–4,
     * then row 2 columns 1–4), so one index addresses a slot's label, icon and tip badge together.
     */
    private List<TextView> labels;
    private List<ImageView> icons;
    private List<ImageView> tipIcons;
    /**
     * Receives every icon and label tap; while it is null, taps are ignored and no click tracking
     * is logged.
     */
    private ItemClickListener itemClickListener;
    @ViewById(R.id.tv_1_1)
    protected TextView label11;
    @ViewById(R.id.tv_1_2)
    protected TextView label12;
    @ViewById(R.id.tv_1_3)
    protected TextView label13;
    @ViewById(R.id.tv_1_4)
    protected TextView label14;
    @ViewById(R.id.tv_2_1)
    protected TextView label21;
    @ViewById(R.id.tv_2_2)
    protected TextView label22;
    @ViewById(R.id.tv_2_3)
    protected TextView label23;
    @ViewById(R.id.tv_2_4)
    protected TextView label24;
    @ViewById(R.id.iv_1_1)
    protected ImageView icon11;
    @ViewById(R.id.iv_1_2)
    protected ImageView icon12;
    @ViewById(R.id.iv_1_3)
    protected ImageView icon13;
    @ViewById(R.id.iv_1_4)
    protected ImageView icon14;
    @ViewById(R.id.iv_2_1)
    protected ImageView icon21;
    @ViewById(R.id.iv_2_2)
    protected ImageView icon22;
    @ViewById(R.id.iv_2_3)
    protected ImageView icon23;
    @ViewById(R.id.iv_2_4)
    protected ImageView icon24;
    @ViewById(R.id.iv_tip_1_1)
    protected ImageView tipIcon11;
    @ViewById(R.id.iv_tip_1_2)
    protected ImageView tipIcon12;
    @ViewById(R.id.iv_tip_1_3)
    protected ImageView tipIcon13;
    @ViewById(R.id.iv_tip_1_4)
    protected ImageView tipIcon14;
    @ViewById(R.id.iv_tip_2_1)
    protected ImageView tipIcon21;
    @ViewById(R.id.iv_tip_2_2)
    protected ImageView tipIcon22;
    @ViewById(R.id.iv_tip_2_3)
    protected ImageView tipIcon23;
    @ViewById(R.id.iv_tip_2_4)
    protected ImageView tipIcon24;

    public interface ItemClickListener {
        void onItemClick(LiveToolItem item);
    }

    public LiveMoreControlView(Context context) {
        super(context);
    }

    public LiveMoreControlView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveMoreControlView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public LiveMoreControlView(Context context,AttributeSet attrs,
                               int defStyleAttr, int defStyleRes){
        super(context,attrs,defStyleAttr,defStyleRes);
    }

    private void initLists() {
        labels = new ArrayList<>();
        labels.add(label11);
        labels.add(label12);
        labels.add(label13);
        labels.add(label14);
        labels.add(label21);
        labels.add(label22);
        labels.add(label23);
        labels.add(label24);
        icons = new ArrayList<>();
        icons.add(icon11);
        icons.add(icon12);
        icons.add(icon13);
        icons.add(icon14);
        icons.add(icon21);
        icons.add(icon22);
        icons.add(icon23);
        icons.add(icon24);
        tipIcons = new ArrayList<>();
        tipIcons.add(tipIcon11);
        tipIcons.add(tipIcon12);
        tipIcons.add(tipIcon13);
        tipIcons.add(tipIcon14);
        tipIcons.add(tipIcon21);
        tipIcons.add(tipIcon22);
        tipIcons.add(tipIcon23);
        tipIcons.add(tipIcon24);
        LiveToolItem[] items = null;
        RedEnvelopeConfig config = RedEnvelopeConfig.current;
        if (config != null && config.enabled) {
            items = new LiveToolItem[] {
                    LiveToolItem.of(LiveToolItem.ToolType.BEAUTY, R.string.live_control_beauty, R.drawable.ic_live_control_beauty_off),
                    LiveToolItem.of(LiveToolItem.ToolType.SWITCH_CAMERA, R.string.live_control_switch_camera, R.drawable.ic_live_control_switch_camera),
                    LiveToolItem.of(LiveToolItem.ToolType.LIGHT, R.string.live_control_light, R.drawable.ic_live_control_light_off),
                    LiveToolItem.of(LiveToolItem.ToolType.NOTICE, R.string.live_control_message, R.drawable.ic_live_control_message),
                    LiveToolItem.of(LiveToolItem.ToolType.MANAGER, R.string.live_control_manager, R.drawable.ic_live_control_manager),
                    LiveToolItem.of(LiveToolItem.ToolType.HELP, R.string.live_control_help, R.drawable.ic_live_control_help),
                    LiveToolItem.of(LiveToolItem.ToolType.SHARE, R.string.live_control_share, R.drawable.ic_live_control_share),
                    LiveToolItem.of(LiveToolItem.ToolType.RED_ENVELOPE, R.string.red_envelope, R.drawable.live_red_envelope_entrance_icon),
            };
        } else {
            items = new LiveToolItem[] {
                    LiveToolItem.of(LiveToolItem.ToolType.BEAUTY, R.string.live_control_beauty, R.drawable.ic_live_control_beauty_off),
                    LiveToolItem.of(LiveToolItem.ToolType.SWITCH_CAMERA, R.string.live_control_switch_camera, R.drawable.ic_live_control_switch_camera),
                    LiveToolItem.of(LiveToolItem.ToolType.LIGHT, R.string.live_control_light, R.drawable.ic_live_control_light_off),
                    LiveToolItem.of(LiveToolItem.ToolType.NOTICE, R.string.live_control_message, R.drawable.ic_live_control_message),
                    LiveToolItem.of(LiveToolItem.ToolType.MANAGER, R.string.live_control_manager, R.drawable.ic_live_control_manager),
                    LiveToolItem.of(LiveToolItem.ToolType.HELP, R.string.live_control_help, R.drawable.ic_live_control_help),
                    LiveToolItem.of(LiveToolItem.ToolType.SHARE, R.string.live_control_share, R.drawable.ic_live_control_share),
            };

        }

        // Copied into an ArrayList because Arrays.asList is fixed-size, and both the remove below
        // and showWithFade change the list's size.
        controlItems = new ArrayList<>(Arrays.asList(items));
        // Without hardware encoding the first entry, BEAUTY, is dropped and every later item moves
        // one slot earlier. For example, with red envelopes off, 7 items become 6 and slots 7 and
        // 8 stay empty.
        if (!DeviceEncodeUtils.useHwEncode(this.getContext())) {
            controlItems.remove(0);
        }
    }

    /**
     * Logs liveroom_operate_tapped with the tapped function, the live id and the anchor role. It
     * returns without logging when there is no context or setData has not supplied a live.
     */
    private void trackTap(String arg) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        if (live == null) {
            return;
        }

        Map<String, String> params = new HashMap<>();
        params.put("function_tapped", arg);
        params.put("live_id", String.valueOf(live.liveId));
        params.put("role", "anchor");
        NiceLogAgent.onActionDelayEventByWorker(context, "liveroom_operate_tapped",
                params);
    }

    /**
     * Fills and positions every slot from controlItems, so it must run again whenever controlItems
     * changes. Any exception is caught and printed, so a failed pass can leave some slots updated
     * and others not.
     */
    private void layoutItems() {
        try {
            // Column 2 sits this margin from the left edge and column 3 this margin from the
            // right. Example: on a 1080 px wide screen where 216 dp converts to 648 px, margin =
            // (1080 − 648) / 3 = 144 px.
            int margin = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(216.0F)) / 3;
            RelativeLayout.LayoutParams layoutParams;
            layoutParams = (RelativeLayout.LayoutParams) icon12.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = margin;
            layoutParams = (RelativeLayout.LayoutParams) icon22.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = margin;
            layoutParams = (RelativeLayout.LayoutParams) icon13.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = margin;
            layoutParams = (RelativeLayout.LayoutParams) icon23.getLayoutParams();
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.rightMargin = margin;

            // The manager tip badge is shown unless the stored flag has been set to false; a
            // missing key counts as true.
            boolean managerTipShown = LocalDataPrvdr.getBoolean("key_live_show_manager_tip", true);
            int itemDisplayWidth = ScreenUtils.dp2px(30.0F);
            // Bounded by both sizes so that an item beyond the eighth is never used to index the
            // slot lists.
            int labelSize = Math.min(this.controlItems.size(), labels.size());
            Resources resources = getContext().getResources();
            for (int i = 0; i < labelSize; i++) {
                LiveToolItem item = controlItems.get(i);
                ImageView iconView = icons.get(i);
                // item.count is passed as a drawable resource id here, and item.index below as a
                // string resource id.
                iconView.setImageDrawable(resources.getDrawable(item.count));
                iconView.setVisibility(View.VISIBLE);
                if (managerTipShown && item.type == LiveToolItem.ToolType.MANAGER) {
                    tipIcons.get(i).setVisibility(View.VISIBLE);
                } else {
                    tipIcons.get(i).setVisibility(View.GONE);
                }
                TextView labelView = labels.get(i);
                String text = resources.getString(item.index);
                layoutParams = (RelativeLayout.LayoutParams) labelView.getLayoutParams();
                // Example: if 30 dp is 90 px and the text measures 60 px at 11 sp, leftMargin =
                // round((90 − 60) / 2) = 15; a label wider than the icon gets a negative margin
                // and extends left of it.
                layoutParams.addRule(RelativeLayout.ALIGN_LEFT, iconView.getId());
                // center text on icon center
                layoutParams.leftMargin = Math.round((itemDisplayWidth
                        - ScreenUtils.getTextDisplayWidth(text, ScreenUtils.sp2px(11.0F))) / 2f);
                labelView.setLayoutParams(layoutParams);
                labelView.setText(text);
                labelView.setVisibility(View.VISIBLE);
            }
            // hide the slots that have no item
            for (int j = labelSize; j < labels.size(); j++) {
                // INVISIBLE rather than GONE keeps each empty slot's space, so the icons that
                // remain do not change position.
                labels.get(j).setVisibility(View.INVISIBLE);
                icons.get(j).setVisibility(View.INVISIBLE);
                tipIcons.get(j).setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces the icon of the first displayed item of this type, and does nothing if no displayed
     * item has it. controlItems is not changed, so the next layoutItems pass puts the item's own
     * drawable back.
     */
    public void setItemIcon(LiveToolItem.ToolType type, Drawable icon) {
        try {
            int size = Math.min(this.controlItems.size(), labels.size());
            ImageView imageView = null;
            LiveToolItem item = null;
            for (int i = 0; i < size; i++) {
                item = controlItems.get(i);
                if (item.type == type) {
                    imageView = icons.get(i);
                    break;
                }
            }
            if (imageView != null && item != null) {
                imageView.setImageDrawable(icon);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Loads the drawable through the view's Resources and hands it to setItemIcon.
     */
    public void setItemIconRes(LiveToolItem.ToolType type, int res) {
        Drawable icon = getContext().getResources().getDrawable(res);
        setItemIcon(type, icon);
    }

    /**
     * Enables or disables the icon and label of the first displayed slot holding this type, and
     * does nothing if the type is not shown. The state is set on the slot's views, not on the
     * item, so it stays with the slot if a later layoutItems moves a different item into it.
     */
    public void setItemEnabled(LiveToolItem.ToolType type, boolean enabled) {
        try {
            int size = Math.min(this.controlItems.size(), labels.size());
            ImageView imageView = null;
            TextView labelView = null;
            for (int i = 0; i < size; i++) {
                if (controlItems.get(i).type == type) {
                    imageView = icons.get(i);
                    labelView = labels.get(i);
                    break;
                }
            }
            if (labelView != null && imageView != null) {
                imageView.setEnabled(enabled);
                labelView.setEnabled(enabled);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setData(Live live) {
        this.live = live;
    }

    public void setOnItemClickListener(ItemClickListener l) {
        this.itemClickListener = l;
    }

    /**
     * Every call logs a live_more tap, even if the view is already showing. targetIndex becomes
     * the manager's slot, or -1 if no displayed item is a manager.
     */
    public void showWithFade(boolean showManager) {
        trackTap("live_more");

        int size = Math.min(this.controlItems.size(), labels.size());
        int targetIndex = -1;
        for (int i = 0; i < size; i++) {
            if (controlItems.get(i).type == LiveToolItem.ToolType.MANAGER) {
                targetIndex = i;
                break;
            }
        }
        // The list is changed and laid out again only when the manager's presence must flip;
        // otherwise only the fade runs.
        if (showManager) {
            // Example: with red envelopes off and hardware encoding on, the items are BEAUTY,
            // SWITCH_CAMERA, LIGHT, NOTICE, MANAGER, HELP, SHARE. Once MANAGER is removed, size is
            // 6, so it is put back at index 4, its first position.
            if (targetIndex == -1) {
                // insert the manager entry before the last two items
                controlItems.add(size - 2, LiveToolItem.of(LiveToolItem.ToolType.MANAGER,
                        R.string.live_control_manager, R.drawable.ic_live_control_manager));
                layoutItems();
            }
        } else {
            // Removing the manager moves every later item one slot earlier, and the layout pass
            // then hides the slot left empty at the end.
            if (targetIndex != -1) {
                controlItems.remove(targetIndex);
                layoutItems();
            }
        }

        // The view becomes VISIBLE only when the 200 ms fade-in starts, not during this call.
        ViewAnimator.with(AnimationType.FADEIN).duration(200L)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(this);
    }

    /**
     * Does nothing unless the view is currently VISIBLE, so calls made while it is hidden start no
     * animation.
     */
    public void hideWithFade() {
        if (getVisibility() != View.VISIBLE) {
            return;
        }

        // Alpha is reset to fully opaque before the 200 ms fade-out starts.
        if (getAlpha() != 1f) {
            setAlpha(1f);
        }
        ViewAnimator.with(AnimationType.FADEOUT).duration(200L)
                .withListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // GONE is set only when the fade ends, so the view stays visible and can
                        // still receive taps during the fade.
                        setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                }).playOn(this);
    }

    /**
     * Hides the tip badge on any displayed manager slot but leaves the stored flag as it is, so
     * the next layoutItems pass decides again from that flag.
     */
    public void hideManagerTip() {
        int size = Math.min(this.controlItems.size(), labels.size());
        for (int i = 0; i < size; i++) {
            if (controlItems.get(i).type == LiveToolItem.ToolType.MANAGER) {
                tipIcons.get(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * initLists must come first because layoutItems reads the lists it builds.
     */
    @AfterViews
    protected void afterViews() {
        initLists();
        layoutItems();
    }

    /**
     * The tapped icon's tag must be a String holding its slot index. A missing or non-numeric tag,
     * or an index past the end of controlItems, throws inside the try, and the tap is dropped once
     * the trace is printed.
     */
    @Click({R.id.iv_1_1, R.id.iv_1_2, R.id.iv_1_3, R.id.iv_1_4, R.id.iv_2_1, R.id.iv_2_2, R.id.iv_2_3, R.id.iv_2_4})
    protected void onControlClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        try {
            String tag = (String) v.getTag();
            int index = Integer.parseInt(tag);
            LiveToolItem item = controlItems.get(index);
            // The listener runs before tracking, so if it throws, nothing is logged. Types without
            // a case, such as BEAUTY, SHARE and RED_ENVELOPE, still reach the listener but log
            // nothing.
            itemClickListener.onItemClick(item);

            switch (item.type) {
                case MANAGER:
                    trackTap("live_room_admin");
                    break;
                case SWITCH_CAMERA:
                    trackTap("live_room_camera_toggle ");
                    break;
                case LIGHT:
                    trackTap("live_room_flashlight");
                    break;
                case NOTICE:
                    trackTap("live_room_notice");
                    break;
                case RECORD:
                    trackTap("live_room_screencap");
                    break;
                case HELP:
                    trackTap("live_room_help");
                    break;
                default:
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same tag-to-index lookup as onControlClick, but label taps log no analytics event.
     */
    @Click({R.id.tv_1_1, R.id.tv_1_2, R.id.tv_1_3, R.id.tv_1_4, R.id.tv_2_1, R.id.tv_2_2, R.id.tv_2_3, R.id.tv_2_4})
    protected void onLabelClick(View v) {
        if (itemClickListener == null) {
            return;
        }
        try {
            String tag = (String) v.getTag();
            int index = Integer.parseInt(tag);
            LiveToolItem item = controlItems.get(index);
            itemClickListener.onItemClick(item);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
