/*
 * Converts JSON to and from GrowthCodeData using Jackson streaming calls, under the LoganSquare
 * mapper contract. parse walks the object's fields and hands each one to parseField. parseField
 * fills the six own fields, sends the nested invite and snkrs objects to their own mappers, and
 * passes any other name on to the BaseRespData mapper. serialize writes the non-null own fields
 * first, then lets the BaseRespData mapper add its fields into the same object. The three mapper
 * fields are looked up once, when the class loads, and every call shares them.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;
import com.quaronia.main.shop.enumerable.checkcodebeans.InviteResponse;

import java.io.IOException;

public final class GrowthCodeData$$JsonObjectMapper extends JsonMapper<GrowthCodeData> {
  private static final JsonMapper<BaseRespData> parentObjectMapper = LoganSquare.mapperFor(BaseRespData.class);
  private static final JsonMapper<GrowthCodeData.SnkrsData> COM_NICE_MAIN_SHOP_ENUMERABLE_GROWTHCODEDATA_SNKRSDATA__JSONOBJECTMAPPER = LoganSquare.mapperFor(GrowthCodeData.SnkrsData.class);

  private static final JsonMapper<InviteResponse> COM_NICE_MAIN_SHOP_ENUMERABLE_CHECKCODEBEANS_INVITERESPONSE__JSONOBJECTMAPPER = LoganSquare.mapperFor(InviteResponse.class);

  @Override
  public GrowthCodeData parse(JsonParser jsonParser) throws IOException {
    GrowthCodeData instance = new GrowthCodeData();
    // A parser that has not started yet has no current token, so one step moves it onto the
    // opening brace. This lets the same method work at top level and when called for a nested
    // value.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, such as JSON null or an array, yields null rather than an
    // empty instance. skipChildren consumes an array or object, so the caller's parser stays in
    // step.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a field name, steps onto its value and dispatches it. skipChildren then
    // consumes any nested object or array that the handler left unread, so the next token is the
    // next field name.
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(GrowthCodeData instance, String fieldName, JsonParser jsonParser) throws IOException {
    // getValueAsString(null) turns a number or boolean into text and yields null for JSON null or
    // a nested structure. For example, "amount": 12 becomes "12".
    if ("amount".equals(fieldName)) {
      instance.amount = jsonParser.getValueAsString(null);
    } else if ("click_url".equals(fieldName)) {
      instance.clickUrl = jsonParser.getValueAsString(null);
    } else if ("invite".equals(fieldName)) {
      instance.setInvite(COM_NICE_MAIN_SHOP_ENUMERABLE_CHECKCODEBEANS_INVITERESPONSE__JSONOBJECTMAPPER.parse(jsonParser));
    } else if ("snkrs".equals(fieldName)) {
      instance.snkrs = COM_NICE_MAIN_SHOP_ENUMERABLE_GROWTHCODEDATA_SNKRSDATA__JSONOBJECTMAPPER.parse(jsonParser);
    } else if ("tips".equals(fieldName)) {
      instance.tips = jsonParser.getValueAsString(null);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    } else {
      // Names not matched above, including those BaseRespData declares, go to the parent mapper,
      // which decides whether to keep or drop them.
      parentObjectMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(GrowthCodeData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null fields are left out rather than written as JSON null, so parsing the output leaves them
    // null again.
    if (object.amount != null) {
      jsonGenerator.writeStringField("amount", object.amount);
    }
    if (object.clickUrl != null) {
      jsonGenerator.writeStringField("click_url", object.clickUrl);
    }
    if (object.getInvite() != null) {
      jsonGenerator.writeFieldName("invite");
      COM_NICE_MAIN_SHOP_ENUMERABLE_CHECKCODEBEANS_INVITERESPONSE__JSONOBJECTMAPPER.serialize(object.getInvite(), jsonGenerator, true);
    }
    if (object.snkrs != null) {
      jsonGenerator.writeFieldName("snkrs");
      COM_NICE_MAIN_SHOP_ENUMERABLE_GROWTHCODEDATA_SNKRSDATA__JSONOBJECTMAPPER.serialize(object.snkrs, jsonGenerator, true);
    }
    if (object.tips != null) {
      jsonGenerator.writeStringField("tips", object.tips);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    // Passing false makes the parent mapper write its fields into this object without braces of
    // its own. It must run before writeEndObject.
    parentObjectMapper.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
