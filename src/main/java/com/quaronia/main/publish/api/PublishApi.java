/*
 * Turns a PublishRequest into a JSON payload, posts it to one of three endpoints, and reports the
 * parsed response to a single registered PublishCallback. toRequestJson walks the request's images
 * and calls toImageJson for each one, which in turn calls toTagJson for each tag. publish builds
 * the response listener, serializes the request, picks the URL from the request's flags and starts
 * the task through ApiTaskFactory. The only shared state is the callback field, which is read when
 * the response arrives, not when publish is called.
 */
package com.quaronia.main.publish.api;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bluelinelabs.logansquare.LoganSquare;
import com.bluelinelabs.logansquare.ParameterizedType;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.FeedRect;
import com.quaronia.common.data.enumerable.Sku;
import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.common.data.jsonpojo.TypedResponsePojo;
import com.quaronia.common.data.listeners.AsyncHttpTaskListener;
import com.quaronia.common.network.ApiTaskFactory;
import com.quaronia.common.share.enumerable.ShareChannelType;
import com.quaronia.common.share.enumerable.ShareRequest;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.jsonmodels.ShowPublishPojo;
import com.quaronia.main.photoeditor.imageoperation.ImageClipRec;
import com.quaronia.main.publish.bean.PublishImage;
import com.quaronia.main.publish.bean.PublishRequest;
import com.quaronia.main.shop.enumerable.SkuComment;
import com.quaronia.utils.Log;
import com.quaronia.utils.storage.LocalDataPrvdr;

import java.io.InputStream;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 发布show api对参数处理
 *
 */
public class PublishApi {

    /**
     * Used only to log the outgoing payload in publish.
     */
    private static final String TAG = "PublishPrvdr";

    private static final String CONTENT = "content";
    private static final String TOPIC = "topic";
    private static final String LATITUDE = "latitude";
    private static final String LONGITUDE = "longitude";
    private static final String IMAGES = "images";
    private static final String PIC = "pic";
    private static final String CHANNEL = "channel";
    private static final String GID = "gid";
    private static final String BRANDS = "brands";
    private static final String PID = "pid";
    private static final String IMAGE_ID = "image_id";
    private static final String EXIF = "exif";
    private static final String FEED_RECT = "feedRect";
    private static final String FILTER_NAME = "filter_name";
    private static final String ART_FILTER_ID = "art_filter_id";
    private static final String FILTER_STRENGTH = "filter_strength";
    private static final String TAKE_PHOTOED = "takephotoed";
    private static final String TRADEMARKS = "trademarks";
    private static final String GOODS_ID = "goods_id";
    private static final String VOTE_ID = "vote_id";
    private static final String APPRAISAL = "appraisal";
    private static final String IN_FEED = "in_feed";

    /**
     * Every callback site null-checks this field, so results are dropped silently if setListener
     * was never called. Inside publish a local variable of the same name shadows it, which is why
     * the code reaches it as PublishApi.this.listener.
     */
    private PublishCallback listener;

    /**
     * Builds the JSON for one image. JSONException is caught here, so a failing put leaves a
     * partly filled object that is still returned instead of an error reaching the caller.
     */
    private static JSONObject toImageJson(PublishImage publishImage) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("pic", publishImage.photoUrl);
            JSONArray stickers;

            // filter_strength is sent as a string. If an image has both a named filter and an art
            // filter, the second put writes the same string again, so the key still appears once.
            if (!TextUtils.isEmpty(publishImage.filterName)) {
                jsonObject.put(FILTER_NAME, publishImage.filterName);
                jsonObject.put(
                        FILTER_STRENGTH,
                        String.valueOf(publishImage.filterStrength)
                );
            }

            if (publishImage.artFilterId != 0) {
                jsonObject.put(
                        ART_FILTER_ID, publishImage.artFilterId
                );
                jsonObject.put(FILTER_STRENGTH,
                        String.valueOf(publishImage.filterStrength));
            }
            List<Long> stickerIds = publishImage.stickerIds;
            // The pid array is added only when the image has at least one sticker; otherwise the
            // key is left out. In contrast, brands and trademarks are always sent, even as empty
            // arrays.
            if (!(stickerIds == null || stickerIds.size() <= 0)) {
                stickers = new JSONArray();
                for (Long sticker : publishImage.stickerIds) {
                    stickers.put(sticker);
                }
                jsonObject.put(PID, stickers);
            }
            // A null entry in the tag list becomes an empty object, because toTagJson returns {}
            // for a null tag.
            JSONArray tags = new JSONArray();
            List<Tag> imageTags = publishImage.tags;
            if (imageTags != null) {
                for (Tag t : imageTags) {
                    tags.put(toTagJson(t));
                }
            }
            jsonObject.put(BRANDS, tags);
            String uploadThumbImageId = publishImage.uploadThumbImageId;
            // image_id is always present; a missing thumbnail id is sent as an empty string rather
            // than being left out.
            if (uploadThumbImageId == null) {
                uploadThumbImageId = "";
            }
            jsonObject.put(IMAGE_ID, uploadThumbImageId);
            ImageClipRec imageClipRec = publishImage.imageClipRec;
            if (imageClipRec != null) {
                JSONObject exif =
                        new JSONObject();
                // from_camera goes out as a "yes"/"no" string, while has_white_border is put as
                // the raw boolean from getScaleInBox.
                exif.put("from_camera", imageClipRec.getFromCamera() ? "yes" : "no");
                exif.put("has_white_border", imageClipRec.getScaleInBox());
                exif.put("image_ratio", imageClipRec.getAspectRatio());
                exif.put("longitude", imageClipRec.getLongitude());
                exif.put("latitude", imageClipRec.getLatitude());
                exif.put("make", imageClipRec.getExifMake());
                // When the image is scaled into a box, the sharp ratio is forced to 1.0. For
                // example, with scaleInBox true and sharpRatio 0.8 the payload carries 1.0; with
                // scaleInBox false it carries 0.8.
                exif.put(
                        "sharp_ratio",
                        imageClipRec.getScaleInBox() ? 1.0 : imageClipRec.getSharpRatio()
                );
                jsonObject.put(EXIF, exif);
            }

            FeedRect feedRect = publishImage.feedRect;
            if (feedRect != null) {
                jsonObject.put(FEED_RECT, feedRect.toJSONObject());
            }

            JSONArray skusArray = new JSONArray();
            List<Sku> skus = publishImage.skus;
            if (skus != null) {
                for (Sku sku : skus) {
                    skusArray.put(sku.toJSONObject());
                }
            }
            jsonObject.put(TRADEMARKS, skusArray);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return jsonObject;
    }

    /**
     * Builds the top-level payload. Map keys are ignored, and the images array follows the
     * iteration order of imageInfoMap, so the map's type decides the order of the images.
     */
    private static JSONObject toRequestJson(PublishRequest request) {
        JSONObject params = new JSONObject();
        try {
            JSONArray images = new JSONArray();
            boolean fromCamera = false;

            for (Map.Entry<String, PublishImage> entry : request.imageInfoMap.entrySet()) {
                PublishImage publishImage = entry.getValue();
                images.put(PublishApi.toImageJson(publishImage));
                ImageClipRec clipRec = publishImage.imageClipRec;
                // takephotoed becomes "yes" if any single image has a clip record that came from
                // the camera. It stays "no" when every clip record is null or not from the camera.
                if (clipRec != null && clipRec.fromCamera) {
                    fromCamera = true;
                }
            }

            // 晒单评分
            String goodsId = request.goodsId;
            // TextUtils.isEmpty is true for both null and "", so each of these three optional keys
            // is omitted in either case.
            if (!TextUtils.isEmpty(goodsId)) {
                params.put(GOODS_ID, goodsId);
            }
            // 晒单投票
            String voteId = request.voteId;
            if (!TextUtils.isEmpty(voteId)) {
                params.put(VOTE_ID, voteId);
            }
            // 实物估价
            String appraisal = request.evaluatePrice;
            if (!TextUtils.isEmpty(appraisal)) {
                params.put(APPRAISAL, appraisal);
            }

            // Flags are sent as "yes"/"no" strings, not as JSON booleans.
            params.put(IN_FEED, request.isInFeed ? "yes" : "no");
            params.put(TAKE_PHOTOED, fromCamera ? "yes" : "no");
            // With org.json, putting a null value removes the key, so a null content or topic is
            // simply absent from the payload.
            params.put(CONTENT, request.content);
            params.put(TOPIC, request.topic);
            params.put(IMAGES, images);
            params.put(CHANNEL, request.channel);
            // Any negative gid is left out. A gid of 0 is still sent.
            if (request.gid > -1) {
                params.put(GID, request.gid);
            }
        } catch (JSONException e1) {
            e1.printStackTrace();
        }
        return params;
    }

    /**
     * Serializes one tag. A null tag gives an empty object. The brand is read before the try
     * block, so its fields are used directly from that point on.
     */
    private static JSONObject toTagJson(Tag tag) {
        JSONObject ret = new JSONObject();
        if (tag == null) {
            return ret;
        }
        Brand brand = tag.brand;
        Brand.Type type = brand.type;
        long id = brand.id;
        long did = 0;
        String subType = "";
        // A USER brand is sent as CUSTOM with bid 0, and the person is identified through subtype
        // and did instead. For example, brand id 42 with phoneNo 0 gives subtype "user" and did
        // 42, while phoneNo 5 gives subtype "phone_invite" and did 5.
        if (type == Brand.Type.USER) {
            type = Brand.Type.CUSTOM;
            id = 0;
            if (brand.phoneNo > 0) {
                subType = "phone_invite";
                did = brand.phoneNo;
            } else {
                subType = "user";
                did = brand.id;
            }
        }
        try {
            ret.put("bid", id);
            ret.put("pic_x", String.valueOf(tag.x));
            ret.put("pic_y", String.valueOf(tag.y));
            // LEFT maps to 0; every other direction maps to 1.
            ret.put("direct", tag.direct == Tag.Direction.LEFT ? 0 : 1);
            ret.put("type", type);
            ret.put("content", tag.brand.name);
            ret.put("subtype", subType);
            ret.put("did", did);
            if (!TextUtils.isEmpty(tag.brand.poiId)) {
                ret.put("poiid", tag.brand.poiId);
            }
            if (!TextUtils.isEmpty(tag.brand.sense)) {
                ret.put("sense", tag.brand.sense);
            }
            if (!TextUtils.isEmpty(tag.brand.desc)) {
                ret.put("desc", tag.brand.desc);
            }
            if (!TextUtils.isEmpty(tag.brand.longitude)) {
                ret.put(LONGITUDE, tag.brand.longitude);
            }
            if (!TextUtils.isEmpty(tag.brand.latitude)) {
                ret.put(LATITUDE, tag.brand.latitude);
            }
            JSONObject subDataJO = new JSONObject();
            // This checks the brand's original type, not the local that was rewritten to CUSTOM.
            // So USER tags also get a sub_data object repeating subtype and did, and "type" is put
            // again as CUSTOM.
            if (tag.brand.type == Brand.Type.USER) {
                subDataJO.put(
                        "subtype", brand.phoneNo > 0 ? "phone_invite" : "user"
                );
                subDataJO.put("did", brand.phoneNo > 0 ? brand.phoneNo : tag.brand.id);
                ret.put("type", Brand.Type.CUSTOM);
                ret.put("sub_data", subDataJO);
            }
            // show_type comes from the tag type's raw value. Only CUSTOM show types also carry the
            // icon path and a position_info block describing the text box, picture size and
            // offset, and the rotation angle.
            ret.put("show_type", tag.type.raw);
            if (tag.type == Tag.Type.CUSTOM) {
                ret.put("icon_path", tag.iconPath);
                JSONObject positionInfoJO =
                        new JSONObject();
                positionInfoJO.put("txt_box_width", tag.textWidth);
                positionInfoJO.put("txt_box_height", tag.textHeight);
                positionInfoJO.put("pic_height", tag.picHeight);
                positionInfoJO.put("pic_width", tag.picWidth);
                positionInfoJO.put("txt_box_x", tag.textLeftMargin);
                positionInfoJO.put("txt_box_y", tag.textTopMargin);
                positionInfoJO.put("pic_x", tag.pic_x);
                positionInfoJO.put("pic_y", tag.pic_y);
                positionInfoJO.put("rotate_angle", tag.rotate_angle);
                ret.put("position_info", positionInfoJO);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return ret;
    }

    /**
     * This replaces any earlier callback. Because the response handlers read the field when they
     * run, a request already in flight reports to the newest callback.
     */
    public void setListener(PublishCallback callback) {
        this.listener = callback;
    }

    /**
     * Sends one publish request. The listener is built first, then the payload, and then the URL:
     * evaluate-price requests win over comment-with-show requests, and everything else goes to
     * show/pub.
     */
    public void publish(final PublishRequest request) {
        AsyncHttpTaskListener listener =
                new AsyncHttpTaskListener<TypedResponsePojo<ShowPublishPojo>>() {

                    @Override
                    public boolean shouldCache() {
                        return false;
                    }

                    @Override
                    public TypedResponsePojo<ShowPublishPojo> onStream(String url, InputStream inputStream)
                            throws Exception {
                        // Parses the body into a typed response. A null result or a null data
                        // section throws a plain Exception with no message, so a result handed
                        // back from here always has data.
                        TypedResponsePojo<ShowPublishPojo> pojo =
                                LoganSquare.parse(inputStream, new ParameterizedType<TypedResponsePojo<ShowPublishPojo>>() {});
                        if (pojo == null) {
                            throw new Exception();
                        } else if (pojo.data == null) {
                            throw new Exception();
                        }
                        return pojo;
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        if (PublishApi.this.listener != null) {
                            PublishApi.this.listener.onError(
                                    throwable
                            );
                        }
                    }

                    @Override
                    public void onComplete(String url, @Nullable TypedResponsePojo<ShowPublishPojo> pojo) {
                        // pojo is marked nullable. If it is null, reading pojo.code throws, and
                        // the catch below turns that into an onError call.
                        try {
                            int code = pojo.code;

                            switch (code) {
                                case 0:
                                    // For a comment-with-show request, success is reported only as
                                    // the SkuComment built from the response's comment data; no
                                    // Show or share map is produced.
                                    if (request.isCommentWithShowRequest()) {
                                        SkuComment comment = SkuComment.fromPojo(pojo.data.comment);
                                        if (PublishApi.this.listener != null) {
                                            PublishApi.this.listener.onCommentPublished(comment);
                                        }
                                    } else {
                                        Map<ShareChannelType, ShareRequest> shareRequestMap =
                                                new EnumMap<>(ShareChannelType.class);
                                        // The share-guide value is stored under
                                        // "first_post_share_guide" before the callback runs. Each
                                        // of the three channels then gets its own ShareRequest,
                                        // built from the same share data and Show.
                                        Show show = Show.valueOf(pojo.data.show);
                                        LocalDataPrvdr.set(
                                                "first_post_share_guide",
                                                pojo.data.shareGuide);
                                        shareRequestMap
                                                .put(
                                                        ShareChannelType.QZONE,
                                                        Show.genShareRequest(
                                                                ShareChannelType.QZONE,
                                                                "qzone",
                                                                pojo.data.share,
                                                                show
                                                        )
                                                );
                                        shareRequestMap
                                                .put(
                                                        ShareChannelType.WEIBO,
                                                        Show.genShareRequest(
                                                                ShareChannelType.WEIBO,
                                                                "weibo",
                                                                pojo.data.share,
                                                                show
                                                        )
                                                );
                                        shareRequestMap
                                                .put(
                                                        ShareChannelType.WECHAT_MOMENT,
                                                        Show.genShareRequest(
                                                                ShareChannelType.WECHAT_MOMENT,
                                                                "wechat_moment",
                                                                pojo.data.share,
                                                                show
                                                        )
                                                );
                                        if (PublishApi.this.listener != null) {
                                            PublishApi.this.listener.onPublished(
                                                    show,
                                                    shareRequestMap
                                            );
                                        }
                                    }
                                    break;
                                // This code is also reported as onPublished, but with both
                                // arguments null, so callback implementations have to accept null
                                // for the show and the map.
                                case 200700:
                                    if (PublishApi.this.listener != null) {
                                        PublishApi.this.listener.onPublished(null, null);
                                    }
                                    break;
                                default:
                                    // Any other code is stored on the request as a string, and an
                                    // exception is thrown straight into the catch below. For
                                    // example, code 500 sets errorCode to "500" and onError
                                    // receives "Error Code 500".
                                    request.errorCode = String.valueOf(code);
                                    throw new Exception("Error Code " + pojo.code);
                            }
                        } catch (Throwable e) {
                            e.printStackTrace();
                            if (PublishApi.this.listener != null) {
                                PublishApi.this.listener.onError(
                                        e
                                );
                            }
                        }
                    }
                };

        JSONObject params = toRequestJson(request);
        // The full payload is logged at error level on every publish.
        Log.e(PublishApi.TAG, "publish " + params);
        String url = request.isEvaluatePrice() ?
                "Product/appraisalPub" :
                request.isCommentWithShowRequest() ?
                        "ProductCommentNew/addCommentWithShow" :
                        "show/pub";
        // load starts the request; the outcome comes back only through the anonymous listener
        // above.
        ApiTaskFactory.get(url, params, listener).load();
    }

    /**
     * Receives publish outcomes from the listener in publish. onError is given the failures that
     * this class catches or forwards.
     */
    public interface PublishCallback {
        /**
         * The show and the map are null when the server answers with code 200700.
         */
        void onPublished(Show show, Map<ShareChannelType, ShareRequest> shareRequestMap);

        /**
         * Called instead of onPublished when the request is a comment-with-show request and it
         * succeeds.
         */
        void onCommentPublished(SkuComment skuComment);

        void onPublishFailed(String imagePath, int index, String key);

        /**
         * Gets forwarded transport or parse errors, non-zero and non-200700 codes, and exceptions
         * thrown while handling a response.
         */
        void onError(Throwable throwable);
    }
}
