package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;

/**
 * Maps DialogInfo. Parse accepts only the four exact key names, and any other key leaves the
 * instance unchanged.
 */
public final class ButtonInfo$DialogInfo$$JsonObjectMapper extends JsonMapper<ButtonInfo.DialogInfo> {
  private static final JsonMapper<StringWithStyle> STRING_WITH_STYLE_MAPPER = LoganSquare.mapperFor(StringWithStyle.class);

  @Override
  public ButtonInfo.DialogInfo parse(JsonParser jsonParser) throws IOException {
    ButtonInfo.DialogInfo instance = new ButtonInfo.DialogInfo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // If the input is not an object, parse returns null, so ButtonInfo.dialogInfo stays null and
    // showConfirmDialog uses its defaults.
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
  public void parseField(ButtonInfo.DialogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("cancel".equals(fieldName)) {
      instance.cancel = jsonParser.C0(null);
    }
    else if ("confirm".equals(fieldName)) {
      instance.confirm = jsonParser.C0(null);
    }
    else if ("content".equals(fieldName)) {
      // Styled content is parsed through the StringWithStyle mapper. A non-object value gives
      // null, and defContent is shown instead.
      instance.content = STRING_WITH_STYLE_MAPPER.parse(jsonParser);
    }
    else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(ButtonInfo.DialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are left out of the output rather than written as JSON null, so re-parsing
    // leaves them null.
    if (object.cancel != null) {
      jsonGenerator.writeStringField("cancel", object.cancel);
    }
    if (object.confirm != null) {
      jsonGenerator.writeStringField("confirm", object.confirm);
    }
    if (object.content != null) {
      jsonGenerator.x0("content");
      STRING_WITH_STYLE_MAPPER.serialize(object.content, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
