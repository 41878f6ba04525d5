/*
 * Converts ProfileEntranceConfigData to and from JSON for the keys "img_list", "link", "is_show"
 * and "title". Strings are handled directly and the image list element by element. The show flag
 * goes through one shared YesNoConverter in both directions, so its JSON form is whatever that
 * converter reads and writes.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileEntranceConfigData$$JsonObjectMapper extends JsonMapper<ProfileEntranceConfigData> {
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public ProfileEntranceConfigData parse(JsonParser parser) throws IOException {
    ProfileEntranceConfigData instance = new ProfileEntranceConfigData();
    if (parser.getCurrentToken() == null) {
      parser.nextToken();
    }
    if (parser.getCurrentToken() != JsonToken.START_OBJECT) {
      parser.skipChildren();
      return null;
    }
    // The loop reads a key, moves onto its value, lets parseField consume it, and then skips any
    // nested value that was not consumed.
    while (parser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = parser.getCurrentName();
      parser.nextToken();
      parseField(instance, fieldName, parser);
      parser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ProfileEntranceConfigData instance, String fieldName, JsonParser parser) throws IOException {
    if ("img_list".equals(fieldName)) {
      // A JSON array becomes a new list with one entry per element, and a JSON null element gives
      // a null entry. Any other value, such as null, sets imgList to null instead of keeping an
      // old list.
      if (parser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<String> collection1 = new ArrayList<String>();
        while (parser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(parser.getValueAsString(null));
        }
        instance.imgList = collection1;
      } else {
        instance.imgList = null;
      }
    } else if ("link".equals(fieldName)) {
      instance.link = parser.getValueAsString(null);
    } else if ("is_show".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive field.
      instance.show = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(parser).booleanValue();
    } else if ("title".equals(fieldName)) {
      instance.title = parser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileEntranceConfigData object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    List<String> lstImgList = object.imgList;
    if (lstImgList != null) {
      generator.writeFieldName("img_list");
      generator.writeStartArray();

      // Null entries are left out, so a list of ["a", null] is written as ["a"] and reads back one
      // element shorter.
      for (String element : lstImgList) {
        if (element != null) {
          generator.writeString(element);
        }
      }
      generator.writeEndArray();
    }
    if (object.link != null) {
      generator.writeStringField("link", object.link);
    }
    // Unlike the other fields, show is a primitive, so it is passed to the converter on every call
    // with no null check.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.show, "is_show", true, generator);
    if (object.title != null) {
      generator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }

}
