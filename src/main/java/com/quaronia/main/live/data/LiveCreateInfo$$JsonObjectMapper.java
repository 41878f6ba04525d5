/*
 * Reads and writes the JSON form of LiveCreateInfo through LoganSquare's streaming Jackson API.
 * parse checks that the parser sits on an object, then walks its fields and hands each name to
 * parseField. parseField fills one field, passing nested objects to the shared per-type mappers
 * and the service type to the string converter. serialize does the reverse: it writes only the
 * nested objects that are non-null and always passes serviceType to the converter. extraJson is
 * neither read nor written.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class LiveCreateInfo$$JsonObjectMapper extends JsonMapper<LiveCreateInfo> {
  /**
   * Each per-type mapper is looked up once, when the class loads, and is shared by every parse and
   * serialize call.
   */
  private static final JsonMapper<Live.Pojo> COM_NICE_MAIN_LIVE_DATA_LIVE$POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Live.Pojo.class);
  private static final JsonMapper<LiveRetryStrategy> COM_NICE_MAIN_LIVE_DATA_LIVERETRYSTRATEGY__JSONOBJECTMAPPER = LoganSquare.mapperFor(LiveRetryStrategy.class);
  private static final JsonMapper<PublishConfig> COM_NICE_MAIN_LIVE_DATA_PUBLISHCONFIG__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishConfig.class);
  private static final JsonMapper<PublishInfo> COM_NICE_MAIN_LIVE_DATA_PUBLISHINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(PublishInfo.class);
  protected static final LiveCreateInfo.ServiceTypeConverter COM_NICE_MAIN_LIVE_DATA_LIVECREATEINFO_SERVICETYPECONVERTER = new LiveCreateInfo.ServiceTypeConverter();

  @Override
  public LiveCreateInfo parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveCreateInfo instance = new LiveCreateInfo();
    // A fresh parser has no current token yet, so it is advanced once to reach the first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, yields null. skipChildren moves past an
    // array so that the caller's parser stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the value of an unknown field when that value is an object or array. After a known
      // nested field the parser already sits on the closing token, so this does nothing. For
      // {"x":[1],"service_type":"ws"} the array under x is skipped and serviceType becomes WS.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveCreateInfo instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // A name that matches none of these leaves the instance unchanged. A repeated name overwrites
    // the earlier value.
    if ("live_info".equals(fieldName)) {
      instance.liveInfo = COM_NICE_MAIN_LIVE_DATA_LIVE$POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("live_config".equals(fieldName)) {
      instance.liveConfig = COM_NICE_MAIN_LIVE_DATA_LIVERETRYSTRATEGY__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("publish_config".equals(fieldName)) {
      instance.publishConfig = COM_NICE_MAIN_LIVE_DATA_PUBLISHCONFIG__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("publish_info".equals(fieldName)) {
      instance.publishInfo = COM_NICE_MAIN_LIVE_DATA_PUBLISHINFO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("service_type".equals(fieldName)) {
      instance.serviceType = COM_NICE_MAIN_LIVE_DATA_LIVECREATEINFO_SERVICETYPECONVERTER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveCreateInfo object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With false, only the fields are written, so a caller can add them to an object it has
    // already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null nested object is left out entirely rather than written as JSON null.
    if (object.liveInfo != null) {
      jsonGenerator.writeFieldName("live_info");
      COM_NICE_MAIN_LIVE_DATA_LIVE$POJO__JSONOBJECTMAPPER.serialize(object.liveInfo, jsonGenerator, true);
    }

    if (object.liveConfig != null) {
      jsonGenerator.writeFieldName("live_config");
      COM_NICE_MAIN_LIVE_DATA_LIVERETRYSTRATEGY__JSONOBJECTMAPPER.serialize(object.liveConfig, jsonGenerator, true);
    }

    if (object.getPublishConfig() != null) {
      jsonGenerator.writeFieldName("publish_config");
      COM_NICE_MAIN_LIVE_DATA_PUBLISHCONFIG__JSONOBJECTMAPPER.serialize(object.getPublishConfig(), jsonGenerator, true);
    }

    if (object.getPublishInfo() != null) {
      jsonGenerator.writeFieldName("publish_info");
      COM_NICE_MAIN_LIVE_DATA_PUBLISHINFO__JSONOBJECTMAPPER.serialize(object.getPublishInfo(), jsonGenerator, true);
    }

    // serviceType is handed to the converter along with its field name on every call, and the
    // converter decides what is written.
    COM_NICE_MAIN_LIVE_DATA_LIVECREATEINFO_SERVICETYPECONVERTER.serialize(object.serviceType, "service_type", true, jsonGenerator);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
