/*
 * Maps UserItem between JSON and the model. It holds a title, a tips text, and an item array whose
 * Item elements are parsed and written by a nested mapper looked up once. parse walks the keys
 * through parseField, and serialize writes the array first and then the text fields that are not
 * null.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class AfterSaleConfig$UserItem$$JsonObjectMapper extends JsonMapper<AfterSaleConfig.UserItem> {
  private static final JsonMapper<AfterSaleConfig.Item> COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_ITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(AfterSaleConfig.Item.class);

  @Override
  public AfterSaleConfig.UserItem parse(JsonParser jsonParser) throws IOException {
    AfterSaleConfig.UserItem instance = new AfterSaleConfig.UserItem();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, and an array is skipped whole.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested values of keys that are not handled here.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AfterSaleConfig.UserItem instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("item".equals(fieldName)) {
      // Only an array fills the list. Any other value sets item to null, and an object value is
      // then left for parse to skip.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<AfterSaleConfig.Item> collection1 = new ArrayList<AfterSaleConfig.Item>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Item mapper leaves the parser on the element's END_OBJECT, so the loop's next step
          // reaches the next element. Non-object elements, such as null, become null entries.
          AfterSaleConfig.Item item1 = COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_ITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(item1);
        }
        // An empty array yields an empty list rather than null.
        instance.item = collection1;
      } else {
        instance.item = null;
      }
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AfterSaleConfig.UserItem object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<AfterSaleConfig.Item> litem = object.item;
    // A null list leaves the key out, while an empty list writes [].
    if (litem != null) {
      jsonGenerator.writeFieldName("item");
      jsonGenerator.writeStartArray();

      for (AfterSaleConfig.Item element : litem) {
        // Null entries are skipped on output.
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_AFTERSALECONFIG_ITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
