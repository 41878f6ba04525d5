/*
 * Converts between JSON and RelatedShow.Pojo through the LoganSquare JsonMapper contract. parse
 * walks one JSON object key by key and hands each value to parseField. parseField fills nextkey,
 * title and show_info and leaves every other key alone. serialize writes back only the non-null
 * fields, and both directions pass each show_info element to the TagCardPojo mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.tagdetail.pojo.TagCardPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class RelatedShow$Pojo$$JsonObjectMapper extends JsonMapper<RelatedShow.Pojo> {
  /**
   * Resolved once when the class loads and shared by parse and serialize.
   */
  private static final JsonMapper<TagCardPojo> TAG_CARD_POJO_MAPPER = LoganSquare.mapperFor(TagCardPojo.class);

  @Override
  public final RelatedShow.Pojo parse(JsonParser jp) throws IOException {
    RelatedShow.Pojo instance = new RelatedShow.Pojo();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, such as null or an array, is skipped and gives null rather
    // than an empty Pojo.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // Skips any nested object or array that parseField left unread, such as the value of an
      // unknown key, so the loop stays on the next key.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public final void parseField(RelatedShow.Pojo instance, String fieldName, JsonParser jp) throws IOException {
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jp.getValueAsString((String) null);
    } else if ("show_info".equals(fieldName)) {
      // A show_info that is not an array, including JSON null, sets the list to null instead of
      // failing.
      if (jp.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagCardPojo> collection1 = new ArrayList<TagCardPojo>();
        while (jp.nextToken() != JsonToken.END_ARRAY) {
          // An element the item mapper cannot read as an object comes back as null and is still
          // added to the list.
          TagCardPojo item1 = TAG_CARD_POJO_MAPPER.parse(jp);
          collection1.add(item1);
        }
        instance.showInfo = collection1;
      } else {
        instance.showInfo = null;
      }
    } else if ("title".equals(fieldName)) {
      instance.title = jp.getValueAsString((String) null);
    }
  }

  @Override
  public final void serialize(RelatedShow.Pojo object, JsonGenerator jgen, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jgen.writeStartObject();
    }
    if (object.nextKey != null) {
      jgen.writeStringField("nextkey", object.nextKey);
    }
    List<TagCardPojo> lslocalshowInfo = object.showInfo;
    if (lslocalshowInfo != null) {
      jgen.writeFieldName("show_info");
      jgen.writeStartArray();
      for (TagCardPojo lslocalshowInfoElement : lslocalshowInfo) {
        if (lslocalshowInfoElement != null) {
          TAG_CARD_POJO_MAPPER.serialize(lslocalshowInfoElement, jgen, true);
        }
      }
      jgen.writeEndArray();
    }
    if (object.title != null) {
      jgen.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jgen.writeEndObject();
    }
  }
}
