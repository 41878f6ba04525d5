/*
 * Maps a notification-count response to and from NoticeNum. parseField fills the NoticeNum's own
 * fields and passes every other key to the BaseRespData mapper. serialize writes the counters,
 * then asks that same mapper to add the inherited fields into the same open object. Several keys
 * differ from their field names, for example return_num goes into afterSellNum and other2_num into
 * otherNum.
 */
package com.quaronia.common.data.enumerable;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;
import com.quaronia.common.data.jsonconverters.YesNoConverter;
import com.quaronia.common.http.model.BaseRespData;

import java.io.IOException;

public final class NoticeNum$$JsonObjectMapper extends JsonMapper<NoticeNum> {
  protected static final YesNoConverter yesNoConverter = new YesNoConverter();
  /**
   * Looked up once when this class is initialised and then reused. It fills and writes, on the
   * same instance, the fields NoticeNum inherits from BaseRespData.
   */
  private static final JsonMapper<BaseRespData> baseRespDataMapper = LoganSquare.mapperFor(BaseRespData.class);

  @Override
  public NoticeNum parse(JsonParser jsonParser) throws IOException {
    // Created before any key is read, so the 0 and false initial values declared in NoticeNum
    // remain for every key the response leaves out.
    NoticeNum instance = new NoticeNum();
    if (jsonParser.getCurrentToken() == null) {
      jsonParser.nextToken();
    }
    // Non-object input is skipped and null is returned, so callers get no NoticeNum at all rather
    // than one with zero counts.
    if (jsonParser.getCurrentToken() != JsonToken.START_OBJECT) {
      jsonParser.skipChildren();
      return null;
    }
    while (jsonParser.nextToken() != JsonToken.END_OBJECT) {
      String fieldName = jsonParser.getCurrentName();
      jsonParser.nextToken();
      parseField(instance, fieldName, jsonParser);
      // Needed because a value handled by the base mapper, or one under an unknown key, may be an
      // object or array that would otherwise be read as the next key.
      jsonParser.skipChildren();
    }
    return instance;
  }

  @Override
  public void parseField(NoticeNum instance, String fieldName, JsonParser jsonParser) throws IOException {
    if ("return_num".equals(fieldName)) {
      // getValueAsInt turns a null, non-numeric text or a nested value into 0, so a malformed
      // count reads the same as a missing one.
      instance.afterSellNum = jsonParser.getValueAsInt();
    } else if ("art_notice_num".equals(fieldName)) {
      instance.artNoticeNum = jsonParser.getValueAsInt();
    } else if ("chat_num".equals(fieldName)) {
      instance.chatNum = jsonParser.getValueAsInt();
    } else if ("comments_num".equals(fieldName)) {
      instance.commentsNum = jsonParser.getValueAsInt();
    } else if ("examine_offer_num".equals(fieldName)) {
      instance.examineOfferNum = jsonParser.getValueAsInt();
    } else if ("examine_show_num".equals(fieldName)) {
      instance.examineShowNum = jsonParser.getValueAsInt();
    } else if ("follow_show".equals(fieldName)) {
      instance.followShow = jsonParser.getValueAsInt();
    } else if ("follow_num".equals(fieldName)) {
      instance.followerNum = jsonParser.getValueAsInt();
    } else if ("is_first_live_income".equals(fieldName)) {
      // The converter's Boolean result is unboxed straight into the primitive isFirstIncome.
      instance.isFirstIncome = yesNoConverter.parse(jsonParser).booleanValue();
    } else if ("latest_follower".equals(fieldName)) {
      instance.lastestFollower = jsonParser.getValueAsString(null);
    } else if ("msg_num".equals(fieldName)) {
      instance.msgNum = jsonParser.getValueAsInt();
    } else if ("notice_num".equals(fieldName)) {
      instance.noticeNum = jsonParser.getValueAsInt();
    } else if ("order_num".equals(fieldName)) {
      instance.orderNum = jsonParser.getValueAsInt();
    } else if ("other2_num".equals(fieldName)) {
      instance.otherNum = jsonParser.getValueAsInt();
    } else if ("purchase_num".equals(fieldName)) {
      instance.purchaseNum = jsonParser.getValueAsInt();
    } else if ("sale_num".equals(fieldName)) {
      instance.saleNum = jsonParser.getValueAsInt();
    } else if ("sectrade_num".equals(fieldName)) {
      instance.secondTradeNum = jsonParser.getValueAsInt();
    } else if ("sneaker_num".equals(fieldName)) {
      instance.sneakerNum = jsonParser.getValueAsInt();
    } else if ("system_num".equals(fieldName)) {
      instance.systemNum = jsonParser.getValueAsInt();
    } else if ("zan_num".equals(fieldName)) {
      instance.zanNum = jsonParser.getValueAsInt();
    } else {
      // Any key not matched above, including unknown ones, goes to the parent mapper so it can
      // fill inherited fields.
      baseRespDataMapper.parseField(instance, fieldName, jsonParser);
    }
  }

  @Override
  public void serialize(NoticeNum object, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
    if (writeStartAndEnd) {
      generator.writeStartObject();
    }
    // Counters are written even when they are 0, so the output carries all eighteen numeric keys.
    // feedNum has no JSON key and is never written.
    generator.writeNumberField("return_num", object.afterSellNum);
    generator.writeNumberField("art_notice_num", object.artNoticeNum);
    generator.writeNumberField("chat_num", object.chatNum);
    generator.writeNumberField("comments_num", object.commentsNum);
    generator.writeNumberField("examine_offer_num", object.examineOfferNum);
    generator.writeNumberField("examine_show_num", object.examineShowNum);
    generator.writeNumberField("follow_show", object.followShow);
    generator.writeNumberField("follow_num", object.followerNum);
    yesNoConverter.serialize(object.isFirstIncome, "is_first_live_income", true, generator);
    // latest_follower is the only optional field: a null lastestFollower is left out instead of
    // being written as JSON null.
    if (object.lastestFollower != null) {
      generator.writeStringField("latest_follower", object.lastestFollower);
    }
    generator.writeNumberField("msg_num", object.msgNum);
    generator.writeNumberField("notice_num", object.noticeNum);
    generator.writeNumberField("order_num", object.orderNum);
    generator.writeNumberField("other2_num", object.otherNum);
    generator.writeNumberField("purchase_num", object.purchaseNum);
    generator.writeNumberField("sale_num", object.saleNum);
    generator.writeNumberField("sectrade_num", object.secondTradeNum);
    generator.writeNumberField("sneaker_num", object.sneakerNum);
    generator.writeNumberField("system_num", object.systemNum);
    generator.writeNumberField("zan_num", object.zanNum);
    // Passing false keeps the base mapper from opening or closing its own object, so the inherited
    // fields land inside this object before writeEndObject closes it.
    baseRespDataMapper.serialize(object, generator, false);

    if (writeStartAndEnd) {
      generator.writeEndObject();
    }
  }
}
