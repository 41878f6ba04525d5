/*
 * Reads and writes a GiftResource as a JSON object with an int "code" and a "data" array. Each
 * array element is handed to the mapper LoganSquare supplies for GiftResource.Pojo. parse walks
 * the object's keys and passes each value to parseField, and serialize writes the same two keys
 * back.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class GiftResource$$JsonObjectMapper extends JsonMapper<GiftResource> {
  private static final JsonMapper<GiftResource.Pojo> PARENT_OBJECT_PJO_MAPPER = LoganSquare.mapperFor(GiftResource.Pojo.class);

  @Override
  public GiftResource parse(JsonParser jsonParser) throws IOException {
    GiftResource instance = new GiftResource();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on an
    // object, as when this is called for a nested element, is left in place.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any other top-level value, such as a JSON null or a number, is skipped whole and gives null,
    // not an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For an unknown key holding an object or array, this skips to its end so the loop lands on
      // the next key. After a scalar or an already consumed array it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GiftResource instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("code".equals(fieldName)) {
      instance.resultCode = jsonParser.getValueAsInt();
    } else if ("data".equals(fieldName)) {
      // A "data" that is not an array, JSON null included, leaves pojos null rather than empty. An
      // element that is not an object comes back null from the element mapper and is still added
      // to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<GiftResource.Pojo> collection1 = new ArrayList<GiftResource.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          GiftResource.Pojo collection1_item;
          collection1_item = PARENT_OBJECT_PJO_MAPPER.parse(jsonParser);
          collection1.add(collection1_item);
        }
        instance.pojos = collection1;
      } else {
        instance.pojos = null;
      }
    }
  }

  @Override
  public void serialize(GiftResource object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // "code" is always written, as 0 when unset. "data" is left out when pojos is null, and null
    // elements are dropped, so [a, null, b] is written as two entries.
    jsonGenerator.writeNumberField("code", object.resultCode);

    List<GiftResource.Pojo> lslocalpojos = object.pojos;
    if (lslocalpojos != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (GiftResource.Pojo lslocalpojosElement : lslocalpojos) {
        if (lslocalpojosElement != null) {
          PARENT_OBJECT_PJO_MAPPER.serialize(lslocalpojosElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
