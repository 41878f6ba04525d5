/*
 * Reads and writes QyOrderListData as JSON. parse steps through one object and parseField turns a
 * "list" array into Order objects through the Order mapper. Any other key goes to the
 * BaseNextKeyListPojo mapper. serialize writes the list and then the inherited fields.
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

public final class QyOrderListData$$JsonObjectMapper extends JsonMapper<QyOrderListData> {
private static final JsonMapper<BaseNextKeyListPojo> baseMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
private static final JsonMapper<QyOrderListData.Order> orderMapper = LoganSquare.mapperFor(QyOrderListData.Order.class);

  @Override
  public QyOrderListData parse(JsonParser jsonParser) throws IOException {
    QyOrderListData instance = new QyOrderListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object start token is skipped along with its contents and null is returned, so
      // callers must allow a null result.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // parseField leaves the parser on the value's last token. skipChildren then jumps over any
      // object or array it did not consume, so the next nextToken reaches a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(QyOrderListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<QyOrderListData.Order> list = new ArrayList<QyOrderListData.Order>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element comes back as null and is kept, so the list may contain nulls.
          QyOrderListData.Order item = orderMapper.parse(jsonParser);
          list.add(item);
        }
        instance.orderList = list;
        return;
      } else {
        instance.orderList = null;
        return;
      }
    }
    baseMapper.parseField(instance, fieldName, jsonParser);
  }

  @Override
  public void serialize(QyOrderListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<QyOrderListData.Order> lslist = object.orderList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (QyOrderListData.Order lslistItem : lslist) {
        // Null orders are left out, so a list parsed from [{...}, null] is written back with one
        // element.
        if (lslistItem != null) {
          orderMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    baseMapper.serialize(object, jsonGenerator, false);

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
