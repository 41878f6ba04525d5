/*
 * Converts a ModifyExpressInfo to and from JSON using Jackson's streaming parser and generator,
 * under LoganSquare's JsonMapper contract. parse checks that the input starts an object, then
 * walks its keys and hands each value to parseField. parseField fills the matching field and
 * passes nested objects to the mappers held in the static fields. serialize writes the same keys
 * back and leaves out every null field. The key strings here must stay in step with the @JsonField
 * names on ModifyExpressInfo.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodInfo;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

public final class ModifyExpressInfo$$JsonObjectMapper extends JsonMapper<ModifyExpressInfo> {
  /**
   * The mappers for the nested types are looked up once, when this class is initialised, and every
   * parse and serialize call shares them.
   */
  private static final JsonMapper<GoodInfo> COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodInfo.class);
  private static final JsonMapper<StringWithStyle> COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<ModifyExpressInfo.ExpressNewInfo> COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSNEWINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModifyExpressInfo.ExpressNewInfo.class);
  private static final JsonMapper<ModifyExpressInfo.ExpressOldInfo> COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSOLDINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ModifyExpressInfo.ExpressOldInfo.class);

  @Override
  public ModifyExpressInfo parse(JsonParser jsonParser) throws IOException {
    ModifyExpressInfo instance = new ModifyExpressInfo();
    // A fresh parser has no current token yet, so it is advanced once. A parser that an enclosing
    // mapper has already positioned on the value is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, such as a JSON null, yields null. skipChildren steps over an
    // array value so that the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves onto its value and lets parseField consume it. skipChildren
    // then jumps past any object or array that parseField left unread. For {"id":"7","x":{"a":1}},
    // the unknown x object is skipped and the next token read is the closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ModifyExpressInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys fall through every branch and are ignored, and a repeated key overwrites the
    // earlier value. getValueAsString(null) turns numbers and booleans into text, so "price": 12.5
    // becomes "12.5". A null, object or array value gives null.
    if ("button_text".equals(fieldName)) {
      instance.buttonText = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      // The nested mappers return null when the value is not an object, so "goods_info": null
      // leaves the field null.
      instance.goodInfo = COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jsonParser.getValueAsString(null);
    } else if ("new_express_info".equals(fieldName)) {
      instance.newInfo = COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSNEWINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("notice".equals(fieldName)) {
      instance.notice = COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("old_express_info".equals(fieldName)) {
      instance.oldInfo = COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSOLDINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("order_no_text".equals(fieldName)) {
      instance.orderNoText = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("sku_url".equals(fieldName)) {
      instance.skuUrl = jsonParser.getValueAsString(null);
    } else if ("stock_id".equals(fieldName)) {
      instance.stockId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ModifyExpressInfo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller must already have opened an object, and these
    // fields are written into it.
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing this output leaves
    // them null again.
    if (object.buttonText != null) {
      generator.writeStringField("button_text", object.buttonText);
    }
    if (object.goodInfo != null) {
      // The key is written here, and the nested mapper is passed true so that it emits the braces
      // of the value object itself.
      generator.writeFieldName("goods_info");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GOODINFO__JSONOBJECTMAPPER.serialize(object.goodInfo, generator, true);
    }
    if (object.id != null) {
      generator.writeStringField("id", object.id);
    }
    if (object.linkUrl != null) {
      generator.writeStringField("link_url", object.linkUrl);
    }
    if (object.newInfo != null) {
      generator.writeFieldName("new_express_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSNEWINFO__JSONOBJECTMAPPER.serialize(object.newInfo, generator, true);
    }
    if (object.notice != null) {
      generator.writeFieldName("notice");
      COM_NICE_MAIN_SHOP_ENUMERABLE_STRINGWITHSTYLE__JSONOBJECTMAPPER.serialize(object.notice, generator, true);
    }
    if (object.oldInfo != null) {
      generator.writeFieldName("old_express_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_MODIFYEXPRESSINFO_EXPRESSOLDINFO__JSONOBJECTMAPPER.serialize(object.oldInfo, generator, true);
    }
    if (object.orderNoText != null) {
      generator.writeStringField("order_no_text", object.orderNoText);
    }
    if (object.price != null) {
      generator.writeStringField("price", object.price);
    }
    if (object.skuUrl != null) {
      generator.writeStringField("sku_url", object.skuUrl);
    }
    if (object.stockId != null) {
      generator.writeStringField("stock_id", object.stockId);
    }
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
