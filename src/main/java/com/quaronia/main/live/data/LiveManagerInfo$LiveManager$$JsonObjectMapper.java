/*
 * Converts one manager entry between JSON and LiveManager. The online flag goes through
 * YesNoConverter, and user_info goes through the shared User.Pojo mapper. parse runs the field
 * loop and parseField fills each known field. serialize writes online and, when it is present, the
 * nested user object. The cached User in LiveManager is not touched here.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LiveManagerInfo$LiveManager$$JsonObjectMapper extends JsonMapper<LiveManagerInfo.LiveManager> {
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER$POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public LiveManagerInfo.LiveManager parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    LiveManagerInfo.LiveManager instance = new LiveManagerInfo.LiveManager();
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
      // Skips the nested value of an unknown field so that the loop stays on field names.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(LiveManagerInfo.LiveManager instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    if ("online".equals(fieldName)) {
      // The converter's Boolean result is unboxed into the primitive online field.
      instance.online = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("user_info".equals(fieldName)) {
      instance.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER$POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveManagerInfo.LiveManager object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // online goes to the converter on every call, because a primitive boolean has no absent state.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.online, "online", true, jsonGenerator);
    // user_info is left out when null; otherwise it is written as a nested object.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER$POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
