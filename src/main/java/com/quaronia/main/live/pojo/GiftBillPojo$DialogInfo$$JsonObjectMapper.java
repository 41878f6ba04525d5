/*
 * Reads and writes GiftBillPojo.DialogInfo, the object found under a bill's detail key, through
 * the LoganSquare JsonMapper contract. parse loops over the object's keys and calls parseField for
 * each. content and title are read as strings, and any other key is handed to the
 * BaseNextKeyListPojo mapper. serialize also calls that mapper to add the inherited fields.
 */
package com.quaronia.main.live.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;

public final class GiftBillPojo$DialogInfo$$JsonObjectMapper extends JsonMapper<GiftBillPojo.DialogInfo> {
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public GiftBillPojo.DialogInfo parse(JsonParser jsonParser) throws IOException {
    GiftBillPojo.DialogInfo instance = new GiftBillPojo.DialogInfo();
    // The parser is advanced only when it has not been started. This lets the same method work at
    // top level and when the GiftBillPojo mapper calls it already on detail's START_OBJECT.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // On return from parseField the value has been read. skipChildren then skips any object or
    // array value that was not consumed.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftBillPojo.DialogInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      // getValueAsString(null) returns the text of a scalar, such as "12" for the number 12. It
      // returns null for a JSON null or for a nested object or array.
      instance.content = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Unmatched keys, including inherited ones, go to the base mapper.
      baseNextKeyListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GiftBillPojo.DialogInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Inherited fields are written into this same object because the flag is false.
    baseNextKeyListMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
