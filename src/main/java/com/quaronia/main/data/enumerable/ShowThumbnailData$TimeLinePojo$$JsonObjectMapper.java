/*
 * Reads and writes ShowThumbnailData.TimeLinePojo as a JSON object with optional "live",
 * "live_replay" and "show" members. parse advances to the opening token, returns null for anything
 * that is not an object, and loops over the fields, routing each one to parseField. Both live keys
 * share one Live.Pojo mapper, and "show" uses the Show.Pojo mapper; both mappers are fetched from
 * LoganSquare once. serialize emits only the members that are not null, each as a full nested
 * object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.live.data.Live;

import java.io.IOException;

public final class ShowThumbnailData$TimeLinePojo$$JsonObjectMapper extends JsonMapper<ShowThumbnailData.TimeLinePojo> {
  /**
   * Used for both "live" and "live_replay", since the two carry the same shape.
   */
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  private static final JsonMapper<Show.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public ShowThumbnailData.TimeLinePojo parse(JsonParser jsonParser) throws IOException {
    ShowThumbnailData.TimeLinePojo instance = new ShowThumbnailData.TimeLinePojo();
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
      // Skips the nested value of any field parseField did not recognise, keeping the loop aligned
      // on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ShowThumbnailData.TimeLinePojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("live".equals(fieldName)) {
      // The nested mapper returns null when the value is not an object, so "live": null leaves the
      // field null.
      instance.live = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_replay".equals(fieldName)) {
      instance.liveReplay = COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("show".equals(fieldName)) {
      instance.show = COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ShowThumbnailData.TimeLinePojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.live != null) {
      jsonGenerator.writeFieldName("live");
      // Passing true makes the nested mapper write its own braces, because only the field name has
      // been written at this point.
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.live, jsonGenerator, true);
    }

    if (object.liveReplay != null) {
      jsonGenerator.writeFieldName("live_replay");
      COM_NICE_MAIN_LIVE_DATA_LIVE_POJO__JSONOBJECTMAPPER.serialize(object.liveReplay, jsonGenerator, true);
    }

    if (object.show != null) {
      jsonGenerator.writeFieldName("show");
      COM_NICE_MAIN_DATA_ENUMERABLE_SHOW_POJO__JSONOBJECTMAPPER.serialize(object.show, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
