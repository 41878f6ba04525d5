/*
 * Maps PasterLibrary.DataPojo, the whole sticker library response, to and from JSON. parse reads
 * one object and passes each field to parseField, which builds the "categories" array with the
 * PasterCategory.Pojo mapper, the "topPackages" array with the PasterPackage.Pojo mapper, and
 * keeps version as text. Each category element in turn parses its own header and package array, so
 * one call walks the full nested tree. serialize writes the same structure back.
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

public final class PasterLibrary$DataPojo$$JsonObjectMapper extends JsonMapper<PasterLibrary.DataPojo> {
/**
 * Both mappers are static and looked up once, then shared by reading and writing.
 */
private static final JsonMapper<PasterPackage.Pojo> packageMapper = LoganSquare.mapperFor(PasterPackage.Pojo.class);
private static final JsonMapper<PasterCategory.Pojo> categoryMapper = LoganSquare.mapperFor(PasterCategory.Pojo.class);

  @Override
  public PasterLibrary.DataPojo parse(JsonParser jsonParser) throws IOException {
    PasterLibrary.DataPojo instance = new PasterLibrary.DataPojo();
    // A fresh parser is moved onto its first token; a parser already placed on the object is left
    // alone.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input whose top value is not an object gives null, after skipping an array so the parser
    // stays in step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();

      parseField(instance, fieldName, jsonParser);

      // Drops the object or array value of any key that parseField does not handle.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PasterLibrary.DataPojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("categories".equals(fieldName)) {
      // Only a JSON array builds the list; JSON null or any other value sets categories to null,
      // which PasterLibrary.fromPojo turns into an empty list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterCategory.Pojo> collection1 = new ArrayList<PasterCategory.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PasterCategory.Pojo item1;
          // Each element is parsed as a full category Pojo, including its nested package array,
          // and null results are kept in the list.
          item1 = categoryMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.categories = collection1;
      } else {
        instance.categories = null;
      }
    }
    else if ("topPackages".equals(fieldName)) {
      // Same array handling as categories, but with the package mapper for each element.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<PasterPackage.Pojo> collection1 = new ArrayList<PasterPackage.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PasterPackage.Pojo item1;
          item1 = packageMapper.parse(jsonParser);

          collection1.add(item1);
        }
        instance.topPackages = collection1;
      } else {
        instance.topPackages = null;
      }
    }
    else if ("version".equals(fieldName)) {
      // getValueAsString turns a scalar into its text, so a numeric version 3 becomes "3"; JSON
      // null or a nested value gives null.
      instance.version = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PasterLibrary.DataPojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null list is left out, an empty list writes [], and null elements are skipped.
    List<PasterCategory.Pojo> collection1 = object.categories;
    if (collection1 != null) {
      jsonGenerator.writeFieldName("categories");
      jsonGenerator.writeStartArray();
      for (PasterCategory.Pojo object1 : collection1) {
        if (object1 != null) {
          categoryMapper.serialize(object1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<PasterPackage.Pojo> collection2 = object.topPackages;
    if (collection2 != null) {
      jsonGenerator.writeFieldName("topPackages");
      jsonGenerator.writeStartArray();
      for (PasterPackage.Pojo object2 : collection2) {
        if (object2 != null) {
          packageMapper.serialize(object2, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // A null version is left out, so it reads back as null.
    if (object.version != null) {
      jsonGenerator.writeStringField("version", object.version);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
