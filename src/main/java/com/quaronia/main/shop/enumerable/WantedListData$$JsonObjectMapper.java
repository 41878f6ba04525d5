/*
 * Reads and writes a WantedListData. Its own keys are wanted_id, title, desc, cover_url,
 * default_cover and size_list; any other key goes to the mapper of BaseRespData, which it extends.
 * parse hands each key to parseField. serialize writes the own fields, then has the parent mapper
 * add its fields inside the same object. size_list elements are read and written through the
 * WantedItem mapper.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import java.util.ArrayList;
import java.util.List;

public final class WantedListData$$JsonObjectMapper extends JsonMapper<WantedListData> {
  /**
   * Mapper for the superclass. Both static lookups happen once when the class loads.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<WantedListData.WantedItem> WANTEDLISTDATA_WANTEDITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(WantedListData.WantedItem.class);

  @Override
  public WantedListData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    WantedListData instance = new WantedListData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, for example a JSON null, gives null instead of an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(WantedListData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("wanted_id".equals(fieldName)) {
      instance.wantedId = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("cover_url".equals(fieldName)) {
      instance.coverUrl = jsonParser.getValueAsString(null);
    } else if ("default_cover".equals(fieldName)) {
      instance.defaultCover = jsonParser.getValueAsString(null);
    } else if ("size_list".equals(fieldName)) {
      // An empty array gives an empty list, and a non-array value leaves sizeList null.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<WantedListData.WantedItem> collection = new ArrayList<WantedListData.WantedItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // The WantedItem mapper returns null for a non-object entry, so the list can hold nulls
          // in the same positions as in the JSON.
          collection.add(WANTEDLISTDATA_WANTEDITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.sizeList = collection;
      } else {
        instance.sizeList = null;
      }
    } else {
      // Every key not matched above, including unknown ones, is offered to the parent mapper.
      // Superclass fields are therefore filled no matter where they appear in the object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(WantedListData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.wantedId != null) {
      jsonGenerator.writeStringField("wanted_id", object.wantedId);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    if (object.coverUrl != null) {
      jsonGenerator.writeStringField("cover_url", object.coverUrl);
    }
    if (object.defaultCover != null) {
      jsonGenerator.writeStringField("default_cover", object.defaultCover);
    }
    final List<WantedListData.WantedItem> lslocalsizeList = object.sizeList;
    if (lslocalsizeList != null) {
      jsonGenerator.writeFieldName("size_list");
      jsonGenerator.writeStartArray();
      for (WantedListData.WantedItem element : lslocalsizeList) {
        if (element != null) {
          WANTEDLISTDATA_WANTEDITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // false stops the parent from opening or closing its own object, so its fields land after
    // size_list inside the braces written here.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
