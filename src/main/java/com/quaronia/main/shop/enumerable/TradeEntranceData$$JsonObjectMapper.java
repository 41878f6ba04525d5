/*
 * Maps TradeEntranceData to and from JSON whose only recognised key is "items". parse checks that
 * the input starts with an object, then loops over its keys. For each key it hands the value to
 * parseField and then skips whatever the value left unread. Each list element is passed to the
 * shared item mapper, which handles both reading and writing the nested items.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TradeEntranceData$$JsonObjectMapper extends JsonMapper<TradeEntranceData> {
  /**
   * Fetched once when the class loads and reused for every item, both in parseField and in
   * serialize.
   */
  private static final JsonMapper<TradeEntranceData.TradeEntranceItem> itemMapper = LoganSquare.mapperFor(TradeEntranceData.TradeEntranceItem.class);

  @Override
  public TradeEntranceData parse(JsonParser jsonParser) throws IOException {
	TradeEntranceData instance = new TradeEntranceData();
    // A parser that has not been advanced yet has no current token, so it is stepped onto the
    // first one.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, such as a JSON null, an array or a scalar, is skipped whole, and
    // the method returns null instead of an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // When parseField has not consumed an object or array value, for example under an unknown
      // key, this skips past it so the next loop step lands on a field name. For a scalar, or for
      // a value parseField has already consumed, it is a no-op.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TradeEntranceData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("items".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TradeEntranceData.TradeEntranceItem> collection1 = new ArrayList<TradeEntranceData.TradeEntranceItem>();
        // A non-object element such as null makes itemMapper.parse return null, and that null is
        // still added to the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(itemMapper.parse(jsonParser));
        }
        instance.items = collection1;
      } else {
        // "items": null, or any non-array value, clears the field rather than leaving an earlier
        // value in place.
        instance.items = null;
      }
    }
  }

  @Override
  public void serialize(TradeEntranceData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<TradeEntranceData.TradeEntranceItem> lslist1 = object.items;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("items");
      jsonGenerator.writeStartArray();
      for (TradeEntranceData.TradeEntranceItem lslistitem1 : lslist1) {
        // Null elements are left out, so a list holding null entries loses them on output.
        if (lslistitem1 != null) {
          itemMapper.serialize(lslistitem1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
