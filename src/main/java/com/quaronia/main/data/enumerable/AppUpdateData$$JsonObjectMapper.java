package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

/**
 * Maps AppUpdateData through its setters and getters. Names not listed here are passed to the
 * BaseRespData mapper.
 */
public final class AppUpdateData$$JsonObjectMapper extends JsonMapper<AppUpdateData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public AppUpdateData parse(JsonParser jsonParser) throws IOException {
    AppUpdateData instance = new AppUpdateData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object value makes parse return null, so callers must handle a null result.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    // Keys are matched in any order, and a duplicate key overwrites the earlier value through the
    // setter.
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(AppUpdateData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      instance.setAddTime(jsonParser.C0(null));
    } else if ("eng_content".equals(fieldName)) {
      instance.setEngContent(jsonParser.C0(null));
    } else if ("id".equals(fieldName)) {
      instance.setId(jsonParser.C0(null));
    } else if ("is_latest".equals(fieldName)) {
      instance.setIsLatest(jsonParser.C0(null));
    } else if ("is_remind".equals(fieldName)) {
      instance.setIsRemind(jsonParser.C0(null));
    } else if ("os".equals(fieldName)) {
      instance.setOs(jsonParser.C0(null));
    } else if ("store_address".equals(fieldName)) {
      instance.setStoreAddress(jsonParser.C0(null));
    } else if ("update_content".equals(fieldName)) {
      instance.setUpdateContent(jsonParser.C0(null));
    } else if ("update_time".equals(fieldName)) {
      instance.setUpdateTime(jsonParser.C0(null));
    } else if ("user_per".equals(fieldName)) {
      instance.setUserPer(jsonParser.C0(null));
    } else if ("vid".equals(fieldName)) {
      instance.setVid(jsonParser.C0(null));
    } else {
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  /**
   * writeStartAndEnd is false when an outer serializer already owns the enclosing object, as in
   * this mapper's own call to the parent.
   */
  @Override
  public void serialize(AppUpdateData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    // Null fields are left out instead of written as JSON null, so parsing the output leaves them
    // null again.
    if (object.getAddTime() != null) {
      jsonGenerator.q1("add_time", object.getAddTime());
    }

    if (object.getEngContent() != null) {
      jsonGenerator.q1("eng_content", object.getEngContent());
    }

    if (object.getId() != null) {
      jsonGenerator.q1("id", object.getId());
    }

    if (object.getIsLatest() != null) {
      jsonGenerator.q1("is_latest", object.getIsLatest());
    }

    if (object.getIsRemind() != null) {
      jsonGenerator.q1("is_remind", object.getIsRemind());
    }

    if (object.getOs() != null) {
      jsonGenerator.q1("os", object.getOs());
    }

    if (object.getStoreAddress() != null) {
      jsonGenerator.q1("store_address", object.getStoreAddress());
    }

    if (object.getUpdateContent() != null) {
      jsonGenerator.q1("update_content", object.getUpdateContent());
    }

    if (object.getUpdateTime() != null) {
      jsonGenerator.q1("update_time", object.getUpdateTime());
    }

    if (object.getUserPer() != null) {
      jsonGenerator.q1("user_per", object.getUserPer());
    }

    if (object.getVid() != null) {
      jsonGenerator.q1("vid", object.getVid());
    }

    // Parent fields follow this class's own fields and go into the same object, since false keeps
    // the parent from opening its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
