/*
 * Builds a flat display card from a TagCardPojo. The picture part and the banner part each come
 * from one of two alternative sources, and the text and banner colors are parsed from hex strings.
 * The constructor fills the picture part first, so a Show decoded there can lend its moduleId to
 * the banner user before the user link is built. Fields that no branch fills keep Java defaults,
 * so a card without a banner has a bannerColor of 0 and a null name and link.
 */
package com.quaronia.main.tagdetail.bean;

import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;

import com.quaronia.common.data.enumerable.Tag;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.fragments.CommentMode;
import com.quaronia.main.router.Router;
import com.quaronia.main.tagdetail.pojo.BannerPojo;
import com.quaronia.main.tagdetail.pojo.PicturePojo;
import com.quaronia.main.tagdetail.pojo.ShowInfoPojo;
import com.quaronia.main.tagdetail.pojo.TagCardPojo;
import com.quaronia.main.tagdetail.pojo.TitlePojo;

import java.util.List;

public class TagCard {
    /**
     * Values a card can carry in style. Nothing in this class sets style or reads these constants.
     */
    public static final String STYLE_WITH_AVATAR = "card_with_avatar";
    public static final String STYLE_WITHOUT_AVATAR = "card_without_avatar";
    public static final String STYLE_WITHOUT_AVATAR_BELOW = "card_without_avatar_below";
    public static final String STYLE_WITH_CLICK_NUMS_BELOW = "card_with_clicknums_below";
    public static final String STYLE_WITHOUT_CLICK_NUMS_BELOW = "card_with_unclicknums_below";
    //链接
    public String link;
    // 标题文字或用户名称
    public String name;
    public String title;
    public String desc;
    public int rank;
    // 背景颜色
    public int bannerColor;
    // 文字颜色
    public int color;
    // 用户认证信息
    public boolean verified = false;
    // 用户头像
    public String avatar;


    public String jumpUrl;
    public String picUrl;
    public String tagId;
    public List<Tag> tags;
    public boolean zaned = false;
    public int zanCount;
    public int commentCount;
    public long showId;

    public String style;//卡片style

    public Show show;

    public TagCard() {
    }

    public TagCard(TagCardPojo pojo) {
        // Several fields are reused for other data: tagId holds the pojo type, desc holds the
        // statId, and rank holds the recommended text size.
        tagId = pojo.type;
        title = pojo.recommendReason;
        desc = pojo.statId;
        rank = pojo.recommendTxtSize;

        if (!TextUtils.isEmpty(pojo.recommendTxtColor)) {
            try {
                // Color.parseColor reads #AARRGGBB, so the FF prefix makes a six-digit value
                // opaque; for example "3A7BD5" becomes "#FF3A7BD5". A value parseColor rejects
                // throws, the exception is logged, and color stays 0.
                color = Color.parseColor("#FF" + pojo.recommendTxtColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        if (pojo.showInfo != null) {
            // A picture entry wins over a show entry. When neither is present, picUrl and jumpUrl
            // stay null.
            if (pojo.showInfo.picture != null) {
                picUrl = pojo.showInfo.picture.picUrl;
                jumpUrl = pojo.showInfo.picture.clickAction;
            } else if (pojo.showInfo.show != null) {
                show = Show.valueOf(pojo.showInfo.show);
                // The first image supplies both the picture URL and the tags, so the show must
                // carry at least one image.
                picUrl = show.images.get(0).pic320Url;

                showId = show.id;
                zaned = show.zaned;
                commentCount = show.commentsNum;
                zanCount = show.zanNum;
                // jumpUrl is the show's router URI in normal comment mode, stored as a string.
                jumpUrl = Router.showUri(show, null, CommentMode.NORMAL).toString();
                tags = show.images.get(0).tags;
            }
        }

        if (pojo.banner != null) {
            // A title entry wins over a user entry for the banner text and link.
            if (pojo.banner.titlePojo != null) { //标题style卡片
                name = pojo.banner.titlePojo.txt;
                link = pojo.banner.titlePojo.clickAction;
            } else if (pojo.banner.user != null) { //用户Style卡片
                name = pojo.banner.user.getName();
                avatar = pojo.banner.user.avatar;
                verified = pojo.banner.user.getVerified();
                // This mutates the pojo's own user. It relies on the picture part having run
                // first; on a picture-only card, show is null and the user keeps its own moduleId.
                if (show != null) pojo.banner.user.moduleId = show.moduleId;
                Uri uri = Router.userUri(pojo.banner.user);
                // A null URI leaves link null.
                if (uri != null) {
                    link = uri.toString();
                }
            }

            if (!TextUtils.isEmpty(pojo.banner.bgColor)) {
                try {
                    // Uses the same opaque-prefix parsing as the text color; a rejected value
                    // leaves bannerColor at 0.
                    bannerColor = Color.parseColor("#FF" + pojo.banner.bgColor);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
