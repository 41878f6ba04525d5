/*
 * Reads and writes TradingListData, which adds the "list" and "nextkey" keys to the fields it
 * inherits from BaseRespData. On input, any key other than those two is passed to the BaseRespData
 * mapper's parseField, so inherited fields are filled in the same single pass. On output, the two
 * own keys are written first. The base mapper then writes its fields into the same object without
 * opening a second set of braces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TradingListData$$JsonObjectMapper extends JsonMapper<TradingListData> {
  /**
   * The base-class mapper is used here only for its field-level parseField and its brace-less
   * serialize. Its parse is never called.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  /**
   * This shared mapper handles every element of the "list" array.
   */
  private static final JsonMapper<TradingListData.TradingItem> tradingItemMapper = LoganSquare.mapperFor(TradingListData.TradingItem.class);

  @Override
  public TradingListData parse(JsonParser jsonParser) throws IOException {
	TradingListData instance = new TradingListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object top-level value is skipped, and the whole response parses to null.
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
  public void parseField(TradingListData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TradingListData.TradingItem> collection1 = new ArrayList<TradingListData.TradingItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // A non-object element, such as null, is added as a null entry.
          collection1.add(tradingItemMapper.parse(jsonParser));
        }
        instance.list = collection1;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else {
		// Unrecognised keys fall through to the base mapper, which decides whether they map to an
		// inherited field.
		baseRespDataMapper.parseField(instance, fieldName, jsonParser);
	}
  }

  @Override
  public void serialize(TradingListData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TradingListData.TradingItem> lslist1 = object.list;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (TradingListData.TradingItem lslistitem1 : lslist1) {
        if (lslistitem1 != null) {
          tradingItemMapper.serialize(lslistitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    String lslocalnextKey = object.nextKey;
    if (lslocalnextKey != null) {
      jsonGenerator.writeStringField("nextkey", lslocalnextKey);
    }
    // false stops the base mapper from opening or closing an object, because this method already
    // controls the braces.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
