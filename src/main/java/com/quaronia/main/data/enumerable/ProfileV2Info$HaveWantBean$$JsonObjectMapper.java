/*
 * Maps HaveWantBean between JSON and its four string fields: "link", "num", "title" and "type".
 * The root mapper calls parse once for each element of the "have_want" array. Each field value is
 * read as text, and serialize writes back each one that is non-null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ProfileV2Info$HaveWantBean$$JsonObjectMapper extends JsonMapper<ProfileV2Info.HaveWantBean> {
  @Override
  public ProfileV2Info.HaveWantBean parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.HaveWantBean instance = new ProfileV2Info.HaveWantBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // An element that is not an object, such as a null inside the array, produces null here and a
    // null entry in the caller's list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Leaves the parser on the element's closing token, so the caller's array loop moves on to
      // the next element.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileV2Info.HaveWantBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // num is kept as a string, so a JSON number such as 3 is read as the text "3".
      instance.num = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.HaveWantBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    String field = object.link;
    // Null strings are left out; reading that output back leaves the same fields null.
    if (field != null) {
      jsonGenerator.writeStringField("link", field);
    }

    field = object.num;
    if (field != null) {
      jsonGenerator.writeStringField("num", field);
    }

    field = object.title;
    if (field != null) {
      jsonGenerator.writeStringField("title", field);
    }

    field = object.type;
    if (field != null) {
      jsonGenerator.writeStringField("type", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
