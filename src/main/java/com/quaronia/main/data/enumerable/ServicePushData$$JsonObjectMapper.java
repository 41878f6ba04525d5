/*
 * Converts ServicePushData to and from JSON using the same streaming walk as the other mappers.
 * The only key recognised is user_resale_icon, and its object is read and written by the
 * UserResaleIconInfo mapper. Every other key is skipped during parse, so a push payload with extra
 * fields still yields an instance.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class ServicePushData$$JsonObjectMapper extends JsonMapper<ServicePushData> {
  /**
   * Looked up once and shared by every call, so nested icon parsing always uses the same mapper
   * instance.
   */
  private static final JsonMapper<ServicePushData.UserResaleIconInfo> COM_NICE_MAIN_DATA_ENUMERABLE_SERVICEPUSHDATA_USERRESALEICONINFO__JSONOBJECTMAPPER = LoganSquare.mapperFor(ServicePushData.UserResaleIconInfo.class);

  @Override
  public ServicePushData parse(JsonParser jsonParser) throws IOException {
    ServicePushData instance = new ServicePushData();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // Anything other than an object, including a JSON null, makes parse return null and not an
      // empty instance, so callers must check for null.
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
  public void parseField(ServicePushData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("user_resale_icon".equals(fieldName)) {
      instance.userResaleIconInfo = COM_NICE_MAIN_DATA_ENUMERABLE_SERVICEPUSHDATA_USERRESALEICONINFO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(ServicePushData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null icon is left out entirely, not written as "user_resale_icon":null, and parsing that
    // output gives back a null icon.
    if (object.userResaleIconInfo != null) {
      jsonGenerator.writeFieldName("user_resale_icon");
      COM_NICE_MAIN_DATA_ENUMERABLE_SERVICEPUSHDATA_USERRESALEICONINFO__JSONOBJECTMAPPER.serialize(object.userResaleIconInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
