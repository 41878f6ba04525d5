/*
 * Maps BatchOperationRecordData to and from JSON. The list key is handled here, and each entry is
 * passed to the cached item mapper. Every other key is forwarded to the mapper of the parent class
 * BaseNextKeyListPojo, so inherited fields are read and written without being repeated here.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchOperationRecordData$$JsonObjectMapper extends JsonMapper<BatchOperationRecordData> {
  /**
   * The parent mapper handles keys this class does not own. It can receive this instance because
   * BatchOperationRecordData is a BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<BatchOperationRecordData.BatchOperationRecordItemData> BATCHOPERATIONRECORDITEMDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchOperationRecordData.BatchOperationRecordItemData.class);

  @Override
  public BatchOperationRecordData parse(JsonParser jsonParser) throws IOException {
    BatchOperationRecordData instance = new BatchOperationRecordData();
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
      // Skips the rest of any object or array value that parseField did not consume.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchOperationRecordData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchOperationRecordData.BatchOperationRecordItemData> collection = new ArrayList<BatchOperationRecordData.BatchOperationRecordItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchOperationRecordData.BatchOperationRecordItemData item = BATCHOPERATIONRECORDITEMDATA__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.list = collection;
      } else {
        // A non-array value such as JSON null sets list to null rather than to an empty list.
        instance.list = null;
      }
    } else {
      // The parent mapper decides what to do with this key. It receives the parser already
      // positioned on the value.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BatchOperationRecordData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BatchOperationRecordData.BatchOperationRecordItemData> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (BatchOperationRecordData.BatchOperationRecordItemData element : lslocallist) {
        // Null entries are not written, so the output array can be shorter than the list.
        if (element != null) {
          BATCHOPERATIONRECORDITEMDATA__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false stops the parent from opening and closing an object of its own, so its fields
    // join the list key inside the object opened above.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
