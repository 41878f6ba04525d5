/*
 * Maps one sort option between JSON and SortConfig. is_selected goes through YesNoConverter to a
 * boolean, while title and type are plain strings. parse reads one object and passes each value to
 * parseField, which ignores keys it does not know. serialize always writes the flag and writes the
 * strings only when non-null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SkuCommentEntityV2$SortConfig$$JsonObjectMapper extends JsonMapper<SkuCommentEntityV2.SortConfig> {
  /**
   * Converter for is_selected. It is also used on output, so written values take the same yes/no
   * form that parse reads.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuCommentEntityV2.SortConfig parse(JsonParser jsonParser) throws IOException {
    SkuCommentEntityV2.SortConfig instance = new SkuCommentEntityV2.SortConfig();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as a JSON null inside the config array, yields null
    // instead of a SortConfig.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested values of ignored keys so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuCommentEntityV2.SortConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("is_selected".equals(fieldName)) {
      instance.selected = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuCommentEntityV2.SortConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // selected is primitive, so is_selected appears in every output, as false when unset.
    yesNoConverter.serialize(object.selected, "is_selected", true, jsonGenerator);
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }

    String lslocaltype = object.type;
    if (lslocaltype != null) {
      jsonGenerator.writeStringField("type", lslocaltype);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
