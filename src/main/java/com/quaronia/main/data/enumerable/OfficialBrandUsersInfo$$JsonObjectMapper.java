/*
 * Maps OfficialBrandUsersInfo, whose only key, brand_users, is an array of User.Pojo objects.
 * parse drives the field loop, and parseField builds the list through the shared User.Pojo mapper.
 * serialize writes the array back only when the list is non-null. Other keys are read past and
 * discarded.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class OfficialBrandUsersInfo$$JsonObjectMapper extends JsonMapper<OfficialBrandUsersInfo> {
  private static final JsonMapper<User.Pojo> USER_POJO_MAPPER = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public OfficialBrandUsersInfo parse(JsonParser jsonParser) throws IOException {
    OfficialBrandUsersInfo instance = new OfficialBrandUsersInfo();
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
  public void parseField(OfficialBrandUsersInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("brand_users".equals(fieldName)) {
      // A non-array brand_users, including null, sets the list to null, and an empty array yields
      // an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> list = new ArrayList();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // The Pojo mapper returns null for a non-object element, and that null is stored in the
          // list.
          list.add(USER_POJO_MAPPER.parse(jsonParser));
        }
        instance.userPojoList = list;
      } else {
        instance.userPojoList = null;
      }
    }
  }

  @Override
  public void serialize(OfficialBrandUsersInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    java.util.List<User.Pojo> lslist = object.userPojoList;
    if (lslist != null) {
      jsonGenerator.writeFieldName("brand_users");
      jsonGenerator.writeStartArray();
      for (User.Pojo lslistItem : lslist) {
        // Null elements are skipped here, so they are lost on a serialize round trip.
        if (lslistItem != null) {
            USER_POJO_MAPPER.serialize(lslistItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
