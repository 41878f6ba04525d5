/*
 * Holds a parsed response made of a Header, a page of ListItem entries and a nextkey integer. The
 * nested static classes mirror the JSON objects, and their @JsonField names give the keys that the
 * mapper classes read and write. Most members are plain accessors. PriceInfo and IconListItem also
 * turn their raw strings into Android display objects: a styled price text, a rounded background
 * and a text colour. The outer class and ListItem extend BaseRespData, so their mappers also carry
 * the inherited response fields.
 */
package com.quaronia.main.shop.enumerable;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;
import androidx.core.content.res.ResourcesCompat;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.R;
import com.quaronia.ui.text.CustomTypefaceSpan;
import com.quaronia.utils.ScreenUtils;

import java.util.ArrayList;
import java.util.List;


/**
 * Extends BaseRespData, so parsing hands keys other than header, list and nextkey to the
 * BaseRespData mapper.
 */
@JsonObject
public class PackBuySaleListData extends BaseRespData {

  /**
   * Null when the key is missing or its value is not an object.
   */
  @JsonField(name = "header")
  private Header header;

  /**
   * Null when the key is missing or its value is not an array. The list may hold null entries
   * where elements were not objects.
   */
  @JsonField(name = "list")
  private List<ListItem> list;

  /**
   * Stays 0 when the key is missing and is set to 0 for a value that cannot be read as an int.
   * Serialization always writes it.
   */
  @JsonField(name = "nextkey")
  private int nextKey;

  public Header getHeader() {
    return header;
  }

  public void setHeader(Header header) {
    this.header = header;
  }

  public List<ListItem> getList() {
    return list;
  }

  public void setList(List<ListItem> list) {
    this.list = list;
  }

  public int getNextKey() {
    return nextKey;
  }

  public void setNextKey(int nextKey) {
    this.nextKey = nextKey;
  }

  /**
   * Top section of the response. Every member is optional and stays null when its key is absent or
   * its value has the wrong type.
   */
  @JsonObject
  public static class Header {
    @JsonField(name = "title")
    private String title;
    @JsonField(name = "rule")
    private Rule rule;
    @JsonField(name = "icon_list")
    private List<IconListItem> iconList;
    @JsonField(name = "remind")
    private Remind remind;
    @JsonField(name = "myself")
    private Myself myself;
    /**
     * Uses the same IconListItem shape as the icon_list entries and is parsed by the same mapper.
     */
    @JsonField(name = "topic_pic")
    private IconListItem topicPic;
    /**
     * An object here, unlike ListItem.amount, which is a string.
     */
    @JsonField(name = "amount")
    private Amount amount;

    public Amount getAmount() {
      return amount;
    }

    public void setAmount(Amount amount) {
      this.amount = amount;
    }

    public Myself getMyself() {
      return myself;
    }

    public void setMyself(Myself myself) {
      this.myself = myself;
    }

    public Remind getRemind() {
      return remind;
    }

    public void setRemind(Remind remind) {
      this.remind = remind;
    }

    public List<IconListItem> getIconList() {
      return iconList;
    }

    public void setIconList(List<IconListItem> iconList) {
      this.iconList = iconList;
    }

    public Rule getRule() {
      return rule;
    }

    public void setRule(Rule rule) {
      this.rule = rule;
    }

    public String getTitle() {
      return title;
    }

    public void setTitle(String title) {
      this.title = title;
    }

    public IconListItem getTopicPic() {
      return topicPic;
    }

    public void setTopicPic(IconListItem topicPic) {
      this.topicPic = topicPic;
    }
  }

  /**
   * num is a primitive and stays 0 when its key is missing.
   */
  @JsonObject
  public static class Amount {
    @JsonField(name = "unit")
    private String unit;
    @JsonField(name = "desc")
    private String desc;
    @JsonField(name = "num")
    private int num;

    public String getDesc() {
      return desc;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public int getNum() {
      return num;
    }

    public void setNum(int num) {
      this.num = num;
    }

    public String getUnit() {
      return unit;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }
  }

  @JsonObject
  public static class Remind {
    @JsonField(name = "popup_text")
    private String popupText;
    @JsonField(name = "value")
    private String value;

    public String getPopupText() {
      return popupText;
    }

    public void setPopupText(String popupText) {
      this.popupText = popupText;
    }

    public String getValue() {
      return value;
    }

    public void setValue(String value) {
      this.value = value;
    }
  }

  /**
   * Both strings are optional and stay null when absent.
   */
  @JsonObject
  public static class Myself {
    @JsonField(name = "text")
    private String text;
    @JsonField(name = "link")
    private String link;

    public String getLink() {
      return link;
    }

    public void setLink(String link) {
      this.link = link;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }
  }

  /**
   * Extends BaseRespData, so its mapper passes unknown keys, and writes the inherited fields,
   * through the BaseRespData mapper.
   */
  @JsonObject
  public static class ListItem extends BaseRespData {

    @JsonField(name = "link")
    private String link;
    @JsonField(name = "goods_info")
    private GoodInfo goodsInfo;
    @JsonField(name = "icon")
    private IconListItem icon;
    @JsonField(name = "sale_info")
    private SaleInfo saleInfo;
    @JsonField(name = "pb_id")
    private String pbId;
    /**
     * A string, not an Amount object.
     */
    @JsonField(name = "amount")
    private String amount;
    @JsonField(name = "price_info")
    private PriceInfo priceInfo;
    /**
     * Declared as ArrayList, the type the mapper builds when parsing a tips_list array.
     */
    @JsonField(name = "tips_list")
    private ArrayList<SHSkuDetail.TipItem> tipsList;

    public String getAmount() {
      return amount;
    }

    public void setAmount(String amount) {
      this.amount = amount;
    }

    public com.quaronia.main.shop.enumerable.GoodInfo getGoodsInfo() {
      return goodsInfo;
    }

    public void setGoodsInfo(com.quaronia.main.shop.enumerable.GoodInfo goodsInfo) {
      this.goodsInfo = goodsInfo;
    }

    public IconListItem getIcon() {
      return icon;
    }

    public void setIcon(IconListItem icon) {
      this.icon = icon;
    }

    public String getLink() {
      return link;
    }

    public void setLink(String link) {
      this.link = link;
    }

    public String getPbId() {
      return pbId;
    }

    public void setPbId(String pbId) {
      this.pbId = pbId;
    }

    public PriceInfo getPriceInfo() {
      return priceInfo;
    }

    public void setPriceInfo(PriceInfo priceInfo) {
      this.priceInfo = priceInfo;
    }

    public SaleInfo getSaleInfo() {
      return saleInfo;
    }

    public void setSaleInfo(SaleInfo saleInfo) {
      this.saleInfo = saleInfo;
    }

    public ArrayList<SHSkuDetail.TipItem> getTipsList() {
      return tipsList;
    }

    public void setTipsList(ArrayList<SHSkuDetail.TipItem> tipsList) {
      this.tipsList = tipsList;
    }
  }

  /**
   * The two times are longs read with getValueAsLong, and both stay 0 when missing.
   */
  @JsonObject
  public static class SaleInfo {
    @JsonField(name = "status")
    private String status;
    @JsonField(name = "last_time")
    private long lastTime;
    @JsonField(name = "desc")
    private String desc;
    @JsonField(name = "start_time")
    private long startTime;
    /**
     * This has no JSON key, so parsing never sets it and serializing never writes it. It stays 0
     * until set through its accessors, and a serialize/parse round trip loses it.
     */
    private long remainingTime;

    public long getRemainingTime() {
      return remainingTime;
    }

    public void setRemainingTime(long remainingTime) {
      this.remainingTime = remainingTime;
    }

    public String getDesc() {
      return desc;
    }

    public void setDesc(String desc) {
      this.desc = desc;
    }

    public long getLastTime() {
      return lastTime;
    }

    public void setLastTime(long lastTime) {
      this.lastTime = lastTime;
    }

    public long getStartTime() {
      return startTime;
    }

    public void setStartTime(long startTime) {
      this.startTime = startTime;
    }

    public String getStatus() {
      return status;
    }

    public void setStatus(String status) {
      this.status = status;
    }
  }

  /**
   * All three values are strings as they arrive in JSON, and formatPrice joins them for display.
   */
  @JsonObject
  public static class PriceInfo {
    @JsonField(name = "price")
    private String price;
    @JsonField(name = "cell")
    private String cell;
    @JsonField(name = "unit")
    private String unit;

    /**
     * Joins unit, price and cell into one string and styles the three parts by size, with cell
     * also bold and unit plus price also set in the roboto_black font when it loads. For unit "$",
     * price "12.5" and cell "/pc", the text is "$12.5/pc", 8 characters long. Size 14 covers
     * [0,1), size 18 covers [1,5), size 12 and bold cover [5,8), and the font covers [0,5).
     */
    public CharSequence formatPrice(Context context) {
      // The span offsets below come from the lengths of these same three strings, so the
      // concatenation order must stay unit, price, cell.
      String originText = unit + price + cell;
      SpannableString spannableText = new SpannableString(originText);
      // ResourcesCompat.getFont can return null. In that case the font span is skipped, and only
      // the size and bold spans apply.
      Typeface robotoBlack = ResourcesCompat.getFont(context, R.font.roboto_black);
      if (robotoBlack != null) {
        CustomTypefaceSpan roboto = new CustomTypefaceSpan("roboto_black", robotoBlack);
        // Covers unit and price but not cell.
        spannableText.setSpan(roboto, 0, (unit + price).length(),
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      }

      // AbsoluteSizeSpan with a single int argument takes a size in pixels, hence the conversion
      // through ScreenUtils.sp2px. With SPAN_INCLUSIVE_EXCLUSIVE, text inserted at a span's start
      // takes its style and text inserted at its end does not.
      spannableText.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(14.0f)), 0, unit.length(),
          Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      spannableText.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(18.0f)), unit.length(),
          (unit + price).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      // Cell gets both this smaller size and the bold style below, over the same range, so the two
      // spans line up.
      spannableText.setSpan(new AbsoluteSizeSpan(ScreenUtils.sp2px(12.0f)), (unit + price).length(),
          originText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      spannableText.setSpan(new StyleSpan(Typeface.BOLD), (unit + price).length(),
          originText.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
      return spannableText;
    }

    public String getCell() {
      return cell;
    }

    public void setCell(String cell) {
      this.cell = cell;
    }

    public String getPrice() {
      return price;
    }

    public void setPrice(String price) {
      this.price = price;
    }

    public String getUnit() {
      return unit;
    }

    public void setUnit(String unit) {
      this.unit = unit;
    }
  }

  /**
   * Width and height are ints that stay 0 when absent. Colours are kept as raw strings, and the
   * helper methods add a # before parsing them.
   */
  @JsonObject
  public static class IconListItem {
    @JsonField(name = "bg_color")
    private String bgColor;
    /**
     * Stored under the JSON key icon.
     */
    @JsonField(name = "icon")
    private String iconUrl;
    @JsonField(name = "text_color")
    private String textColor;
    @JsonField(name = "width")
    private int width;
    @JsonField(name = "text")
    private String text;
    @JsonField(name = "height")
    private int height;

    /**
     * Always returns a drawable with corners of ScreenUtils.dp2px(2.0f). The fill colour is set
     * only when bgColor is non-empty and parses.
     */
    public GradientDrawable createBackground() {
      GradientDrawable gradientDrawable = new GradientDrawable();
      gradientDrawable.setCornerRadius(ScreenUtils.dp2px(2.0f));
      if (!TextUtils.isEmpty(bgColor)) {
        try {
          // bgColor is expected without the leading #; for example, "FF5500" becomes "#FF5500".
          // Color.parseColor then accepts six or eight hex digits.
          gradientDrawable.setColor(Color.parseColor("#" + bgColor));
        } catch (Exception exception) {
          // An unparseable value is only logged, and the drawable is returned without a set
          // colour.
          exception.printStackTrace();
        }
      }
      return gradientDrawable;
    }

    /**
     * Returns the parsed colour, or 0, which is fully transparent, when textColor is empty or
     * cannot be parsed.
     */
    @ColorInt
    public int getTextColorValue() {
      if (!TextUtils.isEmpty(textColor)) {
        try {
          // Same # prefix rule as createBackground; for example, "80000000" gives black at about
          // half opacity.
          return Color.parseColor("#" + textColor);
        } catch (Exception exception) {
          exception.printStackTrace();
        }
      }
      return 0;
    }

    public String getBgColor() {
      return bgColor;
    }

    public void setBgColor(String bgColor) {
      this.bgColor = bgColor;
    }

    public int getHeight() {
      return height;
    }

    public void setHeight(int height) {
      this.height = height;
    }

    public String getIconUrl() {
      return iconUrl;
    }

    public void setIconUrl(String iconUrl) {
      this.iconUrl = iconUrl;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }

    public String getTextColor() {
      return textColor;
    }

    public void setTextColor(String textColor) {
      this.textColor = textColor;
    }

    public int getWidth() {
      return width;
    }

    public void setWidth(int width) {
      this.width = width;
    }
  }

  /**
   * Both strings are optional and stay null when their keys are absent.
   */
  @JsonObject
  public static class Rule {
    @JsonField(name = "link")
    private String link;
    @JsonField(name = "text")
    private String text;

    public String getLink() {
      return link;
    }

    public void setLink(String link) {
      this.link = link;
    }

    public String getText() {
      return text;
    }

    public void setText(String text) {
      this.text = text;
    }
  }
}
