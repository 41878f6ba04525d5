/*
 * Reads and writes FeedMiniCard.Pojo, which is a title plus a tags array whose elements are handed
 * to the ItemPojo mapper. parse and parseField use the same field loop as the item mapper.
 * serialize emits tags as an array, then the title.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;
import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedMiniCard$Pojo$$JsonObjectMapper extends JsonMapper<FeedMiniCard.Pojo> {
   private static final JsonMapper<FeedMiniCard.ItemPojo> itemPojoMapper = LoganSquare.mapperFor(FeedMiniCard.ItemPojo.class);

   @Override
   public final FeedMiniCard.Pojo parse(JsonParser parser) throws IOException {
      FeedMiniCard.Pojo pojo = new FeedMiniCard.Pojo();
      if(parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         pojo = null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            this.parseField(pojo, fieldName, parser);
            parser.skipChildren();
         }
      }

      return pojo;
   }

   @Override
   public final void parseField(FeedMiniCard.Pojo pojo, String fieldName, JsonParser parser) throws IOException {
      if("tags".equals(fieldName)) {
         // A tags value that is not an array, including null, sets tags to null; an empty array
         // gives an empty list.
         if(parser.getCurrentToken() == JsonToken.START_ARRAY) {
            ArrayList<FeedMiniCard.ItemPojo> list = new ArrayList<>();

            // Each nextToken puts the parser on the next element, and the item mapper leaves it on
            // that element's last token. For [{"name":"a"},7] the list becomes an ItemPojo named a
            // followed by null, because a non-object element parses to null.
            while(parser.nextToken() != JsonToken.END_ARRAY) {
               FeedMiniCard.ItemPojo item = itemPojoMapper.parse(parser);
               list.add(item);
            }

            pojo.tags = list;
         } else {
            pojo.tags = null;
         }
      } else if("title".equals(fieldName)) {
         pojo.title = parser.getValueAsString((String)null);
      }

   }

   @Override
   public final void serialize(FeedMiniCard.Pojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.writeStartObject();
      }

      List<FeedMiniCard.ItemPojo> tags = pojo.tags;
      // A null list omits the key, while an empty list writes "tags":[].
      if(tags != null) {
         generator.writeFieldName("tags");
         generator.writeStartArray();

         for(FeedMiniCard.ItemPojo item : tags) {
            // Null entries are dropped, so a list holding an item and a null is written as a
            // one-element array.
            if(item != null) {
               itemPojoMapper.serialize(item, generator, true);
            }
         }

         generator.writeEndArray();
      }

      if(pojo.title != null) {
         generator.writeStringField("title", pojo.title);
      }

      if(writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}
