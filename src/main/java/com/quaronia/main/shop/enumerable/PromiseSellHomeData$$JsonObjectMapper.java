/*
 * Converts between JSON objects and PromiseSellHomeData using a Jackson streaming parser and
 * generator. parse checks that the stream is at an object, then hands each key to parseField.
 * parseField fills the matching field and passes nested objects and the banner_label array to the
 * static per-type mappers. serialize writes the same keys back and skips any field that is null.
 * Nested mappers are called with writeStartAndEnd true, so each nested value gets its own braces.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class PromiseSellHomeData$$JsonObjectMapper extends JsonMapper<PromiseSellHomeData> {
  /**
   * Nested mappers are looked up once through LoganSquare when the class loads and are shared by
   * all calls. Both parse and serialize route nested values through them.
   */
  private static final JsonMapper<PromiseSellHomeData.FeedBean> feedBeanMapper = LoganSquare.mapperFor(PromiseSellHomeData.FeedBean.class);
  private static final JsonMapper<PromiseSellHomeData.PromiseRule> promiseRuleMapper = LoganSquare.mapperFor(PromiseSellHomeData.PromiseRule.class);
  private static final JsonMapper<PromiseSellHomeData.BannerLabelBean> bannerLabelBeanMapper = LoganSquare.mapperFor(PromiseSellHomeData.BannerLabelBean.class);
  private static final JsonMapper<PromiseSellHomeData.BottomBean> bottomBeanMapper = LoganSquare.mapperFor(PromiseSellHomeData.BottomBean.class);

  @Override
  public PromiseSellHomeData parse(com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    PromiseSellHomeData instance = new PromiseSellHomeData();
    // A parser that has not been advanced yet has no current token, so one step is taken to reach
    // the first token before the object check.
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Anything other than an object, including a JSON null, is skipped as a whole and yields null
    // rather than an empty instance.
    if (jsonParser.getCurrentToken() != com.fasterxml.jackson.core.JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    // Each pass reads a key, steps onto its value and lets parseField consume it. skipChildren
    // then moves past any object or array value that parseField did not read, such as one under an
    // unknown key, so the next nextToken lands on the following key.
    while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(PromiseSellHomeData instance, String fieldName, com.fasterxml.jackson.core.JsonParser jsonParser) throws IOException {
    // Keys not listed here are ignored; the caller's skipChildren steps over their values.
    if ("banner_img".equals(fieldName)) {
      instance.bannerImg = jsonParser.getValueAsString(null);
    } else if ("banner_label".equals(fieldName)) {
      // Only an array fills bannerLabel; any other value, including null or a single object, sets
      // it to null. An empty array gives an empty list. Each element goes through
      // bannerLabelBeanMapper, so an element that is not an object is added as a null entry.
      if (jsonParser.getCurrentToken() == com.fasterxml.jackson.core.JsonToken.START_ARRAY) {
        ArrayList<PromiseSellHomeData.BannerLabelBean> collection = new ArrayList<PromiseSellHomeData.BannerLabelBean>();
        while (jsonParser.nextToken() != com.fasterxml.jackson.core.JsonToken.END_ARRAY) {
          PromiseSellHomeData.BannerLabelBean item;
          item = bannerLabelBeanMapper.parse(jsonParser);

          collection.add(item);
        }
        instance.bannerLabel = collection;
      } else {
        instance.bannerLabel = null;
      }
    } else if ("bottom".equals(fieldName)) {
      instance.bottom = bottomBeanMapper.parse(jsonParser);
    } else if ("feed".equals(fieldName)) {
      instance.feed = feedBeanMapper.parse(jsonParser);
    } else if ("promise".equals(fieldName)) {
      instance.promise = promiseRuleMapper.parse(jsonParser);
    } else if ("title".equals(fieldName)) {
      instance.title = jsonParser.getValueAsString(null);
    }
  }

  @Override
  public void serialize(PromiseSellHomeData object, com.fasterxml.jackson.core.JsonGenerator jsonGenerator, boolean writeStartAndEnd) throws IOException {
    // Passing false lets a caller write these fields into an object it has already opened.
    if (writeStartAndEnd) {
      jsonGenerator.writeStartObject();
    }
    if (object.bannerImg != null) {
      jsonGenerator.writeStringField("banner_img", object.bannerImg);
    }

    // Null entries are left out of the output array, so a list of a, null, b is written as two
    // objects.
    List<PromiseSellHomeData.BannerLabelBean> lslist = object.bannerLabel;
    if (lslist != null) {
      jsonGenerator.writeFieldName("banner_label");
      jsonGenerator.writeStartArray();

      for (PromiseSellHomeData.BannerLabelBean lslistItem : lslist) {
        if (lslistItem != null) {
          bannerLabelBeanMapper.serialize(lslistItem, jsonGenerator, true);
        }
      }

      jsonGenerator.writeEndArray();
    }

    if (object.bottom != null) {
      jsonGenerator.writeFieldName("bottom");
      bottomBeanMapper.serialize(object.bottom, jsonGenerator, true);
    }
    if (object.feed != null) {
      jsonGenerator.writeFieldName("feed");
      feedBeanMapper.serialize(object.feed, jsonGenerator, true);
    }
    if (object.promise != null) {
      jsonGenerator.writeFieldName("promise");
      promiseRuleMapper.serialize(object.promise, jsonGenerator, true);
    }
    if (object.title != null) {
      jsonGenerator.writeStringField("title", object.title);
    }
    if (writeStartAndEnd) {
      jsonGenerator.writeEndObject();
    }
  }
}
