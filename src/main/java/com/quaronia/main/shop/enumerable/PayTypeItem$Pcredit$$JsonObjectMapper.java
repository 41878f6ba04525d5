/*
 * Converts PayTypeItem.Pcredit to and from JSON. Strings are read with a null default, id is read
 * as an int, and is_selected goes through YesNoConverter in both directions, while unknown keys
 * are ignored. serialize leaves out null strings but always writes id and always passes
 * is_selected to the converter, since primitives have no null. An entry parsed without an id is
 * therefore written back with id 0.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class PayTypeItem$Pcredit$$JsonObjectMapper extends JsonMapper<PayTypeItem.Pcredit> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public PayTypeItem.Pcredit parse(JsonParser jsonParser) throws IOException {
    PayTypeItem.Pcredit object = new PayTypeItem.Pcredit();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a JSON null inside a detail array, returns null, and that null is
    // added to the list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PayTypeItem.Pcredit object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      object.content = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // Numeric text is converted as well, so "12" gives 12; a value that cannot be converted
      // gives 0.
      object.id = jsonParser.getValueAsInt();
    } else if ("is_selected".equals(fieldName)) {
      object.selected = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("left_desc".equals(fieldName)) {
      object.leftDesc = jsonParser.getValueAsString(null);
    } else if ("money".equals(fieldName)) {
      object.money = jsonParser.getValueAsString(null);
    } else if ("right_desc".equals(fieldName)) {
      object.rightDesc = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      object.text = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PayTypeItem.Pcredit object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    jsonGenerator.writeNumberField("id", object.id);
    yesNoConverter.serialize(object.selected, "is_selected", true, jsonGenerator);
    if (object.leftDesc != null) {
      jsonGenerator.writeStringField("left_desc", object.leftDesc);
    }
    if (object.money != null) {
      jsonGenerator.writeStringField("money", object.money);
    }
    if (object.rightDesc != null) {
      jsonGenerator.writeStringField("right_desc", object.rightDesc);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
