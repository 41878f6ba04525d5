/*
 * Maps a category description, an int id and five strings, to and from JSON. parse walks the
 * object's keys through parseField, which has no fallback branch. Unknown keys and the selected
 * field are therefore never touched, and parse skips any nested value found under an unknown key.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PasterLibraryData$CategoryData$$JsonObjectMapper extends JsonMapper<PasterLibraryData.CategoryData> {
  @Override
  public PasterLibraryData.CategoryData parse(JsonParser jsonParser) throws IOException {
    PasterLibraryData.CategoryData instance = new PasterLibraryData.CategoryData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value other than an object, for example JSON null under a "category" key, is skipped, and
    // parse returns null.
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
  public void parseField(PasterLibraryData.CategoryData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString(null);
    } else if ("cn".equals(fieldName)) {
      instance.nameCn = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      instance.nameEn = jsonParser.getValueAsString(null);
    } else if ("i18n".equals(fieldName)) {
      instance.nameI18n = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsInt turns a numeric string such as "12" into 12. It gives 0 for JSON null or for
      // text that is not a number.
      instance.id = jsonParser.getValueAsInt();
    } else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PasterLibraryData.CategoryData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // A caller that embeds this object after writeFieldName passes true, so the braces are written
    // here.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backPic != null) {
      jsonGenerator.writeStringField("back_pic", object.backPic);
    }
    if (object.nameCn != null) {
      jsonGenerator.writeStringField("cn", object.nameCn);
    }
    if (object.nameEn != null) {
      jsonGenerator.writeStringField("en", object.nameEn);
    }
    if (object.nameI18n != null) {
      jsonGenerator.writeStringField("i18n", object.nameI18n);
    }
    // id is a primitive, so it is always written, as 0 when never set. The null strings around it
    // are omitted.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.introCn != null) {
      jsonGenerator.writeStringField("intro_cn", object.introCn);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
