/*
 * Converts the top-level publish request object between JSON and PublishVideoRequest.Pojo for
 * LoganSquare. parse walks the object's fields and hands each one to parseField, which sets the
 * matching member and passes the "video_info" value to the nested VideoInfo mapper. serialize
 * writes the same keys back, and the nested mapper writes the inner object.
 */
package com.quaronia.main.publish.video.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishVideoRequest$Pojo$$JsonObjectMapper extends JsonMapper<PublishVideoRequest.Pojo> {
  /**
   * Looked up once through LoganSquare and shared by parse and serialize for the nested
   * "video_info" object.
   */
  private static final JsonMapper<PublishVideoRequest.Pojo.VideoInfo> videoInfoMapper = LoganSquare.mapperFor(PublishVideoRequest.Pojo.VideoInfo.class);

  @Override
  public PublishVideoRequest.Pojo parse(JsonParser jsonParser) throws IOException {
    PublishVideoRequest.Pojo object = new PublishVideoRequest.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A non-object value, such as null or an array, yields null rather than an empty Pojo;
    // skipChildren moves past an array's contents.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Steps over any nested value that parseField left unread, so unknown keys holding objects
      // or arrays don't throw the loop off.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PublishVideoRequest.Pojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("content".equals(fieldName)) {
      object.content = jsonParser.getValueAsString(null);
    } else if ("enterMode".equals(fieldName)) {
      object.enterMode = jsonParser.getValueAsString(null);
    } else if ("latitude".equals(fieldName)) {
      object.latitude = (double) jsonParser.getValueAsDouble();
    } else if ("longitude".equals(fieldName)) {
      object.longitude = (double) jsonParser.getValueAsDouble();
    } else if ("type".equals(fieldName)) {
      object.type = jsonParser.getValueAsString(null);
    } else if ("video_info".equals(fieldName)) {
      object.videoInfo = videoInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PublishVideoRequest.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // False lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.content != null) {
      jsonGenerator.writeStringField("content", object.content);
    }
    if (object.enterMode != null) {
      jsonGenerator.writeStringField("enterMode", object.enterMode);
    }
    // Doubles are written even when zero, while null strings and a null videoInfo are left out
    // entirely.
    jsonGenerator.writeNumberField("latitude", object.latitude);
    jsonGenerator.writeNumberField("longitude", object.longitude);
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    if (object.videoInfo != null) {
      jsonGenerator.writeFieldName("video_info");
      // True makes the nested mapper open and close its own object after the field name written
      // above.
      videoInfoMapper.serialize(object.videoInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
