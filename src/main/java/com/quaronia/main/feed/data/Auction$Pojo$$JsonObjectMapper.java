/*
 * Converts Auction.Pojo to and from JSON with a streaming Jackson parser and generator. parse
 * walks the object's fields and hands each name and value to parseField, which fills the matching
 * Pojo field and ignores any other name. user_info is delegated to the User mapper in both
 * directions. serialize writes the same keys and leaves out null strings and a null user.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;
import com.quaronia.main.data.enumerable.User;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class Auction$Pojo$$JsonObjectMapper extends JsonMapper<Auction.Pojo> {
   private static final JsonMapper<User> userMapper = LoganSquare.mapperFor(User.class);

   @Override
   public final Auction.Pojo parse(JsonParser parser) throws IOException {
      Auction.Pojo pojo = new Auction.Pojo();
      // A fresh parser has no current token yet, so it is advanced once; a parser already placed
      // at the object's start is used as is.
      if(parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      // Any value that is not an object, JSON null included, is skipped and yields null instead of
      // a Pojo.
      if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         pojo = null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            this.parseField(pojo, fieldName, parser);
            // Skips the nested object or array of an unrecognized field; after a scalar, or after
            // a fully parsed user_info, there is nothing left to skip.
            parser.skipChildren();
         }
      }

      return pojo;
   }

   @Override
   public final void parseField(Auction.Pojo pojo, String fieldName, JsonParser parser) throws IOException {
      if("action_url".equals(fieldName)) {
         pojo.actionUrl = parser.getValueAsString((String)null);
      } else if("want_buy_people_num".equals(fieldName)) {
         // A missing key leaves 0, and a JSON null also gives 0.
         pojo.wantBuyPeopleNum = parser.getValueAsInt(0);
      } else if("trade_desc".equals(fieldName)) {
         pojo.tradeDesc = parser.getValueAsString((String)null);
      } else if("card_title".equals(fieldName)) {
         pojo.cardTitle = parser.getValueAsString((String)null);
      } else if("trade_detail_url".equals(fieldName)) {
         pojo.tradeDetailUrl = parser.getValueAsString((String)null);
      } else if("trade_time".equals(fieldName)) {
         pojo.tradeTime = parser.getValueAsString((String)null);
      } else if("user_info".equals(fieldName)) {
         pojo.userInfo = userMapper.parse(parser);
      }

   }

   @Override
   public final void serialize(Auction.Pojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      // With writeStartAndEnd false, only the fields are written and the enclosing braces are left
      // to the caller.
      if(writeStartAndEnd) {
         generator.writeStartObject();
      }

      if(pojo.actionUrl != null) {
         generator.writeStringField("action_url", pojo.actionUrl);
      }

      // The count is always written, so a Pojo with no count set produces "want_buy_people_num":0.
      generator.writeNumberField("want_buy_people_num", pojo.wantBuyPeopleNum);
      if(pojo.tradeDesc != null) {
         generator.writeStringField("trade_desc", pojo.tradeDesc);
      }

      if(pojo.cardTitle != null) {
         generator.writeStringField("card_title", pojo.cardTitle);
      }

      if(pojo.tradeDetailUrl != null) {
         generator.writeStringField("trade_detail_url", pojo.tradeDetailUrl);
      }

      if(pojo.tradeTime != null) {
         generator.writeStringField("trade_time", pojo.tradeTime);
      }

      if(pojo.userInfo != null) {
         generator.writeFieldName("user_info");
         userMapper.serialize(pojo.userInfo, generator, true);
      }

      if(writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}
