/*
 * Reads and writes DetailGuideData as JSON through Jackson's streaming API. parse steps through
 * one object and hands each key to parseField. parseField copies the three strings, converts
 * allow_guide with YesNoConverter and builds the guide item list through the DetailGuideItem
 * mapper. serialize writes the keys in the order end_jump, list, other_desc, allow_guide,
 * toast_content.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class DetailGuideData$$JsonObjectMapper extends JsonMapper<DetailGuideData> {
  /**
   * Both static helpers are created once and shared by every call; the item mapper is looked up
   * through LoganSquare when the class loads.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<DetailGuideItem> detailGuideItemMapper = LoganSquare.mapperFor(DetailGuideItem.class);

  @Override
  public DetailGuideData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    DetailGuideData instance = new DetailGuideData();
    // Only a parser with no current token is advanced, so a call nested in another mapper, already
    // on START_OBJECT, starts in place.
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
      // Skips the rest of any array or object value that parseField left unread, keeping the loop
      // on key boundaries.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(DetailGuideData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("end_jump".equals(fieldName)) {
      instance.endJump = jsonParser.getValueAsString((null));
    } else if ("list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DetailGuideItem> arrayList = new ArrayList<DetailGuideItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          DetailGuideItem entry = detailGuideItemMapper.parse(jsonParser);
          // Entries that are not objects parse to null and are still added, so positions match the
          // JSON array.
          arrayList.add(entry);
        }
        instance.guideItems = arrayList;
      } else {
        instance.guideItems = null;
      }
    } else if ("other_desc".equals(fieldName)) {
      instance.otherDesc = jsonParser.getValueAsString((null));
    } else if ("allow_guide".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.allowGuide = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("toast_content".equals(fieldName)) {
      instance.toastContent = jsonParser.getValueAsString((null));
    }
  }

  @Override
  public void serialize(DetailGuideData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    String str;
    str = object.endJump;
    if (str != null) {
      jsonGenerator.writeStringField("end_jump", str);
    }
    List<DetailGuideItem> list = object.guideItems;
    if (list != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (DetailGuideItem detailGuideItem : list) {
        // Null items are left out, so [a, null] is written as a one-element array.
        if (detailGuideItem != null) {
          detailGuideItemMapper.serialize(detailGuideItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    str = object.otherDesc;
    if (str != null) {
      jsonGenerator.writeStringField("other_desc", str);
    }
    yesNoConverter.serialize(object.allowGuide, "allow_guide", true, jsonGenerator);
    str = object.toastContent;
    if (str != null) {
      jsonGenerator.writeStringField("toast_content", str);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
