/*
 * Maps SkuDealData.LatestDealItem to and from JSON. Most fields are strings read with
 * getValueAsString, and purchase_time is a long. The single icon and each element of icons go
 * through one shared mapper for SkuDetail.ActivityIcon. parse drives parseField once per key, and
 * serialize writes the keys back with image placed last.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDealData$LatestDealItem$$JsonObjectMapper extends JsonMapper<SkuDealData.LatestDealItem> {
  /**
   * The same mapper serves both the icon object and every element of the icons array.
   */
  private static final JsonMapper<SkuDetail.ActivityIcon> activityIconMapper = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);

  @Override
  public SkuDealData.LatestDealItem parse(JsonParser jsonParser) throws IOException {
    SkuDealData.LatestDealItem instance = new SkuDealData.LatestDealItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealData.LatestDealItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // image is tested first and returns at once; the remaining branches form one else-if chain, so
    // each key still matches at most one branch.
    if ("image".equals(fieldName)) {
      instance.image = jsonParser.getValueAsString(null);
      return;
    }
    if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("count".equals(fieldName)) {
      // count, price and rmb_price are kept as strings, so a numeric JSON value is stored as its
      // text, e.g. 12 becomes "12".
      instance.count = jsonParser.getValueAsString(null);
    } else if ("currency".equals(fieldName)) {
      instance.currency = jsonParser.getValueAsString(null);
    } else if ("purchase_time".equals(fieldName)) {
      // getValueAsLong also parses numeric text and returns 0 for null or non-numeric values.
      instance.purchaseTime = jsonParser.getValueAsLong();
    } else if ("icon".equals(fieldName)) {
      // A null or non-object icon value leaves the field null.
      instance.icon = activityIconMapper.parse(jsonParser);
    } else if ("icons".equals(fieldName)) {
      // A non-array icons value sets the list to null; non-object elements become null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.ActivityIcon> collection = new ArrayList<SkuDetail.ActivityIcon>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDetail.ActivityIcon item = activityIconMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.icons = collection;
      } else {
        instance.icons = null;
      }
    } else if ("latest_desc".equals(fieldName)) {
      instance.latestDesc = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("rmb_price".equals(fieldName)) {
      instance.rmbPrice = jsonParser.getValueAsString(null);
    } else if ("size_label".equals(fieldName)) {
      instance.sizeLabel = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealData.LatestDealItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String lslist = object.avatar;
    if (lslist != null) {
      jsonGenerator.writeStringField("avatar", lslist);
    }

    String lslist2 = object.count;
    if (lslist2 != null) {
      jsonGenerator.writeStringField("count", lslist2);
    }

    String lslist3 = object.currency;
    if (lslist3 != null) {
      jsonGenerator.writeStringField("currency", lslist3);
    }

    // purchase_time is written on every call, as 0 when unset.
    jsonGenerator.writeNumberField("purchase_time", object.purchaseTime);
    if (object.icon != null) {
      jsonGenerator.writeFieldName("icon");
      activityIconMapper.serialize(object.icon, jsonGenerator, true);
    }

    List<SkuDetail.ActivityIcon> lslist4 = object.icons;
    if (lslist4 != null) {
      jsonGenerator.writeFieldName("icons");
      jsonGenerator.writeStartArray();
      // Null icons are skipped on output, so the array can be shorter than the list.
      for (SkuDetail.ActivityIcon lslist4Item : lslist4) {
        if (lslist4Item != null) {
          activityIconMapper.serialize(lslist4Item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    String lslist5 = object.latestDesc;
    if (lslist5 != null) {
      jsonGenerator.writeStringField("latest_desc", lslist5);
    }

    String lslist6 = object.price;
    if (lslist6 != null) {
      jsonGenerator.writeStringField("price", lslist6);
    }

    String lslist7 = object.rmbPrice;
    if (lslist7 != null) {
      jsonGenerator.writeStringField("rmb_price", lslist7);
    }

    String lslist8 = object.sizeLabel;
    if (lslist8 != null) {
      jsonGenerator.writeStringField("size_label", lslist8);
    }

    // image is emitted after every other field; because parseField matches keys by name, this
    // position makes no difference when the output is read back.
    if (object.image != null) {
      jsonGenerator.writeStringField("image", object.image);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
