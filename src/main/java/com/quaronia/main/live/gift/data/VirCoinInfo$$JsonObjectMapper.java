/*
 * Reads and writes VirCoinInfo as JSON for LoganSquare, matching each snake_case key to its field.
 * parse walks one JSON object token by token and passes each key with its value to parseField.
 * serialize writes the fields back under the same keys. need_guide goes through YesNoConverter in
 * both directions, so its JSON form is whatever that converter reads and writes, not a plain JSON
 * boolean.
 */
package com.quaronia.main.live.gift.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class VirCoinInfo$$JsonObjectMapper extends JsonMapper<VirCoinInfo> {
  /**
   * parse and serialize share this one static converter instance, so no mapper call has to build
   * its own.
   */
  protected static final YesNoConverter YESNOCONVERTER = new YesNoConverter();

  @Override
  public VirCoinInfo parse(JsonParser jsonParser) throws IOException {
    VirCoinInfo instance = new VirCoinInfo();
    // A fresh parser has no current token yet, so it is moved once onto the opening brace; a
    // parser already on the brace, as in a nested read, is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as JSON null, an array or a scalar, is skipped whole and
    // yields null rather than an empty VirCoinInfo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass starts on a key and then steps to its value; skipChildren steps over any nested
    // object or array that parseField left unread, so the next token is the following key.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(VirCoinInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A key that matches no branch is ignored. getValueAsLong gives 0 for a value it cannot read
    // as a number, and getValueAsString(null) gives null for JSON null or a nested structure.
    if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsLong();
    } else if ("goods_id".equals(fieldName)) {
      instance.goodsId = jsonParser.getValueAsLong();
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("description".equals(fieldName)) {
      instance.description = jsonParser.getValueAsString(null);
    } else if ("price".equals(fieldName)) {
      instance.price = jsonParser.getValueAsString(null);
    } else if ("vir_coin".equals(fieldName)) {
      instance.virCoin = jsonParser.getValueAsString(null);
    } else if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("my_coin_bg_mark".equals(fieldName)) {
      instance.myCoinBgMark = jsonParser.getValueAsString(null);
    } else if ("live_bg_mark".equals(fieldName)) {
      instance.liveBgMark = jsonParser.getValueAsString(null);
    } else if ("guide_key".equals(fieldName)) {
      instance.guideKey = jsonParser.getValueAsString(null);
    } else if ("need_guide".equals(fieldName)) {
      // The converter's result is unboxed into the primitive field.
      instance.needGuide = YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("dialog_title".equals(fieldName)) {
      instance.dialogTitle = jsonParser.getValueAsString(null);
    } else if ("dialog_content".equals(fieldName)) {
      instance.dialogContent = jsonParser.getValueAsString(null);
    } else if ("dialog_pic_url".equals(fieldName)) {
      instance.dialogPicUrl = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(VirCoinInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // When writeStartAndEnd is false, the caller opens and closes the object and these fields go
    // inside it.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // id and goods_id are primitives, so they are always written, as 0 if never set; each string
    // field is written only when it is non-null, so a null field drops its key instead of writing
    // JSON null.
    jsonGenerator.writeNumberField("id", object.id);
    jsonGenerator.writeNumberField("goods_id", object.goodsId);
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (object.description != null) {
      jsonGenerator.writeStringField("description", object.description);
    }
    if (object.price != null) {
      jsonGenerator.writeStringField("price", object.price);
    }
    if (object.virCoin != null) {
      jsonGenerator.writeStringField("vir_coin", object.virCoin);
    }
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.myCoinBgMark != null) {
      jsonGenerator.writeStringField("my_coin_bg_mark", object.myCoinBgMark);
    }
    if (object.liveBgMark != null) {
      jsonGenerator.writeStringField("live_bg_mark", object.liveBgMark);
    }
    if (object.guideKey != null) {
      jsonGenerator.writeStringField("guide_key", object.guideKey);
    }
    // need_guide is always written, and the converter decides how its value appears under that
    // key.
    YESNOCONVERTER.serialize(object.needGuide, "need_guide", true, jsonGenerator);
    if (object.dialogTitle != null) {
      jsonGenerator.writeStringField("dialog_title", object.dialogTitle);
    }
    if (object.dialogContent != null) {
      jsonGenerator.writeStringField("dialog_content", object.dialogContent);
    }
    if (object.dialogPicUrl != null) {
      jsonGenerator.writeStringField("dialog_pic_url", object.dialogPicUrl);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
