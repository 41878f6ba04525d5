package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

/**
 * Only the eleven String fields are mapped. localFlag, picUri and selected keep their defaults
 * after parsing and never reach JSON.
 */
public final class SkuSecSellInfo$PicsBean$$JsonObjectMapper extends JsonMapper<SkuSecSellInfo.PicsBean> {
  @Override
  public SkuSecSellInfo.PicsBean parse(JsonParser jsonParser) throws IOException {
    SkuSecSellInfo.PicsBean instance = new SkuSecSellInfo.PicsBean();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // A non-object element yields null, and the pics loop in SkuSecSellInfo's mapper stores that
    // null as a list entry.
    if (jsonParser.Q() != JsonToken.START_OBJECT) {
      jsonParser.p1();
      return null;
    }
    while (jsonParser.T0() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.P();
      jsonParser.T0();
      parseField(instance, fieldName, jsonParser);
      jsonParser.p1();
    }
    return instance;
  }

  @Override
  public void parseField(SkuSecSellInfo.PicsBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    // Unknown keys are ignored and absent keys leave their field null.
    if ("camera_pic".equals(fieldName)) {
      instance.cameraPic = jsonParser.C0(null);
    } else if ("user_display_pic".equals(fieldName)) {
      instance.userDisplayPic = jsonParser.C0(null);
    } else if ("dotted_pic".equals(fieldName)) {
      instance.dottedPic = jsonParser.C0(null);
    } else if ("eg_big_pic".equals(fieldName)) {
      instance.egBigPic = jsonParser.C0(null);
    } else if ("eg_pic".equals(fieldName)) {
      instance.egPic = jsonParser.C0(null);
    } else if ("key".equals(fieldName)) {
      instance.key = jsonParser.C0(null);
    } else if ("pic".equals(fieldName)) {
      instance.pic = jsonParser.C0(null);
    } else if ("require".equals(fieldName)) {
      instance.require = jsonParser.C0(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jsonParser.C0(null);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.C0(null);
    } else if ("user_pic".equals(fieldName)) {
      instance.userPic = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(SkuSecSellInfo.PicsBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    // Each key is written only when non-null, so an absent key and a null one look the same after
    // a round trip.
    if (object.cameraPic != null) {
      jsonGenerator.q1("camera_pic", object.cameraPic);
    }
    if (object.userDisplayPic != null) {
      jsonGenerator.q1("user_display_pic", object.userDisplayPic);
    }
    if (object.dottedPic != null) {
      jsonGenerator.q1("dotted_pic", object.dottedPic);
    }
    if (object.egBigPic != null) {
      jsonGenerator.q1("eg_big_pic", object.egBigPic);
    }
    if (object.egPic != null) {
      jsonGenerator.q1("eg_pic", object.egPic);
    }
    if (object.key != null) {
      jsonGenerator.q1("key", object.key);
    }
    if (object.pic != null) {
      jsonGenerator.q1("pic", object.pic);
    }
    if (object.require != null) {
      jsonGenerator.q1("require", object.require);
    }
    if (object.text != null) {
      jsonGenerator.q1("text", object.text);
    }
    if (object.tips != null) {
      jsonGenerator.q1("tips", object.tips);
    }
    if (object.userPic != null) {
      jsonGenerator.q1("user_pic", object.userPic);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
