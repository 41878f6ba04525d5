/*
 * Converts DiscoverDetail to and from JSON: a list of Show.Pojo entries, a channel style and a
 * paging key. parse reads the object field by field through parseField, and each show element goes
 * through the shared Show.Pojo mapper. serialize writes the three fields back, omitting any that
 * are null. The nested SubCategory type has its own mapper and is not part of this object's JSON.
 */
package com.quaronia.main.discovery.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DiscoverDetail$$JsonObjectMapper extends JsonMapper<DiscoverDetail> {
  private static final JsonMapper<Show.Pojo> PUBLICAPI_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public DiscoverDetail parse(JsonParser jsonParser) throws IOException {
    DiscoverDetail instance = new DiscoverDetail();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over the nested content of any field not handled here,
    // so the loop resumes at the next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DiscoverDetail instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.getValueAsString(null);
    } else if ("nextkey".equals(fieldName)) {
      // The JSON name is all lower case, nextkey, while the field is nextKey. Both the read and
      // the write use the lower-case name.
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // Anything but an array, JSON null included, leaves shows null. Non-object elements are
      // stored as null entries.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item1;
          item1 = PUBLICAPI_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        instance.shows = collection1;
      } else {
        instance.shows = null;
      }
    }
  }

  @Override
  public void serialize(DiscoverDetail object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String lcchannelStyle = object.channelStyle;
    if (lcchannelStyle != null) {
      jsonGenerator.writeStringField("channel_style", lcchannelStyle);
    }
    String lcnextKey = object.nextKey;
    if (lcnextKey != null) {
      jsonGenerator.writeStringField("nextkey", lcnextKey);
    }
    List<Show.Pojo> lclist1 = object.shows;
    if (lclist1 != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo element1 : lclist1) {
        // Null entries are dropped when writing, so a read followed by a write can shorten the
        // list.
        if (element1 != null) {
          PUBLICAPI_SHOW_POJO__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
