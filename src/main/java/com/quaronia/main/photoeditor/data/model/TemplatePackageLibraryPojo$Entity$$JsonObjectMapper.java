/*
 * Reads and writes the Entity inside the "data" object: a "package_version" string and a
 * "package_library" array, whose elements go through the TemplatePackage mapper one by one. parse
 * walks the fields and sends each to parseField. Any field with another name is ignored. serialize
 * writes only the fields that are non-null.
 */
package com.quaronia.main.photoeditor.data.model;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.photoeditor.data.model.TemplatePackageLibraryPojo.Entity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TemplatePackageLibraryPojo$Entity$$JsonObjectMapper extends JsonMapper<Entity> {
  private static final JsonMapper<TemplatePackage> TEMPLATEPACKAGE__JSONOBJECTMAPPER = LoganSquare.mapperFor(TemplatePackage.class);

  @Override
  public final Entity parse(JsonParser jsonParser) throws IOException {
    Entity object = new Entity();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public final void parseField(Entity object, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns a number or boolean into text, and gives null for an object, an
    // array or a JSON null.
    if ("package_version".equals(fieldName)) {
      object.packageVersion = jsonParser.getValueAsString(null);
    } else if ("package_library".equals(fieldName)) {
      // Only an array is read. Any other value, including a JSON null, leaves the list null, and
      // parse's skipChildren then steps over an object value.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<TemplatePackage> collection1 = new ArrayList<TemplatePackage>();
        // Each nextToken moves onto the next element's first token, and the nested parse reads
        // that element up to its end. Trace for [{...}, 5]: the object becomes a TemplatePackage,
        // the 5 makes the nested parse return null, and the list holds two entries, the second one
        // null.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          TemplatePackage object1 = TEMPLATEPACKAGE__JSONOBJECTMAPPER.parse(jsonParser);
          collection1.add(object1);
        }
        object.packageLibrary = collection1;
      } else {
        object.packageLibrary = null;
      }
    }
  }

  @Override
  public final void serialize(Entity object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // A null field is left out, not written as JSON null.
    if (object.packageVersion != null) {
      jsonGenerator.writeStringField("package_version", object.packageVersion);
    }
    List<TemplatePackage> list = object.packageLibrary;
    if (list != null) {
      jsonGenerator.writeFieldName("package_library");
      jsonGenerator.writeStartArray();
      for (TemplatePackage element1 : list) {
        // Null entries are dropped, so a list [a, null, b] is written as a two-element array and
        // does not come back the same size.
        if (element1 != null) {
          // Each element is a whole object of its own, so it is written with its own braces.
          TEMPLATEPACKAGE__JSONOBJECTMAPPER.serialize(element1, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
