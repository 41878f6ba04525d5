package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class TakePhotoHelpResult$Info$$JsonObjectMapper extends JsonMapper<TakePhotoHelpResult.Info> {
  @Override
  public TakePhotoHelpResult.Info parse(JsonParser jsonParser) throws IOException {
    TakePhotoHelpResult.Info instance = new TakePhotoHelpResult.Info();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Input that is not an object returns null, and the info list stores that null as is.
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
  public void parseField(TakePhotoHelpResult.Info instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("desc".equals(fieldName)) {
      instance.desc = jsonParser.C0(null);
    } else if ("pic_url".equals(fieldName)) {
      instance.picUrl = jsonParser.C0(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.C0(null);
    }
  }

  @Override
  public void serialize(TakePhotoHelpResult.Info object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    String desc = object.desc;
    // Each string is written only when non-null, so absent fields stay absent after a round trip.
    if (desc != null) {
      jsonGenerator.q1("desc", desc);
    }
    String picUrl = object.picUrl;
    if (picUrl != null) {
      jsonGenerator.q1("pic_url", picUrl);
    }
    String title = object.title;
    if (title != null) {
      jsonGenerator.q1("title", title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
