/*
 * Holds the quick-resell entrance as plain public strings that LoganSquare fills from JSON by the
 * @JsonField names; a field whose key is absent keeps its starting null. It is not Parcelable,
 * unlike the goods classes beside it.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The quick-resell entrance of the shop home (product/getQuickSaleConfig): image, title and texts,
 * the button's text and colours and the link it opens.
 */
@JsonObject
public class QuickResellConfigData {

    @JsonField(name = "title")
    public String title;

    @JsonField(name = "image_url")
    public String imageUrl;

    @JsonField(name = "desc")
    public String desc;

    @JsonField(name = "button_text")
    public String buttonText;

    @JsonField(name = "button_text_color")
    public String buttonTextColor;

    @JsonField(name = "button_background_color")
    public String buttonBackgroundColor;

    /**
     * jump_uri and link are separate keys; nothing in this class falls back from one to the other.
     */
    @JsonField(name = "jump_uri")
    public String jumpUri;

    @JsonField(name = "left_text")
    public String leftText;

    @JsonField(name = "right_text")
    public String rightText;

    @JsonField(name = "text_color")
    public String textColor;

    @JsonField(name = "background_color")
    public String backgroundColor;

    @JsonField(name = "link")
    public String link;

    public QuickResellConfigData() {
    }
}
