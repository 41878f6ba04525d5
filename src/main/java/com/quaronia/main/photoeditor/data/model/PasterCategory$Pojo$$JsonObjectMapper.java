/*
 * Maps PasterCategory.Pojo, a category header plus its sticker packages, to and from JSON.
 * parseField hands "category" to the Category mapper and builds "packages" by calling the package
 * mapper on each array element, and serialize does the same in reverse, writing each nested value
 * as a complete object. The category mapper is the one for PasterCategory.Category.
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

public final class PasterCategory$Pojo$$JsonObjectMapper extends JsonMapper<PasterCategory.Pojo> {
/**
 * Both element mappers are looked up once, when the class loads, and shared by every call.
 */
private static final JsonMapper<PasterPackage.Pojo> packageMapper = LoganSquare.mapperFor(PasterPackage.Pojo.class);
private static final JsonMapper<PasterCategory.Category> categoryMapper = LoganSquare.mapperFor(PasterCategory.Category.class);

  @Override
  public PasterCategory.Pojo parse(JsonParser jsonParser) throws IOException {
    PasterCategory.Pojo instance = new PasterCategory.Pojo();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A JSON null or any non-object element of a "categories" array comes back as null.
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
  public void parseField(PasterCategory.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // A JSON null here leaves category null because the Category mapper returns null for it;
      // PasterCategory.fromPojo then throws on its first field read and lands in its catch.
      instance.category = categoryMapper.parse(jsonParser);
    }
    else if ("packages".equals(fieldName)) {
      // Only a JSON array builds a list; JSON null or any other value sets packages to null.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterPackage.Pojo> collection1 = new ArrayList<PasterPackage.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PasterPackage.Pojo item1;
          // The package mapper consumes each element up to its end, and its result, null included,
          // is added as is.
          item1 = packageMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.packages = collection1;
      } else {
        instance.packages = null;
      }
    }
  }

  @Override
  public void serialize(PasterCategory.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.category != null) {
      jsonGenerator.writeFieldName("category");
      // Passing true makes the Category mapper write its own braces, so the category is a nested
      // object under the key.
      categoryMapper.serialize(object.category, jsonGenerator, true);
    }
    List<PasterPackage.Pojo> collection1 = object.packages;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("packages");
      jsonGenerator.writeStartArray();
      // Null packages are skipped, so the written array can be shorter than the list.
      for (PasterPackage.Pojo object1 : collection1) {
        if (object1 != null) {
          packageMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
