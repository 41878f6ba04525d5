/*
 * Converts ContactInvitation.Pojo to and from JSON with a streaming Jackson parser and generator.
 * parse walks one JSON object and hands each field to parseField, which matches the JSON key and
 * stores the value on the Pojo. serialize writes the fields back under the same keys. The checked
 * flag goes through the shared YesNoConverter in both directions.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class ContactInvitation$Pojo$$JsonObjectMapper extends JsonMapper<ContactInvitation.Pojo> {
  /**
   * A single converter instance is shared by every parse and serialize call.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public ContactInvitation.Pojo parse(JsonParser jsonParser) throws IOException {
    ContactInvitation.Pojo instance = new ContactInvitation.Pojo();
    // A parser that has not read anything yet has no current token, so it is advanced once to
    // reach the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value that is not an object, such as an array or a bare string, is skipped whole and
    // yields null instead of a Pojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and fills the field. skipChildren then
    // passes over any nested object or array that parseField did not read, so an unknown nested
    // key does not derail the loop.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ContactInvitation.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("checked".equals(fieldName)) {
      // booleanValue unboxes the converter's result directly, so the converter has to return a
      // non-null Boolean here.
      instance.checked = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("first".equals(fieldName)) {
      instance.firstName = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be read as a number. The same holds for uid.
      instance.id = jsonParser.getValueAsLong();
    } else if ("last".equals(fieldName)) {
      instance.lastName = jsonParser.getValueAsString(null);
    } else if ("middle".equals(fieldName)) {
      instance.middleName = jsonParser.getValueAsString(null);
    } else if ("mobile".equals(fieldName)) {
      instance.mobile = jsonParser.getValueAsString(null);
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(ContactInvitation.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // checked and the two numbers are written on every call. The string fields are left out when
    // they are null, so a null name produces no "first" key at all.
    yesNoConverter.serialize(object.checked, "checked", true, jsonGenerator);
    if (object.firstName != null) {
      jsonGenerator.writeStringField("first", object.firstName);
    }
    jsonGenerator.writeNumberField("id", object.id);
    if (object.lastName != null) {
      jsonGenerator.writeStringField("last", object.lastName);
    }
    if (object.middleName != null) {
      jsonGenerator.writeStringField("middle", object.middleName);
    }
    if (object.mobile != null) {
      jsonGenerator.writeStringField("mobile", object.mobile);
    }
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
