/*
 * Reads and writes the JSON form of a single SkuDiscoverChannel.Channel. parse checks for an
 * object and loops over its keys, passing each value to parseField. parseField stores plain
 * strings directly, hands the "icons" object and each "third_channel" element to their own
 * mappers, and copies the "param" object into a string map. serialize emits each non-null field
 * under the same key names and nests Icons and ThirdChannel output through the shared mappers, so
 * written output parses back to the same field values. Fields without a JSON key, such as extra,
 * are neither read nor written here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonGenerator;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDiscoverChannel$Channel$$JsonObjectMapper extends JsonMapper<SkuDiscoverChannel.Channel> {
  /**
   * Mappers for the nested icons object and the third_channel elements, looked up once and reused
   * for every Channel.
   */
  private static final JsonMapper<SkuDiscoverChannel.Icons> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_ICONS__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverChannel.Icons.class);
  private static final JsonMapper<SkuDiscoverChannel.ThirdChannel> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_THIRDCHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverChannel.ThirdChannel.class);

  @Override
  public SkuDiscoverChannel.Channel parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverChannel.Channel instance = new SkuDiscoverChannel.Channel();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input, such as a null inside the channel array, is skipped and returns null, and
    // the calling list mapper adds that null as an element.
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
  public void parseField(SkuDiscoverChannel.Channel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("api".equals(fieldName)) {
      // getValueAsString(null) gives the text of any scalar, so "api": 5 is stored as "5", and
      // gives null for a JSON null or an object or array value.
      instance.api = jsonParser.getValueAsString(null);
    } else if ("bottom_url".equals(fieldName)) {
      instance.bottomUrl = jsonParser.getValueAsString(null);
    } else if ("icons".equals(fieldName)) {
      // The Icons mapper starts from the current token, so a JSON null here yields null icons
      // without consuming further tokens.
      instance.icons = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_ICONS__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("third_channel".equals(fieldName)) {
      // Anything but an array sets thirdChannels to null; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SkuDiscoverChannel.ThirdChannel> collection1 = new ArrayList<SkuDiscoverChannel.ThirdChannel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDiscoverChannel.ThirdChannel value5 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_THIRDCHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value5);
        }
        instance.thirdChannels = collection1;
      } else {
        instance.thirdChannels = null;
      }
    } else if ("param".equals(fieldName)) {
      // Each key of the param object becomes a map entry; a JSON null value is kept as a null
      // entry rather than dropped, and a repeated key keeps the later value because put
      // overwrites.
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        java.util.HashMap<String, String> mhashmap = new java.util.HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // On the field-name token getText returns the key itself, before nextToken moves on to
          // its value.
          String mkey = jsonParser.getText();
          String mvalue = null;
          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            mvalue = null;
          } else {
            mvalue = jsonParser.getValueAsString(null);
          }
          mhashmap.put(mkey, mvalue);
        }
        instance.params = mhashmap;
      } else {
        instance.params = null;
      }
    } else if ("search_word".equals(fieldName)) {
      instance.searchWord = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverChannel.Channel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null strings are omitted rather than written as JSON null, so a missing key and a null field
    // correspond in both directions.
    if (object.api != null) {
      jsonGenerator.writeStringField("api", object.api);
    }

    if (object.bottomUrl != null) {
      jsonGenerator.writeStringField("bottom_url", object.bottomUrl);
    }

    if (object.icons != null) {
      jsonGenerator.writeFieldName("icons");
      // writeStartAndEnd is true so the nested mapper wraps icons in its own braces after the key
      // written above.
      COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_ICONS__JSONOBJECTMAPPER.serialize(object.icons, jsonGenerator, true);
    }

    List<SkuDiscoverChannel.ThirdChannel> lslist = object.thirdChannels;
    if (lslist != null) {
      jsonGenerator.writeFieldName("third_channel");
      jsonGenerator.writeStartArray();

      for (SkuDiscoverChannel.ThirdChannel lsitem : lslist) {
        if (lsitem != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_THIRDCHANNEL__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    java.util.Map<String, String> mmap = object.params;
    // Unlike null list elements, null map values are written as JSON null, so they come back as
    // null entries after a round trip.
    if (object.params != null) {
      jsonGenerator.writeFieldName("param");
      jsonGenerator.writeStartObject();

      for (java.util.Map.Entry<String, String> entry : mmap.entrySet()) {
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }

      jsonGenerator.writeEndObject();
    }

    if (object.searchWord != null) {
      jsonGenerator.writeStringField("search_word", object.searchWord);
    }

    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
