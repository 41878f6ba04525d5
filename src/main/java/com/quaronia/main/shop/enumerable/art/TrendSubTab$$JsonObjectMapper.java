/*
 * Reads and writes TrendSubTab objects. parse drives parseField once for each field of one JSON
 * object and skips the values of unknown names. parseField reads the checked flag through
 * YesNoConverter and copies sub_tab_id and title as strings. serialize writes the flag through the
 * same converter, then writes the non-null strings.
 */
package com.quaronia.main.shop.enumerable.art;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class TrendSubTab$$JsonObjectMapper extends JsonMapper<TrendSubTab> {
  /**
   * One converter instance is shared by every parse and serialize call.
   */
  protected static final YesNoConverter checkedConverter = new YesNoConverter();

  @Override
  public TrendSubTab parse(JsonParser jsonParser) throws IOException {
    TrendSubTab instance = new TrendSubTab();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(TrendSubTab instance, String fieldName,
                         JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // The converter decides how the JSON value maps to a Boolean, and the result is unboxed into
      // the primitive field.
      instance.checked = checkedConverter.parse(jsonParser).booleanValue();
    } else if ("sub_tab_id".equals(fieldName)) {
      instance.subTabId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TrendSubTab object, JsonGenerator generator,
                        boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The flag goes to the converter on every call, with no null check, because a primitive
    // boolean has no null state. A tab parsed without a checked key still passes its default false
    // here.
    checkedConverter.serialize(object.checked, "checked", true, generator);

    String value1 = object.subTabId;
    if (value1 != null) {
      generator.writeStringField("sub_tab_id", value1);
    }

    String value2 = object.title;
    if (value2 != null) {
      generator.writeStringField("title", value2);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
