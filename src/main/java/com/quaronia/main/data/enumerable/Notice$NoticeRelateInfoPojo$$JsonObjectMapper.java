/*
 * Reads and writes the related-info block of a notice. That block holds several long ids, a few
 * strings, and two parallel lists of text items under "cn" and "en". parse walks one JSON object
 * and gives each key to parseField. parseField reads the scalars itself and passes each list
 * element to the shared RelateInfoPojo mapper. serialize writes the block back, leaving out null
 * strings and null lists but always writing the long ids.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Notice.NoticeRelateInfoPojo;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/** Converts between {@link NoticeRelateInfoPojo} and it's JSON representation using Jackson. */
public final class Notice$NoticeRelateInfoPojo$$JsonObjectMapper extends JsonMapper<NoticeRelateInfoPojo> {

  /**
   * One nested mapper, looked up once when the class loads, is used for both the cn and en lists
   * and for both directions.
   */
  private static final JsonMapper<NoticeRelateInfoPojo.RelateInfoPojo> relateInfoPojoMapper = LoganSquare.mapperFor(NoticeRelateInfoPojo.RelateInfoPojo.class);

  @Override
  public NoticeRelateInfoPojo parse(JsonParser jsonParser) throws IOException {
    NoticeRelateInfoPojo instance = new NoticeRelateInfoPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value gives null; Notice.valueOf checks for a null noticeRelateInfo before it
    // reads any field of it.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after parseField steps over objects or arrays under keys this mapper doesn't
    // know, so the loop stops on this object's own END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeRelateInfoPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // cn must be an array; anything else, JSON null included, sets the list to null instead of
    // leaving an earlier value.
    if ("cn".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NoticeRelateInfoPojo.RelateInfoPojo> collection1;
        collection1 = new ArrayList<NoticeRelateInfoPojo.RelateInfoPojo>();
        // Each element is handed to the nested mapper while the parser sits on the element's first
        // token. An element that is not an object is added as null, so [{...}, null] gives a
        // two-entry list with a null second entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NoticeRelateInfoPojo.RelateInfoPojo value = relateInfoPojoMapper.parse(jsonParser);
          collection1.add(value);
        }
        instance.cnRelateInfoPojoList = collection1;
      } else {
        instance.cnRelateInfoPojoList = null;
      }
    } else if ("comment_id".equals(fieldName)) {
      // The id-like keys are read as long. A numeric string such as "123" becomes 123, and a value
      // that can't be read as a number gives 0, which Notice.valueOf treats as "not set" through
      // its > 0 checks.
      instance.commentId = jsonParser.getValueAsLong();
    } else if ("content".equals(fieldName)) {
      instance.content = jsonParser.getValueAsString(null);
    } else if ("dynamic_text".equals(fieldName)) {
      instance.dynamicText = jsonParser.getValueAsString(null);
    } else if ("en".equals(fieldName)) {
      // Same handling as cn: an array becomes a list, possibly with null entries, and any other
      // token makes the list null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<NoticeRelateInfoPojo.RelateInfoPojo> collection1;
        collection1 = new ArrayList<NoticeRelateInfoPojo.RelateInfoPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          NoticeRelateInfoPojo.RelateInfoPojo value = relateInfoPojoMapper.parse(jsonParser);
          collection1.add(value);
        }
        instance.enRelateInfoPojoList = collection1;
      } else {
        instance.enRelateInfoPojoList = null;
      }
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("link_profile".equals(fieldName)) {
      instance.linkProfile = jsonParser.getValueAsLong();
    } else if ("main_comment_id".equals(fieldName)) {
      instance.mainCommentId = jsonParser.getValueAsLong();
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("pid".equals(fieldName)) {
      instance.pid = jsonParser.getValueAsLong();
    } else if ("uid".equals(fieldName)) {
      instance.uid = jsonParser.getValueAsLong();
    } else if ("url".equals(fieldName)) {
      instance.url = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(NoticeRelateInfoPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null lists are left out, and null elements inside a list are skipped, so a list read as
    // [obj, null] is written back as [obj].
    List<NoticeRelateInfoPojo.RelateInfoPojo> lcnRelateInfoPojoList = object.cnRelateInfoPojoList;
    if (lcnRelateInfoPojoList != null) {
      jsonGenerator.writeFieldName("cn");
      jsonGenerator.writeStartArray();
      for (NoticeRelateInfoPojo.RelateInfoPojo cnRelateInfoPojoListElement : lcnRelateInfoPojoList) {
        if (cnRelateInfoPojoListElement != null) {
          // true makes the nested mapper write each element's own braces, since the array has only
          // been opened here.
          relateInfoPojoMapper.serialize(cnRelateInfoPojoListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // The long fields are always written, 0 included, so a key that was absent in the input
    // appears as 0 on output.
    jsonGenerator.writeNumberField("comment_id", object.commentId);
    String content = object.content;
    if (content != null) {
      jsonGenerator.writeStringField("content", content);
    }
    String dynamicText = object.dynamicText;
    if (dynamicText != null) {
      jsonGenerator.writeStringField("dynamic_text", dynamicText);
    }
    List<NoticeRelateInfoPojo.RelateInfoPojo> lenRelateInfoPojoList = object.enRelateInfoPojoList;
    if (lenRelateInfoPojoList != null) {
      jsonGenerator.writeFieldName("en");
      jsonGenerator.writeStartArray();
      for (NoticeRelateInfoPojo.RelateInfoPojo enRelateInfoPojoListElement : lenRelateInfoPojoList) {
        if (enRelateInfoPojoListElement != null) {
          relateInfoPojoMapper.serialize(enRelateInfoPojoListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // id, link_profile and main_comment_id are written on every call, as are pid and uid below.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("link_profile", object.linkProfile);
    jsonGenerator.writeNumberField("main_comment_id", object.mainCommentId);
    String pic = object.pic;
    if (pic != null) {
      jsonGenerator.writeStringField("pic", pic);
    }
    jsonGenerator.writeNumberField("pid", object.pid);
    jsonGenerator.writeNumberField("uid", object.uid);
    String url = object.url;
    if (url != null) {
      jsonGenerator.writeStringField("url", url);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
