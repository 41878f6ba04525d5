/*
 * Reads and writes TagAlbumDetailDataPojo as JSON with Jackson streaming, using the Show.Pojo
 * mapper for the shows list and the TagV2Pojo mapper for the tag object. parse checks for an
 * opening object and sends each field to parseField. serialize writes the non-null fields back
 * under the same names.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagAlbumDetailDataPojo$$JsonObjectMapper extends JsonMapper<TagAlbumDetailDataPojo> {
  /**
   * The two nested mappers are fetched once and reused for every element and for the tag.
   */
  private static final JsonMapper<Show.Pojo> SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  private static final JsonMapper<TagV2Pojo> TAG_TAGV2POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagV2Pojo.class);

  @Override
  public TagAlbumDetailDataPojo parse(JsonParser jsonParser) throws IOException {
    TagAlbumDetailDataPojo instance = new TagAlbumDetailDataPojo();
    // A parser that has not started is moved to its first token, so a fresh parser and one already
    // at an object both work.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value returns null after skipping past it, so the enclosing parse can carry on.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any object or array value that parseField did not consume, which keeps the loop on
      // field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagAlbumDetailDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("channel_style".equals(fieldName)) {
      instance.channelStyle = jsonParser.getValueAsString(null);
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // A shows value that is not an array sets the list to null. Each element that is not an
      // object is added as a null entry.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Show.Pojo> list = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item = SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.shows = list;
      } else {
        instance.shows = null;
      }
    } else if ("tag".equals(fieldName)) {
      // The nested parse returns null for a non-object value, so "tag": null leaves tag null.
      instance.tag = TAG_TAGV2POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(TagAlbumDetailDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.channelStyle != null) {
      jsonGenerator.writeStringField("channel_style", object.channelStyle);
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<Show.Pojo> lstSet = object.shows;
    // Null entries in shows are skipped when writing, so the array can come out shorter than the
    // list.
    if (lstSet != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      for (Show.Pojo element : lstSet) {
        if (element != null) {
          SHOW_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The tag is written as a nested object only when present; a null tag leaves the key out.
    if (object.tag != null) {
      jsonGenerator.writeFieldName("tag");
      TAG_TAGV2POJO__JSONOBJECTMAPPER.serialize(object.tag, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
