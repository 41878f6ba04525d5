/*
 * Converts PackBuy to and from JSON. parse checks for an object and sends each key to parseField.
 * parseField sets values through PackBuy's setters and builds "list" items, the "subtitle" object
 * and a nested "pack_buy" object through their own mappers. The nested "pack_buy" is handled by
 * the mapper for PackBuy itself, so parsing and serializing recurse as deep as the pack_buy chain
 * goes. Keys it does not know are dropped.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.PackBuy.ListItem;
import com.quaronia.main.data.enumerable.PackBuy.Subtitle;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PackBuy$$JsonObjectMapper extends JsonMapper<PackBuy> {
  /**
   * Mapper for PackBuy itself, used for the nested pack_buy value.
   */
  private static final JsonMapper<PackBuy> COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY__JSONOBJECTMAPPER = LoganSquare.mapperFor(PackBuy.class);
  private static final JsonMapper<ListItem> COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY_LISTITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ListItem.class);
  private static final JsonMapper<Subtitle> COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY_SUBTITLE__JSONOBJECTMAPPER = LoganSquare.mapperFor(Subtitle.class);

  @Override
  public PackBuy parse(JsonParser jsonParser) throws IOException {
    PackBuy instance = new PackBuy();
    // Steps a fresh parser onto its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A null or scalar value, including a nested "pack_buy": null, is skipped and returns null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips nested containers left by ignored keys so the next token read is a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PackBuy instance, String fieldName, JsonParser jsonParser) throws IOException {
    // PackBuy's fields are private, so every value goes through a setter. Unknown keys match no
    // branch and are discarded.
    if ("link".equals(fieldName)) {
      instance.setLink(jsonParser.getValueAsString(null));
    } else if ("list".equals(fieldName)) {
      // A non-array value sets list to null. Array elements are parsed one by one, and a null
      // element stays as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ListItem> list = new ArrayList<ListItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY_LISTITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.setList(list);
      } else {
        instance.setList(null);
      }
    } else if ("pack_buy".equals(fieldName)) {
      // The nested object is parsed by the same kind of mapper, so one level inside another ends
      // up as packBuy.getPackBuy().
      instance.setPackBuy(COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("subtitle".equals(fieldName)) {
      instance.setSubtitle(COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY_SUBTITLE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("title".equals(fieldName)) {
      instance.setTitle(jsonParser.getValueAsString(null));
    }
  }

  @Override
  public void serialize(PackBuy object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.getLink() != null) {
      jsonGenerator.writeStringField("link", object.getLink());
    }
    List<ListItem> lslist = object.getList();
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ListItem lslistItem : lslist) {
        if (lslistItem != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY_LISTITEM__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.getPackBuy() != null) {
      jsonGenerator.writeFieldName("pack_buy");
      // Passing true makes the nested PackBuy open and close its own object under the pack_buy
      // key; serialization follows each getPackBuy link until it reaches null.
      COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY__JSONOBJECTMAPPER.serialize(object.getPackBuy(), jsonGenerator, true);
    }
    if (object.getSubtitle() != null) {
      jsonGenerator.writeFieldName("subtitle");
      // Subtitle is also written as its own braced object.
      COM_NICE_MAIN_DATA_ENUMERABLE_PACKBUY_SUBTITLE__JSONOBJECTMAPPER.serialize(object.getSubtitle(), jsonGenerator, true);
    }
    if (object.getTitle() != null) {
      jsonGenerator.writeStringField("title", object.getTitle());
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
