package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Field mapper for UserListPojo. It handles users itself and hands every other key to the parent
 * mapper.
 */
public final class UserListPojo$$JsonObjectMapper extends JsonMapper<UserListPojo> {
  /**
   * Mapper of the base class, used for the inherited fields during both parse and serialize.
   */
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override 
  public UserListPojo parse(JsonParser jsonParser) throws IOException {
    UserListPojo instance = new UserListPojo();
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
    return instance;
  }

  @Override 
  public void parseField(UserListPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("users".equals(fieldName)) {
      // A non-array users value, JSON null included, sets users to null.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          User.Pojo mapped1 = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.users = collection1;
      } else {
        instance.users = null;
      }
    } else {
      // Every key other than users goes to the base mapper, so the base-class fields are filled
      // there.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override 
  public void serialize(UserListPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // field = "users"
    List<User.Pojo> users2 = object.users;
    if (users2 != null) {
      jsonGenerator.x0("users");
      jsonGenerator.f1();
      for (User.Pojo users1 : users2) {
        // Null users are skipped on output.
        if (users1 != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(users1, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    // Passing false leaves the enclosing object to this method, so the parent's fields are written
    // into the same object.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
