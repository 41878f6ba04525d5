/*
 * Converts BatchSellNowDetailTabData to and from JSON through LoganSquare's JsonMapper contract,
 * on a streaming Jackson parser and generator. parse walks one JSON object and hands each key to
 * parseField with the parser already on that key's value. parseField fills the matching public
 * field and passes nested values to the shared StringWithStyle and SizeItemData mappers. serialize
 * writes the same keys back and leaves out any reference field that is null, so a key absent on
 * input stays absent on output.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.shop.enumerable.StringWithStyle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BatchSellNowDetailTabData$$JsonObjectMapper extends JsonMapper<BatchSellNowDetailTabData> {
  /**
   * Both nested mappers are looked up once, when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<StringWithStyle> STRING_WITH_STYLE_MAPPER = LoganSquare.mapperFor(StringWithStyle.class);
  private static final JsonMapper<BatchSellNowDetailTabData.SizeItemData> SIZE_ITEM_DATA_MAPPER = LoganSquare.mapperFor(BatchSellNowDetailTabData.SizeItemData.class);

  @Override
  public BatchSellNowDetailTabData parse(JsonParser jsonParser) throws IOException {
    BatchSellNowDetailTabData instance = new BatchSellNowDetailTabData();
    // A fresh parser has no current token yet, so it is advanced once; a parser already positioned
    // by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null or an array, is skipped whole and yields
    // null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // After parseField the parser sits on the last token of the value. skipChildren jumps over
      // the whole object or array of an unrecognised key, and does nothing when the value was a
      // scalar or was already consumed by a nested mapper.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(BatchSellNowDetailTabData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("protocol_tip".equals(fieldName)) {
      // getValueAsString returns scalar values as text, and returns the null default for JSON
      // null, objects and arrays.
      instance.protocolTip = jsonParser.getValueAsString(null);
    } else if ("protocol_tip_link".equals(fieldName)) {
      instance.protocolTipLink = jsonParser.getValueAsString(null);
    } else if ("rule_text_ui_list".equals(fieldName)) {
      instance.ruleTextUIList = STRING_WITH_STYLE_MAPPER.parse(jsonParser);
    } else if ("size_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<BatchSellNowDetailTabData.SizeItemData> collection1 = new ArrayList<BatchSellNowDetailTabData.SizeItemData>();
        // Each element is parsed in place. A JSON null element makes the nested mapper return
        // null, and that null is kept, so [{...}, null] gives a list of size two.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          BatchSellNowDetailTabData.SizeItemData mapped1 = SIZE_ITEM_DATA_MAPPER.parse(jsonParser);
            collection1.add(mapped1);
        }
        instance.sizeList = collection1;
      } else {
        // Any non-array value, including JSON null, sets the list to null instead of leaving an
        // empty list.
        instance.sizeList = null;
      }
    } else if ("content".equals(fieldName)) {
      // The JSON key content feeds topTips; parse and serialize match on the key, not on the field
      // name.
      instance.topTips = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(BatchSellNowDetailTabData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.protocolTip != null) {
      jsonGenerator.writeStringField("protocol_tip", object.protocolTip);
    }
    if (object.protocolTipLink != null) {
      jsonGenerator.writeStringField("protocol_tip_link", object.protocolTipLink);
    }
    if (object.ruleTextUIList != null) {
      jsonGenerator.writeFieldName("rule_text_ui_list");
      STRING_WITH_STYLE_MAPPER.serialize(object.ruleTextUIList, jsonGenerator, true);
    }
    List<BatchSellNowDetailTabData.SizeItemData> lslist = object.sizeList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (BatchSellNowDetailTabData.SizeItemData lsElement : lslist) {
        // Null elements are left out of the array, so the [{...}, null] example above serializes
        // with a single element.
        if (lsElement != null) {
          SIZE_ITEM_DATA_MAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.topTips != null) {
      jsonGenerator.writeStringField("content", object.topTips);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
