/*
 * Converts JSON objects to and from SnkrsShareInfo through Jackson's streaming parser and
 * generator under LoganSquare's JsonMapper contract. parse walks the fields of one object and
 * hands each to parseField, which reads title as a string and gives the six platform objects to a
 * shared ShareRequest.Pojo mapper. It then calls initShareRequests so the derived channel list and
 * request map exist before the instance is returned. serialize writes only fields that are not
 * null.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.share.enumerable.ShareRequest;

import java.io.IOException;

public final class SnkrsShareInfo$$JsonObjectMapper extends JsonMapper<SnkrsShareInfo> {
  /**
   * One mapper, looked up once, is shared by all six platform fields for both reading and writing.
   */
  private static final JsonMapper<ShareRequest.Pojo> pojoMapper = LoganSquare.mapperFor(ShareRequest.Pojo.class);

  @Override
  public SnkrsShareInfo parse(JsonParser jsonParser) throws IOException {
      SnkrsShareInfo instance = new SnkrsShareInfo();
      // A fresh parser has no current token yet, so it is advanced once before the START_OBJECT
      // check.
      if (jsonParser.getCurrentToken() == null) {
          jsonParser.nextToken();
      }
      // Any other value, such as JSON null or an array, is skipped whole, and the result is null
      // rather than an empty instance.
      if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
          jsonParser.skipChildren();
          return null;
      }
      while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
          String fieldName = jsonParser.getCurrentName();
          // Moves from the field name onto its value so that parseField reads the value token.
          jsonParser.nextToken();
          parseField(instance, fieldName, jsonParser);
          // Skips any object or array that parseField left unread, such as the value of an unknown
          // key, so the loop resumes at the next field name.
          jsonParser.skipChildren();
      }
      // Runs only after every key has been read, so the order of keys in the JSON does not affect
      // the derived collections.
      instance.initShareRequests();
      return instance;
  }

  @Override
  public void parseField(SnkrsShareInfo instance, String fieldName, JsonParser jsonParser) throws IOException {
      if ("instagram".equals(fieldName)) {
          instance.instagram = pojoMapper.parse(jsonParser);
      } else if ("qq".equals(fieldName)) {
          instance.qq = pojoMapper.parse(jsonParser);
      } else if ("qzone".equals(fieldName)) {
          instance.qzone = pojoMapper.parse(jsonParser);
      } else if ("title".equals(fieldName)) {
          // Yields null for a JSON null or for an object or array value.
          instance.title = jsonParser.getValueAsString(null);
      } else if ("wechat_contact".equals(fieldName)) {
          instance.wechatContact = pojoMapper.parse(jsonParser);
      } else if ("wechat_moment".equals(fieldName)) {
          instance.wechatMoment = pojoMapper.parse(jsonParser);
      } else if ("weibo".equals(fieldName)) {
          instance.weibo = pojoMapper.parse(jsonParser);
      }
  }

  @Override
  public void serialize(SnkrsShareInfo object, JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
      // Passing false lets a caller write these fields into an object it has already opened.
      if (writeStartAndEnd) {
          jsonGenerator.writeStartObject();
      }
      // Null fields are left out rather than written as JSON null, and parsing that output leaves
      // them null again.
      if (object.instagram != null) {
          jsonGenerator.writeFieldName("instagram");
          pojoMapper.serialize(object.instagram, jsonGenerator, true);
      }
      if (object.qq != null) {
          jsonGenerator.writeFieldName("qq");
          pojoMapper.serialize(object.qq, jsonGenerator, true);
      }
      if (object.qzone != null) {
          jsonGenerator.writeFieldName("qzone");
          pojoMapper.serialize(object.qzone, jsonGenerator, true);
      }
      if (object.title != null) {
          jsonGenerator.writeStringField("title", object.title);
      }
      if (object.wechatContact != null) {
          jsonGenerator.writeFieldName("wechat_contact");
          pojoMapper.serialize(object.wechatContact, jsonGenerator, true);
      }
      if (object.wechatMoment != null) {
          jsonGenerator.writeFieldName("wechat_moment");
          pojoMapper.serialize(object.wechatMoment, jsonGenerator, true);
      }
      if (object.weibo != null) {
          jsonGenerator.writeFieldName("weibo");
          pojoMapper.serialize(object.weibo, jsonGenerator, true);
      }
      if (writeStartAndEnd) {
          jsonGenerator.writeEndObject();
      }
  }
}
