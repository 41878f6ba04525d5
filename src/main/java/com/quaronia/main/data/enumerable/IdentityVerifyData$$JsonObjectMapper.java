/*
 * Converts IdentityVerifyData to and from JSON. parse checks that the input is an object, then for
 * every key moves to the value and calls parseField. parseField either sets one of nine string
 * fields or hands the key to the BaseRespData mapper, so inherited fields are filled from the same
 * object. serialize writes each non-null string under its key, then has the parent mapper append
 * its own fields into the same object. Both methods share the key names, so renaming a key on one
 * side alone breaks the round trip.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class IdentityVerifyData$$JsonObjectMapper extends JsonMapper<IdentityVerifyData> {
  private static final JsonMapper<BaseRespData> PARENT_OBJECT_MAPPER = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public IdentityVerifyData parse(JsonParser jsonParser) throws IOException {
    IdentityVerifyData instance = new IdentityVerifyData();
    // Advances only when no token has been read yet.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // A JSON null or any other non-object returns null. skipChildren consumes an array or object
    // so the parser is left after the value.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips any nested value the field handlers did not consume, which keeps the parser on the
      // next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(IdentityVerifyData instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("agreement_url".equals(fieldName)) {
      // Each string key uses getValueAsString(null): a JSON null yields null, and a number such as
      // 1 yields "1".
      instance.agreementUrl = jsonParser.getValueAsString(null);
    } else if ("identity_card".equals(fieldName)) {
      instance.identityCard = jsonParser.getValueAsString(null);
    } else if ("name".equals(fieldName)) {
      instance.name = jsonParser.getValueAsString(null);
    } else if ("status".equals(fieldName)) {
      instance.status = jsonParser.getValueAsString(null);
    } else if ("status_txt".equals(fieldName)) {
      instance.statusTxt = jsonParser.getValueAsString(null);
    } else if ("tip".equals(fieldName)) {
      instance.tip = jsonParser.getValueAsString(null);
    } else if ("under_review_desc".equals(fieldName)) {
      instance.underReviewDesc = jsonParser.getValueAsString(null);
    } else if ("under_review_title".equals(fieldName)) {
      instance.underReviewTitle = jsonParser.getValueAsString(null);
    } else if ("verify_url".equals(fieldName)) {
      instance.verifyUrl = jsonParser.getValueAsString(null);
    } else {
      // Keys not matched above reach the parent mapper. Because of the order of checks, a key
      // named above is never offered to the parent.
      PARENT_OBJECT_MAPPER.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(IdentityVerifyData object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    // Null strings are omitted entirely. Parsing the output back therefore leaves them null, the
    // same as an absent key.
    if (object.agreementUrl != null) {
      jsonGenerator.writeStringField("agreement_url", object.agreementUrl);
    }
    if (object.identityCard != null) {
      jsonGenerator.writeStringField("identity_card", object.identityCard);
    }
    if (object.name != null) {
      jsonGenerator.writeStringField("name", object.name);
    }
    if (object.status != null) {
      jsonGenerator.writeStringField("status", object.status);
    }
    if (object.statusTxt != null) {
      jsonGenerator.writeStringField("status_txt", object.statusTxt);
    }
    if (object.tip != null) {
      jsonGenerator.writeStringField("tip", object.tip);
    }
    if (object.underReviewDesc != null) {
      jsonGenerator.writeStringField("under_review_desc", object.underReviewDesc);
    }
    if (object.underReviewTitle != null) {
      jsonGenerator.writeStringField("under_review_title", object.underReviewTitle);
    }
    if (object.verifyUrl != null) {
      jsonGenerator.writeStringField("verify_url", object.verifyUrl);
    }
    // Passing false tells the parent to add its fields without writing its own braces. The object
    // is already open, either here when writeStartAndEnd is true or by the caller.
    PARENT_OBJECT_MAPPER.serialize(object, jsonGenerator, false);
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
