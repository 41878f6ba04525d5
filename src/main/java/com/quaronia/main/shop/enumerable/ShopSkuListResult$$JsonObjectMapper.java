/*
 * Maps ShopSkuListResult to and from JSON using Jackson's streaming parser and generator, for
 * LoganSquare. parse checks that the value is an object, then hands each field name and its value
 * token to parseField. parseField fills the matching field and passes any name it does not know to
 * the BaseNextKeyListPojo mapper, so inherited fields are read there. serialize writes the same
 * keys in a fixed order and again delegates the inherited fields to that base mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class ShopSkuListResult$$JsonObjectMapper extends JsonMapper<ShopSkuListResult> {
  /**
   * Shared base-class mapper; both parseField and serialize fall through to it for the fields
   * declared on BaseNextKeyListPojo.
   */
  private static final JsonMapper<BaseNextKeyListPojo> baseNextKeyListMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  /**
   * Mapper for each element of the "list" array, reused for reading and for writing.
   */
  private static final JsonMapper<SkuDetail.Pojo> SKUDETAILPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.Pojo.class);
  /**
   * Converts "new_style" and "replenish_display" between their JSON values and the boolean fields.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();

  @Override
  public ShopSkuListResult parse(JsonParser jsonParser) throws IOException {
    ShopSkuListResult instance = new ShopSkuListResult();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including a JSON null, is skipped whole and yields null
    // rather than an empty result.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value, so parseField always starts on the value token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // If parseField left a nested array or object unread, as happens for an unknown key, this
      // skips past its end so the next loop turn lands on a field name; for scalars it does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShopSkuListResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("current_tab".equals(fieldName)) {
      instance.currentTab = jsonParser.getValueAsString(null);
      return;
    }
    if ("tabs".equals(fieldName)) {
      // A non-array value such as null leaves tabs null rather than an empty list, while JSON
      // nulls inside the array are kept as null entries.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        java.util.ArrayList<String> collection = new java.util.ArrayList<String>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          collection.add(jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.VALUE_NULL ? null : jsonParser.getText());
        }
        instance.tabs = collection;
      } else {
        instance.tabs = null;
      }
      return;
    }
    if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
      return;
    }
    if ("bottom_tips".equals(fieldName)) {
      // From here on each key is tested in one else-if chain, and only a key matching none of them
      // reaches the base mapper.
      instance.bottomTips = jsonParser.getValueAsString((String) null);
    }
    else if ("button".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_OBJECT) {
        HashMap<String, String> map = new HashMap<String, String>();
        while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          // Inside an object the current token is the field name, so getText returns the key.
          String key = jsonParser.getText();

          jsonParser.nextToken();
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            map.put(key, null);
          } else {
            map.put(key, jsonParser.getValueAsString((String) null));
          }
        }
        instance.buttons = map;
      } else {
        instance.buttons = null;
      }
    }
    else if ("new_style".equals(fieldName)) {
      // booleanValue unboxes the converter's result; the field's default of true for
      // replenish_display survives only when that key is absent.
      instance.newStyle = yesNoConverter.parse(jsonParser).booleanValue();
    }
    else if ("replenish_display".equals(fieldName)) {
      instance.replenishDisplay = yesNoConverter.parse(jsonParser).booleanValue();
    }
    else if ("search_tips".equals(fieldName)) {
      instance.searchTips = jsonParser.getValueAsString((String) null);
    }
    else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<SkuDetail.Pojo> list = new ArrayList<SkuDetail.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // Each element is parsed by the SkuDetail.Pojo mapper, and an element that is not an
          // object adds null to the list.
          list.add(SKUDETAILPOJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.skuDetails = list;
      } else {
        instance.skuDetails = null;
      }
    }
    else if ("text".equals(fieldName) || "remind_text".equals(fieldName)) {
      // Either key fills text; if both appear, the one later in the input wins.
      instance.text = jsonParser.getValueAsString((String) null);
    }
    else {
      baseNextKeyListMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ShopSkuListResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller embed these fields in an object it has already opened, as this
    // method itself does with the base mapper below.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bottomTips != null) {
      jsonGenerator.writeStringField("bottom_tips", object.bottomTips);
    }
    if (object.buttons != null) {
      jsonGenerator.writeFieldName("button");
      jsonGenerator.writeStartObject();
      for (Map.Entry<String, String> entry : object.buttons.entrySet()) {
        // Null values in buttons are written as JSON null, unlike tabs and list, where null
        // entries are dropped.
        jsonGenerator.writeFieldName(entry.getKey().toString());
        if (entry.getValue() != null) {
          jsonGenerator.writeString(entry.getValue());
        } else {
          jsonGenerator.writeNull();
        }
      }
      jsonGenerator.writeEndObject();
    }
    // Both booleans are always written, whatever their value.
    yesNoConverter.serialize(object.newStyle, "new_style", true, jsonGenerator);
    yesNoConverter.serialize(object.replenishDisplay, "replenish_display", true, jsonGenerator);
    if (object.searchTips != null) {
      jsonGenerator.writeStringField("search_tips", object.searchTips);
    }
    List<SkuDetail.Pojo> list = object.skuDetails;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (SkuDetail.Pojo item : list) {
        if (item != null) {
          // Null items are skipped, so a list read with null entries is written back shorter.
          SKUDETAILPOJO__JSONOBJECTMAPPER.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.text != null) {
      // Only the "text" key is written, so input that used "remind_text" comes back under "text".
      jsonGenerator.writeStringField("text", object.text);
    }
    // false makes the base mapper write the inherited fields into the object already open here
    // instead of a nested one.
    baseNextKeyListMapper.serialize(object, jsonGenerator, false);
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (object.tabs != null) {
      jsonGenerator.writeFieldName("tabs");
      jsonGenerator.writeStartArray();
      for (String element : object.tabs) {
        if (element != null) {
          jsonGenerator.writeString(element);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.currentTab != null) {
      jsonGenerator.writeStringField("current_tab", object.currentTab);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
