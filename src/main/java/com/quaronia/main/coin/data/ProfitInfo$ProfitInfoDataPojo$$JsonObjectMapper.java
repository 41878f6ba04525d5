/*
 * Converts ProfitInfoDataPojo to and from a JSON object. parse walks the object's fields and
 * parseField sends each key to its pojo field: plain strings are read as text, the yes/no flags
 * and realname_auth go through converters, star_level is parsed by the StarLevel.Pojo mapper, and
 * items and top_list are built element by element with the Item and GiftBillItem mappers.
 * serialize follows the same order, writing the flags and realname_auth unconditionally and every
 * other field only when non-null.
 */
package com.quaronia.main.coin.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.StarLevel;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.coin.data.ProfitInfo.Item;
import com.quaronia.main.coin.data.ProfitInfo.ProfitInfoDataPojo;
import com.quaronia.main.coin.data.ProfitInfo.RealnameAuthConverter;
import com.quaronia.main.live.data.GiftBillItem;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfitInfo$ProfitInfoDataPojo$$JsonObjectMapper extends JsonMapper<ProfitInfoDataPojo> {
  /**
   * One converter instance of each kind is shared by every parse and serialize call on this
   * mapper.
   */
  protected static final RealnameAuthConverter REALNAME_AUTH_CONVERTER = new RealnameAuthConverter();
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  /**
   * Nested mappers are looked up from LoganSquare once, when this class initializes, and reused
   * for every nested object and list element.
   */
  private static final JsonMapper<GiftBillItem> GIFTBILLITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(GiftBillItem.class);
  private static final JsonMapper<Item> ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(Item.class);
  private static final JsonMapper<StarLevel.Pojo> STARLEVEL_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(StarLevel.Pojo.class);

  @Override
  public ProfitInfoDataPojo parse(JsonParser jsonParser) throws IOException {
    ProfitInfoDataPojo instance = new ProfitInfoDataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an opening brace, including JSON null, is skipped and the whole pojo
    // comes back null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Clears any nested structure a field handler left unread, such as an object under an
      // unknown key, so the loop's next token is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfitInfoDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("alipay_binded".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field; a key absent from the
      // JSON leaves the field false.
      instance.alipayBinded = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("alipay_current_available_income".equals(fieldName)) {
      // Values are kept as the raw JSON text: a numeric 12.5 becomes the string "12.5", and JSON
      // null becomes null.
      instance.alipayCurrentAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("alipay_nick_name".equals(fieldName)) {
      instance.alipayNickName = jsonParser.getValueAsString(null);
    } else if ("withdraw_tips".equals(fieldName)) {
      instance.withdrawTips = jsonParser.getValueAsString(null);
    } else if ("realname_auth".equals(fieldName)) {
      // Strings outside the four known states become null through
      // RealnameAuthConverter.getFromString.
      instance.realnameAuth = REALNAME_AUTH_CONVERTER.parse(jsonParser);
    } else if ("available_income".equals(fieldName)) {
      instance.availableIncome = jsonParser.getValueAsString(null);
    } else if ("current_available_income".equals(fieldName)) {
      instance.currentAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("support_alipay".equals(fieldName)) {
      instance.supportAlipay = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("support_wechat".equals(fieldName)) {
      instance.supportWechat = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("items".equals(fieldName)) {
      // Each nextToken in the loop lands on the next element, which the Item mapper parses;
      // elements that are not objects come back null and are still added, so [{"title":"a"},null]
      // gives a two-element list whose second entry is null. A non-array value such as null sets
      // the list to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Item> results = new ArrayList<Item>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Item collectionItem= ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          results.add(collectionItem);
        }
        instance.items = results;
      } else {
        instance.items= null;
      }
    } else if ("coin".equals(fieldName)) {
      instance.coin = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("all_available_income".equals(fieldName)) {
      instance.allAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("all_available_desc".equals(fieldName)) {
      instance.allAvailableDesc = jsonParser.getValueAsString(null);
    } else if ("all_available_title".equals(fieldName)) {
      instance.allAvailableTitle = jsonParser.getValueAsString(null);
    } else if ("phone".equals(fieldName)) {
      instance.phone = jsonParser.getValueAsString(null);
    } else if ("read_available_income".equals(fieldName)) {
      instance.readAvailableIncome = jsonParser.getValueAsString(null);
    } else if ("star_level".equals(fieldName)) {
      // Parsed by the StarLevel.Pojo mapper, which yields null unless the value is an object.
      instance.starLevel = STARLEVEL_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("top_list".equals(fieldName)) {
      // Same element-by-element build as items, using the GiftBillItem mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GiftBillItem> results = new ArrayList<GiftBillItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GiftBillItem collectionItem= GIFTBILLITEM__JSONOBJECTMAPPER.parse(jsonParser);
          results.add(collectionItem);
        }
        instance.topList = results;
      } else {
        instance.topList= null;
      }
    } else if ("total_income".equals(fieldName)) {
      instance.totalIncome = jsonParser.getValueAsString(null);
    } else if ("weichat_binded".equals(fieldName)) {
      instance.weichatBinded = YES_NO_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("weichat".equals(fieldName)) {
      instance.weichat = jsonParser.getValueAsString(null);
    } else if ("withdraw_record_url".equals(fieldName)) {
      instance.withdrawRecordUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfitInfoDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false only the fields are written, for embedding in an object the
    // caller already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Primitive booleans cannot be null, so each yes/no flag is always written through the
    // converter under its own key.
    YES_NO_CONVERTER.serialize(object.alipayBinded, "alipay_binded", true, jsonGenerator);
    if (object.alipayCurrentAvailableIncome != null) {
      jsonGenerator.writeStringField("alipay_current_available_income", object.alipayCurrentAvailableIncome);
    }
    if (object.alipayNickName != null) {
      jsonGenerator.writeStringField("alipay_nick_name", object.alipayNickName);
    }
    if (object.withdrawTips != null) {
      jsonGenerator.writeStringField("withdraw_tips", object.withdrawTips);
    }
    // realname_auth goes through the converter, which turns the enum back into one of the four
    // strings listed in RealnameAuthConverter.
    REALNAME_AUTH_CONVERTER.serialize(object.realnameAuth, "realname_auth", true, jsonGenerator);
    // Null strings are omitted rather than written as JSON null; parsing treats a missing key and
    // a null the same way and leaves the field null.
    if (object.availableIncome != null) {
      jsonGenerator.writeStringField("available_income", object.availableIncome);
    }
    if (object.currentAvailableIncome != null) {
      jsonGenerator.writeStringField("current_available_income", object.currentAvailableIncome);
    }
    YES_NO_CONVERTER.serialize(object.supportAlipay, "support_alipay", true, jsonGenerator);
    YES_NO_CONVERTER.serialize(object.supportWechat, "support_wechat", true, jsonGenerator);
    List<Item> lsupportLtems = object.items;
    // Null elements are dropped, so the list [item, null] serializes as a one-element array and
    // reads back shorter than it was.
    if (lsupportLtems != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
        for (Item element : lsupportLtems) {
        if (element != null) {
          ITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.coin != null) {
      jsonGenerator.writeStringField("coin", object.coin);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.allAvailableIncome != null) {
      jsonGenerator.writeStringField("all_available_income", object.allAvailableIncome);
    }
    if (object.allAvailableDesc != null) {
      jsonGenerator.writeStringField("all_available_desc", object.allAvailableDesc);
    }
    if (object.allAvailableTitle != null) {
      jsonGenerator.writeStringField("all_available_title", object.allAvailableTitle);
    }
    if (object.phone != null) {
      jsonGenerator.writeStringField("phone", object.phone);
    }
    if (object.readAvailableIncome != null) {
      jsonGenerator.writeStringField("read_available_income", object.readAvailableIncome);
    }
    if (object.starLevel != null) {
      // The field name goes out first, then the nested mapper writes the full object with its own
      // braces.
      jsonGenerator.writeFieldName("star_level");
      STARLEVEL_POJO__JSONOBJECTMAPPER.serialize(object.starLevel, jsonGenerator, true);
    }
    List<GiftBillItem> ltopList = object.topList;
    // Same as items: a null list writes no key, and null entries are skipped.
    if (ltopList != null) {
      jsonGenerator.writeFieldName("top_list");
      jsonGenerator.writeStartArray();
        for (GiftBillItem element : ltopList) {
        if (element != null) {
          GIFTBILLITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.totalIncome != null) {
      jsonGenerator.writeStringField("total_income", object.totalIncome);
    }
    YES_NO_CONVERTER.serialize(object.weichatBinded, "weichat_binded", true, jsonGenerator);
    if (object.weichat != null) {
      jsonGenerator.writeStringField("weichat", object.weichat);
    }
    if (object.withdrawRecordUrl != null) {
      jsonGenerator.writeStringField("withdraw_record_url", object.withdrawRecordUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
