package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class NoticeText$TextItem$$JsonObjectMapper extends JsonMapper<NoticeText.TextItem> {
  public NoticeText.TextItem parse(JsonParser jsonParser) throws IOException {
    NoticeText.TextItem instance = new NoticeText.TextItem();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Anything but a JSON object returns null, and NoticeText keeps that null in its list.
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

  public void parseField(NoticeText.TextItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only text is read; other fields are ignored.
    if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    }
  }

  public void serialize(NoticeText.TextItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // text is left out when null.
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
