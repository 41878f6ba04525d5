package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class FeedMiniCard$ItemPojo$$JsonObjectMapper extends JsonMapper<FeedMiniCard.ItemPojo> {
   @Override
   public final FeedMiniCard.ItemPojo parse(JsonParser parser) throws IOException {
      FeedMiniCard.ItemPojo pojo = new FeedMiniCard.ItemPojo();
      if(parser.c() == null) {
         parser.a();
      }

      // A value that is not an object yields null, which a tags array keeps as a null entry.
      if(parser.c() != JsonToken.START_OBJECT) {
         parser.b();
         pojo = null;
      } else {
         while(parser.a() != JsonToken.END_OBJECT) {
            String fieldName = parser.d();
            parser.a();
            this.parseField(pojo, fieldName, parser);
            parser.b();
         }
      }

      return pojo;
   }

   @Override
   public final void parseField(FeedMiniCard.ItemPojo pojo, String fieldName, JsonParser parser) throws IOException {
      // The wire key is backgroud_url, as in the @JsonField on backgroundUrl; parse and serialize
      // must use the same literal or the value is lost on a round trip.
      if("backgroud_url".equals(fieldName)) {
         pojo.backgroundUrl = parser.a((String)null);
      } else if("action_url".equals(fieldName)) {
         pojo.actionUrl = parser.a((String)null);
      } else if("description".equals(fieldName)) {
         pojo.description = parser.a((String)null);
      } else if("icon_path".equals(fieldName)) {
         pojo.iconPath = parser.a((String)null);
      } else if("name".equals(fieldName)) {
         pojo.name = parser.a((String)null);
      } else if("show_num".equals(fieldName)) {
         // A missing show_num stays 0; serialize always writes it, so output contains 0 even when
         // the input had none.
         pojo.showNum = parser.a(0);
      } else if("stat_id".equals(fieldName)) {
         pojo.statId = parser.a((String)null);
      }

   }

   @Override
   public final void serialize(FeedMiniCard.ItemPojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.c();
      }

      if(pojo.backgroundUrl != null) {
         generator.a("backgroud_url", pojo.backgroundUrl);
      }

      if(pojo.actionUrl != null) {
         generator.a("action_url", pojo.actionUrl);
      }

      if(pojo.description != null) {
         generator.a("description", pojo.description);
      }

      if(pojo.iconPath != null) {
         generator.a("icon_path", pojo.iconPath);
      }

      if(pojo.name != null) {
         generator.a("name", pojo.name);
      }

      generator.a("show_num", pojo.showNum);
      if(pojo.statId != null) {
         generator.a("stat_id", pojo.statId);
      }

      if(writeStartAndEnd) {
         generator.d();
      }

   }
}
