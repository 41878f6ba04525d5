/*
 * Converts WaitBindGoodsListData to and from JSON with LoganSquare, using Jackson's streaming
 * parser and generator. The list key is handled here, with the BindGoodsInfo mapper used for each
 * element. Every other key goes to the BaseNextKeyListPojo mapper, which reads and writes the
 * inherited fields in the same object. parse calls parseField once for each field.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.shop.enumerable.WaitBindGoodsListData.BindGoodsInfo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class WaitBindGoodsListData$$JsonObjectMapper extends JsonMapper<WaitBindGoodsListData> {
  /**
   * Both delegate mappers are looked up once, when this class loads.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<BindGoodsInfo> bindGoodsInfoMapper = LoganSquare.mapperFor(BindGoodsInfo.class);

  @Override
  public WaitBindGoodsListData parse(JsonParser jsonParser) throws IOException {
    WaitBindGoodsListData instance = new WaitBindGoodsListData();
    // A parser that has not started has no current token, so step once onto the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, is skipped whole and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After parseField, skipChildren skips any object or array it left unread, so an unknown
    // nested value does not throw the loop off.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WaitBindGoodsListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // A non-array value, such as null, sets the list to null rather than to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BindGoodsInfo> collection = new ArrayList<BindGoodsInfo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A JSON null element parses to null and is kept in the list.
          BindGoodsInfo item = bindGoodsInfoMapper.parse(jsonParser);
            collection.add(item);
        }
        instance.bindGoodsList = collection;
      } else {
        instance.bindGoodsList = null;
      }
    } else {
      baseMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WaitBindGoodsListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<BindGoodsInfo> lslocalbindGoodsList = object.bindGoodsList;
    // A null list writes no list key, and null elements are dropped, so [a, null, b] is written as
    // two entries.
    if (lslocalbindGoodsList != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (BindGoodsInfo element : lslocalbindGoodsList) {
        if (element != null) {
          bindGoodsInfoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the base mapper write into this same object instead of opening its own
    // braces.
    baseMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
