/*
 * Converts FollowsResponse objects to and from JSON through Jackson's streaming parser and
 * generator, under the LoganSquare mapper contract. parse walks the fields of one JSON object and
 * hands each value to parseField. parseField fills title, recommend_tpl_4 and userinfos itself and
 * passes every other key to the BaseNextKeyListPojo mapper, so inherited keys land on the same
 * instance. serialize writes the three own fields, then lets the parent mapper add its fields
 * inside the same object.
 */
package com.quaronia.main.data.jsonmodels;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonpojo.BaseNextKeyListPojo;
import com.quaronia.main.data.enumerable.User;
import com.quaronia.main.feed.data.RecommendTpl4;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FollowsResponse$$JsonObjectMapper extends JsonMapper<FollowsResponse> {
  /**
   * These mappers are looked up from LoganSquare once, when the class loads, and reused for every
   * nested value; the parent mapper handles the fields declared in BaseNextKeyListPojo.
   */
  private static final JsonMapper<RecommendTpl4.Pojo> RECOMMENDTPL4_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(RecommendTpl4.Pojo.class);
  private static final JsonMapper<User.Pojo> USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<BaseNextKeyListPojo> parentObjectMapper = LoganSquare.mapperFor(BaseNextKeyListPojo.class);

  @Override
  public FollowsResponse parse(JsonParser jsonParser) throws IOException {
    FollowsResponse instance = new FollowsResponse();
    // A parser that has not been started has no current token yet, so it is advanced once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, for example JSON null or a bare string, is skipped whole and
    // yields null instead of an instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, moves onto its value and lets parseField consume it.
    // skipChildren then discards any object or array that parseField left unread, such as one
    // under an unknown key, so the loop resumes at the next name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FollowsResponse instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } 
    else if ("recommend_tpl_4".equals(fieldName)) {
      instance.recommendTpl4 = RECOMMENDTPL4_POJO__JSONOBJECTMAPPER.parse(jsonParser);
    } 
    else if ("userinfos".equals(fieldName)) {
      // A userinfos value that is not an array, such as null, sets the list to null rather than
      // leaving an earlier value; an empty array gives an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> collection1 = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(USER_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.userInfos = collection1;
      } else {
        instance.userInfos = null;
      }
      
    } else {
      // Keys not handled above are offered to the parent mapper, so fields inherited from
      // BaseNextKeyListPojo are filled on this instance.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FollowsResponse object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    // Null fields are left out of the output rather than written as JSON null.
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }

    if (object.recommendTpl4 != null) {
      jsonGenerator.writeFieldName("recommend_tpl_4");
      RECOMMENDTPL4_POJO__JSONOBJECTMAPPER.serialize(object.recommendTpl4, jsonGenerator, true);
    }

    List<User.Pojo> lslistUserInfos = object.userInfos;
    if (lslistUserInfos != null) {
      jsonGenerator.writeFieldName("userinfos");
      jsonGenerator.writeStartArray();
      // Null list entries are dropped, so a list of [a, null, b] is written as a two-element
      // array.
      for (User.Pojo lslistUserInfosElement : lslistUserInfos) {
        if (lslistUserInfosElement != null) {
          USER_POJO__JSONOBJECTMAPPER.serialize(lslistUserInfosElement, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }

    // Passing false makes the parent mapper write only its fields, inside the object opened here,
    // rather than a nested object of its own.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
