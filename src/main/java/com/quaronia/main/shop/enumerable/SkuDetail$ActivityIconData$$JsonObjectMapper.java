/*
 * Maps a container holding a list of activity icons and a single name icon. Both fields delegate
 * to the ActivityIcon mapper held in a static field, so each element is read and written with the
 * same key aliases and rules that mapper applies.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SkuDetail$ActivityIconData$$JsonObjectMapper extends JsonMapper<SkuDetail.ActivityIconData> {
  /**
   * Looked up once from LoganSquare when the class loads and shared by all calls.
   */
  private static final JsonMapper<SkuDetail.ActivityIcon> ACTIVITYICON__JSONOBJECTMAPPER = LoganSquare.mapperFor(SkuDetail.ActivityIcon.class);

  @Override
  public SkuDetail.ActivityIconData parse(JsonParser jsonParser) throws IOException {
    SkuDetail.ActivityIconData instance = new SkuDetail.ActivityIconData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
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
  public void parseField(SkuDetail.ActivityIconData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("icons".equals(fieldName)) {
      // Only an array fills the list; JSON null or any other value sets icons to null, while []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<SkuDetail.ActivityIcon> list = new ArrayList<SkuDetail.ActivityIcon>();
        // The item parser leaves the parser on each element's last token, so the next nextToken
        // reaches either another element or END_ARRAY.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          SkuDetail.ActivityIcon item = ACTIVITYICON__JSONOBJECTMAPPER.parse(jsonParser);
          // A non-object element parses to null and is still added, so [{...}, 5] gives two
          // entries, the second null.
          list.add(item);
        }
        instance.icons = list;
      } else {
        instance.icons = null;
      }
    } else if ("name_icon".equals(fieldName)) {
      instance.nameIcon = ACTIVITYICON__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SkuDetail.ActivityIconData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<SkuDetail.ActivityIcon> lslist = object.icons;
    if (lslist != null) {
      jsonGenerator.writeFieldName("icons");
      jsonGenerator.writeStartArray();
      for (SkuDetail.ActivityIcon lslistItem : lslist) {
        // Null entries are dropped here, so a list read as [icon, null] is written back with one
        // element.
        if (lslistItem != null) {
          ACTIVITYICON__JSONOBJECTMAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nameIcon != null) {
      jsonGenerator.writeFieldName("name_icon");
      ACTIVITYICON__JSONOBJECTMAPPER.serialize(object.nameIcon, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
