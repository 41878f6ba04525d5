/*
 * Reads and writes TagAlbumDataPojo as JSON with the Jackson streaming parser and generator, using
 * the TagAlbumV2Pojo mapper for each album. parse checks for an opening object, then passes each
 * field name and its value token to parseField until the closing brace. serialize writes the
 * fields back under the same JSON names, always writing the numbers and leaving out null strings
 * and lists.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagAlbumDataPojo$$JsonObjectMapper extends JsonMapper<TagAlbumDataPojo> {
  /**
   * Looked up once and reused for every album element, both when parsing and when writing.
   */
  private static final JsonMapper<TagAlbumV2Pojo> ALBUM_TAGALBUMV2POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagAlbumV2Pojo.class);

  @Override
  public TagAlbumDataPojo parse(JsonParser jsonParser) throws IOException {
    TagAlbumDataPojo instance = new TagAlbumDataPojo();
    // A parser that has not started yet is moved to its first token, so parse works both on a
    // fresh parser and on one already at an object.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any non-object value, such as null or an array, yields null. skipChildren moves past the
    // whole array or object so the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips an object or array value that parseField did not read, such as an unknown field, so
      // the next loop step lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagAlbumDataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown names are ignored. getValueAsInt gives 0 for a value it cannot convert.
    if ("hide_album_cnt".equals(fieldName)) {
      instance.hideAlbumCount = jsonParser.getValueAsInt();
    } else if ("isIntroduction".equals(fieldName)) {
      instance.introductionFlag = jsonParser.getValueAsInt();
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("albums".equals(fieldName)) {
      // A non-array value, for example JSON null, sets albums to null. A non-object element
      // becomes a null entry, so [{...}, null] gives a two-item list whose second item is null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<TagAlbumV2Pojo> list = new ArrayList<TagAlbumV2Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagAlbumV2Pojo item = ALBUM_TAGALBUMV2POJO__JSONOBJECTMAPPER.parse(jsonParser);
          list.add(item);
        }
        instance.albums = list;
      } else {
        instance.albums = null;
      }
    }
  }

  @Override
  public void serialize(TagAlbumDataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When false, the fields are written into an object the caller has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    jsonGenerator.writeNumberField("hide_album_cnt", object.hideAlbumCount);
    jsonGenerator.writeNumberField("isIntroduction", object.introductionFlag);
    // A null nextKey is left out, so parsing the output leaves it null again.
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    List<TagAlbumV2Pojo> lstSet = object.albums;
    if (lstSet != null) {
      jsonGenerator.writeFieldName("albums");
      jsonGenerator.writeStartArray();
      for (TagAlbumV2Pojo element : lstSet) {
        // Null elements are skipped, so a three-item list with one null writes a two-item array.
        if (element != null) {
          ALBUM_TAGALBUMV2POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
