/*
 * Converts one related-post entry between JSON and ShopRelateShowListResult.ItemEntity, whose only
 * JSON key is show. parse reads that key through the Show.Pojo mapper, skips other keys, then
 * calls resolveShow so that show matches showPojo before the entry is returned.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;

public final class ShopRelateShowListResult$ItemEntity$$JsonObjectMapper extends JsonMapper<ShopRelateShowListResult.ItemEntity> {
  private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public ShopRelateShowListResult.ItemEntity parse(JsonParser jsonParser) throws IOException {
    ShopRelateShowListResult.ItemEntity instance = new ShopRelateShowListResult.ItemEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null here, so resolveShow never runs for it.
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
    // Must run after the loop because show is derived from showPojo; if the show key was absent,
    // both stay null.
    instance.resolveShow();
    return instance;
  }

  @Override
  public void parseField(ShopRelateShowListResult.ItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("show".equals(fieldName)) {
      // The nested mapper receives the parser already positioned on the value's first token.
      instance.showPojo = showPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ShopRelateShowListResult.ItemEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Only showPojo is written, never the derived show; a null showPojo omits the key, giving {}
    // for the entry.
    if (object.showPojo != null) {
      generator.writeFieldName("show");
      showPojoMapper.serialize(object.showPojo, generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
