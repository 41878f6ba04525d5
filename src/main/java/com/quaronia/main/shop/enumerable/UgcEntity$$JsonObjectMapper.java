/*
 * Maps UgcEntity to and from JSON. parse walks the object's fields through parseField, which reads
 * goods_info, show_num, list and title and passes any other name to the BaseNextKeyListPojo
 * mapper. After the whole object has been read, parse calls onJsonParseComplete so that the entity
 * can build its derived fields. serialize writes the four non-null JSON fields and then the
 * parent's fields into the same object.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.SearchAllHeaderData;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class UgcEntity$$JsonObjectMapper extends JsonMapper<UgcEntity> {
  private static final JsonMapper<BaseNextKeyListPojo> parentMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  /**
   * This mapper parses and writes each element of list.
   */
  private static final JsonMapper<Show.Pojo> pojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  private static final JsonMapper<SearchAllHeaderData.SkuItem> skuItemMapper = LoganSquare.mapperFor(SearchAllHeaderData.SkuItem.class);

  @Override
  public UgcEntity parse(JsonParser jsonParser) throws IOException {
    UgcEntity instance = new UgcEntity();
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
    // This call runs only after the closing brace has been reached, so every field is already set.
    // It is not made when parse returns null early, nor when parseField is called on its own.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(UgcEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("goods_info".equals(fieldName)) {
      // A non-object goods_info, such as JSON null, leaves the field null.
      instance.goodsInfo = skuItemMapper.parse(jsonParser);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element is added as null, because the element mapper returns null for a
          // non-object value.
          collection1.add(pojoMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        // Any non-array value sets list to null, and onJsonParseComplete then builds no shows.
        instance.list = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      parentMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(UgcEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      skuItemMapper.serialize(object.goodsInfo, jsonGenerator, true);
    }
    if (object.showNum != null) {
      jsonGenerator.writeStringField("show_num", object.showNum);
    }
    List<Show.Pojo> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (Show.Pojo element1 : lslocallist) {
        // Null entries in list are left out of the written array.
        if (element1 != null) {
          pojoMapper.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false writes the parent's fields into this object, after title, without extra
    // braces.
    parentMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
