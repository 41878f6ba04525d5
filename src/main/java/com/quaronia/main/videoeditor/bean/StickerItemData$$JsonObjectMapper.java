/*
 * Converts StickerItemData to and from JSON. parse walks one object and hands each key to
 * parseField. parseField maps the snake_case picture keys and id to fields, and runs banCollect
 * and isSceneType through YesNoConverter into booleans. serialize always writes id, banCollect and
 * isSceneType, since they are primitives, and writes the three picture strings only when they are
 * not null.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class StickerItemData$$JsonObjectMapper extends JsonMapper<StickerItemData> {
  /**
   * A single converter instance is shared by parsing and serializing for both converted fields.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public StickerItemData parse(JsonParser jsonParser) throws IOException {
    StickerItemData instance = new StickerItemData();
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
  public void parseField(StickerItemData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored, and positionInfo, locked and favorite have no JSON key, so
    // all of these keep their defaults after parsing.
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString(null);
    } else if ("banCollect".equals(fieldName)) {
      instance.collectBanned = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("id".equals(fieldName)) {
      // getValueAsInt also accepts a numeric string, so "id":"12" gives 12; a value it cannot
      // convert, such as null, gives 0.
      instance.stickerId = jsonParser.getValueAsInt();
    } else if ("isSceneType".equals(fieldName)) {
      instance.sceneType = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("normal_pic".equals(fieldName)) {
      instance.normalPic = jsonParser.getValueAsString(null);
    } else if ("small_pic".equals(fieldName)) {
      instance.smallPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(StickerItemData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.backPic != null) {
      jsonGenerator.writeStringField("back_pic", object.backPic);
    }
    // Primitive fields have no null case, so banCollect, id and isSceneType appear in every
    // serialized sticker; a fresh instance, for example, writes an id of 0.
    YESNOCONVERTER.serialize(object.collectBanned, "banCollect", true, jsonGenerator);
    jsonGenerator.writeNumberField("id", object.stickerId);
    YESNOCONVERTER.serialize(object.sceneType, "isSceneType", true, jsonGenerator);
    if (object.normalPic != null) {
      jsonGenerator.writeStringField("normal_pic", object.normalPic);
    }

    if (object.smallPic != null) {
      jsonGenerator.writeStringField("small_pic", object.smallPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
