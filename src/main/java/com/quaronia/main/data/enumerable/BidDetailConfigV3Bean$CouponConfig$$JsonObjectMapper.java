/*
 * Converts CouponConfig between JSON and the bean: name is a string, and list is an array of
 * CouponBean objects read and written through the shared CouponBean mapper. parse loops over the
 * object's fields through parseField and returns null for non-object input. serialize writes the
 * non-null name and list and drops null list entries.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.CouponBean;
import com.quaronia.main.data.enumerable.BidDetailConfigV3Bean.CouponConfig;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BidDetailConfigV3Bean$CouponConfig$$JsonObjectMapper extends JsonMapper<CouponConfig> {
  /**
   * Resolved once when this class loads and shared by every call.
   */
  private static final JsonMapper<CouponBean> couponBeanMapper = LoganSquare.mapperFor(CouponBean.class);

  @Override
  public CouponConfig parse(JsonParser jsonParser) throws IOException {
    CouponConfig instance = new CouponConfig();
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
  public void parseField(CouponConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A missing list keeps its prior value, and a list that is not an array becomes null, not an
      // empty list. Each element the CouponBean mapper cannot read as an object is added as null;
      // CouponConfig.clone later drops such entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<CouponBean> list = new ArrayList<CouponBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          CouponBean mapped = couponBeanMapper.parse(jsonParser);
          list.add(mapped);
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(CouponConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<CouponBean> lslist = object.list;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      // Null entries are skipped; for example, a list of [bean, null] is written as a one-element
      // array.
      for (CouponBean lslistItem : lslist) {
        if (lslistItem != null) {
          couponBeanMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
