/*
 * Reads and writes one FeedMiniCard.ItemPojo as a JSON object of string fields plus the integer
 * show_num. parse moves to the object start, loops over its fields and passes each one to
 * parseField, which matches the key and ignores unknown ones. serialize writes the same keys back
 * and omits null strings.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class FeedMiniCard$ItemPojo$$JsonObjectMapper extends JsonMapper<FeedMiniCard.ItemPojo> {
   @Override
   public final FeedMiniCard.ItemPojo parse(JsonParser parser) throws IOException {
      FeedMiniCard.ItemPojo pojo = new FeedMiniCard.ItemPojo();
      if(parser.getCurrentToken() == null) {
         parser.nextToken();
      }

      // A value that is not an object, such as a number inside a tags array, gives null, and the
      // caller's list then holds a null entry.
      if(parser.getCurrentToken() != JsonToken.START_OBJECT) {
         parser.skipChildren();
         pojo = null;
      } else {
         while(parser.nextToken() != JsonToken.END_OBJECT) {
            String fieldName = parser.getCurrentName();
            parser.nextToken();
            this.parseField(pojo, fieldName, parser);
            // Moves past any object or array under an unrecognized key, so the next nextToken
            // lands on the following field name.
            parser.skipChildren();
         }
      }

      return pojo;
   }

   @Override
   public final void parseField(FeedMiniCard.ItemPojo pojo, String fieldName, JsonParser parser) throws IOException {
      // Parse and serialize use the same key, backgroud_url, so a round trip keeps backgroundUrl.
      if("backgroud_url".equals(fieldName)) {
         pojo.backgroundUrl = parser.getValueAsString((String)null);
      } else if("action_url".equals(fieldName)) {
         pojo.actionUrl = parser.getValueAsString((String)null);
      } else if("description".equals(fieldName)) {
         pojo.description = parser.getValueAsString((String)null);
      } else if("icon_path".equals(fieldName)) {
         pojo.iconPath = parser.getValueAsString((String)null);
      } else if("name".equals(fieldName)) {
         pojo.name = parser.getValueAsString((String)null);
      } else if("show_num".equals(fieldName)) {
         // A numeric string such as "5" is read as 5; absent or unreadable values give 0.
         pojo.showNum = parser.getValueAsInt(0);
      } else if("stat_id".equals(fieldName)) {
         pojo.statId = parser.getValueAsString((String)null);
      }

   }

   @Override
   public final void serialize(FeedMiniCard.ItemPojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.writeStartObject();
      }

      if(pojo.backgroundUrl != null) {
         generator.writeStringField("backgroud_url", pojo.backgroundUrl);
      }

      if(pojo.actionUrl != null) {
         generator.writeStringField("action_url", pojo.actionUrl);
      }

      if(pojo.description != null) {
         generator.writeStringField("description", pojo.description);
      }

      if(pojo.iconPath != null) {
         generator.writeStringField("icon_path", pojo.iconPath);
      }

      if(pojo.name != null) {
         generator.writeStringField("name", pojo.name);
      }

      // Written even when 0, unlike the string fields, which are dropped when null.
      generator.writeNumberField("show_num", pojo.showNum);
      if(pojo.statId != null) {
         generator.writeStringField("stat_id", pojo.statId);
      }

      if(writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}
