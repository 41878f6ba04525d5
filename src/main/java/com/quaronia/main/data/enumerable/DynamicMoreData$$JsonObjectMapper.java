package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class DynamicMoreData$$JsonObjectMapper extends JsonMapper<DynamicMoreData> {
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  /**
   * Returns null when Q does not report START_OBJECT. onJsonParseComplete runs only after a full
   * object has been read, turning userPojo into user.
   */
  @Override
  public DynamicMoreData parse(JsonParser jsonParser) throws IOException {
    DynamicMoreData instance = new DynamicMoreData();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    instance.onJsonParseComplete();
    return instance;
  }

  @Override
  public void parseField(DynamicMoreData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("dynamic_date".equals(fieldName)) {
      instance.dynamicDate = jsonParser.C0(null);
    } else if ("more_num".equals(fieldName)) {
      instance.moreNum = jsonParser.C0(null);
    } else if ("previous_id".equals(fieldName)) {
      instance.previousId = jsonParser.C0(null);
    } else if ("user_info".equals(fieldName)) {
      // The pojo is converted only after the loop, so a null from the nested mapper leaves user
      // null.
      instance.userPojo = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    }
  }

  /**
   * The hook runs before any field is written and changes the object by setting userPojo from
   * user. userPojo therefore stays set after serializing.
   */
  @Override
  public void serialize(DynamicMoreData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    object.onPreJsonSerialize();
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }

    if (object.dynamicDate != null) {
      jsonGenerator.q1("dynamic_date", object.dynamicDate);
    }
    if (object.moreNum != null) {
      jsonGenerator.q1("more_num", object.moreNum);
    }
    if (object.previousId != null) {
      jsonGenerator.q1("previous_id", object.previousId);
    }
    // After the hook this follows user whenever user is set, not the pojo read earlier.
    if (object.userPojo != null) {
      jsonGenerator.x0("user_info");
      COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(object.userPojo, jsonGenerator, true);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
