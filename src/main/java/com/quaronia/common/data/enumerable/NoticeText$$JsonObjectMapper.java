package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class NoticeText$$JsonObjectMapper extends JsonMapper<NoticeText> {
  private static final JsonMapper<NoticeText.TextItem> textItemMapper = LoganSquare.mapperFor(NoticeText.TextItem.class);

  public NoticeText parse(JsonParser jsonParser) throws IOException {
    NoticeText instance = new NoticeText();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Non-object input returns null.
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

  public void parseField(NoticeText instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Only cn is read; every other field is ignored.
    if ("cn".equals(fieldName)) {
      // A cn that is not an array sets cnText to null, which getText turns into "".
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<NoticeText.TextItem> collection1 = new ArrayList<NoticeText.TextItem>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          // Non-object elements become null entries in the list.
          NoticeText.TextItem mapped1 = textItemMapper.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.cnText = collection1;
      } else {
        instance.cnText = null;
      }
    }
  }

  public void serialize(NoticeText object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    List<NoticeText.TextItem> collection = object.cnText;
    if (collection != null) {
      jsonGenerator.x0("cn");
      jsonGenerator.f1();
      for (NoticeText.TextItem element : collection) {
        // Null entries are skipped when writing.
        if (element != null) {
          textItemMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
