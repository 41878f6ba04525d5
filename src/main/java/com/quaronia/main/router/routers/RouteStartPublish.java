/*
 * Turns a publish deep link into an Intent for the photo selection screen. That screen can be
 * preloaded with a hash tag, sticker, brand tag or SKU, or opened on a gallery or live tab.
 * handle() tests the query parameters in a fixed order and hands the first match to one of the
 * static builders. Each builder configures NicePhotoSelectActivity_'s intent builder. The
 * live-action path reads a stored flag and may return an intent for a web page instead. Parse
 * failures end in a null result rather than an exception.
 */
package com.quaronia.main.router.routers;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.activities.WebViewActivityV2;
import com.quaronia.main.data.enumerable.Sticker;
import com.quaronia.main.login.visitor.CheckLogin;
import com.quaronia.main.photoeditor.activities.NicePhotoSelectActivity_;
import com.quaronia.main.photoeditor.data.model.PasterVisibility;
import com.quaronia.main.photoeditor.data.model.MediaSourceType;
import com.quaronia.router.api.BaseRouter;
import com.quaronia.router.core.Route;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

@Route("/publish$")
public class RouteStartPublish extends BaseRouter {

    private static final String TAG = "RouteStartPublish";

    public RouteStartPublish() {
    }

    /**
     * The branches are tested in order and the first parameter present wins, so a link carrying
     * both hash_tag and sticker_id opens with only the hash tag. A link with none of the
     * recognised parameters, or with a source other than main_tab, falls through to the plain
     * publish screen.
     */
    @Override
    public Intent handle(Uri uri) {
        try {
            Context context = this.listener.getContext();
            String hashTag, tag;
            if (uri.getQueryParameter("hash_tag") != null) {
                hashTag = uri.getQueryParameter("hash_tag");
                return RouteStartPublish.onStartPublish(context, hashTag);
            } else if (uri.getQueryParameter("sticker_id") != null) {
                Sticker sticker = new Sticker();
                // A non-numeric sticker_id such as "abc" makes parseLong throw
                // NumberFormatException, which the outer catch turns into a null result.
                sticker.id = Long.parseLong(uri.getQueryParameter("sticker_id"));
                sticker.name = uri.getQueryParameter("sticker_name");
                // Kept as the raw string; the list overload of onStartPublish compares it with
                // "yes" to choose sign mode.
                sticker.isSign = uri.getQueryParameter("sticker_sign");
                sticker.normalPic = uri.getQueryParameter("sticker_entity");
                return RouteStartPublish.onStartPublish(context, sticker);
            } else if (uri.getQueryParameter("tag") != null) {
                tag = uri.getQueryParameter("tag");
                try {
                    // The tag value must be a JSON object holding brand_id, name and type.
                    // getString throws JSONException for a missing key, which returns null here
                    // instead of reaching the outer catch.
                    JSONObject tagObject = new JSONObject(tag);

                    Brand brand = new Brand();
                    brand.id = Long.parseLong(tagObject.getString("brand_id"));
                    brand.name = tagObject.getString("name");
                    brand.type = Brand.Type.getInstance(tagObject.getString("type"));

                    Tag myTag = new Tag();
                    myTag.brand = brand;
                    // This branch places the tag at the fixed coordinates 133, 133 and sets no
                    // direction, whereas the brand_id branch reads both from the query.
                    myTag.x = 133;
                    myTag.y = 133;

                    return RouteStartPublish.onStartPublish(context, myTag);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return null;
                }
            } else if (uri.getQueryParameter("brand_id") != null) {
                Brand brand = new Brand();
                brand.id = Long.parseLong(uri.getQueryParameter("brand_id"));
                brand.name = uri.getQueryParameter("brand_name");
                brand.type = Brand.Type.getInstance(uri.getQueryParameter("brand_type"));

                Tag myTag = new Tag();
                myTag.brand = brand;
                // tag_x and tag_y are required here: if either is absent, parseDouble(null) throws
                // and the outer catch returns null.
                myTag.x = Double.parseDouble(uri.getQueryParameter("tag_x"));
                myTag.y = Double.parseDouble(uri.getQueryParameter("tag_y"));
                myTag.direct = Tag.Direction.getInstance(uri.getQueryParameter("tag_direct"));
                return RouteStartPublish.onStartPublish(context, myTag);
            } else if ("main_tab".equals(uri.getQueryParameter("source"))) {
                return RouteStartPublish.onStartPublishFromMainTab(context);
            } else if (!TextUtils.isEmpty(uri.getQueryParameter("live_action"))) {
                if ("secretlive".equals(uri.getQueryParameter("live_action"))) {
                    return RouteStartPublish.onStartPublishWithLiveAction(context);
                }
                // unknown live actions are not routed
                return null;
            } else if (uri.getQueryParameter("sku_id") != null) {
                Sku sku = new Sku();
                sku.id = Long.parseLong(uri.getQueryParameter("sku_id"));
                sku.name = uri.getQueryParameter("sku_name");
                sku.logo = uri.getQueryParameter("sku_logo");
                sku.sku = uri.getQueryParameter("sku_sku");
                // As in the JSON tag branch, the SKU gets fixed picture coordinates (20, 150)
                // instead of values taken from the link.
                sku.picX = 20;
                sku.picY = 150;
                sku.relatedShowType = uri.getQueryParameter("sku_related_show_type");
                return RouteStartPublish.onStartPublish(context, sku);
            }
            return RouteStartPublish.onStartPublish(context);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublishFromMainTab")
    public static Intent onStartPublishFromMainTab(Context context) {
        // Opens directly on the gallery tab; the hash tag, tag and sticker builders set no tab
        // type.
        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .setTabType(MediaSourceType.GALLERY)
                .get();
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublish")
    public static Intent onStartPublish(Context context, String hashTag) {
        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .setAutoAddHashTagList(new ArrayList<>(Collections.singletonList(hashTag)))
                .get();
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublish")
    public static Intent onStartPublish(Context context, Tag tag) {
        ArrayList<Tag> data = new ArrayList<>();
        data.add(tag);

        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .setAutoAddTagList(data)
                .get();
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublish")
    public static Intent onStartPublish(Context context) {
        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .get();
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublishOnlyLive")
    public static Intent onStartPublishOnlyLive(Context context, String source) {
        // handle() never calls this; the caller-supplied source is forwarded unchanged to the
        // builder.
        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .setTabType(MediaSourceType.LIVE)
                .source(source)
                .get();
    }

    public static Intent onStartPublishOnlyVideo(Context context) {
        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .setTabType(MediaSourceType.VIDEO)
                .get();
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublish")
    public static Intent onStartPublish(Context context, Sticker entity) {
        ArrayList<Sticker> data = new ArrayList<>();
        data.add(entity);
        // Delegates to the list overload so that the sticker's isSign value still decides sign
        // mode.
        return onStartPublish(context, data);
    }


    @CheckLogin(desc = "RouteStartPublish.onStartPublishWithLiveAction")
    public static Intent onStartPublishWithLiveAction(Context context) {
        // Only a stored live_access of exactly "yes" opens the secret live tab. Any other stored
        // value, or the default used when nothing is stored, leads to the application web page.
        if ("yes".equals(LocalDataPrvdr.get("live_access", ""))) {

            return NicePhotoSelectActivity_.createIntentBuilder(context)
                    .setTabType(MediaSourceType.LIVE)
                    .setLiveType(PasterVisibility.SECRET)
                    .get();
        } else {
            // without live access, open the live application page instead
            Intent intent = new Intent();
            intent.putExtra("url", "http://m.publisher.example/live/apply?tid=discover_live_button");
            // The target class is resolved against the application context; the caller's context
            // is not otherwise used in this branch.
            intent.setClass(context.getApplicationContext(), WebViewActivityV2.class);
            return intent;
        }
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublish")
    public static Intent onStartPublish(Context context, ArrayList<Sticker> data) {
        // Only the first sticker's isSign decides sign mode, matched case-insensitively against
        // "yes". A null or empty list skips this branch and is passed to setAutoAddStickerList() as is.
        if (data != null && data.size() > 0 && !TextUtils.isEmpty(data.get(0).isSign) && ("yes").equalsIgnoreCase(data.get(0).isSign)) {
            return NicePhotoSelectActivity_.createIntentBuilder(context)
                    .setHasAutoSgSticker(true)
                    .setAutoAddStickerList(data)
                    .get();
        }
        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .setAutoAddStickerList(data)
                .get();
    }

    @CheckLogin(desc = "RouteStartPublish.onStartPublish")
    public static Intent onStartPublish(Context context, Sku sku) {
        // Wraps the single SKU in a mutable one-element list, the same shape the hash tag builder
        // uses.
        return NicePhotoSelectActivity_.createIntentBuilder(context)
                .setAutoAddSkuList(new ArrayList<>(Collections.singletonList(sku)))
                .get();
    }

}
