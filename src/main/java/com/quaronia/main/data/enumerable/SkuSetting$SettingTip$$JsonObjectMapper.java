/*
 * Maps a SettingTip, which has four string fields, to and from JSON. parse reads one object key by
 * key through parseField and ignores unknown keys. serialize writes each non-null field under its
 * JSON name.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSetting$SettingTip$$JsonObjectMapper extends JsonMapper<SkuSetting.SettingTip> {

  @Override
  public SkuSetting.SettingTip parse(JsonParser jsonParser) throws IOException {
    SkuSetting.SettingTip instance = new SkuSetting.SettingTip();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar in place of an object gives null, which is how a "tip": null leaves
    // SettingCard.tip unset.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Any unknown key whose value is an object or array is skipped whole, so the loop stays
      // aligned on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSetting.SettingTip instance, String fieldName, JsonParser jsonParser) throws IOException {
    // The JSON key "button_desc" fills btnDesc. Non-string scalars are read as their text, and
    // JSON null gives null.
    if ("button_desc".equals(fieldName)) {
      instance.btnDesc = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSetting.SettingTip object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out rather than written as JSON null, so parsing the output gives the
    // same null fields back.
    if (object.btnDesc != null) {
      jsonGenerator.writeStringField("button_desc", object.btnDesc);
    }

    if (object.subTitle != null) {
      jsonGenerator.writeStringField("sub_title", object.subTitle);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
