package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.JsonMapper;

import java.io.IOException;

import unnamed.JsonGenerator;
import unnamed.JsonParser;
import unnamed.JsonToken;

public final class LaunchWelcome$Pojo$$JsonObjectMapper extends JsonMapper<LaunchWelcome.Pojo> {
   @Override
   public final LaunchWelcome.Pojo parse(JsonParser parser) throws IOException {
      LaunchWelcome.Pojo pojo = new LaunchWelcome.Pojo();
      if(parser.c() == null) {
         parser.a();
      }

      // A non-object value yields null; fromPojo given that null returns a LaunchWelcome with both
      // fields null.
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
   public final void parseField(LaunchWelcome.Pojo pojo, String fieldName, JsonParser parser) throws IOException {
      if("bg_url".equals(fieldName)) {
         pojo.bgUrl = parser.a((String)null);
      } else if("word".equals(fieldName)) {
         pojo.word = parser.a((String)null);
      }

   }

   @Override
   public final void serialize(LaunchWelcome.Pojo pojo, JsonGenerator generator, boolean writeStartAndEnd) throws IOException {
      if(writeStartAndEnd) {
         generator.c();
      }

      if(pojo.bgUrl != null) {
         generator.a("bg_url", pojo.bgUrl);
      }

      // fromPojo does not change the Pojo, so word serializes back with its backslash-n sequences
      // intact.
      if(pojo.word != null) {
         generator.a("word", pojo.word);
      }

      if(writeStartAndEnd) {
         generator.d();
      }

   }
}
