/*
 * Maps PastersList.DataPojo, a list of recommended sticker packages with a version tag, to and
 * from JSON. parse walks the fields of one object and passes each to parseField, which builds the
 * "data" array by calling the RecommendPasterPackage.Pojo mapper once per element and keeps
 * version as text; serialize writes the same two keys back.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PastersList$DataPojo$$JsonObjectMapper extends JsonMapper<PastersList.DataPojo> {
/**
 * Looked up once when the class loads and used for every element of the data array.
 */
private static final JsonMapper<RecommendPasterPackage.Pojo> recommendPackageMapper = LoganSquare.mapperFor(RecommendPasterPackage.Pojo.class);

  @Override
  public PastersList.DataPojo parse(JsonParser jsonParser) throws IOException {
    PastersList.DataPojo instance = new PastersList.DataPojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any non-object value gives null, which PastersList.fromPojo turns into a null
    // PastersList.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Skips an unknown key's object or array value so the next key is read in turn.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PastersList.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("data".equals(fieldName)) {
      // Only a JSON array builds the list; JSON null or any other value sets data to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<RecommendPasterPackage.Pojo> collection1 = new ArrayList<RecommendPasterPackage.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          RecommendPasterPackage.Pojo item1;
          // The element mapper consumes each element up to its end, and whatever it returns, null
          // included, is added.
          item1 = recommendPackageMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.data = collection1;
      } else {
        instance.data = null;
      }
    }
    else if ("version".equals(fieldName)) {
      // A numeric version is kept as its text; JSON null gives null.
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PastersList.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out, an empty list writes [], and null elements are skipped, so [a,
    // null] is written with one package.
    List<RecommendPasterPackage.Pojo> collection1 = object.data;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("data");
      jsonGenerator.writeStartArray();
      for (RecommendPasterPackage.Pojo object1 : collection1) {
        if (object1 != null) {
          recommendPackageMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
