/*
 * Converts FavoriteStickerData to and from JSON with the Jackson streaming API. parse checks for
 * an opening object and hands each key to parseField. parseField fills the sticker fields and
 * passes any other key to the BaseRespData mapper, so base fields sit at the same JSON level.
 * serialize writes the sticker fields and then lets the base mapper add its fields inside the same
 * open object.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class FavoriteStickerData$$JsonObjectMapper extends JsonMapper<FavoriteStickerData> {
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<StickerItemData> stickerItemDataMapper = LoganSquare.mapperFor(StickerItemData.class);

  @Override
  public FavoriteStickerData parse(JsonParser jsonParser) throws IOException {
    FavoriteStickerData instance = new FavoriteStickerData();
    // A fresh parser has no current token yet, so it is advanced once. A parser already on a
    // value, as when this mapper is called for a nested item, is used where it stands.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value other than an object, such as JSON null or an array, is skipped whole, and parse
    // returns null rather than an empty instance.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested object or array that parseField left unread, so the loop resumes at the
      // next key. After a list has been read, the parser already sits on its END_ARRAY and this
      // call does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(FavoriteStickerData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString(null);
    } else if ("historyPasters".equals(fieldName)) {
      // A non-array value, JSON null included, sets the list to null rather than to an empty list.
      // Each element's mapper result is added exactly as returned.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StickerItemData> collection1 = new ArrayList<StickerItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StickerItemData item1 = stickerItemDataMapper.parse(jsonParser);
          collection1.add(item1);
        }
        instance.historyPasters = collection1;
      } else {
        instance.historyPasters = null;
      }
    } else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.getValueAsString(null);
    } else if ("pasters".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StickerItemData> collection2 = new ArrayList<StickerItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          StickerItemData item2 = stickerItemDataMapper.parse(jsonParser);
          collection2.add(item2);
        }
        instance.pasters = collection2;
      } else {
        instance.pasters = null;
      }
    } else if ("uid".equals(fieldName)) {
      // getValueAsInt gives 0 for JSON null or for text that is not a number.
      instance.userId = jsonParser.getValueAsInt();
    } else {
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(FavoriteStickerData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backPic != null) {
      jsonGenerator.writeStringField("back_pic", object.backPic);
    }
    List<StickerItemData> lslistHistoryPasters = object.historyPasters;
    if (lslistHistoryPasters != null) {
      jsonGenerator.writeFieldName("historyPasters");
      jsonGenerator.writeStartArray();
      for (StickerItemData lslistHistoryPastersItem : lslistHistoryPasters) {
        // Null entries are left out, so a list of 3 with one null entry is written as a 2-element
        // array.
        if (lslistHistoryPastersItem != null) {
          stickerItemDataMapper.serialize(lslistHistoryPastersItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.introCn != null) {
      jsonGenerator.writeStringField("intro_cn", object.introCn);
    }
    List<StickerItemData> lslistPasters = object.pasters;
    if (lslistPasters != null) {
      jsonGenerator.writeFieldName("pasters");
      jsonGenerator.writeStartArray();
      for (StickerItemData lslistPastersItem : lslistPasters) {
        if (lslistPastersItem != null) {
          stickerItemDataMapper.serialize(lslistPastersItem, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // uid is a primitive and is always written, as 0 when it was never set. The string and list
    // fields are omitted when they are null.
    jsonGenerator.writeNumberField("uid", object.userId);
    // Passing false keeps the base mapper from opening or closing an object, so its fields land
    // inside this one before the closing brace.
    baseRespDataMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
