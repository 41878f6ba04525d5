/*
 * Parses and writes the top-level response: nextkey, a record_list array of RecordListItem groups,
 * and whatever keys BaseResponse maps. parseField handles its own two keys and passes every other
 * key to the BaseResponse mapper. serialize writes the BaseResponse fields inside the same JSON
 * object. Through the RecordListItem and ListItem mappers, one parse call builds the full tree
 * down to GoodsInfo and IconItem.
 */
package com.quaronia.main.shop.storagerecords.beans;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.base.BaseResponse;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class StorageRecordsResp$$JsonObjectMapper extends JsonMapper<StorageRecordsResp> {
  private static final JsonMapper<RecordListItem> RECORD_LIST_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecordListItem.class);
  /**
   * The BaseResponse mapper is applied to a StorageRecordsResp instance, which works because the
   * class extends BaseResponse.
   */
  private static final JsonMapper<BaseResponse> BASE_RESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseResponse.class);

  @Override
  public StorageRecordsResp parse(JsonParser jsonParser) throws IOException {
    StorageRecordsResp instance = new StorageRecordsResp();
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
  public void parseField(StorageRecordsResp instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.setNextKey(jsonParser.getValueAsString(null));
    } else if ("record_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<RecordListItem> collection1 = new ArrayList<RecordListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each group is parsed in place, and a JSON null element is added as a null group.
          collection1.add(RECORD_LIST_ITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setRecordList(collection1);
      } else {
        instance.setRecordList(null);
      }
    } else  {
      // Every other key goes to the BaseResponse mapper, so inherited fields are read in the same
      // loop; skipChildren in parse steps over any object or array value left unread.
      BASE_RESPONSE__JSONOBJECTMAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(StorageRecordsResp object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getNextKey() != null) {
      jsonGenerator.writeStringField("nextkey", object.getNextKey());
    }
    List<RecordListItem> lista = object.getRecordList();
    if (lista != null) {
      jsonGenerator.writeFieldName("record_list");
      jsonGenerator.writeStartArray();
      for (RecordListItem recordListItem1 : lista) {
        if (recordListItem1 != null) {
          RECORD_LIST_ITEM__JSONOBJECTMAPPER.serialize(recordListItem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the BaseResponse mapper write its fields without braces of its own, so
    // they land inside this object after nextkey and record_list.
    BASE_RESPONSE__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
