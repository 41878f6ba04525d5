package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TakePhotoHelpResult$$JsonObjectMapper extends JsonMapper<TakePhotoHelpResult> {
  /**
   * Resolved once when the class loads and shared by all parses.
   */
  private static final JsonMapper<TakePhotoHelpResult.Info> infoMapper = LoganSquare.mapperFor(TakePhotoHelpResult.Info.class);

  @Override
  public TakePhotoHelpResult parse(JsonParser jsonParser) throws IOException {
    TakePhotoHelpResult instance = new TakePhotoHelpResult();
    if (jsonParser.Q() == null) {
      jsonParser.T0();
    }
    // Returns null, not an empty result, when the input is not an object.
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
  public void parseField(TakePhotoHelpResult instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("info".equals(fieldName)) {
      // An info value that is not an array, such as JSON null, sets info to null. Each element
      // that is not an object parses to null and is kept in the list, so readers must check items.
      if (jsonParser.Q() == JsonToken.START_ARRAY) {
        ArrayList<TakePhotoHelpResult.Info> collection = new ArrayList<TakePhotoHelpResult.Info>();
        while (jsonParser.T0() != JsonToken.END_ARRAY) {
          TakePhotoHelpResult.Info item = infoMapper.parse(jsonParser);
          collection.add(item);
        }
        instance.info = collection;
      } else {
        instance.info = null;
      }
    }
  }

  @Override
  public void serialize(TakePhotoHelpResult object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // With writeStartAndEnd false the caller must open and close the enclosing object.
    if (writeStartAndEnd) {
      jsonGenerator.j1();
    }
    List<TakePhotoHelpResult.Info> infoList = object.info;
    if (infoList != null) {
      jsonGenerator.x0("info");
      jsonGenerator.f1();
      for (TakePhotoHelpResult.Info item : infoList) {
        // Null items are dropped from the output array.
        if (item != null) {
          TakePhotoHelpResult$$JsonObjectMapper.infoMapper.serialize(item, jsonGenerator, true);
        }
      }
      jsonGenerator.t0();
    }
    if (writeStartAndEnd) {
      jsonGenerator.u0();
    }
  }
}
