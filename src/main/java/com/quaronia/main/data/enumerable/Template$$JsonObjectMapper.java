/*
 * Reads and writes Template objects as JSON with Jackson's streaming parser and generator, under
 * the keys id, nameCn, nameEn, normal_pic, stickers and tags. parse walks one object and hands
 * each key and its value to parseField. parseField sets the matching field and passes array
 * elements to the Sticker and Tag.Pojo mappers held in the static fields. serialize writes the
 * same keys back, so its output can be read again by parse. Keys not listed are ignored, and
 * Template.tags is neither read nor written here.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Template$$JsonObjectMapper extends JsonMapper<Template> {
  private static final JsonMapper<Sticker> stickerMapper = LoganSquare.mapperFor(Sticker.class);

  private static final JsonMapper<Tag.Pojo> tagPojoMapper = LoganSquare.mapperFor(Tag.Pojo.class);


  @Override
  public Template parse(JsonParser jsonParser) throws IOException {
    Template _instance = new Template();
    // A fresh parser has no current token yet, so it is advanced once; a parser already on a
    // value, as when this is called for an array element, is used as is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything but an object, such as a JSON null, is skipped whole and yields null rather than an
    // empty Template.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, _fieldName, jsonParser);
      // After parseField the parser sits on the value's last token; skipChildren passes over an
      // object or array value that parseField did not consume, such as one under an unknown key,
      // so the loop's next token is the following key.
      jsonParser.skipChildren();
    }
    return _instance;
  }

  @Override
  public void parseField(Template _instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 when the value cannot be converted, so a non-numeric id reads as 0,
      // the same as a missing one.
      _instance.id = jsonParser.getValueAsLong();
    } else if ("nameCn".equals(fieldName)) {
      _instance.name_cn = jsonParser.getValueAsString(null);
    } else if ("nameEn".equals(fieldName)) {
      _instance.name_en = jsonParser.getValueAsString(null);
    } else if ("normal_pic".equals(fieldName)) {
      _instance.normal_pic = jsonParser.getValueAsString(null);
    } else if ("stickers".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sticker> list = new ArrayList<Sticker>();
        // Each element goes through the Sticker mapper, which returns null for a non-object
        // element, and that null is kept in the list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Sticker item = stickerMapper.parse(jsonParser);
          list.add(item);
        }
        _instance.stickerList = list;
      } else {
        // A non-array value, JSON null included, sets the list to null rather than to an empty
        // list.
        _instance.stickerList = null;
      }
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Tag.Pojo> list = new ArrayList<Tag.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Tag.Pojo item = tagPojoMapper.parse(jsonParser);
          list.add(item);
        }
        _instance.tagsPojo = list;
      } else {
        _instance.tagsPojo = null;
      }
    }
  }

  @Override
  public void serialize(Template object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id is always written, 0 included, while the string and list keys are left out when null.
    jsonGenerator.writeNumberField("id", object.id);
    if (object.name_cn != null) {
      jsonGenerator.writeStringField("nameCn", object.name_cn);
    }
    if (object.name_en != null) {
      jsonGenerator.writeStringField("nameEn", object.name_en);
    }
    if (object.normal_pic != null) {
      jsonGenerator.writeStringField("normal_pic", object.normal_pic);
    }
    List<Sticker> lstSticker = object.stickerList;
    if (lstSticker != null) {
      jsonGenerator.writeFieldName("stickers");
      jsonGenerator.writeStartArray();
      for (Sticker sticker : lstSticker) {
        // Null elements are dropped here, so a parsed [null] is written back as [].
        if (sticker != null) {
          stickerMapper.serialize(sticker, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Tag.Pojo> lstTagPojo = object.tagsPojo;
    if (lstTagPojo != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (Tag.Pojo tag : lstTagPojo) {
        if (tag != null) {
          tagPojoMapper.serialize(tag, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
