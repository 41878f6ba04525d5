/*
 * Converts between JSON objects and BatchBuySizeTableInfo with LoganSquare's streaming mapper
 * contract on a Jackson parser and generator. parse walks the object's fields and hands each one
 * to parseField. parseField builds the three table lists by passing every array element to a
 * cached nested mapper, and reads the title as text. serialize writes the same four keys in a
 * fixed order and leaves out null ones.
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

public final class BatchBuySizeTableInfo$$JsonObjectMapper extends JsonMapper<BatchBuySizeTableInfo> {
  /**
   * Each mapper is looked up once, when the class loads, and shared by all calls. The TableItem
   * mapper serves both the table_title and the table_bottom arrays.
   */
  private static final JsonMapper<BatchBuySizeTableInfo.TableDataBean> TABLE_DATA_BEAN__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuySizeTableInfo.TableDataBean.class);
  private static final JsonMapper<BatchBuySizeTableInfo.TableItem> TABLE_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(BatchBuySizeTableInfo.TableItem.class);

  @Override
  public BatchBuySizeTableInfo parse(JsonParser jsonParser) throws IOException {
    BatchBuySizeTableInfo instance = new BatchBuySizeTableInfo();
    // A fresh parser has no current token yet, so one step forward puts it on the opening brace.
    // When this is called for an array element, the caller has already advanced.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as JSON null, gives null. skipChildren consumes a stray array
    // or object so that the caller resumes after it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name onto its value, which is where parseField expects to start.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Object or array values of unknown keys are skipped whole here. After a known array the
      // parser sits on its END_ARRAY, where this does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchBuySizeTableInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("table_bottom".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchBuySizeTableInfo.TableItem> collection = new ArrayList<BatchBuySizeTableInfo.TableItem>();
        // Each nextToken lands on an element's first token, and the nested parse leaves the parser
        // on that element's END_OBJECT, so the next call finds either the next element or the
        // closing bracket. A null element, as in [null, {...}], is stored as null, which gives a
        // two-entry list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchBuySizeTableInfo.TableItem item = TABLE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tableBottom = collection;
      } else {
        // A non-array value, including JSON null, sets the list to null instead of keeping an
        // earlier value.
        instance.tableBottom = null;
      }
    } else if ("table_data".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchBuySizeTableInfo.TableDataBean> collection = new ArrayList<BatchBuySizeTableInfo.TableDataBean>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchBuySizeTableInfo.TableDataBean item = TABLE_DATA_BEAN__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tableData = collection;
      } else {
        instance.tableData = null;
      }
    } else if ("table_title".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchBuySizeTableInfo.TableItem> collection = new ArrayList<BatchBuySizeTableInfo.TableItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchBuySizeTableInfo.TableItem item = TABLE_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.tableTitle = collection;
      } else {
        instance.tableTitle = null;
      }
    } else if ("title".equals(fieldName)) {
      // Jackson returns the text of a scalar, and the given null for JSON null or for an object or
      // array.
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchBuySizeTableInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<BatchBuySizeTableInfo.TableItem> lslocaltableBottom = object.tableBottom;
    if (lslocaltableBottom != null) {
      jsonGenerator.writeFieldName("table_bottom");
      jsonGenerator.writeStartArray();
      for (BatchBuySizeTableInfo.TableItem element : lslocaltableBottom) {
        // Null elements are not written, so the [null, {...}] example above comes back out as a
        // one-element array.
        if (element != null) {
          TABLE_ITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<BatchBuySizeTableInfo.TableDataBean> lslocaltableData = object.tableData;
    if (lslocaltableData != null) {
      jsonGenerator.writeFieldName("table_data");
      jsonGenerator.writeStartArray();
      for (BatchBuySizeTableInfo.TableDataBean element : lslocaltableData) {
        if (element != null) {
          TABLE_DATA_BEAN__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<BatchBuySizeTableInfo.TableItem> lslocaltableTitle = object.tableTitle;
    if (lslocaltableTitle != null) {
      jsonGenerator.writeFieldName("table_title");
      jsonGenerator.writeStartArray();
      for (BatchBuySizeTableInfo.TableItem element : lslocaltableTitle) {
        if (element != null) {
          TABLE_ITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocaltitle = object.title;
    if (lslocaltitle != null) {
      jsonGenerator.writeStringField("title", lslocaltitle);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
