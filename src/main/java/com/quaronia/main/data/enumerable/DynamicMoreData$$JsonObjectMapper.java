/*
 * Reads and writes DynamicMoreData as JSON. parse fills the string fields and the user_info object
 * through parseField, then calls onJsonParseComplete, which turns the parsed User.Pojo into the
 * bean's User. serialize first calls onPreJsonSerialize, so userPojo is rebuilt from that User
 * before any field is written. Null fields are left out of the output.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicMoreData$$JsonObjectMapper extends JsonMapper<DynamicMoreData> {
  /**
   * Shared mapper for the user_info object, looked up once when the class loads.
   */
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public DynamicMoreData parse(JsonParser jsonParser) throws IOException {
    DynamicMoreData instance = new DynamicMoreData();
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
    // Without this call user would stay null, and getUserId would return an empty string even when
    // user_info was present.
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(DynamicMoreData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dynamic_date".equals(fieldName)) {
      instance.dynamicDate = jsonParser.getValueAsString(null);
    } else if ("more_num".equals(fieldName)) {
      instance.moreNum = jsonParser.getValueAsString(null);
    } else if ("previous_id".equals(fieldName)) {
      instance.previousId = jsonParser.getValueAsString(null);
    } else if ("user_info".equals(fieldName)) {
      // A non-object user_info makes the nested mapper return null, so userPojo stays null and no
      // User is built after parsing.
      instance.userPojo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  @Override
  public void serialize(DynamicMoreData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Must run before the fields are written: parsing clears userPojo, so without this step
    // user_info would be dropped from the output.
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.dynamicDate != null) {
      jsonGenerator.writeStringField("dynamic_date", object.dynamicDate);
    }
    if (object.moreNum != null) {
      jsonGenerator.writeStringField("more_num", object.moreNum);
    }
    if (object.previousId != null) {
      jsonGenerator.writeStringField("previous_id", object.previousId);
    }
    if (object.userPojo != null) {
      jsonGenerator.writeFieldName("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
