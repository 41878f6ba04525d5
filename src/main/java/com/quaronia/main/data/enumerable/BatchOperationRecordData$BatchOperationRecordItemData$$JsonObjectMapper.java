/*
 * Maps one BatchOperationRecordItemData to and from JSON. The object has four text keys, a numeric
 * id, and a nested goods_info object whose reading and writing are delegated to the cached
 * GoodsInfo mapper. parse walks the keys through parseField and skips unknown values, and
 * serialize writes the keys in a fixed order.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.GoodsInfo;

import java.io.IOException;

public final class BatchOperationRecordData$BatchOperationRecordItemData$$JsonObjectMapper extends JsonMapper<BatchOperationRecordData.BatchOperationRecordItemData> {
  private static final JsonMapper<GoodsInfo> GOODS_INFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(GoodsInfo.class);

  @Override
  public BatchOperationRecordData.BatchOperationRecordItemData parse(JsonParser jsonParser) throws IOException {
    BatchOperationRecordData.BatchOperationRecordItemData instance = new BatchOperationRecordData.BatchOperationRecordItemData();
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
    return instance;
  }

  @Override
  public void parseField(BatchOperationRecordData.BatchOperationRecordItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("amount_desc".equals(fieldName)) {
      instance.amountDesc = jsonParser.getValueAsString(null);
    } else if ("goods_info".equals(fieldName)) {
      // The parser is already on the value's first token, which is where the nested mapper starts
      // reading.
      instance.goodsInfo = GOODS_INFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // Jackson converts a numeric string such as "42" to 42. It yields 0 for null or for a value
      // it cannot convert, and 0 is also the default when id is absent.
      instance.id = jsonParser.getValueAsLong();
    } else if ("jump_url".equals(fieldName)) {
      instance.jumpUrl = jsonParser.getValueAsString(null);
    } else if ("type_desc".equals(fieldName)) {
      instance.typeDesc = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchOperationRecordData.BatchOperationRecordItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lslocalamountDesc = object.amountDesc;
    if (lslocalamountDesc != null) {
      jsonGenerator.writeStringField("amount_desc", lslocalamountDesc);
    }
    // goods_info is written only when it is set. The field name has to come first because the
    // nested mapper is told to write a complete object.
    if (object.goodsInfo != null) {
      jsonGenerator.writeFieldName("goods_info");
      GOODS_INFO__JSONOBJECTMAPPER.serialize(object.goodsInfo, jsonGenerator, true);
    }
    // A primitive long cannot be null, so id is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("id", object.id);
    String lslocaljumpUrl = object.jumpUrl;
    if (lslocaljumpUrl != null) {
      jsonGenerator.writeStringField("jump_url", lslocaljumpUrl);
    }
    String lslocaltypeDesc = object.typeDesc;
    if (lslocaltypeDesc != null) {
      jsonGenerator.writeStringField("type_desc", lslocaltypeDesc);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
