/*
 * Maps AppUpdateData to and from JSON. All eleven own fields are plain strings, read and written
 * through the class's setters and getters because its fields are private. parse steps through one
 * object and sends each field to parseField. Unknown names fall back to the BaseRespData mapper.
 * serialize writes the non-null fields, then the parent's fields inside the same object.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class AppUpdateData$$JsonObjectMapper extends JsonMapper<AppUpdateData> {
  /**
   * Shared mapper for the fields inherited from BaseRespData. It is the fallback in parseField and
   * the last writer in serialize.
   */
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AppUpdateData parse(JsonParser jsonParser) throws IOException {
    AppUpdateData instance = new AppUpdateData();
    // With no current token yet, advance once so the opening brace can be checked.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, including JSON null, is skipped and gives null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // After each field value, skipChildren drops any object or array value that was not consumed,
    // so the loop stays aligned on field names.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppUpdateData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // Every field is read as text. A JSON number arrives as its digits, while a JSON null or a
      // nested object or array gives null.
      instance.setAddTime(jsonParser.getValueAsString(null));
    } else if ("eng_content".equals(fieldName)) {
      instance.setEngContent(jsonParser.getValueAsString(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.getValueAsString(null));
    } else if ("is_latest".equals(fieldName)) {
      instance.setIsLatest(jsonParser.getValueAsString(null));
    } else if ("is_remind".equals(fieldName)) {
      instance.setIsRemind(jsonParser.getValueAsString(null));
    } else if ("os".equals(fieldName)) {
      instance.setOs(jsonParser.getValueAsString(null));
    } else if ("store_address".equals(fieldName)) {
      instance.setStoreAddress(jsonParser.getValueAsString(null));
    } else if ("update_content".equals(fieldName)) {
      instance.setUpdateContent(jsonParser.getValueAsString(null));
    } else if ("update_time".equals(fieldName)) {
      instance.setUpdateTime(jsonParser.getValueAsString(null));
    } else if ("user_per".equals(fieldName)) {
      instance.setUserPer(jsonParser.getValueAsString(null));
    } else if ("vid".equals(fieldName)) {
      instance.setVid(jsonParser.getValueAsString(null));
    } else {
      // Names not listed above are left to the parent mapper.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(AppUpdateData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // A null field is left out, not written as JSON null, so output that is parsed again leaves
    // that field null as before.
    if (object.getAddTime() != null) {
      jsonGenerator.writeStringField("add_time", object.getAddTime());
    }

    if (object.getEngContent() != null) {
      jsonGenerator.writeStringField("eng_content", object.getEngContent());
    }

    if (object.getId() != null) {
      jsonGenerator.writeStringField("id", object.getId());
    }

    if (object.getIsLatest() != null) {
      jsonGenerator.writeStringField("is_latest", object.getIsLatest());
    }

    if (object.getIsRemind() != null) {
      jsonGenerator.writeStringField("is_remind", object.getIsRemind());
    }

    if (object.getOs() != null) {
      jsonGenerator.writeStringField("os", object.getOs());
    }

    if (object.getStoreAddress() != null) {
      jsonGenerator.writeStringField("store_address", object.getStoreAddress());
    }

    if (object.getUpdateContent() != null) {
      jsonGenerator.writeStringField("update_content", object.getUpdateContent());
    }

    if (object.getUpdateTime() != null) {
      jsonGenerator.writeStringField("update_time", object.getUpdateTime());
    }

    if (object.getUserPer() != null) {
      jsonGenerator.writeStringField("user_per", object.getUserPer());
    }

    if (object.getVid() != null) {
      jsonGenerator.writeStringField("vid", object.getVid());
    }

    // Inherited fields are written last, inside the same braces, because false stops the parent
    // from opening its own object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
