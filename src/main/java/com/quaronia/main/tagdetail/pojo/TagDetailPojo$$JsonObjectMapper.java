/*
 * Converts TagDetailPojo to and from JSON through Jackson's streaming API as a LoganSquare mapper.
 * parse walks one JSON object key by key and hands each value to parseField. parseField fills the
 * matching public field and passes follower and card arrays to the two element mappers held in
 * static fields. serialize writes the fields back, leaving out null strings and lists but always
 * writing the int and long fields. Keys that match no field are ignored.
 */
package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;
import java.util.ArrayList;

public final class TagDetailPojo$$JsonObjectMapper extends JsonMapper<TagDetailPojo> {
  /**
   * Each element mapper is looked up once from LoganSquare's registry when the class loads, and
   * every call to parseField and serialize shares it.
   */
  private static final JsonMapper<User.Pojo> COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(User.Pojo.class);
  private static final JsonMapper<TagCardPojo> COM_NICE_MAIN_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(TagCardPojo.class);

  @Override
  public TagDetailPojo parse(JsonParser jsonParser) throws IOException {
    TagDetailPojo instance = new TagDetailPojo();
    // A parser that has not been advanced yet has no current token, so one step puts it on the
    // first token. A parser already positioned by an enclosing mapper is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      // A value that is not an object, such as null or an array, gives null rather than an empty
      // pojo. skipChildren consumes an array value so the caller's stream stays aligned.
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the key onto its value, which is the position parseField expects.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // An unknown key whose value is an object or array is still on its start token, and this
      // jumps past the whole value. For scalars, and for arrays parseField already read to
      // END_ARRAY, the call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(TagDetailPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("followers".equals(fieldName)) {
      // A missing key leaves followers at its default. A present key with any value other than an
      // array, including null, sets it to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<User.Pojo> arrayList = new ArrayList<User.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          // An element that is not an object comes back null and is still added, so the list can
          // hold null entries.
          User.Pojo item = COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.parse(jsonParser);
          arrayList.add(item);
        }
        instance.followers = arrayList;
      } else {
        instance.followers = null;
      }
    } else if ("follower_num".equals(fieldName)) {
      // getValueAsInt gives 0 when the value cannot be read as a number, for example JSON null.
      instance.followerNum = jsonParser.getValueAsInt();
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("introduction".equals(fieldName)) {
      instance.introduction = jsonParser.getValueAsString(null);
    } else if ("is_followed".equals(fieldName)) {
      // is_followed is stored as a String; JSON null gives null.
      instance.isFollowed = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("next_key".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("picture".equals(fieldName)) {
      instance.picture = jsonParser.getValueAsString(null);
    } else if ("shareUrl".equals(fieldName)) {
      instance.shareUrl = jsonParser.getValueAsString(null);
    } else if ("show_num".equals(fieldName)) {
      instance.showNum = jsonParser.getValueAsInt();
    } else if ("show_info".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TagCardPojo> arrayList = new ArrayList<TagCardPojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TagCardPojo item = COM_NICE_MAIN_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER.parse(jsonParser);
          arrayList.add(item);
        }
        instance.showInfo = arrayList;
      } else {
        instance.showInfo = null;
      }
    } else if ("type".equals(fieldName)) {
      instance.type = jsonParser.getValueAsString(null);
    } else if ("user_num".equals(fieldName)) {
      instance.userNum = jsonParser.getValueAsInt();
    }
  }

  @Override
  public void serialize(TagDetailPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, only the fields are written, so the caller must already have
    // opened an object on the generator and must close it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.followers != null) {
      jsonGenerator.writeFieldName("followers");
      jsonGenerator.writeStartArray();
      // Null elements are skipped, so a list parsed as [obj, null] is written back as [obj].
      for (User.Pojo element : object.followers) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_USER_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Primitive fields cannot be null, so they are always written. A key missing from the parsed
    // input comes out as 0, e.g. "follower_num":0.
    jsonGenerator.writeNumberField("follower_num", object.followerNum);
    jsonGenerator.writeNumberField("id", object.id);
    if (object.introduction != null) {
      jsonGenerator.writeStringField("introduction", object.introduction);
    }
    if (object.isFollowed != null) {
      jsonGenerator.writeStringField("is_followed", object.isFollowed);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("next_key", object.nextKey);
    }
    if (object.picture != null) {
      jsonGenerator.writeStringField("picture", object.picture);
    }
    if (object.shareUrl != null) {
      jsonGenerator.writeStringField("shareUrl", object.shareUrl);
    }
    jsonGenerator.writeNumberField("show_num", object.showNum);
    if (object.showInfo != null) {
      jsonGenerator.writeFieldName("show_info");
      jsonGenerator.writeStartArray();
      for (TagCardPojo element : object.showInfo) {
        if (element != null) {
          COM_NICE_MAIN_TAGDETAIL_POJO_TAGCARDPOJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.type != null) {
      jsonGenerator.writeStringField("type", object.type);
    }
    jsonGenerator.writeNumberField("user_num", object.userNum);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
