/*
 * Reads and writes one HistoryTagPojo, a flat tag record with only scalar fields, so no nested
 * mappers are needed. parse advances to the opening brace and dispatches each field to parseField
 * by name. serialize writes every non-null string plus the two numbers.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class HistoryTagListPojo$HistoryTagPojo$$JsonObjectMapper extends JsonMapper<HistoryTagListPojo.HistoryTagPojo> {

  @Override
  public HistoryTagListPojo.HistoryTagPojo parse(JsonParser jsonParser) throws IOException {
    HistoryTagListPojo.HistoryTagPojo instance = new HistoryTagListPojo.HistoryTagPojo();
    // A parser that has not been started is moved onto its first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as a null element inside a tags array, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any object or array value, since none of the known fields takes one.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(HistoryTagListPojo.HistoryTagPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys missing from this chain are ignored, and their values are discarded by parse. Fields
    // absent from the JSON keep the defaults set in HistoryTagPojo; for example, isPersonal stays
    // "no".
    if ("desc".equals(fieldName)) {
      // A JSON null sets desc to null, which replaces its "" default.
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for null or non-numeric text, and parses a numeric string such as
      // "12" to 12.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_personal".equals(fieldName)) {
      // is_personal is kept as text; toBrand later compares it with "yes".
      instance.isPersonal = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("pic_num".equals(fieldName)) {
      instance.picNum = jsonParser.getValueAsInt();
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("sub_type".equals(fieldName)) {
      instance.subType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(HistoryTagListPojo.HistoryTagPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are left out, so a field that was parsed from JSON null is absent when written
    // again.
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    // id and pic_num are primitives, so they are always written.
    jsonGenerator.writeNumberField("id", object.id);

    if (object.isPersonal != null) {
      jsonGenerator.writeStringField("is_personal", object.isPersonal);
    }

    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("pic_num", object.picNum);

    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }

    if (object.subType != null) {
      jsonGenerator.writeStringField("sub_type", object.subType);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
