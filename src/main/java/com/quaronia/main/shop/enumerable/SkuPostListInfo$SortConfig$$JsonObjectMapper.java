/*
 * Converts SkuPostListInfo.SortConfig to and from JSON with the same object walk as the other
 * mappers: parse iterates the keys, and parseField fills title, sort_type and the choose flag. The
 * flag passes through one shared YesNoConverter in both directions, so its wire form is defined by
 * that converter.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuPostListInfo$SortConfig$$JsonObjectMapper extends JsonMapper<SkuPostListInfo.SortConfig> {
  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public SkuPostListInfo.SortConfig parse(JsonParser jp) throws IOException {
    SkuPostListInfo.SortConfig instance = new SkuPostListInfo.SortConfig();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuPostListInfo.SortConfig instance, String fieldName, JsonParser jp) throws IOException {
    if ("choose".equals(fieldName)) {
      // The converter's result is unboxed into the primitive field; when choose is absent from the
      // object, chosen keeps its default of false.
      instance.chosen = YES_NO_CONVERTER.parse(jp).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString(null);
    } else if ("sort_type".equals(fieldName)) {
      instance.sortType = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuPostListInfo.SortConfig object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    // Unlike the string fields, choose is written for every object, because a primitive boolean
    // has no null to leave out.
    YES_NO_CONVERTER.serialize(object.chosen, "choose", true, jgen);
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (object.sortType != null) {
      jgen.writeStringField("sort_type", object.sortType);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
