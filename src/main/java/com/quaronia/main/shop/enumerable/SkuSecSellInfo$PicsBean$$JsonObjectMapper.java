/*
 * Maps SkuSecSellInfo.PicsBean to and from a flat JSON object of string fields using LoganSquare.
 * parse positions the parser, checks for an object and loops over its keys, passing each value to
 * parseField, which stores it as a string. serialize writes each non-null string back under the
 * same key. picUri, localFlag and selected have no JSON key, so they are neither read nor written
 * here.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class SkuSecSellInfo$PicsBean$$JsonObjectMapper extends JsonMapper<SkuSecSellInfo.PicsBean> {
  @Override
  public SkuSecSellInfo.PicsBean parse(JsonParser jsonParser) throws IOException {
    SkuSecSellInfo.PicsBean instance = new SkuSecSellInfo.PicsBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // The parent pics loop relies on this null. A non-object array element becomes a null list
    // entry instead of ending the array early.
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
  public void parseField(SkuSecSellInfo.PicsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Every value is read with getValueAsString(null), so numbers and booleans are kept as their
    // text. A nested object or array becomes null, and parse then skips its contents.
    if ("camera_pic".equals(fieldName)) {
      instance.cameraPic = jsonParser.getValueAsString(null);
    } else if ("user_display_pic".equals(fieldName)) {
      instance.userDisplayPic = jsonParser.getValueAsString(null);
    } else if ("dotted_pic".equals(fieldName)) {
      instance.dottedPic = jsonParser.getValueAsString(null);
    } else if ("eg_big_pic".equals(fieldName)) {
      instance.egBigPic = jsonParser.getValueAsString(null);
    } else if ("eg_pic".equals(fieldName)) {
      instance.egPic = jsonParser.getValueAsString(null);
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.getValueAsString(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.getValueAsString(null);
    } else if ("require".equals(fieldName)) {
      instance.require = jsonParser.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.getValueAsString(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("user_pic".equals(fieldName)) {
      // Keys not listed above fall through with no branch and are ignored.
      instance.userPic = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuSecSellInfo.PicsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field leaves its key out entirely instead of writing a JSON null, so parsing the
    // output leaves that field null again.
    if (object.cameraPic != null) {
      jsonGenerator.writeStringField("camera_pic", object.cameraPic);
    }
    if (object.userDisplayPic != null) {
      jsonGenerator.writeStringField("user_display_pic", object.userDisplayPic);
    }
    if (object.dottedPic != null) {
      jsonGenerator.writeStringField("dotted_pic", object.dottedPic);
    }
    if (object.egBigPic != null) {
      jsonGenerator.writeStringField("eg_big_pic", object.egBigPic);
    }
    if (object.egPic != null) {
      jsonGenerator.writeStringField("eg_pic", object.egPic);
    }
    if (object.key != null) {
      jsonGenerator.writeStringField("key", object.key);
    }
    if (object.pic != null) {
      jsonGenerator.writeStringField("pic", object.pic);
    }
    if (object.require != null) {
      jsonGenerator.writeStringField("require", object.require);
    }
    if (object.text != null) {
      jsonGenerator.writeStringField("text", object.text);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.userPic != null) {
      jsonGenerator.writeStringField("user_pic", object.userPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
