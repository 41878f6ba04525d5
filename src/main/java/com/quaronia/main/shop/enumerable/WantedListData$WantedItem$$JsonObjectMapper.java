/*
 * Reads and writes one WantedItem: six string fields and the selected flag. parse hands each key
 * of the object to parseField. serialize writes the same keys, leaving out null strings but always
 * writing selected.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

public final class WantedListData$WantedItem$$JsonObjectMapper extends JsonMapper<WantedListData.WantedItem> {

  @Override
  public WantedListData.WantedItem parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    WantedListData.WantedItem instance = new WantedListData.WantedItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object element, such as a null inside size_list, returns null after skipChildren steps
    // past it.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Steps over the rest of an object or array value under a key that parseField does not read.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WantedListData.WantedItem instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("size_id".equals(fieldName)) {
      instance.sizeId = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      instance.size = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("size_img_url".equals(fieldName)) {
      instance.sizeImgUrl = jsonParser.getValueAsString(null);
    } else if ("size_img_url_320".equals(fieldName)) {
      instance.sizeImgUrl320 = jsonParser.getValueAsString(null);
    } else if ("selected".equals(fieldName)) {
      // getValueAsBoolean reads true and false directly, a nonzero integer as true, the string
      // "true" as true and anything else as false. A missing key leaves the primitive at false.
      instance.selected = jsonParser.getValueAsBoolean();
    }
  }

  @Override
  public void serialize(WantedListData.WantedItem object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.sizeId != null) {
      jsonGenerator.writeStringField("size_id", object.sizeId);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.size != null) {
      jsonGenerator.writeStringField("size", object.size);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.sizeImgUrl != null) {
      jsonGenerator.writeStringField("size_img_url", object.sizeImgUrl);
    }
    if (object.sizeImgUrl320 != null) {
      jsonGenerator.writeStringField("size_img_url_320", object.sizeImgUrl320);
    }
    // selected is a primitive, so unlike the string fields it is written every time, as false when
    // never set.
    jsonGenerator.writeBooleanField("selected", object.selected);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
