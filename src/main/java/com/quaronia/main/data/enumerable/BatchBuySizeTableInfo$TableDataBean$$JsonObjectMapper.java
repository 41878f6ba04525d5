/*
 * Reads and writes a BatchBuySizeTableInfo.TableDataBean, whose JSON form holds only the line
 * array of table cells, each handled by the shared TableItem mapper. parse steps through the
 * object's keys and passes each one to parseField. serialize writes the line array back when it is
 * set.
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

public final class BatchBuySizeTableInfo$TableDataBean$$JsonObjectMapper extends JsonMapper<BatchBuySizeTableInfo.TableDataBean> {
  private static final JsonMapper<BatchBuySizeTableInfo.TableItem> TABLE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuySizeTableInfo.TableItem.class);

  @Override
  public BatchBuySizeTableInfo.TableDataBean parse(JsonParser jsonParser) throws IOException {
    // Only lineItem is assigned here, so a parsed row keeps type at its default of 0, the value
    // that isInfo tests for. Header and bottom rows come from the factory methods in
    // BatchBuySizeTableInfo.
    BatchBuySizeTableInfo.TableDataBean instance = new BatchBuySizeTableInfo.TableDataBean();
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
  public void parseField(BatchBuySizeTableInfo.TableDataBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Any other key, including type, is ignored here, and its value is skipped by the caller's
    // skipChildren.
    if ("line".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchBuySizeTableInfo.TableItem> collection = new ArrayList<BatchBuySizeTableInfo.TableItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchBuySizeTableInfo.TableItem item = TABLE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.lineItem = collection;
      } else {
        // An empty array gives an empty list, while JSON null or a scalar gives null.
        instance.lineItem = null;
      }
    }
  }

  @Override
  public void serialize(BatchBuySizeTableInfo.TableDataBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // type is never written, so a header or bottom row that is serialized and then parsed again
    // comes back as an info row.
    List<BatchBuySizeTableInfo.TableItem> lslocallineItem = object.lineItem;
    if (lslocallineItem != null) {
      jsonGenerator.writeFieldName("line");
      jsonGenerator.writeStartArray();
      for (BatchBuySizeTableInfo.TableItem element : lslocallineItem) {
        if (element != null) {
          TABLE_ITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
