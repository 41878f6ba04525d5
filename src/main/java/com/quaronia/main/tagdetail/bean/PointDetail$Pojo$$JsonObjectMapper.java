/*
 * Converts a PointDetail.Pojo to and from JSON by walking Jackson tokens, and hands each element
 * of the "point_info" array to the PointInfo mapper that LoganSquare supplies. parse moves onto
 * the object's opening brace, then for each field moves to its value and calls parseField, and
 * skips whatever that value still holds, so unknown fields are passed over. serialize writes only
 * the point_info array, leaves it out when the list is null and drops null elements.
 */
package com.quaronia.main.tagdetail.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class PointDetail$Pojo$$JsonObjectMapper extends JsonMapper<PointDetail.Pojo> {
  /**
   * Looked up once when the class loads and shared by parse and serialize for every array element.
   */
  private static final com.bluelinelabs.logansquare.JsonMapper<com.quaronia.main.tagdetail.bean.PointInfo.Pojo> pointInfoMapper = LoganSquare.mapperFor(com.quaronia.main.tagdetail.bean.PointInfo.Pojo.class);

  @Override
  public PointDetail.Pojo parse(JsonParser jsonParser) throws IOException {
    PointDetail.Pojo instance = new PointDetail.Pojo();
    // On a fresh parser no token has been read yet, so it moves once; when called for an array
    // element the caller has already placed it on the element's first token.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A value that is not an object, such as null or a number, gives null; skipChildren passes
    // over it if it is an array.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the FIELD_NAME token onto the value, which parseField expects as its current
      // token.
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // For a field parseField ignored, an object or array value is skipped to its end token, so
      // the next nextToken lands on the following field name; after point_info the parser already
      // sits on END_ARRAY, and there this call has no effect.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PointDetail.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("point_info".equals(fieldName)) {
      // Any value other than an array, JSON null included, sets pointInfo to null instead of
      // keeping an earlier list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        java.util.ArrayList<PointInfo.Pojo> collection115 = new ArrayList<PointInfo.Pojo>();
        // Each element is parsed where it stands, and one that is not an object comes back null
        // and is still added: [{...}, null] gives a list of two with a null second entry.
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          PointInfo.Pojo item115 = pointInfoMapper.parse(jsonParser);
          
          collection115.add(item115);
        }
        instance.pointInfo = collection115;
      } else {
        instance.pointInfo = null;
      }
    }
  }

  @Override
  public void serialize(PointDetail.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    
    java.util.List<PointInfo.Pojo> lista = object.pointInfo;
    // A null list leaves the key out entirely instead of writing JSON null.
    if (lista != null) {
      jsonGenerator.writeFieldName("point_info");
      jsonGenerator.writeStartArray();
      
      for (com.quaronia.main.tagdetail.bean.PointInfo.Pojo pointInfo : lista) {
        // Null entries are skipped, so a list of three with one null writes an array of two.
        if (pointInfo != null) {
          // true so each element is wrapped in its own braces.
          pointInfoMapper.serialize(pointInfo, jsonGenerator, true);
        }
      }
      
      jsonGenerator.writeEndArray();
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
