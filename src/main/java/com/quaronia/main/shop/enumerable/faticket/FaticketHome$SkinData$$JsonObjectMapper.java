/*
 * Maps FaticketHome.SkinData, which only nests two other objects. The home key goes to the
 * SkinHomeData mapper and pop_up_windows goes to the SkinPopUpWindowsData mapper; both mappers are
 * looked up once in static fields. Other keys are ignored, and parse skips over their values.
 */
package com.quaronia.main.shop.enumerable.faticket;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class FaticketHome$SkinData$$JsonObjectMapper extends JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData> {
  private static final JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData> skinHomeDataMapper = LoganSquare.mapperFor(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinHomeData.class);

  private static final JsonMapper<com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData> skinPopUpWindowsDataMapper = LoganSquare.mapperFor(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinPopUpWindowsData.class);

  @Override
  public com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData instance = new com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData();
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
      // Lets unknown keys whose values are objects or arrays be passed over whole.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("home".equals(fieldName)) {
      // homeData becomes null when home is present but is not an object, for example a string.
      instance.homeData = skinHomeDataMapper.parse(jsonParser);
    }
    else if ("pop_up_windows".equals(fieldName)) {
      instance.popUpWindows = skinPopUpWindowsDataMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(com.quaronia.main.shop.enumerable.faticket.FaticketHome.SkinData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null nested object leaves out its key. Otherwise the key is written before the nested
    // mapper opens its own braces.
    if (object.homeData != null) {
      jsonGenerator.writeFieldName("home");
      skinHomeDataMapper.serialize(object.homeData, jsonGenerator, true);
    }
    if (object.popUpWindows != null) {
      jsonGenerator.writeFieldName("pop_up_windows");
      skinPopUpWindowsDataMapper.serialize(object.popUpWindows, jsonGenerator, true);
    }
    // The closing brace is written only when this call also wrote the opening one.
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
