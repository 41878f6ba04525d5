/*
 * Reads and writes the qa_share_types object, whose three keys each hold a display mode for one
 * page. Every value passes through the single shared ShareDisplayConverter in both directions.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class QAShareInfo$ShareTypes$$JsonObjectMapper extends JsonMapper<com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes> {
  static protected final QAShareInfo.ShareDisplayConverter displayConverter = new QAShareInfo.ShareDisplayConverter();

  @Override
  public com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes parse(JsonParser jsonParser) throws IOException {
    com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes instance = new com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and yields null, which QAShareInfo then stores as its
    // shareTypes.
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
  public void parseField(com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The converter turns the string value into a ShareDisplay. Matching is exact, so "card"
    // becomes CARD, while "Card" or any unknown word becomes null.
    if ("award_page".equals(fieldName)) {
      instance.awardPage = displayConverter.parse(jsonParser);
    } else if ("income_page".equals(fieldName)) {
      instance.incomePage = displayConverter.parse(jsonParser);
    } else if ("normal_page".equals(fieldName)) {
      instance.normalPage = displayConverter.parse(jsonParser);
    }
  }

  @Override
  public void serialize(com.quaronia.main.data.enumerable.QAShareInfo.ShareTypes object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The converter is called for all three fields whether or not they are null, so the converter
    // decides how a missing mode is written.
    displayConverter.serialize(object.awardPage, "award_page", true, jsonGenerator);
    displayConverter.serialize(object.incomePage, "income_page", true, jsonGenerator);
    displayConverter.serialize(object.normalPage, "normal_page", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
