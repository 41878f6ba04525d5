/*
 * Maps Pasters to and from JSON. It copies eleven string fields one to one and parses the
 * "sub_pasters" array element by element with the StickerItemData mapper. Unknown names are
 * skipped by the loop in parse. serialize writes only non-null fields, and it writes the keys in
 * the same order that parseField tests them.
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

public final class PasterListData$Pasters$$JsonObjectMapper extends JsonMapper<PasterListData.Pasters> {
  private static final JsonMapper<StickerItemData> com_quaronia_main_videoeditor_bean_StickerItemData__JSONOBJECTMAPPER = LoganSquare.mapperFor(StickerItemData.class);

  @Override
  public PasterListData.Pasters parse(JsonParser jsonParser) throws IOException {
    PasterListData.Pasters instance = new PasterListData.Pasters();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Any value other than an object, including JSON null, gives null, and the caller stores that
    // as the pasters field.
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
  public void parseField(PasterListData.Pasters instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every string field uses getValueAsString(null): JSON null gives null, a number such as 12
    // becomes "12", and an object or array gives null and is then skipped by skipChildren in
    // parse.
    if ("back_pic".equals(fieldName)) {
      instance.backPic = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      // id here is a string even though PasterItemData.id is an int, so a numeric id such as 7 is
      // kept as "7".
      instance.id = jsonParser.getValueAsString(null);
    } else if ("intro_cn".equals(fieldName)) {
      instance.introCn = jsonParser.getValueAsString(null);
    } else if ("intro_en".equals(fieldName)) {
      instance.introEn = jsonParser.getValueAsString(null);
    } else if ("name_cn".equals(fieldName)) {
      instance.nameCn = jsonParser.getValueAsString(null);
    } else if ("name_en".equals(fieldName)) {
      instance.nameEn = jsonParser.getValueAsString(null);
    } else if ("normal_pic".equals(fieldName)) {
      instance.normalPic = jsonParser.getValueAsString(null);
    } else if ("small_pic".equals(fieldName)) {
      instance.smallPic = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("sub_pasters".equals(fieldName)) {
      // A non-array value, such as null, sets subPasters to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<StickerItemData> collection1 = new ArrayList<StickerItemData>();
        // A non-object element makes the element mapper return null, and that null is kept in the
        // list.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          collection1.add(com_quaronia_main_videoeditor_bean_StickerItemData__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.subPasters = collection1;
      } else {
        instance.subPasters = null;
      }
    } else if ("topic".equals(fieldName)) {
      instance.topic = jsonParser.getValueAsString(null);
    } else if ("watermark".equals(fieldName)) {
      // Names matching none of the branches leave the instance untouched.
      instance.watermark = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PasterListData.Pasters object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Each null field is left out of the output, and parsing that output back leaves those fields
    // null again.
    if (object.backPic != null) {
      jsonGenerator.writeStringField("back_pic", object.backPic);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.introCn != null) {
      jsonGenerator.writeStringField("intro_cn", object.introCn);
    }
    if (object.introEn != null) {
      jsonGenerator.writeStringField("intro_en", object.introEn);
    }
    if (object.nameCn != null) {
      jsonGenerator.writeStringField("name_cn", object.nameCn);
    }
    if (object.nameEn != null) {
      jsonGenerator.writeStringField("name_en", object.nameEn);
    }
    if (object.normalPic != null) {
      jsonGenerator.writeStringField("normal_pic", object.normalPic);
    }
    if (object.smallPic != null) {
      jsonGenerator.writeStringField("small_pic", object.smallPic);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    List<StickerItemData> lnterestingCollection6 = object.subPasters;
    if (lnterestingCollection6 != null) {
      jsonGenerator.writeFieldName("sub_pasters");
      jsonGenerator.writeStartArray();
      for (StickerItemData p_interestingElem6 : lnterestingCollection6) {
        // Null entries are dropped, so the written array can be shorter than subPasters.
        if (p_interestingElem6 != null) {
          com_quaronia_main_videoeditor_bean_StickerItemData__JSONOBJECTMAPPER.serialize(p_interestingElem6, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.topic != null) {
      jsonGenerator.writeStringField("topic", object.topic);
    }
    if (object.watermark != null) {
      jsonGenerator.writeStringField("watermark", object.watermark);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
