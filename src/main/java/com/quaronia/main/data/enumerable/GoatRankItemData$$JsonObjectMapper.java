/*
 * Maps one ranking entry between JSON and GoatRankItemData using Jackson's streaming parser and
 * generator. parse walks the object's fields and hands each one to parseField, which copies known
 * keys into the matching public fields and drops the rest. The nested tip_item object goes through
 * the TipBean mapper held in a static field. serialize writes the same keys back, leaving out null
 * strings and a null tipBean but always writing index.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class GoatRankItemData$$JsonObjectMapper extends JsonMapper<GoatRankItemData> {
  /**
   * Looked up once from LoganSquare and shared by parse and serialize for the nested tip_item
   * object.
   */
  private static final JsonMapper<GoatRankItemData.TipBean> COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA_TIPBEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoatRankItemData.TipBean.class);

  @Override
  public GoatRankItemData parse(JsonParser jsonParser) throws IOException {
    GoatRankItemData instance = new GoatRankItemData();
    // A parser that has not been advanced yet has no current token, so it is moved to the first
    // one before checking for an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object yields null; skipChildren passes over an array value whole and does
    // nothing for a scalar or a null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and lets parseField consume it; the loop
    // ends at the object's closing brace.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the rest of a nested object or array that parseField left unread, such as an unknown
      // key holding an object, so the next token is the following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GoatRankItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("button".equals(fieldName)) {
      // getValueAsString(null) gives null for a JSON null or an object or array value, and the
      // text of a number, so "button": 5 becomes "5".
      instance.buttonName = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.buttonUrl = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("diff_price".equals(fieldName)) {
      instance.diffPrice = jsonParser.getValueAsString(null);
    } else if ("goat_price".equals(fieldName)) {
      instance.goatPrice = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("rank_icon_img".equals(fieldName)) {
      instance.rankIconImg = jsonParser.getValueAsString(null);
    } else if ("index".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "3" into 3 and gives 0 for values it cannot
      // convert; a missing index leaves the field at 0.
      instance.rankIndex = jsonParser.getValueAsInt();
    } else if ("sale_num_desc".equals(fieldName)) {
      instance.saleNumDesc = jsonParser.getValueAsString(null);
    } else if ("sale_title".equals(fieldName)) {
      instance.saleTitle = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("sku".equals(fieldName)) {
      instance.sku = jsonParser.getValueAsString(null);
    } else if ("tip_item".equals(fieldName)) {
      instance.tipBean = COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA_TIPBEAN__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(GoatRankItemData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }

    if (object.buttonName != null) {
      generator.writeStringField("button", object.buttonName);
    }

    if (object.buttonUrl != null) {
      generator.writeStringField("url", object.buttonUrl);
    }

    if (object.cover != null) {
      generator.writeStringField("cover", object.cover);
    }

    if (object.diffPrice != null) {
      generator.writeStringField("diff_price", object.diffPrice);
    }

    if (object.goatPrice != null) {
      generator.writeStringField("goat_price", object.goatPrice);
    }

    if (object.link != null) {
      generator.writeStringField("link", object.link);
    }

    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }

    if (object.rankIconImg != null) {
      generator.writeStringField("rank_icon_img", object.rankIconImg);
    }

    // index is a primitive, so it is written unconditionally, and an entry parsed without an index
    // serializes back with "index": 0.
    generator.writeNumberField("index", object.rankIndex);

    if (object.saleNumDesc != null) {
      generator.writeStringField("sale_num_desc", object.saleNumDesc);
    }

    if (object.saleTitle != null) {
      generator.writeStringField("sale_title", object.saleTitle);
    }

    if (object.size != null) {
      generator.writeStringField("size", object.size);
    }

    if (object.sku != null) {
      generator.writeStringField("sku", object.sku);
    }

    if (object.tipBean != null) {
      generator.writeFieldName("tip_item");
      // Passing true makes the TipBean mapper open and close its own object after the field name
      // written above.
      COM_NICE_MAIN_DATA_ENUMERABLE_GOATRANKITEMDATA_TIPBEAN__JSONOBJECTMAPPER.serialize(object.tipBean, generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
