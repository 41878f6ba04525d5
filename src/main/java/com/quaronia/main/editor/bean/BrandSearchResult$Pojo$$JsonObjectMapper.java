/*
 * Reads and writes BrandSearchResult.Pojo as JSON with Jackson's streaming parser and generator,
 * in the LoganSquare mapper form. parse walks the object's fields and hands each one to
 * parseField. parseField fills the two Brand.Pojo lists, id and stat_id itself, and passes every
 * other name to the BaseRespData mapper so inherited fields are filled on the same object.
 * serialize writes the same names back, then appends the base fields inside the same JSON object.
 */
package com.quaronia.main.editor.bean;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class BrandSearchResult$Pojo$$JsonObjectMapper extends JsonMapper<BrandSearchResult.Pojo> {
  /**
   * Both helper mappers are looked up once and shared by every instance.
   */
  private static final JsonMapper<BaseRespData> BASERESPDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<Brand.Pojo> BRAND_POJO__JSONOBJECTMAPPER = LoganSquare.mapperFor(Brand.Pojo.class);

  @Override
  public BrandSearchResult.Pojo parse(JsonParser jsonParser) throws IOException {
    BrandSearchResult.Pojo object = new BrandSearchResult.Pojo();
    // A parser that has not yet been advanced has no current token, so it is stepped once to reach
    // the opening brace.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Input that is not an object, such as an array or null, is skipped whole and yields null.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      // Moves from the field name to its value before parseField reads it. skipChildren then
      // passes over any value that parseField did not consume.
      jsonParser.nextToken();
      parseField(object, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return object;
  }

  @Override
  public void parseField(BrandSearchResult.Pojo object, String fieldName, JsonParser jsonParser) throws IOException {
    if ("rec_point_tags".equals(fieldName)) {
      // Any non-array value, JSON null included, sets the list to null. Example:
      // "rec_tags":[{...},{...}] gives a two-element list, each element parsed by the Brand.Pojo
      // mapper.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand.Pojo> list = new ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.recPointTags = list;
      } else {
        object.recPointTags = null;
      }
    } else if ("rec_tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand.Pojo> list = new ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          list.add(BRAND_POJO__JSONOBJECTMAPPER.parse(jsonParser));
        }
        object.recTags = list;
      } else {
        object.recTags = null;
      }
    } else if ("id".equals(fieldName)) {
      // getValueAsString with a null default yields null for a JSON null or a non-scalar value.
      object.id = jsonParser.getValueAsString(null);
    } else if ("stat_id".equals(fieldName)) {
      object.statId = jsonParser.getValueAsString(null);
    } else {
      BASERESPDATA__JSONOBJECTMAPPER.parseField(object, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(BrandSearchResult.Pojo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null lists are left out entirely and null elements inside a list are skipped, so a list read
    // back can be shorter than the one written.
    List<Brand.Pojo> lparcel_recPointTags = object.recPointTags;
    if (lparcel_recPointTags != null) {
      jsonGenerator.writeFieldName("rec_point_tags");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo element : lparcel_recPointTags) {
        if (element != null) {
          BRAND_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Brand.Pojo> lparcel_recTags = object.recTags;
    if (lparcel_recTags != null) {
      jsonGenerator.writeFieldName("rec_tags");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo element : lparcel_recTags) {
        if (element != null) {
          BRAND_POJO__JSONOBJECTMAPPER.serialize(element, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    if (object.id != null) {
      jsonGenerator.writeStringField("id", object.id);
    }
    if (object.statId != null) {
      jsonGenerator.writeStringField("stat_id", object.statId);
    }
    // Passing false keeps the base fields inside this object instead of opening a nested one.
    BASERESPDATA__JSONOBJECTMAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
