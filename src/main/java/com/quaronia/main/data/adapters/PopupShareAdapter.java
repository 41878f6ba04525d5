/*
 * Builds the grid of share and action buttons for a share popup, one ShareItem per requested
 * channel type. Both constructors collect items through addChannels, which on first use fills a
 * static per-type cache via initChannels and putChannel, then looks each requested type up in that
 * cache; the resulting list is handed to update. The menu constructor swaps the plain channel
 * array for the menu's source channels and gives each row a copied item carrying that source's
 * text. onBindViewHolder fixes every row's width so five fit across the screen.
 */
package com.quaronia.main.data.adapters;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.GridLayoutManager;

import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.R;
import com.quaronia.main.live.gift.data.LiveShareMenu;
import com.quaronia.main.share.popups.view.ShareChannelItemView;
import com.quaronia.main.share.popups.view.ShareChannelItemView_;
import com.quaronia.main.views.ViewWrapper;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

public class PopupShareAdapter extends RecyclerViewAdapterBase<PopupShareAdapter.ShareItem, ShareChannelItemView> {

    /**
     * Display data for one button: the channel it triggers, its label, icon and color, plus
     * sourceText, which only the menu constructor sets, and only on copies.
     */
    public static class ShareItem {
        public ShareChannelType channelType;
        public String title;
        public Drawable icon;
        public int color;
        public String sourceText;

        public ShareItem(final ShareChannelType channelType,
                         final String title,
                         final Drawable icon,
                         final int color) {
            this.channelType = channelType;
            this.title = title;
            this.icon = icon;
            this.color = color;
        }
    }

    /**
     * Static cache of one ShareItem per channel type, shared by every adapter instance and filled
     * once by initChannels. The array path lists these same instances; the menu path lists copies.
     */
    private static Map<ShareChannelType, ShareItem> itemsByType =
                                new EnumMap<>(ShareChannelType.class);

    /**
     * Items gathered by addChannels; in the array path this same list is what update receives.
     */
    private List<ShareItem> shareItems;

    /**
     * A null context leaves the list empty, since addChannels then adds nothing.
     */
    public PopupShareAdapter(final Context context,
                             final ShareChannelType[] channels) {
        shareItems = new ArrayList<>();
        addChannels(context, Arrays.asList(channels));
        update(shareItems);
    }

    public PopupShareAdapter(final Context context,
                             final ShareChannelType[] channels,
                             final LiveShareMenu liveShareMenu) {
        // Both names start as one list, so when the menu branch is skipped the items added to
        // shareItems are exactly the ones shown.
        List<ShareItem> shareItemsCopy = new ArrayList<>();
        shareItems = shareItemsCopy;
        try {
            // A menu with at least one source overrides channels entirely; a null menu, a null
            // source list or an empty one falls back to the array.
            if (liveShareMenu != null && liveShareMenu.source != null && liveShareMenu.source.size() > 0) {
                List<ShareChannelType> list = new ArrayList<>();
                for (LiveShareMenu.Source source : liveShareMenu.source) {
                    list.add(source.channel);
                }
                addChannels(context, list);
                // keep the menu's order and attach each source's text
                shareItemsCopy = new ArrayList<>();
                // Each source takes the first matching item and breaks, so a channel listed twice
                // still yields two rows, each with its own text. Example: sources [QQ with text a,
                // QQ with text b] make shareItems hold the cached QQ twice, and both sources match
                // that first entry, producing two copies carrying a and b.
                for (LiveShareMenu.Source source : liveShareMenu.source) {
                    for (ShareItem item : shareItems) {
                        if (source.channel == item.channelType) {
                            // A copy carries this text so the shared cached instance stays as it was
                            // for any later adapter that lists the channel.
                            ShareItem copy = new ShareItem(item.channelType, item.title, item.icon, item.color);
                            copy.sourceText = source.icon;
                            shareItemsCopy.add(copy);
                            break;
                        }
                    }
                }
            } else {
                addChannels(context, Arrays.asList(channels));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // On an exception this shows whatever shareItemsCopy held when it was thrown. With a null
        // context the list is empty.
        update(shareItemsCopy);
    }

    /**
     * Thin wrapper over Context.getString, used for every title except the NICE one.
     */
    private static String resolveString(final Context context, int resid) {
        return context.getString(resid);
    }
     private static void initChannels(final Context context) {
        //初始化分享channel
        if (itemsByType.size() > 0) {
            return;
        }

        // color2 becomes every item's color; color1 is passed only to the icons of the action
        // entries.
        final int color1 = Color.parseColor("#d6d6d6");
        final int color2 = Color.parseColor("#f2f2f2");

         // Platform channels from here to NICE_USER, and WHATSAPP at the end, request icons with 0
         // and false; the entries from LINK through LIVE_RECORD pass color1 and true instead.
         ShareChannelType type = ShareChannelType.NICE;
         putChannel(type, context.getString(R.string.app_name),
                 ShareRequest.getShareIconDrawable(context, type, 0, false) , color2);

         type = ShareChannelType.WECHAT_MOMENT;
         putChannel(type, resolveString(context, R.string.wechat_moments),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         type = ShareChannelType.WECHAT_CONTACTS;
         putChannel(type, resolveString(context, R.string.wechat),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);


         type = ShareChannelType.WEIBO;
         putChannel(type, resolveString(context, R.string.sina_weibo),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         type = ShareChannelType.QQ;
         putChannel(type, resolveString(context, R.string.qq),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         type = ShareChannelType.QZONE;
         putChannel(type, resolveString(context, R.string.qzone),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         type = ShareChannelType.INSTAGRAM;
         putChannel(type, resolveString(context, R.string.instagram),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         // INSTAGRAM_RECORD reuses the instagram label, so it shows the same title as INSTAGRAM
         // while its icon is fetched for its own type.
         type = ShareChannelType.INSTAGRAM_RECORD;
         putChannel(type, resolveString(context, R.string.instagram),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         type = ShareChannelType.PHONE_CONTACTS;
         putChannel(type, resolveString(context, R.string.contacts_friends),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         type = ShareChannelType.NICE_USER;
         putChannel(type, resolveString(context, R.string.nice_user),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

         type = ShareChannelType.LINK;
         putChannel(type, resolveString(context, R.string.copy_link),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type = ShareChannelType.MORE;
         putChannel(type, resolveString(context, R.string.share_more),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type = ShareChannelType.DELETE;
         putChannel(type, resolveString(context, R.string.delete),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);


         type = ShareChannelType.REPORT;
         putChannel(type, resolveString(context, R.string.report_abuse),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);


         type =  ShareChannelType.DOWNLOAD;
         putChannel(type, resolveString(context, R.string.save_image_to_local),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type =  ShareChannelType.HIDE;
         putChannel(type, resolveString(context, R.string.hide),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type = ShareChannelType.STORY_GIVE_UP_PUBLISH;
         putChannel(type, resolveString(context, R.string.give_up_publish),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type =  ShareChannelType.STORY_SAVE;
         putChannel(type, resolveString(context, R.string.save_picture),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type =  ShareChannelType.STORY_SETTING;
         putChannel(type, resolveString(context, R.string.setting_story),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type = ShareChannelType.STORY_UNSUBSCRIBE;
         putChannel(type, resolveString(context, R.string.story_unsubscribe),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type =  ShareChannelType.LIVE_RECORD;
         putChannel(type, resolveString(context, R.string.live_control_record),
                 ShareRequest.getShareIconDrawable(context, type, color1, true), color2);

         type = ShareChannelType.WHATSAPP;
         putChannel(type, resolveString(context, R.string.whatsapp),
                 ShareRequest.getShareIconDrawable(context, type, 0, false), color2);

    }

    /**
     * Replaces any earlier item for the same type, so the last call for a type wins.
     */
    private static void putChannel(final ShareChannelType type,
                                   final String title,
                                   final Drawable icon,
                                   final int color) {
        ShareItem item = new ShareItem(type, title, icon, color);
        itemsByType.put(type, item);
    }

    /**
     * Appends the cached item for each requested type in the given order, duplicates included; a
     * type that initChannels never registers comes back from the map as null and is appended as
     * null. Returns without adding anything when context is null.
     */
    @UiThread
    private void addChannels(final Context context,
                             final List<ShareChannelType> channels) {
        if (context == null) {
            return;
        }
        // The static cache outlives any one screen, so it is built from the application context
        // rather than the caller's.
        initChannels(context.getApplicationContext());
        for (ShareChannelType s: channels) {
            shareItems.add(itemsByType.get(s));
        }
    }

    /**
     * Each row is a fresh ShareChannelItemView built from the parent's context; viewType is not
     * consulted.
     */
    @Override
    protected ShareChannelItemView onCreateItemView(ViewGroup parent, int viewType) {
        return ShareChannelItemView_.build(parent.getContext());
    }

    @Override
    public void onBindViewHolder(ViewWrapper<ShareItem, ShareChannelItemView> holder, int position) {
        try {
            // Five equal columns across the screen width less 26dp. Example: a 1080px screen where
            // 26dp is 78px gives (1080 - 78) / 5 = 200px, the integer division dropping any
            // remainder.
            int width = (ScreenUtils.getScreenWidthPx() - ScreenUtils.dp2px(26f)) / 5;

            GridLayoutManager.LayoutParams params = new GridLayoutManager.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Params are set before the base binding so each reused row gets the column width
            // again.
            holder.itemView.setLayoutParams(params);
            super.onBindViewHolder(holder, position);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

}
