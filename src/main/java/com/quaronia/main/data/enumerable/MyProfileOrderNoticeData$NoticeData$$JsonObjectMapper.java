/*
 * Maps NoticeData, an object whose single list key holds an array of NoticeItemData objects.
 * parseField reads the array element by element through the shared item mapper, which also runs
 * each item's post-parse hook. Other keys are left for parse to skip. serialize writes the array
 * only when the list is non-null and passes each item to the same mapper.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyProfileOrderNoticeData$NoticeData$$JsonObjectMapper extends JsonMapper<MyProfileOrderNoticeData.NoticeData> {
  private static final JsonMapper<MyProfileOrderNoticeData.NoticeItemData> NOTICE_ITEM_DATA_MAPPER = LoganSquare.mapperFor(MyProfileOrderNoticeData.NoticeItemData.class);

  @Override
  public MyProfileOrderNoticeData.NoticeData parse(JsonParser jsonParser) throws IOException {
    MyProfileOrderNoticeData.NoticeData instance = new MyProfileOrderNoticeData.NoticeData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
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
  public void parseField(MyProfileOrderNoticeData.NoticeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("list".equals(fieldName)) {
      // Any non-array value, including JSON null, sets list to null. [] gives an empty list, which
      // serialize writes back as [].
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<MyProfileOrderNoticeData.NoticeItemData> list = new ArrayList();
        // Each nextToken moves onto an element's first token, and the item mapper consumes up to
        // that element's end token. The next call therefore lands on the following element or on
        // the closing bracket. For example, [{...},null] yields two entries, the second of them
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(NOTICE_ITEM_DATA_MAPPER.parse(jsonParser));
        }
        instance.list = list;
      } else {
        instance.list = null;
      }
    }
  }

  @Override
  public void serialize(MyProfileOrderNoticeData.NoticeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<MyProfileOrderNoticeData.NoticeItemData> lslist = object.list;
    // A null list writes no list key at all, whereas an empty list writes list: [].
    if (lslist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (MyProfileOrderNoticeData.NoticeItemData lslistItem : lslist) {
        // Null items are left out, so the [{...},null] example serializes with one element.
        if (lslistItem != null) {
            NOTICE_ITEM_DATA_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
