/*
 * Maps SkuSellInfo.FailureDialogInfo to and from JSON. Title and content are plain strings, and
 * the button is delegated to the ButtonInfo mapper, which is looked up once and reused.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.ButtonInfo;

import java.io.IOException;

public final class SkuSellInfo$FailureDialogInfo$$JsonObjectMapper extends JsonMapper<SkuSellInfo.FailureDialogInfo> {
  private static final JsonMapper<ButtonInfo> COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ButtonInfo.class);

  /**
   * Returns null unless positioned on an object, and consumes that object up to its END_OBJECT.
   */
  @Override
  public SkuSellInfo.FailureDialogInfo parse(JsonParser jsonParser) throws IOException {
    SkuSellInfo.FailureDialogInfo instance = new SkuSellInfo.FailureDialogInfo();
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
  public void parseField(SkuSellInfo.FailureDialogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // button must be a JSON object to produce a ButtonInfo. Any other value gives null from the
    // nested mapper, which also consumes an array value, so the outer skipChildren then has
    // nothing left to skip.
    if ("button".equals(fieldName)) {
      instance.button = COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  /**
   * The button is written as a nested object through the same mapper, and only when it is present.
   */
  @Override
  public void serialize(SkuSellInfo.FailureDialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.button != null) {
      jsonGenerator.writeFieldName("button");
      COM_NICE_MAIN_DATA_ENUMERABLE_BUTTONINFO__JSONOBJECTMAPPER.serialize(object.button, jsonGenerator, true);
    }

    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
