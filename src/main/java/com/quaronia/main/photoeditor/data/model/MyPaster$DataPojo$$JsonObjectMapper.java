/*
 * Reads and writes MyPaster.DataPojo, the JSON form of a user's stickers. parse steps through the
 * fields of one object and routes each to parseField, which stores the text fields and uid
 * directly and builds the two sticker arrays by calling the shared Sticker mapper once per
 * element. serialize emits the same keys and hands each sticker back to that mapper. The key
 * strings here must match the @JsonField names on DataPojo.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.Sticker;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class MyPaster$DataPojo$$JsonObjectMapper extends JsonMapper<MyPaster.DataPojo> {
/**
 * Looked up once when the class loads and reused for both sticker arrays, in reading and in
 * writing.
 */
private static final JsonMapper<Sticker> stickerMapper = LoganSquare.mapperFor(Sticker.class);

  @Override
  public MyPaster.DataPojo parse(JsonParser jsonParser) throws IOException {
    MyPaster.DataPojo instance = new MyPaster.DataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value gives null instead of a DataPojo.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips the whole value of an unknown key when it is an object or array; after a handled
      // array the parser already sits on END_ARRAY, so nothing more is skipped.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(MyPaster.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    // A back_pic key holding JSON null sets backPic to null and replaces the "" default; a missing
    // key keeps "".
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString(null);
    }
    else if ("historyPasters".equals(fieldName)) {
      // Only a JSON array produces a list; null or any other value sets the field to null, so
      // readers must check for null as well as for empty.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sticker> collection1 = new ArrayList<Sticker>();
        // Each nextToken lands on the start of an element, which the sticker mapper consumes up to
        // its end before the loop moves on.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Sticker item1;
          // Whatever the element mapper returns is added, including null for an element it does
          // not accept.
          item1 = stickerMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.historyPasters = collection1;
      } else {
        instance.historyPasters = null;
      }
    }
    else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.getValueAsString(null);
    }
    else if ("pasters".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Sticker> collection1 = new ArrayList<Sticker>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Sticker item1;
          item1 = stickerMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.pasters = collection1;
      } else {
        instance.pasters = null;
      }
    }
    else if ("uid".equals(fieldName)) {
      // A value that cannot be read as a number leaves uid at 0.
      instance.uid = jsonParser.getValueAsLong();
    }
  }

  @Override
  public void serialize(MyPaster.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.backPic != null) {
      jsonGenerator.writeStringField("back_pic", object.backPic);
    }
    // A null list is left out entirely, while an empty list writes []; null entries are skipped,
    // so [a, null, b] is written as two stickers.
    List<Sticker> collection1 = object.historyPasters;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("historyPasters");
      jsonGenerator.writeStartArray();
      for (Sticker object1 : collection1) {
        if (object1 != null) {
          stickerMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.introCn != null) {
      jsonGenerator.writeStringField("intro_cn", object.introCn);
    }
    List<Sticker> collection2 = object.pasters;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("pasters");
      jsonGenerator.writeStartArray();
      for (Sticker object2 : collection2) {
        if (object2 != null) {
          stickerMapper.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // uid is a primitive and is always written, as 0 when it was never set.
    jsonGenerator.writeNumberField("uid", object.uid);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
