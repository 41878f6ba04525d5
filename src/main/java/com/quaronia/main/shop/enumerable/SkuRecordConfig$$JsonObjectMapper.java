/*
 * Maps SkuRecordConfig to and from JSON with the Jackson streaming API. parse walks one object,
 * hands each field to parseField, then runs buildDetailSizes so detailSizes is ready before the
 * instance is returned. Nested objects and list items go to the shared static mappers of their own
 * types. serialize writes the fields back under the same JSON names and leaves out null ones. It
 * can also omit the surrounding braces, so the fields land inside an object the caller has already
 * opened.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;

public final class SkuRecordConfig$$JsonObjectMapper extends JsonMapper<SkuRecordConfig> {
  /**
   * Looked up once when the class loads and shared by every parse and serialize call.
   */
  private static final JsonMapper<SkuDetail.TradeRecord> tradeRecordMapper = LoganSquare.mapperFor(SkuDetail.TradeRecord.class);
  private static final JsonMapper<SkuRecordConfig.Channel> channelMapper = LoganSquare.mapperFor(SkuRecordConfig.Channel.class);
  private static final JsonMapper<DetailBatch> batchMapper = LoganSquare.mapperFor(DetailBatch.class);
  private static final JsonMapper<DetailSize.Pojo> sizeMapper = LoganSquare.mapperFor(DetailSize.Pojo.class);
  private static final JsonMapper<RecordType> stockMapper = LoganSquare.mapperFor(RecordType.class);
  /**
   * Converts hide_data between its JSON form and the boolean field; the JSON form is whatever
   * YesNoConverter reads and writes.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public SkuRecordConfig parse(JsonParser jsonParser) throws IOException {
    SkuRecordConfig instance = new SkuRecordConfig();
    // A fresh parser has no current token yet, so one step moves it onto the first token; a parser
    // already inside a document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, including a JSON null, yields null; skipChildren moves past an array
    // so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a FIELD_NAME token; after nextToken the parser is on the value that
    // parseField reads.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField ignored an object or array value, such as an unknown field, this skips its
      // body so the next nextToken lands on the following field name; for scalar values it does
      // nothing.
      jsonParser.skipChildren();
    }
    // Called by hand here because it is the @OnJsonParseComplete hook; detailSizes is built from
    // sizeList only after every field, including size_list, has been read.
    instance.buildDetailSizes();
    return instance;
  }

  @Override
  public void parseField(SkuRecordConfig instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("batch_list".equals(fieldName)) {
      // A non-array value such as null sets the list to null rather than empty; an empty array []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailBatch> list = new ArrayList<DetailBatch>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The item mapper returns null for a non-object element, so the list can hold null
          // entries.
          DetailBatch item = batchMapper.parse(jsonParser);
          list.add(item);
        }
        instance.batchList = list;
      } else {
        instance.batchList = null;
      }
    } else if ("api_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuRecordConfig.Channel> list = new ArrayList<SkuRecordConfig.Channel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuRecordConfig.Channel item = channelMapper.parse(jsonParser);
          list.add(item);
        }
        instance.apiList = list;
      } else {
        instance.apiList = null;
      }
    } else if ("empty_tip".equals(fieldName)) {
      // getValueAsString(null) gives the text of a string or other scalar and null for a JSON null
      // or a container.
      instance.emptyTip = jsonParser.getValueAsString(null);
    } else if ("hide_data".equals(fieldName)) {
      instance.hideData = yesNoConverter.parse(jsonParser);
    } else if ("data_api_index".equals(fieldName)) {
      // getValueAsInt yields 0 when the value can't be read as a number, e.g. "abc" or null.
      instance.dataApiIndex = jsonParser.getValueAsInt();
    } else if ("size_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailSize.Pojo> list = new ArrayList<DetailSize.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DetailSize.Pojo item = sizeMapper.parse(jsonParser);
          list.add(item);
        }
        instance.sizeList = list;
      } else {
        instance.sizeList = null;
      }
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("tab_title".equals(fieldName)) {
      instance.tabTitle = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("trade_record".equals(fieldName)) {
      // The nested mapper returns null when trade_record is not an object.
      instance.tradeRecord = tradeRecordMapper.parse(jsonParser);
    } else if ("stock_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecordType> list = new ArrayList<RecordType>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecordType item = stockMapper.parse(jsonParser);
          list.add(item);
        }
        instance.stockList = list;
      } else {
        instance.stockList = null;
      }
    }
  }

  @Override
  public void serialize(SkuRecordConfig object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False is used when another mapper has already opened the object and only the fields should
    // be added.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<DetailBatch> lslist = object.batchList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("batch_list");
      jsonGenerator.writeStartArray();
      for (DetailBatch element : lslist) {
        // Null elements are dropped, so a list [a, null, b] is written as a two-element array and
        // reads back without the gap.
        if (element != null) {
          batchMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    java.util.List<SkuRecordConfig.Channel> lapiList = object.apiList;
    if (lapiList != null) {
      jsonGenerator.writeFieldName("api_list");
      jsonGenerator.writeStartArray();
      for (SkuRecordConfig.Channel element : lapiList) {
        if (element != null) {
          channelMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lemptyTip = object.emptyTip;
    if (lemptyTip != null) {
      jsonGenerator.writeStringField("empty_tip", lemptyTip);
    }
    // Written every time, because a boolean field has no null state.
    yesNoConverter.serialize(object.hideData, "hide_data", true, jsonGenerator);
    // Also always written; 0 is written as 0 rather than left out.
    jsonGenerator.writeNumberField("data_api_index", object.dataApiIndex);
    java.util.List<DetailSize.Pojo> lsizeList = object.sizeList;
    if (lsizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (DetailSize.Pojo element : lsizeList) {
        if (element != null) {
          sizeMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lcover = object.cover;
    if (lcover != null) {
      jsonGenerator.writeStringField("cover", lcover);
    }
    String lcover320 = object.cover320;
    if (lcover320 != null) {
      jsonGenerator.writeStringField("cover_320", lcover320);
    }
    String ltabTitle = object.tabTitle;
    if (ltabTitle != null) {
      jsonGenerator.writeStringField("tab_title", ltabTitle);
    }
    String ltitle = object.title;
    if (ltitle != null) {
      jsonGenerator.writeStringField("title", ltitle);
    }
    // Unlike the list items, the nested object is written with its own braces after the field
    // name.
    if (object.tradeRecord != null) {
      jsonGenerator.writeFieldName("trade_record");
      tradeRecordMapper.serialize(object.tradeRecord, jsonGenerator, true);
    }
    java.util.List<RecordType> lstockList = object.stockList;
    if (lstockList != null) {
      jsonGenerator.writeFieldName("stock_list");
      jsonGenerator.writeStartArray();
      for (RecordType element : lstockList) {
        if (element != null) {
          stockMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
