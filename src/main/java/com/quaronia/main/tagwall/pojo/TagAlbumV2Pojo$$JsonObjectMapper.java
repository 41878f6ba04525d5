/*
 * Reads and writes TagAlbumV2Pojo as JSON with Jackson streaming. Each show entry goes through the
 * Show.Pojo mapper, and the is_personal value goes through YesNoConverter instead of being read as
 * a plain JSON boolean. parse checks for an opening object and sends each field name and value to
 * parseField. serialize writes the fields back under the same JSON names, always writing the
 * numeric fields and is_personal and leaving out null strings and lists.
 */
package com.quaronia.main.tagwall.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.Show;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagAlbumV2Pojo$$JsonObjectMapper extends JsonMapper<TagAlbumV2Pojo> {
  private static final JsonMapper<Show.Pojo> SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  /**
   * One converter instance is used for both reading and writing is_personal.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public TagAlbumV2Pojo parse(JsonParser jsonParser) throws IOException {
    TagAlbumV2Pojo instance = new TagAlbumV2Pojo();
    // A parser that has not started is moved to its first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a non-object value, such as an album entry that is JSON null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Moves past any unread object or array value so the next loop step lands on a field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagAlbumV2Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("album_type".equals(fieldName)) {
      instance.albumType = jsonParser.getValueAsString(null);
    } else if ("bid".equals(fieldName)) {
      // Number fields read with getValueAsLong or getValueAsInt become 0 when the value cannot be
      // converted.
      instance.bid = jsonParser.getValueAsLong();
    } else if ("ext_point_info".equals(fieldName)) {
      instance.extPointInfo = jsonParser.getValueAsString(null);
    } else if ("is_personal".equals(fieldName)) {
      // The converter's result is unboxed into the primitive field.
      instance.isPersonal = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("normalize_id".equals(fieldName)) {
      instance.normalizeId = jsonParser.getValueAsLong();
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt();
    } else if ("show".equals(fieldName)) {
      // A non-array value sets shows to null. A non-object element is added as a null entry.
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
    } else if ("tag_id".equals(fieldName)) {
      instance.tagId = jsonParser.getValueAsString(null);
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(TagAlbumV2Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.albumType != null) {
      jsonGenerator.writeStringField("album_type", object.albumType);
    }
    // bid, normalize_id and show_num are always written, so a value of 0 round-trips as 0 and
    // never as a missing key.
    jsonGenerator.writeNumberField("bid", object.bid);
    if (object.extPointInfo != null) {
      jsonGenerator.writeStringField("ext_point_info", object.extPointInfo);
    }
    // The converter writes the is_personal field itself, in its own yes/no form, so it reads back
    // through the same converter.
    YESNOCONVERTER.serialize(object.isPersonal, "is_personal", true, jsonGenerator);
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    jsonGenerator.writeNumberField("normalize_id", object.normalizeId);
    if (object.sense != null) {
      jsonGenerator.writeStringField("sense", object.sense);
    }
    jsonGenerator.writeNumberField("show_num", object.showNum);
    List<Show.Pojo> lstSet = object.shows;
    if (lstSet != null) {
      jsonGenerator.writeFieldName("show");
      jsonGenerator.writeStartArray();
      // Null show entries are skipped, so the written array can be shorter than the list.
      for (Show.Pojo element : lstSet) {
        if (element != null) {
          SHOW_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.tagId != null) {
      jsonGenerator.writeStringField("tag_id", object.tagId);
    }
    if (object.tagType != null) {
      jsonGenerator.writeStringField("tag_type", object.tagType);
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
