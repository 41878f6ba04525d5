/*
 * Reads and writes one search result item's JSON object as a Pojo, using the same token loop as
 * the nested mappers. Yes/no flags pass through YesNoConverter, the type text passes through
 * SearchType's converter, and desc_info and verify_info go to their own mappers fetched from
 * LoganSquare. Serializing always writes the three flags, id and type, and writes text or nested
 * fields only when they are not null.
 */
package com.quaronia.main.search.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;

import java.io.IOException;

public final class SearchResultItemData$Pojo$$JsonObjectMapper extends JsonMapper<SearchResultItemData.Pojo> {
  /**
   * Both nested mappers are looked up once when the class loads, and every parse and serialize
   * call shares them.
   */
  private static final JsonMapper<SearchResultItemData.VerifyInfoPojo> verifyInfoMapper = LoganSquare.mapperFor(SearchResultItemData.VerifyInfoPojo.class);
  private static final JsonMapper<SearchResultItemData.DescInfoPojo> descInfoMapper = LoganSquare.mapperFor(SearchResultItemData.DescInfoPojo.class);

  /**
   * The converters hold no per-call state here, so one static instance of each serves every field
   * that needs it.
   */
  protected static final SearchType.SearchTypeConverter TYPE_CONVERTER = new SearchType.SearchTypeConverter();

  protected static final YesNoConverter YES_NO_CONVERTER = new YesNoConverter();

  @Override
  public SearchResultItemData.Pojo parse(JsonParser jsonParser) throws IOException {
    SearchResultItemData.Pojo instance = new SearchResultItemData.Pojo();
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
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SearchResultItemData.Pojo instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("able_follow".equals(fieldName)) {
      instance.ableFollow = (boolean) YES_NO_CONVERTER.parse(jsonParser);
    } else if ("cover".equals(fieldName)) {
      instance.cover = jsonParser.getValueAsString(null);
    } else if ("desc_info".equals(fieldName)) {
      instance.descInfo = descInfoMapper.parse(jsonParser);
    } else if ("id".equals(fieldName)) {
      // getValueAsLong gives 0 for a value it cannot read as a number, so a bad id ends up as 0,
      // the same as a missing one.
      instance.id = jsonParser.getValueAsLong();
    } else if ("is_followed".equals(fieldName)) {
      instance.followed = (boolean) YES_NO_CONVERTER.parse(jsonParser);
    } else if ("is_verified".equals(fieldName)) {
      instance.verified = (boolean) YES_NO_CONVERTER.parse(jsonParser);
    } else if ("mark_pic".equals(fieldName)) {
      instance.markPic = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("remark_name".equals(fieldName)) {
      instance.remarkName = jsonParser.getValueAsString(null);
    } else if ("type".equals(fieldName)) {
      // Unknown type text does not fail the parse; the converter turns it into GENERAL.
      instance.type = TYPE_CONVERTER.parse(jsonParser);
    } else if ("sense".equals(fieldName)) {
      instance.sense = jsonParser.getValueAsString(null);
    } else if ("tag_type".equals(fieldName)) {
      instance.tagType = jsonParser.getValueAsString(null);
    } else if ("verify_info".equals(fieldName)) {
      // If verify_info holds a non-object value, its mapper returns null and verifyInfo stays
      // null.
      instance.verifyInfo = verifyInfoMapper.parse(jsonParser);
    }
  }

  @Override
  public void serialize(SearchResultItemData.Pojo object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // The flags are primitives with no null state, so they are written every time, false included;
    // the true argument has the converter write the field name before the value.
    YES_NO_CONVERTER.serialize(object.ableFollow, "able_follow", true, generator);
    if (object.cover != null) {
      generator.writeStringField("cover", object.cover);
    }
    if (object.descInfo != null) {
      // Only the name is written here, because the nested mapper opens and closes the object
      // itself when it is passed true.
      generator.writeFieldName("desc_info");
      descInfoMapper.serialize(object.descInfo, generator, true);
    }
    // id is always written, so a missing id comes back out as 0.
    generator.writeNumberField("id", object.id);
    YES_NO_CONVERTER.serialize(object.followed, "is_followed", true, generator);
    YES_NO_CONVERTER.serialize(object.verified, "is_verified", true, generator);
    if (object.markPic != null) {
      generator.writeStringField("mark_pic", object.markPic);
    }
    if (object.name != null) {
      generator.writeStringField("name", object.name);
    }
    if (object.remarkName != null) {
      generator.writeStringField("remark_name", object.remarkName);
    }
    // type goes to the converter even when it is null, and convertToString maps null to null.
    TYPE_CONVERTER.serialize(object.type, "type", true, generator);
    if (object.sense != null) {
      generator.writeStringField("sense", object.sense);
    }
    if (object.tagType != null) {
      generator.writeStringField("tag_type", object.tagType);
    }
    if (object.verifyInfo != null) {
      generator.writeFieldName("verify_info");
      verifyInfoMapper.serialize(object.verifyInfo, generator, true);
    }
    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
