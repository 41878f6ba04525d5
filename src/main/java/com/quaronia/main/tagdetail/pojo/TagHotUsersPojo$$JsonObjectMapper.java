package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TagHotUsersPojo$$JsonObjectMapper extends JsonMapper<TagHotUsersPojo> {
  private static final JsonMapper<TagHotUserPojo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagHotUserPojo.class);

  @Override 
  public TagHotUsersPojo parse(JsonParser jsonParser) throws IOException {
    TagHotUsersPojo instance = new TagHotUsersPojo();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that does not start an object yields null, not an empty instance.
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
  public void parseField(TagHotUsersPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys are matched exactly and case-sensitively. Keys other than nextkey and userinfos leave
    // the instance unchanged.
    if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.C0(null);
    } else if ("userinfos".equals(fieldName)) {
      // A non-array value, JSON null included, sets userInfos to null instead of failing.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<TagHotUserPojo> collection1 = new ArrayList<TagHotUserPojo>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          // Whatever the element mapper returns, null included, is added to the list as is.
          TagHotUserPojo mapped1 = COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(mapped1);
        }
        instance.userInfos = collection1;
      } else {
        instance.userInfos = null;
      }
    }
  }

  @Override 
  public void serialize(TagHotUsersPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Null fields are left out of the output rather than written as JSON null.
    if (object.nextKey != null) {
      jsonGenerator.q1("nextkey", object.nextKey);
    }
    // field = "userinfos"
    List<TagHotUserPojo> userInfos2 = object.userInfos;
    if (userInfos2 != null) {
      jsonGenerator.x0("userinfos");
      jsonGenerator.f1();
      for (TagHotUserPojo userInfos1 : userInfos2) {
        // Null entries are dropped on output, so a list holding nulls comes back shorter after a
        // round trip.
        if (userInfos1 != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGHOTUSERPOJO__JSONOBJECTMAPPER.serialize(userInfos1, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
