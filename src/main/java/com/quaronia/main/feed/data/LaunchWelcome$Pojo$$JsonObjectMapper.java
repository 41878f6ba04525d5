/*
 * Maps LaunchWelcome.Pojo to and from a JSON object with the string keys bg_url and word. parse
 * advances to the object start, returns null for any other value, and feeds each field to
 * parseField, which ignores other keys. serialize writes only the fields that are not null.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import com.fasterxml.jackson.core.JsonGenerator;
import com.fasterxml.jackson.core.JsonParser;
import com.fasterxml.jackson.core.JsonToken;

public final class LaunchWelcome$Pojo$$JsonObjectMapper extends JsonMapper<LaunchWelcome.Pojo> {
   @Override
   public final LaunchWelcome.Pojo parse(JsonParser parser) throws IOException {
      LaunchWelcome.Pojo pojo = new LaunchWelcome.Pojo();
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
            // Skips the content of an object or array value, so the loop resumes at the next key.
            parser.skipChildren();
         }
      }

      return pojo;
   }

   @Override
   public final void parseField(LaunchWelcome.Pojo pojo, String fieldName, JsonParser parser) throws IOException {
      // A non-string scalar such as a number is stored as its text; a null, object or array value
      // stores null.
      if("bg_url".equals(fieldName)) {
         pojo.bgUrl = parser.getValueAsString((String)null);
      } else if("word".equals(fieldName)) {
         pojo.word = parser.getValueAsString((String)null);
      }

   }

   @Override
   public final void serialize(LaunchWelcome.Pojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.writeStartObject();
      }

      if(pojo.bgUrl != null) {
         generator.writeStringField("bg_url", pojo.bgUrl);
      }

      if(pojo.word != null) {
         generator.writeStringField("word", pojo.word);
      }

      if(writeStartAndEnd) {
         generator.writeEndObject();
      }

   }
}
