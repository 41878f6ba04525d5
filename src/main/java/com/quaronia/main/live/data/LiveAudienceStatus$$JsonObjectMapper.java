/*
 * Maps LiveAudienceStatus to and from JSON. The three boolean flags pass through YesNoConverter,
 * and user_info goes to the User.Pojo mapper as a nested object. The model's cached user field has
 * no key, so it is neither read nor written here.
 */
package com.quaronia.main.live.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

public final class LiveAudienceStatus$$JsonObjectMapper extends JsonMapper<LiveAudienceStatus> {
  /**
   * One converter instance is shared by all three flags on every parse and serialize call.
   */
  protected static final YesNoConverter YESNOCONVERTER_TYPE_CONVERTER = new YesNoConverter();

  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public LiveAudienceStatus parse(JsonParser jsonParser) throws IOException {
    LiveAudienceStatus instance = new LiveAudienceStatus();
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
  public void parseField(LiveAudienceStatus instance, String fieldName,
      JsonParser jsonParser) throws IOException {
    if ("forbidden_comment".equals(fieldName)) {
      // The converter reads the raw value at the current token; how that value maps to true or
      // false is decided inside the converter, not here.
      instance.forbiddenComment = YESNOCONVERTER_TYPE_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("is_remove".equals(fieldName)) {
      instance.isRemove = YESNOCONVERTER_TYPE_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("is_admin".equals(fieldName)) {
      instance.isAdmin = YESNOCONVERTER_TYPE_CONVERTER.parse(jsonParser).booleanValue();
    } else if ("user_info".equals(fieldName)) {
      // A null or non-object user_info value gives a null userInfo.
      instance.userInfo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(LiveAudienceStatus object, JsonGenerator jsonGenerator,
      boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // All three flags are always written, unlike the null-checked fields; true asks the converter
    // to write the field name as well.
    YESNOCONVERTER_TYPE_CONVERTER.serialize(object.forbiddenComment, "forbidden_comment", true, jsonGenerator);
    YESNOCONVERTER_TYPE_CONVERTER.serialize(object.isRemove, "is_remove", true, jsonGenerator);
    YESNOCONVERTER_TYPE_CONVERTER.serialize(object.isAdmin, "is_admin", true, jsonGenerator);
    // A null userInfo leaves user_info out entirely rather than writing null.
    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
