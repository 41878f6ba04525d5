/*
 * Shows a grid of up to eight live-room tool cells, two rows of four, each made of an icon, a
 * label and a tip badge, and reports taps on them. init needs the cell fields already set. It
 * gathers the cells into three position-ordered lists, builds the tool list (six tools, or seven
 * when the red-envelope config is enabled) and lays the tools out so that tool k fills cell k. A
 * tapped view's string tag gives the tool index. Labels only notify the listener, while icons also
 * toggle the microphone state or log an analytics event. showWithManager adds or removes the
 * manager tool and re-lays out before fading the panel in, and hide fades it out.
 */
package com.quaronia.main.live.view;

import android.animation.Animator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.quaronia.common.analytics.NiceLogAgent;
import com.quaronia.main.R;
import com.quaronia.main.live.data.Live;
import com.quaronia.main.live.data.RedEnvelopeConfig;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.quaronia.ui.animationUtils.AnimationType;
import unnamed.DisplayUtils;
import com.quaronia.main.live.data.LiveToolItem;
import unnamed.PreferenceUtils;
import unnamed.ToastUtils2;
import com.quaronia.ui.animationUtils.ViewAnimator;

public class FmMoreControlView extends LinearLayout
{

    protected ImageView iconRow1Col1;
    protected ImageView iconRow1Col2;
    protected ImageView iconRow1Col3;
    protected ImageView iconRow1Col4;
    protected ImageView iconRow2Col1;
    protected ImageView iconRow2Col2;
    protected ImageView iconRow2Col3;
    protected ImageView iconRow2Col4;
    /**
     * icons, labels and tipIcons are parallel lists in row-major order: indexes 0 to 3 are row one
     * and 4 to 7 are row two, and index k shows items.get(k).
     */
    private List<ImageView> icons;
    /**
     * Tools in display order; a mutable ArrayList because showWithManager inserts and removes the
     * manager tool.
     */
    private List<LiveToolItem> items;
    private List<TextView> labels;
    protected TextView labelRow1Col1;
    protected TextView labelRow1Col2;
    protected TextView labelRow1Col3;
    protected TextView labelRow1Col4;
    protected TextView labelRow2Col1;
    protected TextView labelRow2Col2;
    protected TextView labelRow2Col3;
    protected TextView labelRow2Col4;
    /**
     * Starts true in every constructor and is flipped only by an icon tap on the microphone tool
     * in handleItemClick.
     */
    private boolean micphoneOpen;
    /**
     * Receives every tapped tool; while it is null, both label and icon taps return without doing
     * anything.
     */
    private LiveMoreControlView.ItemClickListener onItemClickListener;
    protected ImageView tipRow1Col1;
    protected ImageView tipRow1Col2;
    protected ImageView tipRow1Col3;
    protected ImageView tipRow1Col4;
    protected ImageView tipRow2Col1;
    protected ImageView tipRow2Col2;
    protected ImageView tipRow2Col3;
    protected ImageView tipRow2Col4;
    private List<ImageView> tipIcons;

    public FmMoreControlView(Context context)
    {
        super(context);
        micphoneOpen = true;
    }

    public FmMoreControlView(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        micphoneOpen = true;
    }

    public FmMoreControlView(Context context, AttributeSet attributeset, int i)
    {
        super(context, attributeset, i);
        micphoneOpen = true;
    }

    public FmMoreControlView(Context context, AttributeSet attributeset, int i, int j)
    {
        super(context, attributeset, i, j);
        micphoneOpen = true;
    }

    private static void noopClick(View view)
    {
    }

    /**
     * Must run after the cell fields are bound: the lists copy whatever the fields hold at this
     * point, so a null field becomes a null list entry and layoutItems then stops on it.
     */
    protected void init()
    {
        // Swallow taps on the background so they don't reach views underneath
        setOnClickListener(view -> noopClick(view));
        initItemViews();
        layoutItems();
    }

    private void initItemViews()
    {
        labels = new ArrayList<>();
        labels.add(labelRow1Col1);
        labels.add(labelRow1Col2);
        labels.add(labelRow1Col3);
        labels.add(labelRow1Col4);
        labels.add(labelRow2Col1);
        labels.add(labelRow2Col2);
        labels.add(labelRow2Col3);
        labels.add(labelRow2Col4);
        icons = new ArrayList<>();
        icons.add(iconRow1Col1);
        icons.add(iconRow1Col2);
        icons.add(iconRow1Col3);
        icons.add(iconRow1Col4);
        icons.add(iconRow2Col1);
        icons.add(iconRow2Col2);
        icons.add(iconRow2Col3);
        icons.add(iconRow2Col4);
        tipIcons = new ArrayList<>();
        tipIcons.add(tipRow1Col1);
        tipIcons.add(tipRow1Col2);
        tipIcons.add(tipRow1Col3);
        tipIcons.add(tipRow1Col4);
        tipIcons.add(tipRow2Col1);
        tipIcons.add(tipRow2Col2);
        tipIcons.add(tipRow2Col3);
        tipIcons.add(tipRow2Col4);
        LiveToolItem[] itemArray;
        // The red-envelope config is read only here, so a later change is not seen until init runs
        // again. When enabled, the extra tool sits at index 6, after SHARE.
        if (RedEnvelopeConfig.current != null && RedEnvelopeConfig.current.enabled)
            itemArray = (new LiveToolItem[] {
                LiveToolItem.of(LiveToolItem.ToolType.ADJUST_AUDIO, R.string.live_control_adjust, R.drawable.adjust_audio), LiveToolItem.of(LiveToolItem.ToolType.MICPHONE, R.string.live_control_micphone, R.drawable.micphone_open), LiveToolItem.of(LiveToolItem.ToolType.NOTICE, R.string.live_control_message, R.drawable.ic_live_control_message), LiveToolItem.of(LiveToolItem.ToolType.MANAGER, R.string.live_control_manager, R.drawable.ic_live_control_manager), LiveToolItem.of(LiveToolItem.ToolType.HELP, R.string.live_control_help, R.drawable.ic_live_control_help), LiveToolItem.of(LiveToolItem.ToolType.SHARE, R.string.live_control_share, R.drawable.ic_live_control_share), LiveToolItem.of(LiveToolItem.ToolType.RED_ENVELOPE, R.string.red_envelope, R.drawable.live_red_envelope_entrance_icon)
            });
        else
            itemArray = (new LiveToolItem[] {
                LiveToolItem.of(LiveToolItem.ToolType.ADJUST_AUDIO, R.string.live_control_adjust, R.drawable.adjust_audio), LiveToolItem.of(LiveToolItem.ToolType.MICPHONE, R.string.live_control_micphone, R.drawable.micphone_open), LiveToolItem.of(LiveToolItem.ToolType.NOTICE, R.string.live_control_message, R.drawable.ic_live_control_message), LiveToolItem.of(LiveToolItem.ToolType.MANAGER, R.string.live_control_manager, R.drawable.ic_live_control_manager), LiveToolItem.of(LiveToolItem.ToolType.HELP, R.string.live_control_help, R.drawable.ic_live_control_help), LiveToolItem.of(LiveToolItem.ToolType.SHARE, R.string.live_control_share, R.drawable.ic_live_control_share)
            });
        // Copied into an ArrayList because the list from Arrays.asList has a fixed size, and the
        // add and remove in showWithManager would throw UnsupportedOperationException on it.
        items = new ArrayList<>(Arrays.asList(itemArray));
    }

    private void layoutItems()
    {
        try
        {
            RelativeLayout.LayoutParams layoutparams;
            // Gap between the four columns: screen width less 216 dp, split three ways. Example: a
            // 1080 px screen where dp2px(216F) is 648 px gives (1080 - 648) / 3 = 144 px.
            int i = (DisplayUtils.getScreenWidth() - DisplayUtils.dp2px(216F)) / 3;
            layoutparams = (RelativeLayout.LayoutParams)iconRow1Col2.getLayoutParams();
            // Column 2 sits one gap in from the left edge and column 3 one gap in from the right.
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutparams.leftMargin = i;
            layoutparams = (RelativeLayout.LayoutParams)iconRow2Col2.getLayoutParams();
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutparams.leftMargin = i;
            layoutparams = (RelativeLayout.LayoutParams)iconRow1Col3.getLayoutParams();
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutparams.rightMargin = i;
            layoutparams = (RelativeLayout.LayoutParams)iconRow2Col3.getLayoutParams();
            layoutparams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutparams.rightMargin = i;
            // The manager tip badge shows while this preference is true, which is its default;
            // nothing in this class writes it.
            boolean flag = PreferenceUtils.getBoolean("key_live_show_manager_tip", true);
            int j = DisplayUtils.dp2px(30F);
            // i is reused as the number of cells that get a tool. With seven tools and eight
            // cells, cells 0 to 6 are filled and the loop below hides cell 7.
            i = Math.min(items.size(), labels.size());
            Resources resources = getContext().getResources();
            for (int k = 0; k < i; k++)
            {
                LiveToolItem item = items.get(k);
                ImageView imageview = icons.get(k);
                // item.count is passed as the drawable resource and item.index as the string
                // resource.
                imageview.setImageDrawable(resources.getDrawable(item.count));
                imageview.setVisibility(View.VISIBLE);
                if (flag && item.type == LiveToolItem.ToolType.MANAGER)
                    tipIcons.get(k).setVisibility(View.VISIBLE);
                else
                    tipIcons.get(k).setVisibility(View.GONE);
                TextView textview = labels.get(k);
                String text = resources.getString(item.index);
                layoutparams = (RelativeLayout.LayoutParams)textview.getLayoutParams();
                // The label starts at its icon's left edge and the margin centres it over a width
                // of j. Example: j = 90 px and text 60 px wide give a 15 px margin; text wider
                // than j gives a negative margin.
                layoutparams.addRule(RelativeLayout.ALIGN_LEFT, imageview.getId());
                layoutparams.leftMargin = Math.round((j - DisplayUtils.getTextWidth(text, DisplayUtils.sp2px(11F))) / 2.0F);
                textview.setLayoutParams(layoutparams);
                textview.setText(text);
                textview.setVisibility(View.VISIBLE);
            }

            // Unused cells are made INVISIBLE rather than GONE, so they still take up their space
            // in the layout; their tip badges are made GONE.
            for (; i < labels.size(); i++)
            {
                labels.get(i).setVisibility(View.INVISIBLE);
                icons.get(i).setVisibility(View.INVISIBLE);
                tipIcons.get(i).setVisibility(View.GONE);
            }

        }
        catch (Exception exception)
        {
            // Any failure, such as a null cell or layout params that are not
            // RelativeLayout.LayoutParams, ends the layout part-way with only a printed stack
            // trace, and cells after the failing one keep their previous state.
            exception.printStackTrace();
        }
    }

    /**
     * Handles label taps: the view's tag must be a String holding a decimal index into items.
     * Example: tag "2" reports the NOTICE tool. A non-String tag, a non-numeric one or an index
     * past the end throws inside the try and is only printed.
     */
    protected void dispatchItemClick(View view)
    {
        // Read once into a local, so the null check and the call use the same listener.
        LiveMoreControlView.ItemClickListener listener = onItemClickListener;
        if (listener == null)
            return;
        try
        {
            listener.onItemClick(items.get(Integer.parseInt((String)view.getTag())));
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Handles icon taps: the listener hears about the tool first, then the tool's own effect runs.
     * With no listener set, even the microphone toggle is skipped.
     */
    protected void handleItemClick(View view)
    {
        if (onItemClickListener == null)
            return;
        try
        {
            LiveToolItem item = items.get(Integer.parseInt((String)view.getTag()));
            onItemClickListener.onItemClick(item);
            switch (item.type)
            {
            // Flips micphoneOpen, swaps the tapped icon's drawable to match and shows a short
            // toast. Example: open, tap, closed with micphone_close; tap again, open with
            // micphone_open.
            case MICPHONE:
                if (micphoneOpen)
                {
                    micphoneOpen = false;
                    if (view instanceof ImageView)
                        ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.micphone_close));
                    ToastUtils2.makeText(getContext(), getResources().getString(R.string.micphone_closed), Toast.LENGTH_SHORT).show();
                } else
                {
                    micphoneOpen = true;
                    if (view instanceof ImageView)
                        ((ImageView)view).setImageDrawable(getResources().getDrawable(R.drawable.micphone_open));
                    ToastUtils2.makeText(getContext(), getResources().getString(R.string.micphone_opened), Toast.LENGTH_SHORT).show();
                }
                return;
            case MANAGER:
                // Only a manager tap is logged with this value.
                trackOperate("live_room_admin");
                return;
            case NOTICE:
                trackOperate("live_room_notice");
                return;
            case RECORD:
                trackOperate("live_room_screencap");
                return;
            case HELP:
                trackOperate("live_room_help");
                return;
            // ADJUST_AUDIO, SHARE and RED_ENVELOPE land here and get only the listener call.
            default:
                return;
            }
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Reports the state toggled by icon taps; true until the microphone icon is first tapped.
     */
    public boolean getMicphoneOpend()
    {
        return micphoneOpen;
    }

    public void setOnItemClickListener(LiveMoreControlView.ItemClickListener listener)
    {
        onItemClickListener = listener;
    }

    /**
     * Logs the panel opening, makes the manager tool present when flag is true and absent when
     * false, then fades the panel in. Only the displayed range, the first min(items, labels)
     * tools, is searched and used for placement.
     */
    public void showWithManager(boolean flag)
    {
        trackOperate("live_more");
        int i = Math.min(items.size(), labels.size());
        boolean flag1 = false;
        int j = 0;
        // Sets j to the index of the first MANAGER tool in range and flag1 to true, or leaves
        // flag1 false with j = -1.
        do
        {
            if (j >= i)
            {
                j = -1;
                break;
            }
            if (items.get(j).type == LiveToolItem.ToolType.MANAGER)
            {
                flag1 = true;
                break;
            }
            j++;
        } while (true);
        if (flag)
        {
            if (!flag1)
            {
                // Inserted just before HELP, its original slot, or two places before the end of
                // the displayed range when HELP is not displayed.
                int k = i - 2;
                // Example: after a removal the list is ADJUST_AUDIO, MICPHONE, NOTICE, HELP,
                // SHARE; HELP is found at 3, so MANAGER goes back to index 3 and the default order
                // returns.
                for (int m = 0; m < i; m++)
                    if (items.get(m).type == LiveToolItem.ToolType.HELP)
                    {
                        k = m;
                        break;
                    }
                items.add(k, LiveToolItem.of(LiveToolItem.ToolType.MANAGER, R.string.live_control_manager, R.drawable.ic_live_control_manager));
                layoutItems();
            }
        } else
        if (flag1)
        {
            // j is a valid index here, since flag1 is true only when the search found it.
            items.remove(j);
            layoutItems();
        }
        // Runs whether or not the list changed; the view becomes VISIBLE only when the fade-in
        // starts.
        ViewAnimator.with(AnimationType.FADEIN).duration(200L).withListener(new android.animation.Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }

            @Override
            public void onAnimationStart(Animator animator)
            {
                setVisibility(View.VISIBLE);
            }
        }).playOn(this);
    }

    /**
     * Fades the panel out over 200 ms and makes it GONE when the fade ends; a cancelled fade
     * leaves it VISIBLE, because onAnimationCancel does nothing.
     */
    public void hide()
    {
        // Only a VISIBLE view is faded out.
        if (getVisibility() != View.VISIBLE)
            return;
        // Alpha is reset to 1 first, so the fade-out does not begin from a partly faded value.
        if (getAlpha() != 1.0F)
            setAlpha(1.0F);
        ViewAnimator.with(AnimationType.FADEOUT).duration(200L).withListener(new android.animation.Animator.AnimatorListener() {

            @Override
            public void onAnimationCancel(Animator animator)
            {
            }

            @Override
            public void onAnimationEnd(Animator animator)
            {
                setVisibility(View.GONE);
            }

            @Override
            public void onAnimationRepeat(Animator animator)
            {
            }

            @Override
            public void onAnimationStart(Animator animator)
            {
            }
        }).playOn(this);
    }

    /**
     * Hides the tip badge of each MANAGER cell in range. The preference is left as it is, so the
     * next layoutItems shows the badge again while the preference is still true.
     */
    public void hideManagerTips()
    {
        int i = Math.min(items.size(), labels.size());
        for (int j = 0; j < i; j++)
            if (items.get(j).type == LiveToolItem.ToolType.MANAGER)
                tipIcons.get(j).setVisibility(View.GONE);

    }

    /**
     * Stores the live used for analytics; until it is set, trackOperate logs nothing.
     */
    public void setData(Live live)
    {
        mLive = live;
    }

    /**
     * Queues a liveroom_operate_tapped event tagged with the tapped function, the live id and the
     * anchor role; with no context or no live set, nothing is sent.
     */
    private void trackOperate(String s)
    {
        Context context = getContext();
        if (context == null || mLive == null)
            return;
        Map<String, String> hashmap = new HashMap<>();
        hashmap.put("function_tapped", s);
        hashmap.put("live_id", String.valueOf(mLive.liveId));
        hashmap.put("role", "anchor");
        NiceLogAgent.onActionDelayEventByWorker(context, "liveroom_operate_tapped", hashmap);
    }

    /**
     * Live whose id is attached to each analytics event; null until setData is called.
     */
    private Live mLive;
}
