/*
 * Reads and writes the inner "data" object of the show response: a paging key string and a list of
 * show records, each handled by the shared Show.Pojo mapper. parse loops over the keys, giving
 * each value to parseField and skipping whatever it leaves unread. serialize writes only the
 * fields that are not null.
 */
package com.quaronia.main.views.trendgoodsview.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.views.trendgoodsview.data.TrendGoodsShow.DataEntity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class TrendGoodsShow$DataEntity$$JsonObjectMapper extends JsonMapper<DataEntity> {
  private static final JsonMapper<Show.Pojo> SHOW_POJO_MAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public final DataEntity parse(JsonParser jsonParser) throws IOException {
    DataEntity instance = new DataEntity();
    if (jsonParser.getCurrentToken() == null) {
    	jsonParser.nextToken();
    }
    // A non-object value, including JSON null, is skipped and gives null, so the owning
    // TrendGoodsShow ends up with a null data.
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
  public final void parseField(DataEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("nextKey".equals(fieldName)) {
      // Scalars are turned into text, so 5 becomes "5". A JSON null, object or array gives the
      // null default.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // Only a JSON array produces a list. An explicit null or any other type sets shows to null,
      // while [] gives an empty list, so readers must check for both.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        // The loop ends at the array's closing bracket. Each element is handed to the item mapper
        // while the parser sits on that element's first token.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SHOW_POJO_MAPPER.parse(jsonParser));
        }
        instance.shows = collection1;
      } else {
        instance.shows = null;
      }
    }
  }

  @Override
  public final void serialize(DataEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextKey", object.nextKey);
    }
    // Copied into a local so the null check and the loop read the same reference.
    List<Show.Pojo> lsShows = object.shows;
    if (lsShows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo _item : lsShows) {
        // Null entries are dropped on output, so a list [a, null, b] is written as a two-element
        // array.
        if (_item != null) {
          SHOW_POJO_MAPPER.serialize(_item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
