package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;

/**
 * Maps one ItemEntity. Only "show" is read, and the resolved show field is never written out.
 */
public final class ShopRelateShowListResult$ItemEntity$$JsonObjectMapper extends JsonMapper<ShopRelateShowListResult.ItemEntity> {
  private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public ShopRelateShowListResult.ItemEntity parse(JsonParser jsonParser) throws IOException {
    ShopRelateShowListResult.ItemEntity instance = new ShopRelateShowListResult.ItemEntity();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    // resolveShow must run after all fields are read so that show reflects the last showPojo seen.
    // It is skipped when null is returned above.
    instance.resolveShow();
    return instance;
  }

  @Override
  public void parseField(ShopRelateShowListResult.ItemEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("show".equals(fieldName)) {
      // A repeated "show" key overwrites the previous showPojo.
      instance.showPojo = showPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ShopRelateShowListResult.ItemEntity object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.j1();
    }
    // With no showPojo, the item serializes with no fields.
    if (object.showPojo != null) {
      generator.x0("show");
      showPojoMapper.serialize(object.showPojo, generator, true);
    }
    if (writeStartAndEnd) {
      generator.u0();
    }
  }
}
