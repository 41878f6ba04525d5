/*
 * Reads and writes ShopTagListResult as JSON. parse expects an object and sends each field to
 * parseField, which builds the tag list from the "list" array with the ShopTag.Pojo mapper and
 * passes every other key to the BaseNextKeyListPojo mapper. serialize writes "list" first, then
 * lets the base mapper add the inherited fields inside the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ShopTagListResult$$JsonObjectMapper extends JsonMapper<ShopTagListResult> {
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  /**
   * Mapper used for each array element, both when reading and when writing.
   */
  private static final JsonMapper<ShopTag.Pojo> TAGPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ShopTag.Pojo.class);

  @Override
  public ShopTagListResult parse(JsonParser jsonParser) throws IOException {
    ShopTagListResult instance = new ShopTagListResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null yields null, not an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any unconsumed nested value so the loop resumes at the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopTagListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value leaves tags null, and elements that are not objects come back as null
      // entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ShopTag.Pojo> list = new ArrayList<ShopTag.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(TAGPOJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.tags = list;
      } else {
        instance.tags = null;
      }
    }
    else {
      baseNextKeyListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopTagListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<ShopTag.Pojo> list = object.tags;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ShopTag.Pojo item : list) {
        // Null entries are dropped on write, so the written array can be shorter than the list.
        if (item != null) {
          TAGPOJO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false stops the base mapper from opening a second object, so its fields join this one.
    baseNextKeyListMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
