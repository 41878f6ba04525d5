/*
 * Converts between JSON and SkuDiscoverChannel using Jackson's streaming parser and generator.
 * parse walks the top-level object one key at a time and passes each value to parseField.
 * parseField fills the "channel" and "second_channel" lists by handing every array element to the
 * Channel mapper. serialize writes those same two keys back, again through the Channel mapper, so
 * both directions share one nested mapper and the same key names.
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

public final class SkuDiscoverChannel$$JsonObjectMapper extends JsonMapper<SkuDiscoverChannel> {
  /**
   * Channel mapper looked up once through LoganSquare and shared by parsing and serializing of
   * both lists.
   */
  private static final JsonMapper<SkuDiscoverChannel.Channel> COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_CHANNEL__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDiscoverChannel.Channel.class);

  @Override
  public SkuDiscoverChannel parse(JsonParser jsonParser) throws IOException {
    SkuDiscoverChannel instance = new SkuDiscoverChannel();
    // A parser that has not yet been advanced has no current token, so it is moved onto the first
    // one; a parser that a parent mapper has already placed on this object is left where it is.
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
      // Skips a value parseField left open, so an unknown key holding an object or array is jumped
      // over; for handled fields the parser already sits on the closing token and nothing moves.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverChannel instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel".equals(fieldName)) {
      // A value that is not an array, including null, sets the list to null, and an empty array
      // gives an empty list. Elements that are not objects come back from the Channel mapper as
      // null and are still added, so the list can hold nulls.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SkuDiscoverChannel.Channel> collection1 = new ArrayList<SkuDiscoverChannel.Channel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDiscoverChannel.Channel value5 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_CHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(value5);
        }
        instance.channels = collection1;
      } else {
        instance.channels = null;
      }
    } else if ("second_channel".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        // Built as an ArrayList because secondChannels is declared with that type, unlike
        // channels.
        ArrayList<SkuDiscoverChannel.Channel> collection = new ArrayList<SkuDiscoverChannel.Channel>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDiscoverChannel.Channel value5 = COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_CHANNEL__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(value5);
        }
        instance.secondChannels = collection;
      } else {
        instance.secondChannels = null;
      }
    }
  }

  @Override
  public void serialize(SkuDiscoverChannel object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<SkuDiscoverChannel.Channel> lslist = object.channels;
    // A null list omits the key entirely, while null elements inside a list are dropped, so a list
    // of a, null, b is written as two objects.
    if (lslist != null) {
      jsonGenerator.writeFieldName("channel");
      jsonGenerator.writeStartArray();

      for (SkuDiscoverChannel.Channel lsitem : lslist) {
        if (lsitem != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_CHANNEL__JSONOBJECTMAPPER.serialize(lsitem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    List<SkuDiscoverChannel.Channel> lslist1 = object.secondChannels;
    if (lslist1 != null) {
      jsonGenerator.writeFieldName("second_channel");
      jsonGenerator.writeStartArray();

      for (SkuDiscoverChannel.Channel lsitem1 : lslist1) {
        if (lsitem1 != null) {
          COM_NICE_MAIN_SHOP_ENUMERABLE_SKUDISCOVERCHANNEL_CHANNEL__JSONOBJECTMAPPER.serialize(lsitem1, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
