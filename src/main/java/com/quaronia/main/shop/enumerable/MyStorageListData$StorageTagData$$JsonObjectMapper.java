/*
 * Reads and writes MyStorageListData.StorageTagData as a JSON object holding the strings key and
 * name. parse moves onto the opening brace, dispatches each key through parseField and skips
 * nested values it does not consume. serialize writes the two fields when they are non-null. The
 * selected flag has no JSON key, so it is neither read nor written here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class MyStorageListData$StorageTagData$$JsonObjectMapper extends JsonMapper<MyStorageListData.StorageTagData> {
  @Override
  public MyStorageListData.StorageTagData parse(JsonParser jsonParser) throws IOException {
    MyStorageListData.StorageTagData instance = new MyStorageListData.StorageTagData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object returns null, so a tag_list element that is not an object becomes a
    // null entry.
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
  public void parseField(MyStorageListData.StorageTagData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A numeric or boolean key is stored as its text, because getValueAsString converts scalars.
    if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(MyStorageListData.StorageTagData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String ls = object.key;
    if (ls != null) {
      jsonGenerator.writeStringField("key", ls);
    }
    String ls0 = object.name;
    if (ls0 != null) {
      jsonGenerator.writeStringField("name", ls0);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
