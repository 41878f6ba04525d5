/*
 * Converts between a JSON object and a SkuDiscoverHeaderData.IconInfo with the keys img, link_url
 * and text. parse walks the object's keys and hands each value to parseField, which sends img to
 * the shared IconBean mapper and reads the other two as strings. serialize writes the keys back in
 * a fixed order and leaves out null fields.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.main.data.enumerable.IconBean;

import java.io.IOException;

public final class SkuDiscoverHeaderData$IconInfo$$JsonObjectMapper extends JsonMapper<SkuDiscoverHeaderData.IconInfo> {
  private static final JsonMapper<IconBean> imgMapper = LoganSquare.mapperFor(IconBean.class);

  @Override
  public SkuDiscoverHeaderData.IconInfo parse(JsonParser jp) throws IOException {
    SkuDiscoverHeaderData.IconInfo instance = new SkuDiscoverHeaderData.IconInfo();
    if (jp.getCurrentToken() == null) {
      jp.nextToken();
    }
    // A value that is not an object, such as a JSON null or an array, yields null. For an array,
    // skipChildren first steps past it, so the caller's parser ends on its closing token.
    if (jp.getCurrentToken() != JsonToken.START_OBJECT) {
      jp.skipChildren();
      return null;
    }
    while (jp.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jp.getCurrentName();
      jp.nextToken();
      parseField(instance, fieldName, jp);
      // If parseField ignored a key whose value is an object or array, this call skips to that
      // value's end, so the next nextToken lands on a key. After a handled value it does nothing.
      jp.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(SkuDiscoverHeaderData.IconInfo instance, String fieldName, JsonParser jp) throws IOException {
    if ("img".equals(fieldName)) {
      instance.img = imgMapper.parse(jp);
    } else if ("link_url".equals(fieldName)) {
      instance.linkUrl = jp.getValueAsString(null);
    } else if ("text".equals(fieldName)) {
      instance.text = jp.getValueAsString(null);
    }
  }

  @Override
  public void serialize(SkuDiscoverHeaderData.IconInfo object, JsonGenerator jg, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      jg.writeStartObject();
    }

    if (object.img != null) {
      jg.writeFieldName("img");
      imgMapper.serialize(object.img, jg, true);
    }

    if (object.linkUrl != null) {
      jg.writeStringField("link_url", object.linkUrl);
    }

    if (object.text != null) {
      jg.writeStringField("text", object.text);
    }
    if (writeStartAndEnd) {
      jg.writeEndObject();
    }
  }
}
