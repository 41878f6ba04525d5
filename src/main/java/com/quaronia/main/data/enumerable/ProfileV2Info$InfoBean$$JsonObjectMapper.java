/*
 * Converts InfoBean to and from JSON. It holds user strings, two yes/no flags passed through
 * YesNoConverter, and an "art_medal_list" array read item by item with the ArtMedalItem mapper.
 * parse loops over the object's fields and routes each through parseField. serialize writes the
 * list first, then the strings and flags, skipping null strings and a null list. The "avatar" key
 * is written from getAvatar() rather than from the avatar field, so writing and then reading can
 * change avatar.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class ProfileV2Info$InfoBean$$JsonObjectMapper extends JsonMapper<ProfileV2Info.InfoBean> {
  /**
   * Looked up once at class load and shared by every medal item that is read or written.
   */
  private static final JsonMapper<ArtMedalItem> COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArtMedalItem.class);
  /**
   * A single converter instance serves both flags, for reading and for writing.
   */
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  @Override
  public ProfileV2Info.InfoBean parse(JsonParser jsonParser) throws IOException {
    ProfileV2Info.InfoBean instance = new ProfileV2Info.InfoBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input returns null, so the root mapper's userInfo stays null.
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
  public void parseField(ProfileV2Info.InfoBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("art_medal_list".equals(fieldName)) {
      // A value that is not an array sets artMedalList to null. Array elements that are not
      // objects become null entries in the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<ArtMedalItem> collection = new ArrayList<ArtMedalItem>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          ArtMedalItem item = COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER.parse(jsonParser);
          collection.add(item);
        }
        instance.artMedalList = collection;
      } else {
        instance.artMedalList = null;
      }
    } else if ("avatar".equals(fieldName)) {
      // Each avatar size is stored under its own key exactly as received; choosing between them
      // happens only in getAvatar.
      instance.avatar = jsonParser.getValueAsString(null);
    } else if ("avatar_120".equals(fieldName)) {
      instance.avatar120 = jsonParser.getValueAsString(null);
    } else if ("avatar_54".equals(fieldName)) {
      instance.avatar54 = jsonParser.getValueAsString(null);
    } else if ("avatar_70".equals(fieldName)) {
      instance.avatar70 = jsonParser.getValueAsString(null);
    } else if ("avatar_origin".equals(fieldName)) {
      instance.avatarOrigin = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("follow_tip".equals(fieldName)) {
      instance.followTip = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else if ("is_default_avatar".equals(fieldName)) {
      // The converter turns the JSON value into a Boolean, and booleanValue stores it in the
      // primitive field.
      instance.isDefaultAvatar = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("is_verified".equals(fieldName)) {
      instance.isVerified = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("link".equals(fieldName)) {
      instance.link = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("photo_tip".equals(fieldName)) {
      instance.photoTip = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(ProfileV2Info.InfoBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    List<ArtMedalItem> list = object.artMedalList;
    if (list != null) {
      jsonGenerator.writeFieldName("art_medal_list");
      jsonGenerator.writeStartArray();

      // Null medal items are not written, so the array can be shorter than the list.
      for (ArtMedalItem element : list) {
        if (element != null) {
          COM_NICE_MAIN_DATA_ENUMERABLE_ARTMEDALITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }
    // getAvatar picks the first non-empty value among avatarOrigin, avatar120 and avatar. For
    // example, with avatarOrigin "", avatar120 "b" and avatar "a", the output holds "avatar":"b".
    // The key is skipped only when getAvatar returns null.
    if (object.getAvatar() != null) {
      jsonGenerator.writeStringField("avatar", object.getAvatar());
    }
    String field = object.avatar120;
    if (field != null) {
      jsonGenerator.writeStringField("avatar_120", field);
    }

    field = object.avatar54;
    if (field != null) {
      jsonGenerator.writeStringField("avatar_54", field);
    }

    field = object.avatar70;
    if (field != null) {
      jsonGenerator.writeStringField("avatar_70", field);
    }

    field = object.avatarOrigin;
    if (field != null) {
      jsonGenerator.writeStringField("avatar_origin", field);
    }

    field = object.description;
    if (field != null) {
      jsonGenerator.writeStringField("description", field);
    }

    field = object.followTip;
    if (field != null) {
      jsonGenerator.writeStringField("follow_tip", field);
    }

    field = object.id;
    if (field != null) {
      jsonGenerator.writeStringField("id", field);
    }

    // Both flags go to the converter on every call, even when false, along with their key and the
    // true argument, so YesNoConverter decides how the field appears. The strings around them are
    // skipped when null.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isDefaultAvatar, "is_default_avatar", true, jsonGenerator);
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.isVerified, "is_verified", true, jsonGenerator);
    field = object.link;
    if (field != null) {
      jsonGenerator.writeStringField("link", field);
    }

    field = object.name;
    if (field != null) {
      jsonGenerator.writeStringField("name", field);
    }

    field = object.photoTip;
    if (field != null) {
      jsonGenerator.writeStringField("photo_tip", field);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
