/*
 * Maps a SettingCardItem to and from JSON. It reads five string fields directly and reads the
 * "value" flag through YesNoConverter. parse loops over the keys of one object and calls
 * parseField for each. serialize writes the keys in alphabetical order of their JSON names and
 * leaves out null strings.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuSetting$SettingCardItem$$JsonObjectMapper extends JsonMapper<SkuSetting.SettingCardItem> {

  protected static final YesNoConverter com_quaronia_common_data_jsonconverters_YesNoConverter = new YesNoConverter();

  @Override
  public SkuSetting.SettingCardItem parse(JsonParser jsonParser) throws IOException {
    SkuSetting.SettingCardItem instance = new SkuSetting.SettingCardItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or a scalar in place of an object returns null. Inside an array that null is
    // stored as an element.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Keys not listed in parseField are ignored, and if their value is an object or array,
      // skipChildren moves past all of it.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSetting.SettingCardItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("name".equals(fieldName)) {
      // The JSON key "name" is stored in the field key, and serialize writes it back under "name".
      instance.key = jsonParser.getValueAsString(null);
    } else if ("source".equals(fieldName)) {
      instance.source = jsonParser.getValueAsString(null);
    } else if ("sub_title".equals(fieldName)) {
      instance.subTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    } else if ("value".equals(fieldName)) {
      // The converter's Boolean is unboxed, so it has to return a non-null value for this field.
      instance.value = com_quaronia_common_data_jsonconverters_YesNoConverter.parse(jsonParser).booleanValue();
    }
  }

  @Override
  public void serialize(SkuSetting.SettingCardItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null string omits its key, so an item with only title set writes {"title":...} plus the
    // value flag.
    if (object.key != null) {
      jsonGenerator.writeStringField("name", object.key);
    }

    if (object.source != null) {
      jsonGenerator.writeStringField("source", object.source);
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

    // value is primitive, so it is always passed to the converter, even when it was absent from
    // the parsed JSON and therefore false.
    com_quaronia_common_data_jsonconverters_YesNoConverter.serialize(object.value, "value", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
