package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

/**
 * Maps DealFilter. A missing title or type stays null, and equals() treats that as matching
 * another null.
 */
public final class SkuDealData$DealFilter$$JsonObjectMapper extends JsonMapper<SkuDealData.DealFilter> {
  @Override
  public SkuDealData.DealFilter parse(JsonParser jsonParser) throws IOException {
    SkuDealData.DealFilter instance = new SkuDealData.DealFilter();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDealData.DealFilter instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_select".equals(fieldName)) {
      // is_select is read through the shared YesNoConverter, not read directly as a boolean.
      instance.selected = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuDealData.DealFilter object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // is_select is always written, false included, because selected is a primitive and has no
    // absent state.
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
      jsonGenerator.u0();
    }
  }

  /**
   * One converter instance is shared by every parse and serialize call of this mapper.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
}
