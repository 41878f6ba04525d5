/*
 * Maps one NoticeItem object to and from JSON using four string keys: banner_id, start_time, title
 * and url. parse loops over the object's keys and lets parseField set the matching field.
 * serialize writes only the non-null fields, so an item with every field null becomes {}.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class RelateNotice$NoticeItem$$JsonObjectMapper extends JsonMapper<RelateNotice.NoticeItem> {
  @Override
  public RelateNotice.NoticeItem parse(JsonParser p) throws IOException {
    RelateNotice.NoticeItem instance = new RelateNotice.NoticeItem();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    // RelateNotice's mapper calls this for each array element, and an element that is not an
    // object returns null here.
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String field = p.getCurrentName();
      p.nextToken();
      parseField(instance, field, p);
      // Skips a nested value under an ignored key, so the loop resumes at the next key.
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelateNotice.NoticeItem instance, String fieldName, JsonParser p) throws IOException {
    if ("banner_id".equals(fieldName)) {
      // getValueAsString(null) turns a number or boolean into its text. It gives null for a JSON
      // null or for a nested object or array.
      instance.bannerId = p.getValueAsString(null);
    } else if ("start_time".equals(fieldName)) {
      instance.startTime = p.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = p.getValueAsString(null);
    } else if ("url".equals(fieldName)) {
      instance.url = p.getValueAsString(null);
    }
  }

  @Override
  public void serialize(RelateNotice.NoticeItem object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.writeStartObject();
    }
    if (object.bannerId != null) {
      g.writeStringField("banner_id", object.bannerId);
    }
    if (object.startTime != null) {
      g.writeStringField("start_time", object.startTime);
    }
    if (object.title != null) {
      g.writeStringField("title", object.title);
    }
    if (object.url != null) {
      g.writeStringField("url", object.url);
    }
    if (writeStartAndEnd) {
      g.writeEndObject();
    }
  }
}
