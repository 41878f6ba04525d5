/*
 * Reads and writes TransferGoodsBatchImportResult objects as JSON under the keys hint, import_id,
 * list and toast, with the list elements handled by the TransferGoodsOrderItemBean mapper. parse
 * checks for an object, loops over its keys calling parseField for each, and skips any nested
 * value that parseField leaves unread. serialize writes back only the non-null fields, so a parsed
 * result is written out with the same keys, minus those whose values were null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TransferGoodsBatchImportResult$$JsonObjectMapper extends JsonMapper<TransferGoodsBatchImportResult> {
  private static final JsonMapper<TransferGoodsOrderItemBean> transferGoodsOrderItemBeanMapper = LoganSquare.mapperFor(TransferGoodsOrderItemBean.class);

  @Override
  public TransferGoodsBatchImportResult parse(JsonParser jsonParser) throws IOException {
    TransferGoodsBatchImportResult _instance = new TransferGoodsBatchImportResult();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value such as JSON null is skipped and gives null, not an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, _fieldName, jsonParser);
      // Skips an object or array value under a key parseField does not know, so the next token
      // read is the following key.
      jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(TransferGoodsBatchImportResult _instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hint".equals(fieldName)) {
      _instance.hint = jsonParser.getValueAsString(null);
    }
    else if ("import_id".equals(fieldName)) {
      // The JSON key import_id maps to importId; the serialize step must use the same key for a
      // round trip to keep it.
      _instance.importId = jsonParser.getValueAsString(null);
    }
    else if ("list".equals(fieldName)) {
      // A JSON null or any other non-array value sets list to null; an empty array gives an empty
      // list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TransferGoodsOrderItemBean> list = new ArrayList<TransferGoodsOrderItemBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TransferGoodsOrderItemBean item = transferGoodsOrderItemBeanMapper.parse(jsonParser);
          // A non-object element comes back null from the item mapper and is still added.
          list.add(item);
        }
        _instance.list = list;
      } else {
        _instance.list = null;
      }
    }
    else if ("toast".equals(fieldName)) {
      _instance.toast = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TransferGoodsBatchImportResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.hint != null) {
      jsonGenerator.writeStringField("hint", object.hint);
    }
    if (object.importId != null) {
      jsonGenerator.writeStringField("import_id", object.importId);
    }
    List<TransferGoodsOrderItemBean> lstTransferGoodsOrderItemBean = object.list;
    if (lstTransferGoodsOrderItemBean != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (TransferGoodsOrderItemBean transferGoodsOrderItemBean : lstTransferGoodsOrderItemBean) {
        // Null elements are left out, so the written array can be shorter than the list.
        if (transferGoodsOrderItemBean != null) {
          transferGoodsOrderItemBeanMapper.serialize(transferGoodsOrderItemBean, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.toast != null) {
      jsonGenerator.writeStringField("toast", object.toast);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
