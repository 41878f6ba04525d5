/*
 * Converts Sticker.Pojo to and from JSON with the Jackson streaming API. parse steps through the
 * object's fields and hands each one to parseField. The nested position info and each element of
 * the "shows" array go to their own LoganSquare mappers, and yes/no flags go through one shared
 * YesNoConverter. serialize writes the same keys back, leaving out null strings, lists and
 * objects, while id and every flag are written whatever their value.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.StickerPositionInfo;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Sticker$Pojo$$JsonObjectMapper extends JsonMapper<Sticker.Pojo> {
  /**
   * One converter instance, reused for every yes/no field in both directions.
   */
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  private static final JsonMapper<StickerPositionInfo> positionInfoMapper = LoganSquare.mapperFor(StickerPositionInfo.class);
  private static final JsonMapper<Show.Pojo> showPojoMapper = LoganSquare.mapperFor(Show.Pojo.class);

  @Override
  public Sticker.Pojo parse(JsonParser jsonParser) throws IOException {
    Sticker.Pojo instance = new Sticker.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or other non-object gives null, which Sticker.valueOf then turns into a null
    // sticker.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Passes over values that parseField didn't consume, so an unknown key with an object or
      // array doesn't throw the loop off; after "shows" the parser sits on END_ARRAY and this does
      // nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(Sticker.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("id".equals(fieldName)) {
      // getValueAsLong also accepts numeric text, so "42" gives 42, while JSON null or text that
      // isn't a number gives 0.
      instance.id = jsonParser.getValueAsLong();
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.getValueAsString(null);
    } else if ("hint".equals(fieldName)) {
      instance.hint = jsonParser.getValueAsString(null);
    } else if ("pic_url".equals(fieldName) || "picUrl".equals(fieldName)) {
      instance.picUrl = jsonParser.getValueAsString(null);
    } else if ("normal_pic".equals(fieldName)) {
      instance.normalPic = jsonParser.getValueAsString(null);
    } else if ("small_pic".equals(fieldName)) {
      instance.smallPic = jsonParser.getValueAsString(null);
    } else if ("adver_pic".equals(fieldName)) {
      instance.adverPic = jsonParser.getValueAsString(null);
    } else if ("icon_url".equals(fieldName)) {
      instance.iconUrl = jsonParser.getValueAsString(null);
    } else if ("cover_url".equals(fieldName)) {
      instance.coverUrl = jsonParser.getValueAsString(null);
    } else if ("preview_url".equals(fieldName)) {
      instance.previewUrl = jsonParser.getValueAsString(null);
    } else if ("preview_pic_url".equals(fieldName)) {
      instance.previewPicUrl = jsonParser.getValueAsString(null);
    } else if ("use_preview".equals(fieldName)) {
      // Yes/no flags are decoded by the shared converter and unboxed into primitive fields, so a
      // flag whose key is missing stays false.
      instance.usePreview = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("position_info".equals(fieldName)) {
      instance.stickerPositionInfo = positionInfoMapper.parse(jsonParser);
    } else if ("isSceneType".equals(fieldName)) {
      instance.isSceneSticker = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("has_scene".equals(fieldName)) {
      instance.hasScene = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("scene_name".equals(fieldName)) {
      instance.sceneName = jsonParser.getValueAsString(null);
    } else if ("banCollect".equals(fieldName)) {
      instance.banCollect = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("is_lock".equals(fieldName)) {
      instance.isLock = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("is_sign".equals(fieldName)) {
      // is_sign is kept as raw text, unlike is_lock, which is read as a yes/no flag.
      instance.isSign = jsonParser.getValueAsString(null);
    } else if ("is_new".equals(fieldName)) {
      instance.isNew = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("available".equals(fieldName)) {
      instance.available = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("show_pub_icon".equals(fieldName)) {
      instance.showPubIcon = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("hot_show_num".equals(fieldName)) {
      instance.hotShowNum = jsonParser.getValueAsString(null);
    } else if ("last_show_num".equals(fieldName)) {
      instance.lastShowNum = jsonParser.getValueAsString(null);
    } else if ("shows".equals(fieldName)) {
      // Only an array is read; any other value, JSON null included, sets shows to null rather than
      // to an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Show.Pojo> list = new ArrayList<Show.Pojo>();
        // Each nextToken moves onto the next element and the Show.Pojo mapper reads that element
        // through its END_OBJECT, so the loop stops exactly at the array's close.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Show.Pojo item = showPojoMapper.parse(jsonParser);
          // Elements that aren't objects come back null and are dropped, so [{...}, null] gives a
          // one-item list.
          if (item != null) {
            list.add(item);
          }
        }
        instance.shows = list;
      } else {
        instance.shows = null;
      }
    }
  }

  @Override
  public void serialize(Sticker.Pojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // id is written every time, as a number, even when it is 0.
    generator.writeNumberField("id", object.id);
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    if (object.description != null) {
      generator.writeStringField("description", object.description);
    }
    if (object.desc != null) {
      generator.writeStringField("desc", object.desc);
    }
    if (object.hint != null) {
      generator.writeStringField("hint", object.hint);
    }
    if (object.picUrl != null) {
      generator.writeStringField("pic_url", object.picUrl);
    }
    if (object.normalPic != null) {
      generator.writeStringField("normal_pic", object.normalPic);
    }
    if (object.smallPic != null) {
      generator.writeStringField("small_pic", object.smallPic);
    }
    if (object.adverPic != null) {
      generator.writeStringField("adver_pic", object.adverPic);
    }
    if (object.iconUrl != null) {
      generator.writeStringField("icon_url", object.iconUrl);
    }
    if (object.coverUrl != null) {
      generator.writeStringField("cover_url", object.coverUrl);
    }
    if (object.previewUrl != null) {
      generator.writeStringField("preview_url", object.previewUrl);
    }
    if (object.previewPicUrl != null) {
      generator.writeStringField("preview_pic_url", object.previewPicUrl);
    }
    // Each flag is handed to the converter whatever its value, unlike the strings, which are
    // skipped when null.
    yesNoConverter.serialize(object.usePreview, "use_preview", true, generator);
    if (object.stickerPositionInfo != null) {
      // The field name is written here; the nested mapper opens and closes the object itself
      // because it is passed true.
      generator.writeFieldName("position_info");
      positionInfoMapper.serialize(object.stickerPositionInfo, generator, true);
    }
    yesNoConverter.serialize(object.isSceneSticker, "isSceneType", true, generator);
    yesNoConverter.serialize(object.hasScene, "has_scene", true, generator);
    if (object.sceneName != null) {
      generator.writeStringField("scene_name", object.sceneName);
    }
    yesNoConverter.serialize(object.banCollect, "banCollect", true, generator);
    yesNoConverter.serialize(object.isLock, "is_lock", true, generator);
    if (object.isSign != null) {
      generator.writeStringField("is_sign", object.isSign);
    }
    yesNoConverter.serialize(object.isNew, "is_new", true, generator);
    yesNoConverter.serialize(object.available, "available", true, generator);
    yesNoConverter.serialize(object.showPubIcon, "show_pub_icon", true, generator);
    if (object.hotShowNum != null) {
      generator.writeStringField("hot_show_num", object.hotShowNum);
    }
    if (object.lastShowNum != null) {
      generator.writeStringField("last_show_num", object.lastShowNum);
    }
    List<Show.Pojo> shows = object.shows;
    // A null list leaves the key out, while an empty list writes "shows": []; null entries inside
    // the list are skipped.
    if (shows != null) {
      generator.writeFieldName("shows");
      generator.writeStartArray();
      for (Show.Pojo item : shows) {
        if (item != null) {
          showPojoMapper.serialize(item, generator, true);
        }
      }
      generator.writeEndArray();
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
