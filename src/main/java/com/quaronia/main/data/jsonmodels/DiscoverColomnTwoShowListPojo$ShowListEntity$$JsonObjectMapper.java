/*
 * Maps ShowListEntity, a list holding a corner object, a show_pub flag and a timeline of
 * DiscoverShowPojo items, to and from JSON in the LoganSquare streaming style. corner and show_pub
 * go through their type converters, and timeline is built element by element with the
 * DiscoverShowPojo mapper. All other keys fall through to the BaseNextKeyListPojo mapper.
 * serialize writes the converted fields first, then the timeline, then the parent fields, all into
 * the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.quaronia.common.data.jsonconverters.JSONObjectConverter;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

public final class DiscoverColomnTwoShowListPojo$ShowListEntity$$JsonObjectMapper extends JsonMapper<DiscoverColomnTwoShowListPojo.ShowListEntity> {
  /**
   * The converters and mappers are static: they are created once when the class loads and shared
   * by every parse and serialize call.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  protected static final JSONObjectConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_JSONOBJECTCONVERTER = new JSONObjectConverter();

  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  private static final JsonMapper<DiscoverColomnTwoShowListPojo.DiscoverShowPojo> COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERCOLOMNTWOSHOWLISTPOJO_DISCOVERSHOWPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(DiscoverColomnTwoShowListPojo.DiscoverShowPojo.class);

  @Override
  public DiscoverColomnTwoShowListPojo.ShowListEntity parse(JsonParser jsonParser) throws IOException {
    DiscoverColomnTwoShowListPojo.ShowListEntity instance = new DiscoverColomnTwoShowListPojo.ShowListEntity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A non-object value, such as a JSON null, is skipped and gives null.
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
  public void parseField(DiscoverColomnTwoShowListPojo.ShowListEntity instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("corner".equals(fieldName)) {
      instance.corner = COM_NICE_COMMON_DATA_JSONCONVERTERS_JSONOBJECTCONVERTER.parse(jsonParser);

    } else if ("show_pub".equals(fieldName)) {
      instance.showPub = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser);

    } else if ("timeline".equals(fieldName)) {
      // Only an array builds a list. Any other value, such as a JSON null, sets timeline to null
      // and replaces the empty default list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<DiscoverColomnTwoShowListPojo.DiscoverShowPojo> collection = new ArrayList<DiscoverColomnTwoShowListPojo.DiscoverShowPojo>();
        // Each nextToken moves to the next element's first token, and the element mapper consumes
        // that element up to its closing brace. An element that is not an object is added as null,
        // so [{...}, null] gives a list of two with a null second entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection.add(COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERCOLOMNTWOSHOWLISTPOJO_DISCOVERSHOWPOJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.timeline = collection;
      } else {
        instance.timeline = null;
      }
    } else {
      // Keys not handled above are parsed by the BaseNextKeyListPojo mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(DiscoverColomnTwoShowListPojo.ShowListEntity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // The true flag tells each converter to write the field name itself before the value.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_JSONOBJECTCONVERTER.serialize(object.corner, "corner", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.showPub, "show_pub", true, jsonGenerator);
    List<DiscoverColomnTwoShowListPojo.DiscoverShowPojo> lslist = object.timeline;
    // A null timeline is left out, while an empty list is written as "timeline":[].
    if (lslist != null) {
      jsonGenerator.writeFieldName("timeline");
      jsonGenerator.writeStartArray();
      for (DiscoverColomnTwoShowListPojo.DiscoverShowPojo lsElement : lslist) {
        // Null entries are dropped on output, so a list of three with one null writes an array of
        // two.
        if (lsElement != null) {
          COM_NICE_MAIN_DATA_JSONMODELS_DISCOVERCOLOMNTWOSHOWLISTPOJO_DISCOVERSHOWPOJO__JSONOBJECTMAPPER.serialize(lsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The parent fields are written without braces of their own, after the timeline and inside the
    // same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
