/*
 * Converts one filter brand between JSON and ShopFilterConfigResult.Brand. parse returns null for
 * anything but an object; otherwise it copies the four known keys into the brand and ignores the
 * rest. serialize writes them back in a fixed order and leaves out null strings.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ShopFilterConfigResult$Brand$$JsonObjectMapper extends JsonMapper<ShopFilterConfigResult.Brand> {

  @Override
  public ShopFilterConfigResult.Brand parse(JsonParser jsonParser) throws IOException {
    ShopFilterConfigResult.Brand instance = new ShopFilterConfigResult.Brand();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // This null return is how a non-object array entry becomes a null element in the brands list.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past a nested value under an unknown key so the next field name is read correctly.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopFilterConfigResult.Brand instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("unselected_icon".equals(fieldName)) {
      // A JSON null gives a null icon, and a numeric value is read as its text.
      instance.unselectedIcon = jsonParser.getValueAsString(null);
    } else if ("selected_icon".equals(fieldName)) {
      instance.selectedIcon = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for values it cannot convert, such as null or a nested object.
      instance.brandId = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.brandName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ShopFilterConfigResult.Brand object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // String fields are written only when non-null, so a missing icon stays missing after a round
    // trip.
    if (object.unselectedIcon != null) {
      generator.writeStringField("unselected_icon", object.unselectedIcon);
    }
    if (object.selectedIcon != null) {
      generator.writeStringField("selected_icon", object.selectedIcon);
    }
    // The id is a primitive and is always written, as 0 when it was absent on read.
    generator.writeNumberField("id", object.brandId);
    if (object.brandName != null) {
      generator.writeStringField("name", object.brandName);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
