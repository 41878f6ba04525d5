/*
 * Maps PasterCategory.Category, the picture and labels of one category, to and from JSON. parse
 * loops over the fields of one object and passes each to parseField, which keeps the four string
 * keys and ignores any other key; serialize writes back only the fields that are not null.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PasterCategory$Category$$JsonObjectMapper extends JsonMapper<PasterCategory.Category> {
  @Override
  public PasterCategory.Category parse(JsonParser jsonParser) throws IOException {
    PasterCategory.Category instance = new PasterCategory.Category();
    // When this mapper is called for a nested "category" value, the parser already sits on its
    // START_OBJECT, so no token is used up here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null for the category gives null here, and the caller stores that null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips an unknown key's object or array value so the loop resumes at the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterCategory.Category instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) gives null for a JSON null or a nested value, and that replaces the
    // "" default of backPic.
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString(null);
    }
    else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.getValueAsString(null);
    }
    else if ("cn".equals(fieldName)) {
      instance.cn = jsonParser.getValueAsString(null);
    }
    else if ("en".equals(fieldName)) {
      instance.en = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PasterCategory.Category object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out; a category read with back_pic null is written with no back_pic
    // key, and reading that output back gives "".
    if (object.backPic != null) {
      jsonGenerator.writeStringField("back_pic", object.backPic);
    }
    if (object.introCn != null) {
      jsonGenerator.writeStringField("intro_cn", object.introCn);
    }
    if (object.cn != null) {
      jsonGenerator.writeStringField("cn", object.cn);
    }
    if (object.en != null) {
      jsonGenerator.writeStringField("en", object.en);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
