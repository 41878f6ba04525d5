/*
 * Converts SignatureData.SignatureBean to and from JSON. parse and parseField follow the same
 * key-by-key walk as the parent mapper. Five string fields are filled directly, newestPasters goes
 * through the PasterItemData mapper, and the recentlyUsed and allPasters arrays go element by
 * element through the StickerItemData mapper. serialize writes each non-null field in alphabetical
 * key order, writing the two lists as JSON arrays.
 */
package com.quaronia.main.videoeditor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class SignatureData$SignatureBean$$JsonObjectMapper extends JsonMapper<SignatureData.SignatureBean> {
  private static final JsonMapper<PasterListData.PasterItemData> pasterItemMapper = LoganSquare.mapperFor(PasterListData.PasterItemData.class);
  private static final JsonMapper<StickerItemData> stickerItemMapper = LoganSquare.mapperFor(StickerItemData.class);

  @Override
  public SignatureData.SignatureBean parse(JsonParser jsonParser) throws IOException {
    SignatureData.SignatureBean instance = new SignatureData.SignatureBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Returns null for a JSON null or any other non-object value, and the parent mapper then
    // stores that null as its data field.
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
  public void parseField(SignatureData.SignatureBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Dispatches on the key name; keys not listed are ignored, and parse skips their nested
    // content, so an unknown key never fails the parse.
    if ("allPasters".equals(fieldName)) {
      // Only a real array builds a list; a JSON null or any other value leaves allPasters null
      // rather than empty, so [] and null stay distinct.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StickerItemData> collection1 = new ArrayList<StickerItemData>();
        // Each element is parsed by the StickerItemData mapper starting from the element's own
        // token; a null element comes back as null and is kept, so [{"id":3}, null] gives a list
        // of two entries.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(stickerItemMapper.parse(jsonParser));
        }
        instance.allPasters = collection1;
      } else {
        instance.allPasters = null;
      }
    } else if ("backPic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString(null);
    } else if ("coverPic".equals(fieldName)) {
      instance.coverPic = jsonParser.getValueAsString(null);
    } else if ("loadingText".equals(fieldName)) {
      instance.loadingText = jsonParser.getValueAsString(null);
    } else if ("newestPasters".equals(fieldName)) {
      // A non-object value here, such as null, sets newestPasters to null.
      instance.newestPasters = pasterItemMapper.parse(jsonParser);
    } else if ("recentlyUsed".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StickerItemData> collection2 = new ArrayList<StickerItemData>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection2.add(stickerItemMapper.parse(jsonParser));
        }
        instance.recentlyUsed = collection2;
      } else {
        instance.recentlyUsed = null;
      }
    } else if ("signatureMark".equals(fieldName)) {
      instance.signatureMark = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SignatureData.SignatureBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    List<StickerItemData> value1 = object.allPasters;
    if (value1 != null) {
      jsonGenerator.writeFieldName("allPasters");
      jsonGenerator.writeStartArray();
      for (StickerItemData item1 : value1) {
        // Null entries are dropped, so the two-entry list from the example above is written back
        // as a one-element array.
        if (item1 == null) continue;
        stickerItemMapper.serialize(item1, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }

    if (object.backPic != null) {
      jsonGenerator.writeStringField("backPic", object.backPic);
    }

    if (object.coverPic != null) {
      jsonGenerator.writeStringField("coverPic", object.coverPic);
    }

    if (object.loadingText != null) {
      jsonGenerator.writeStringField("loadingText", object.loadingText);
    }

    if (object.newestPasters != null) {
      jsonGenerator.writeFieldName("newestPasters");
      // Passing true makes the nested mapper write its own braces, giving "newestPasters":{...}.
      pasterItemMapper.serialize(object.newestPasters, jsonGenerator, true);
    }

    // Same handling as allPasters: a null list leaves the key out, an empty list writes [], and
    // null entries are skipped.
    List<StickerItemData> value2 = object.recentlyUsed;
    if (value2 != null) {
      jsonGenerator.writeFieldName("recentlyUsed");
      jsonGenerator.writeStartArray();
      for (StickerItemData item2 : value2) {
        if (item2 == null) continue;
        stickerItemMapper.serialize(item2, jsonGenerator, true);
      }
      jsonGenerator.writeEndArray();
    }

    if (object.signatureMark != null) {
      jsonGenerator.writeStringField("signatureMark", object.signatureMark);
    }

    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
