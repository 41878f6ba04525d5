/*
 * Reads and writes the play-address object whose hls and rtmp keys each hold the same shape of
 * entry. Both keys go through one shared UrlPojo mapper. parse walks the object key by key, and
 * serialize writes only the entries that are present.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class PlayUrl$Pojo$$JsonObjectMapper extends JsonMapper<PlayUrl.Pojo> {
  /**
   * One mapper serves both hls and rtmp because they share the UrlPojo type.
   */
  private static final JsonMapper<PlayUrl.Pojo.UrlPojo> urlPojoMapper = LoganSquare.mapperFor(PlayUrl.Pojo.UrlPojo.class);

  @Override
  public PlayUrl.Pojo parse(JsonParser jsonParser) throws IOException {
    PlayUrl.Pojo object = new PlayUrl.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or other non-object gives null, and PlayUrl.fromPojo then leaves every address
      // empty.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      // Skips the body of unknown object or array values; nested entries already end on their
      // END_OBJECT.
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(PlayUrl.Pojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("hls".equals(fieldName)) {
      object.hls = urlPojoMapper.parse(jsonParser);
    } else if ("rtmp".equals(fieldName)) {
      object.rtmp = urlPojoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(PlayUrl.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null entry is omitted rather than written as null, so an object read without rtmp is
    // written back without rtmp.
    if (object.hls != null) {
      jsonGenerator.writeFieldName("hls");
      urlPojoMapper.serialize(object.hls, jsonGenerator, true);
    }
    if (object.rtmp != null) {
      jsonGenerator.writeFieldName("rtmp");
      urlPojoMapper.serialize(object.rtmp, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
