/*
 * Reads and writes the common-info block of a notice, which holds five string fields and an
 * integer type. parse walks one JSON object and passes each key to parseField. serialize leaves
 * out the null strings but always writes type.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Notice.CommonInfo;

import java.io.IOException;

/** Converts between {@link CommonInfo} and it's JSON representation using Jackson. */
public final class Notice$CommonInfo$$JsonObjectMapper extends JsonMapper<CommonInfo> {

  @Override
  public CommonInfo parse(JsonParser jsonParser) throws IOException {
    CommonInfo instance = new CommonInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, JSON null included, is skipped and gives null, so a Notice.Pojo carrying
    // "commonInfo": null ends up with a null commonInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // skipChildren after each field steps over nested objects or arrays under unknown keys, which
    // keeps the loop level with this object's own END_OBJECT.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(CommonInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // String fields take the text of any scalar value, so a numeric id such as 42 is stored as
    // "42"; an object, an array or JSON null leaves the field null.
    if ("comment_reply".equals(fieldName)) {
      instance.commentReply = jsonParser.getValueAsString(null);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("cover_320".equals(fieldName)) {
      instance.cover320 = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // A missing type stays 0, and a value that can't be read as a number also gives 0.
      instance.type = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(CommonInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each string key is written only when non-null, so a field that was absent in the input stays
    // absent in the output.
    String commentReply = object.commentReply;
    if (commentReply != null) {
      jsonGenerator.writeStringField("comment_reply", commentReply);
    }
    String cover = object.cover;
    if (cover != null) {
      jsonGenerator.writeStringField("cover", cover);
    }
    String cover320 = object.cover320;
    if (cover320 != null) {
      jsonGenerator.writeStringField("cover_320", cover320);
    }
    String id = object.id;
    if (id != null) {
      jsonGenerator.writeStringField("id", id);
    }
    String link = object.link;
    if (link != null) {
      jsonGenerator.writeStringField("link", link);
    }
    // type is a primitive and is written every time, 0 included.
    jsonGenerator.writeNumberField("type", object.type);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
