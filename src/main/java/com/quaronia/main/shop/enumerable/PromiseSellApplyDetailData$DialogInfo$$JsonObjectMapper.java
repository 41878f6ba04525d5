/*
 * Maps DialogInfo, which holds four plain strings, to and from JSON. parse advances to the object
 * start, returns null for anything else, then reads each key through parseField. serialize writes
 * only the non-null strings, in the order cancel, confirm, content, title.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

public final class PromiseSellApplyDetailData$DialogInfo$$JsonObjectMapper extends JsonMapper<PromiseSellApplyDetailData.DialogInfo> {

  @Override
  public PromiseSellApplyDetailData.DialogInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellApplyDetailData.DialogInfo instance = new PromiseSellApplyDetailData.DialogInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returning null instead of an empty instance leaves the parent's toast null when the JSON has
    // "toast": null.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unrecognised key whose value is an object or array is skipped whole, so the next
      // nextToken lands on the following key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellApplyDetailData.DialogInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Each string field accepts any scalar. Numbers and booleans arrive as their text, and JSON
    // null stores null.
    if ("cancel".equals(fieldName)) {
      instance.cancel = jsonParser.getValueAsString(null);
    } else if ("confirm".equals(fieldName)) {
      instance.confirm = jsonParser.getValueAsString(null);
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellApplyDetailData.DialogInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.cancel != null) {
      jsonGenerator.writeStringField("cancel", object.cancel);
    }
    if (object.confirm != null) {
      jsonGenerator.writeStringField("confirm", object.confirm);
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
