/*
 * Converts one FriendsDynamicPojo activity record between JSON and its fields using Jackson's
 * streaming API. parse checks for an opening brace, then feeds each name and value to parseField.
 * parseField reads scalars directly and hands userinfo, brand_account_userinfo, user_list and
 * shows to the User.Pojo and Show.Pojo mappers. serialize writes the same eight keys in
 * alphabetical order. Keys outside those eight are skipped when reading.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Show;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FriendsDynamic$FriendsDynamicPojo$$JsonObjectMapper extends JsonMapper<FriendsDynamic.FriendsDynamicPojo> {
  /**
   * A single User.Pojo mapper serves userinfo, brand_account_userinfo and every user_list element.
   */
  private static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<Show.Pojo> SHOW_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public FriendsDynamic.FriendsDynamicPojo parse(JsonParser jsonParser) throws IOException {
    FriendsDynamic.FriendsDynamicPojo instance = new FriendsDynamic.FriendsDynamicPojo();
    // If no token has been read yet, the parser is started here.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input such as JSON null is skipped and gives a null record.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Discards any nested value left unread, such as an object under an unknown key, so the loop
      // lands on the next field name.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FriendsDynamic.FriendsDynamicPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("add_time".equals(fieldName)) {
      // getValueAsLong converts the current token: JSON null or non-numeric text yields 0, and a
      // string such as "1500" is parsed to 1500.
      instance.addTime = jsonParser.getValueAsLong();
    } else if ("brand_account_userinfo".equals(fieldName)) {
      instance.brandAccountUserInfo = USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("nice_time".equals(fieldName)) {
      instance.niceTime = jsonParser.getValueAsString(null);
    } else if ("num".equals(fieldName)) {
      // num uses the same int conversion, with 0 for null or text that cannot be parsed.
      instance.num = jsonParser.getValueAsInt();
    } else if ("shows".equals(fieldName)) {
      // A shows value that is not an array sets shows to null; otherwise each element is passed in
      // order to the Show.Pojo mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> collection1 = new ArrayList<Show.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(SHOW_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.shows = collection1;
      } else {
        instance.shows = null;
      }
      
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("userinfo".equals(fieldName)) {
      instance.userInfo = USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("user_list".equals(fieldName)) {
      // user_list follows the same rule, with User.Pojo elements.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(USER_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.userList = collection1;
      } else {
        instance.userList = null;
      }
      
    }
  }

  @Override
  public void serialize(FriendsDynamic.FriendsDynamicPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // addTime and num are primitives, so they are always written, as 0 when they were never set.
    jsonGenerator.writeNumberField("add_time", object.addTime);

    // Reference fields that are null are left out rather than written as JSON null.
    if (object.brandAccountUserInfo != null) {
      jsonGenerator.writeFieldName("brand_account_userinfo");
      USER_POJO__JSONOBJECTMAPPER.serialize(object.brandAccountUserInfo, jsonGenerator, true);
    }

    if (object.niceTime != null) {
      jsonGenerator.writeStringField("nice_time", object.niceTime);
    }
    jsonGenerator.writeNumberField("num", object.num);

    List<Show.Pojo> lsshows = object.shows;
    if (lsshows != null) {
      jsonGenerator.writeFieldName("shows");
      jsonGenerator.writeStartArray();
      // Null entries in shows are skipped, so the array written can be shorter than the list.
      for (Show.Pojo lsshowsElement : lsshows) {
        if (lsshowsElement != null) {
          SHOW_POJO__JSONOBJECTMAPPER.serialize(lsshowsElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }

    if (object.userInfo != null) {
      jsonGenerator.writeFieldName("userinfo");
      USER_POJO__JSONOBJECTMAPPER.serialize(object.userInfo, jsonGenerator, true);
    }

    List<User.Pojo> lsuserList = object.userList;
    if (lsuserList != null) {
      jsonGenerator.writeFieldName("user_list");
      jsonGenerator.writeStartArray();
      // user_list uses the same null-skipping rule.
      for (User.Pojo lsuserListElement : lsuserList) {
        if (lsuserListElement != null) {
          USER_POJO__JSONOBJECTMAPPER.serialize(lsuserListElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
