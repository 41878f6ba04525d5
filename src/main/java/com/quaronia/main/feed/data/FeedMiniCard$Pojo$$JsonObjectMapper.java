package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class FeedMiniCard$Pojo$$JsonObjectMapper extends JsonMapper<FeedMiniCard.Pojo> {
   private static final JsonMapper<FeedMiniCard.ItemPojo> itemPojoMapper = LoganSquare.mapperFor(FeedMiniCard.ItemPojo.class);

   @Override
   public final FeedMiniCard.Pojo parse(JsonParser parser) throws IOException {
      FeedMiniCard.Pojo pojo = new FeedMiniCard.Pojo();
      if(parser.c() == null) {
         parser.a();
      }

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
   public final void parseField(FeedMiniCard.Pojo pojo, String fieldName, JsonParser parser) throws IOException {
      if("tags".equals(fieldName)) {
         // Only an array fills tags; any other value, JSON null included, sets tags to null rather
         // than an empty list.
         if(parser.c() == JsonToken.START_ARRAY) {
            ArrayList<FeedMiniCard.ItemPojo> list = new ArrayList<>();

            while(parser.a() != JsonToken.END_ARRAY) {
               // A non-object element comes back from the item mapper as null and is still added,
               // keeping list positions.
               FeedMiniCard.ItemPojo item = itemPojoMapper.parse(parser);
               list.add(item);
            }

            pojo.tags = list;
         } else {
            pojo.tags = null;
         }
      } else if("title".equals(fieldName)) {
         pojo.title = parser.a((String)null);
      }

   }

   @Override
   public final void serialize(FeedMiniCard.Pojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.c();
      }

      List<FeedMiniCard.ItemPojo> tags = pojo.tags;
      if(tags != null) {
         generator.a("tags");
         generator.a();

         // Null entries are skipped, so a list read with nulls serializes shorter, e.g. [a, null,
         // b] is written as two items.
         for(FeedMiniCard.ItemPojo item : tags) {
            if(item != null) {
               itemPojoMapper.serialize(item, generator, true);
            }
         }

         generator.b();
      }

      if(pojo.title != null) {
         generator.a("title", pojo.title);
      }

      if(writeStartAndEnd) {
         generator.d();
      }

   }
}
