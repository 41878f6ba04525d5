/*
 * Reads and writes RelateNotice JSON, which has a link_url string and a list array whose elements
 * go one at a time to the NoticeItem mapper. parse drives the loop over keys and parseField fills
 * the fields. serialize emits the same keys and writes each item as its own object inside the
 * array.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class RelateNotice$$JsonObjectMapper extends JsonMapper<RelateNotice> {
  /**
   * Fetched once from LoganSquare's registry and reused by both parse and serialize for the list
   * elements.
   */
  private static final JsonMapper<RelateNotice.NoticeItem> noticeItemMapper = LoganSquare.mapperFor(RelateNotice.NoticeItem.class);

  @Override
  public RelateNotice parse(JsonParser p) throws IOException {
    RelateNotice instance = new RelateNotice();
    if (p.getCurrentToken() == null) {
      p.nextToken();
    }
    if (p.getCurrentToken() != JsonToken.START_OBJECT) {
      p.skipChildren();
      return null;
    }
    while (p.nextToken() != JsonToken.END_OBJECT) {
      String field = p.getCurrentName();
      p.nextToken();
      parseField(instance, field, p);
      p.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(RelateNotice instance, String fieldName, JsonParser p) throws IOException {
    if ("link_url".equals(fieldName)) {
      instance.linkUrl = p.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // Any value other than an array under list, including JSON null, sets noticeItems to null
      // rather than to an empty list.
      if (p.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RelateNotice.NoticeItem> collection1 = new ArrayList<RelateNotice.NoticeItem>();
        while (p.nextToken() != JsonToken.END_ARRAY) {
          // The element mapper starts on each element's first token. A null element comes back as
          // null and is still added, so [{...}, null] gives a two-entry list.
          RelateNotice.NoticeItem mapped1 = noticeItemMapper.parse(p);
          collection1.add(mapped1);
        }
        instance.noticeItems = collection1;
      } else {
        instance.noticeItems = null;
      }
    }
  }

  @Override
  public void serialize(RelateNotice object, JsonGenerator g, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      g.writeStartObject();
    }
    if (object.linkUrl != null) {
      g.writeStringField("link_url", object.linkUrl);
    }
    List<RelateNotice.NoticeItem> noticeItems = object.noticeItems;
    if (noticeItems != null) {
      g.writeFieldName("list");
      g.writeStartArray();
      for (RelateNotice.NoticeItem noticeItem : noticeItems) {
        // Null entries are skipped, so the array written can be shorter than the list held.
        if (noticeItem != null) {
          noticeItemMapper.serialize(noticeItem, g, true);
        }
      }
      g.writeEndArray();
    }
    if (writeStartAndEnd) {
      g.writeEndObject();
    }
  }
}
