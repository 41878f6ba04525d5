/*
 * Maps SkuDealData.DealFilter to and from JSON. title and type are plain strings, while is_select
 * passes through a shared YesNoConverter when reading and when writing.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuDealData$DealFilter$$JsonObjectMapper extends JsonMapper<SkuDealData.DealFilter> {
  @Override
  public SkuDealData.DealFilter parse(JsonParser jsonParser) throws IOException {
    SkuDealData.DealFilter instance = new SkuDealData.DealFilter();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar in place of a filter object yields null, which the parent list keeps
    // as a null entry.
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
  public void parseField(SkuDealData.DealFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_select".equals(fieldName)) {
      // The converter yields a Boolean, which is unboxed into the primitive selected field.
      instance.selected = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDealData.DealFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // is_select is written on every call, even when selected is false, because the primitive has
    // no null state; the key name is handed to the converter along with the generator instead of
    // being written here.
    yesNoConverter.serialize(object.selected, "is_select", true, jsonGenerator);
    String lslist = object.title;
    if (lslist != null) {
      jsonGenerator.writeStringField("title", lslist);
    }

    String lslist2 = object.type;
    if (lslist2 != null) {
      jsonGenerator.writeStringField("type", lslist2);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }

  /**
   * A single converter instance is shared by every parse and serialize call on this mapper.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
}
