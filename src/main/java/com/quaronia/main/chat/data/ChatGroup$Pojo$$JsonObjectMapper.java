/*
 * Reads and writes the JSON form of a chat group's transfer object using Jackson's streaming
 * parser and generator. parse walks one JSON object key by key and hands each value to parseField.
 * parseField fills the matching field and passes the creator and each members entry to the shared
 * User.Pojo mapper. serialize writes the fields back under the same keys and leaves out null
 * strings and lists.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ChatGroup$Pojo$$JsonObjectMapper extends JsonMapper<ChatGroup.Pojo> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for the nested creator
   * and member objects.
   */
  private static final JsonMapper<User.Pojo> userPojoMapper = LoganSquare.mapperFor(User.Pojo.class);

  @Override
  public ChatGroup.Pojo parse(JsonParser jsonParser) throws IOException {
    ChatGroup.Pojo instance = new ChatGroup.Pojo();
    // A parser that has not been advanced yet has no current token, so it is moved onto the first
    // token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as a JSON null, is skipped whole and gives null rather
    // than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a key that parseField does not match, the parser still sits on the start of an object
      // or array value. This skips to the end of that value so the loop's next step reads the
      // following key. It does nothing on scalars or on values a nested mapper has already
      // consumed.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ChatGroup.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("announcement".equals(fieldName)) {
      instance.announcement = jsonParser.getValueAsString(null);
    } else if ("avatar".equals(fieldName)) {
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("ctime".equals(fieldName)) {
      instance.createTime = jsonParser.getValueAsLong();
    } else if ("creator".equals(fieldName)) {
      instance.creator = userPojoMapper.parse(jsonParser);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("member_num".equals(fieldName)) {
      instance.memberNum = jsonParser.getValueAsInt();
    } else if ("members".equals(fieldName)) {
      // A JSON null or any non-array value sets members to null, not an empty list. A null element
      // comes back from the User.Pojo mapper as null and is kept, so [{...}, null] gives a list of
      // size 2.
      if (jsonParser.getCurrentToken()== JsonToken.START_ARRAY) {
        List<User.Pojo> collection = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          User.Pojo item = userPojoMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.members = collection;
      } else {
        instance.members = null;
      }
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("role".equals(fieldName)) {
      instance.role = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ChatGroup.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.announcement != null) {
      jsonGenerator.writeStringField("announcement", object.announcement);
    }
    if (object.avatar != null) {
      jsonGenerator.writeStringField("avatar", object.avatar);
    }
    // Primitive fields are always written, so an unset id or ctime goes out as 0.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("ctime", object.createTime);
    if (object.creator != null) {
      jsonGenerator.writeFieldName("creator");
      userPojoMapper.serialize(object.creator, jsonGenerator, true);
    }
    if (object.desc != null) {
      jsonGenerator.writeStringField("desc", object.desc);
    }
    jsonGenerator.writeNumberField("member_num", object.memberNum);
    if (object.members != null) {
      jsonGenerator.writeFieldName("members");
      jsonGenerator.writeStartArray();
      for (User.Pojo element : object.members) {
        // Null entries are dropped, so a list read from [{...}, null] is written back with one
        // element.
        if (element != null) {
          userPojoMapper.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.role != null) {
      jsonGenerator.writeStringField("role", object.role);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
