/*
 * Reads and writes TemplateGroup objects as JSON. It handles the keys topic_list, is_package, tags
 * and templates itself and passes every other key to the BaseStickerGroup mapper, so the inherited
 * fields live in the same JSON object. parse dispatches each key to parseField and, only once the
 * whole object is read, calls onJsonParseComplete, which turns the parsed topic pojos into Brand
 * values. Array elements go to the Brand.Pojo, IntelligentTag and Template mappers. serialize
 * writes this class's keys first and then the parent's keys inside the same braces.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.enumerable.BaseStickerGroup;
import com.quaronia.common.data.enumerable.Brand;
import com.quaronia.common.data.enumerable.IntelligentTag;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class TemplateGroup$$JsonObjectMapper extends JsonMapper<TemplateGroup> {
  private static final JsonMapper<BaseStickerGroup> parentObjectMapper = LoganSquare.mapperFor(BaseStickerGroup.class);
  protected static final YesNoConverter COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER = new YesNoConverter();

  private static final JsonMapper<Template> templateMapper = LoganSquare.mapperFor(Template.class);

  private static final JsonMapper<Brand.Pojo> brandPojoMapper = LoganSquare.mapperFor(Brand.Pojo.class);

  private static final JsonMapper<IntelligentTag> intelligentTagMapper = LoganSquare.mapperFor(IntelligentTag.class);


  @Override
  public TemplateGroup parse(JsonParser jsonParser) throws IOException {
    TemplateGroup _instance = new TemplateGroup();
    // Moves a fresh parser onto its first token; for an array element the parser is already there.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, moves to its value, dispatches it and then skips any nested value
    // left unread, so an unknown object or array value cannot throw off the key loop.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String _fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(_instance, _fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    // Runs only after every key is read, because topic_list can appear anywhere in the object; an
    // instance filled through parseField alone, or built by hand, never gets hashTagList.
    _instance.onJsonParseComplete();
    return _instance;
  }

  @Override
  public void parseField(TemplateGroup _instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("topic_list".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Brand.Pojo> list = new ArrayList<Brand.Pojo>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Brand.Pojo item = brandPojoMapper.parse(jsonParser);
          list.add(item);
        }
        _instance.hashTagPojoList = list;
      } else {
        _instance.hashTagPojoList = null;
      }
    } else if ("is_package".equals(fieldName)) {
      // The converter turns the raw value into a Boolean, which is unboxed into the primitive
      // field.
      _instance.is_package = COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.parse(jsonParser).booleanValue();
    } else if ("tags".equals(fieldName)) {
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<IntelligentTag> list = new ArrayList<IntelligentTag>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          IntelligentTag item = intelligentTagMapper.parse(jsonParser);
          list.add(item);
        }
        _instance.tagList = list;
      } else {
        _instance.tagList = null;
      }
    } else if ("templates".equals(fieldName)) {
      // A null or non-object element comes back null from the Template mapper and is still added
      // to the list.
      if (jsonParser.getCurrentToken() == JsonToken.START_ARRAY) {
        ArrayList<Template> list = new ArrayList<Template>();
        while (jsonParser.nextToken() != JsonToken.END_ARRAY) {
          Template item = templateMapper.parse(jsonParser);
          list.add(item);
        }
        _instance.templates = list;
      } else {
        _instance.templates = null;
      }
    } else {
      // Keys checked above are handled before the parent mapper sees them, so tags here always
      // fills the IntelligentTag list.
      parentObjectMapper.parseField(_instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(TemplateGroup object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Only the topic pojos are written; hashTagList is derived on parse and has no key of its own.
    List<Brand.Pojo> lstHashTagPojo = object.hashTagPojoList;
    if (lstHashTagPojo != null) {
      jsonGenerator.writeFieldName("topic_list");
      jsonGenerator.writeStartArray();
      for (Brand.Pojo hashTagPojo : lstHashTagPojo) {
        if (hashTagPojo != null) {
          brandPojoMapper.serialize(hashTagPojo, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // is_package goes to the converter on every call with no null check, because the field is a
    // primitive.
    COM_NICE_COMMON_DATA_JSONCONVERTERS_YESNOCONVERTER.serialize(object.is_package, "is_package", true, jsonGenerator);
    List<IntelligentTag> lstTag = object.tagList;
    if (lstTag != null) {
      jsonGenerator.writeFieldName("tags");
      jsonGenerator.writeStartArray();
      for (IntelligentTag tag : lstTag) {
        if (tag != null) {
          intelligentTagMapper.serialize(tag, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    List<Template> lstTemplate = object.templates;
    if (lstTemplate != null) {
      jsonGenerator.writeFieldName("templates");
      jsonGenerator.writeStartArray();
      for (Template template : lstTemplate) {
        // Null entries are skipped, so a parsed [null] is written back as [].
        if (template != null) {
          templateMapper.serialize(template, jsonGenerator, true);
        }
      }
      jsonGenerator.writeEndArray();
    }
    // Passing false makes the parent write its fields without opening or closing an object, so
    // they land in the braces opened above.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
