/*
 * Reads and writes ArtSizeData as JSON with Jackson streaming under LoganSquare. parse walks one
 * object and hands each key to parseField, which fills title, list, nextkey and id and passes
 * every other key to the BaseRespData mapper. serialize writes the same keys, skipping nulls, and
 * then lets the parent mapper add its fields inside the same object. List elements go through the
 * ArtSizeItem mapper both ways, so the two mappers must agree on element keys.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.common.http.model.BaseRespData;
import java.util.ArrayList;
import java.util.List;

public final class ArtSizeData$$JsonObjectMapper extends JsonMapper<ArtSizeData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<ArtSizeData.ArtSizeItem> ARTSIZEDATA_ARTSIZEITEM__JSONOBJECTMAPPER = LoganSquare.mapperFor(ArtSizeData.ArtSizeItem.class);

  @Override
  public ArtSizeData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    ArtSizeData instance = new ArtSizeData();
    // A parser that has not been advanced yet has no current token, so it is moved once onto the
    // first token. A parser already placed inside a larger document is left where it is.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as JSON null or a string, is skipped whole and gives
    // null rather than an empty ArtSizeData.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Steps from the field name onto its value, which is where parseField expects the parser to
      // be.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // This skips any object or array value that a branch did not read, so the next loop step
      // lands on the next field name. On a scalar value it does nothing.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(ArtSizeData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws java.io.IOException {
    if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else if ("list".equals(fieldName)) {
      // A list value that is not an array, for example null, sets list to null. An empty array []
      // gives an empty list.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<ArtSizeData.ArtSizeItem> collection = new ArrayList<ArtSizeData.ArtSizeItem>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          // Each element goes to the ArtSizeItem mapper, which returns null for an element that is
          // not an object, so the list can hold nulls.
          collection.add(ARTSIZEDATA_ARTSIZEITEM__JSONOBJECTMAPPER.parse(jsonParser));
        }
        instance.list = collection;
      } else {
        instance.list = null;
      }
    } else if ("nextkey".equals(fieldName)) {
      instance.nextKey = jsonParser.getValueAsString(null);
    } else if ("id".equals(fieldName)) {
      instance.id = jsonParser.getValueAsString(null);
    } else {
      // Keys not named above go to the BaseRespData mapper, so fields inherited from BaseRespData
      // are filled from the same JSON object.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(ArtSizeData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws java.io.IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    final List<ArtSizeData.ArtSizeItem> lslocallist = object.list;
    if (lslocallist != null) {
      jsonGenerator.writeFieldName("list");
      jsonGenerator.writeStartArray();
      for (ArtSizeData.ArtSizeItem element : lslocallist) {
        // Null elements are dropped when writing, so a list holding nulls comes back shorter after
        // a write and a read.
        if (element != null) {
          ARTSIZEDATA_ARTSIZEITEM__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.nextKey != null) {
      jsonGenerator.writeStringField("nextkey", object.nextKey);
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    // Passing false makes the parent write its fields inside this object's braces, after title,
    // list, nextkey and id.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
