/*
 * Maps the "video_info" object of a publish request between JSON and
 * PublishVideoRequest.Pojo.VideoInfo. parse loops over the object's keys and lets parseField set
 * each matching member from its snake_case key. serialize writes the same keys, sending the audio
 * flag through a shared converter and the sticker ids through a "pid" array. The outer request
 * mapper calls both with the parser or generator positioned at this object.
 */
package com.quaronia.main.publish.video.bean;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PublishVideoRequest$Pojo$VideoInfo$$JsonObjectMapper extends JsonMapper<PublishVideoRequest.Pojo.VideoInfo> {
  /**
   * Shared converter used both to read and to write "disable_audio"; the key's JSON form is
   * whatever that converter defines.
   */
  protected static final YesNoConverter booleanMapper = new YesNoConverter();

  @Override
  public PublishVideoRequest.Pojo.VideoInfo parse(JsonParser jsonParser) throws IOException {
    PublishVideoRequest.Pojo.VideoInfo object = new PublishVideoRequest.Pojo.VideoInfo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object yields null, so the owning Pojo ends up with a null videoInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips nested values that parseField did not consume, for example an unknown key holding an
      // object.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PublishVideoRequest.Pojo.VideoInfo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("pic".equals(fieldName)) {
      object.pic = jsonParser.getValueAsString(null);
    } else if ("disable_audio".equals(fieldName)) {
      object.disableAudio = (Boolean) booleanMapper.parse(jsonParser);
    } else if ("filter_name".equals(fieldName)) {
      object.filterName = jsonParser.getValueAsString(null);
    } else if ("filter_strength".equals(fieldName)) {
      // Read as a double and narrowed to float; length and size are handled the same way.
      object.filterStrength = (float) jsonParser.getValueAsDouble();
    } else if ("format".equals(fieldName)) {
      object.format = jsonParser.getValueAsString(null);
    } else if ("resolution_height".equals(fieldName)) {
      object.resolutionHeight = jsonParser.getValueAsInt();
    } else if ("length".equals(fieldName)) {
      object.length = (float) jsonParser.getValueAsDouble();
    } else if ("pid".equals(fieldName)) {
      // Anything other than an array, including a JSON null or a single number, leaves pids null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        List<Long> pidList = new ArrayList<Long>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Long pid;
          // Null elements are kept as null entries, so [3, null, 5] reads as a three-element list.
          if (jsonParser.getCurrentToken() == JsonToken.VALUE_NULL) {
            pid = null;
          } else {
            pid = jsonParser.getValueAsLong();
          }
          pidList.add(pid);
        }
        object.pids = pidList;
      } else {
        object.pids = null;
      }
    } else if ("resolution".equals(fieldName)) {
      object.resolution = jsonParser.getValueAsInt();
    } else if ("service".equals(fieldName)) {
      object.service = jsonParser.getValueAsString(null);
    } else if ("size".equals(fieldName)) {
      object.size = (float) jsonParser.getValueAsDouble();
    } else if ("url".equals(fieldName)) {
      object.url = jsonParser.getValueAsString(null);
    } else if ("resolution_width".equals(fieldName)) {
      object.resolutionWidth = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(PublishVideoRequest.Pojo.VideoInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    // Written on every call, unlike the null-checked strings; the converter decides how the flag
    // is encoded.
    booleanMapper.serialize(object.disableAudio, "disable_audio", true, jsonGenerator);
    if (object.filterName != null) {
      jsonGenerator.writeStringField("filter_name", object.filterName);
    }
    // Numbers are always written, including 0; only null strings and a null list are omitted.
    jsonGenerator.writeNumberField("filter_strength", object.filterStrength);
    if (object.format != null) {
      jsonGenerator.writeStringField("format", object.format);
    }
    jsonGenerator.writeNumberField("resolution_height", object.resolutionHeight);
    jsonGenerator.writeNumberField("length", object.length);
    List<Long> pids = object.pids;
    if (pids != null) {
      jsonGenerator.writeFieldName("pid");
      jsonGenerator.writeStartArray();

      for (Long pid : pids) {
        // Null entries are dropped here, so a list read as [3, null, 5] writes back as [3, 5].
        if (pid != null) {
          jsonGenerator.writeNumber(pid.longValue());
        }
      }

      jsonGenerator.writeEndArray();
    }
    jsonGenerator.writeNumberField("resolution", object.resolution);
    if (object.service != null) {
      jsonGenerator.writeStringField("service", object.service);
    }
    jsonGenerator.writeNumberField("size", object.size);
    if (object.url != null) {
      jsonGenerator.writeStringField("url", object.url);
    }
    jsonGenerator.writeNumberField("resolution_width", object.resolutionWidth);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
