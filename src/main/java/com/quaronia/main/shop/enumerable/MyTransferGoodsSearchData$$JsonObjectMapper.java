/*
 * Converts MyTransferGoodsSearchData to and from JSON, adding the empty_tips, list and text keys
 * on top of the BaseNextKeyListPojo fields. parse checks that an object starts, then feeds each
 * key to parseField. parseField handles these three keys and forwards every other key to the
 * parent's mapper. serialize writes this class's non-null fields first, then asks the parent
 * mapper to add its fields inside the same object.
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

public final class MyTransferGoodsSearchData$$JsonObjectMapper extends JsonMapper<MyTransferGoodsSearchData> {
  /**
   * Static and looked up once; it handles the inherited keys in both directions.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListPojoMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<MyTransferGoodsSearchData.Goods> goodsMapper = LoganSquare.mapperFor(MyTransferGoodsSearchData.Goods.class);

  @Override
  public MyTransferGoodsSearchData parse(JsonParser jsonParser) throws IOException {
    MyTransferGoodsSearchData instance = new MyTransferGoodsSearchData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null instead of an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips a nested object or array that parseField did not read, so the loop resumes on the
      // next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyTransferGoodsSearchData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("empty_tips".equals(fieldName)) {
      instance.emptyTips = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A non-array value sets list to null; an element that is not an object is added as null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyTransferGoodsSearchData.Goods> collection0 = new ArrayList<MyTransferGoodsSearchData.Goods>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          MyTransferGoodsSearchData.Goods collection0Item = goodsMapper.parse(jsonParser);
          collection0.add(collection0Item);
        }
        instance.list = collection0;
      } else {
        instance.list = null;
      }
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above go to the parent mapper, which sets an inherited field or ignores
      // the key.
      baseNextKeyListPojoMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(MyTransferGoodsSearchData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String ls = object.emptyTips;
    if (ls != null) {
      jsonGenerator.writeStringField("empty_tips", ls);
    }
    List<MyTransferGoodsSearchData.Goods> lslocallist = object.list;
    // A null list is omitted; null goods inside it are skipped, so the written array can be
    // shorter than the list.
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (MyTransferGoodsSearchData.Goods element : lslocallist) {
        if (element != null) {
          goodsMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String ls0 = object.text;
    if (ls0 != null) {
      jsonGenerator.writeStringField("text", ls0);
    }
    // false keeps the parent's fields inside the object opened above rather than opening a new
    // one.
    baseNextKeyListPojoMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
