/*
 * Converts a ChannelAccessBean to and from a JSON object with the string keys "category" and
 * "category_name". The channel mapper uses it for each element of "channel_access". parse returns
 * null for anything that is not an object and ignores unknown keys. serialize writes only the
 * non-null fields.
 */
package com.quaronia.main.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

import java.io.IOException;

public final class AppraisalOrganizationBean$ChannelListBean$ChannelAccessBean$$JsonObjectMapper extends JsonMapper<AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean> {
  @Override
  public AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean parse(JsonParser jsonParser) throws IOException {
    AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean instance = new AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      // A null element inside "channel_access" comes back here as null and becomes a null entry in
      // the parsed list.
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Skips the nested values of keys that parseField ignores, so the loop next sees a field
      // name or END_OBJECT.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("category".equals(fieldName)) {
      // A numeric value such as 3 is stored as "3". A null, object or array value gives null.
      instance.category = jsonParser.getValueAsString(null);
    } else if ("category_name".equals(fieldName)) {
      instance.categoryName = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(AppraisalOrganizationBean.ChannelListBean.ChannelAccessBean object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }

    if (object.category != null) {
      jsonGenerator.writeStringField("category", object.category);
    }

    if (object.categoryName != null) {
      jsonGenerator.writeStringField("category_name", object.categoryName);
    }

    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
