/*
 * Converts ActionPic to and from JSON with the LoganSquare mapper contract over a Jackson
 * streaming parser and generator, using "click_action" and "img_url" as keys. parse walks the
 * object's fields and hands each value to parseField; serialize writes only the fields that are
 * not null.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class ActionPic$$JsonObjectMapper extends JsonMapper<ActionPic> {

  @Override
  public ActionPic parse(JsonParser jsonParser) throws IOException {
    ActionPic instance = new ActionPic();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested objects or arrays under unknown keys, so the next nextToken lands on the
      // following field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ActionPic instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("click_action".equals(fieldName)) {
      // A number comes back as its text, e.g. 5 as "5"; a JSON null or nested value leaves the
      // field null.
      instance.clickAction = jsonParser.getValueAsString(null);
    } else if ("img_url".equals(fieldName)) {
      instance.imgUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ActionPic object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false writes bare fields, letting a caller place them inside an enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.clickAction != null) {
      jsonGenerator.writeStringField("click_action", object.clickAction);
    }
    if (object.imgUrl != null) {
      jsonGenerator.writeStringField("img_url", object.imgUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
