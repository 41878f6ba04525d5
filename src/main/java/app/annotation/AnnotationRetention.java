/*
 * Lists three retention levels and exposes them through a Kotlin EnumEntries list built once from
 * values() and cached in a static field.
 */
package app.annotation;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

public enum AnnotationRetention {
   SOURCE,
   BINARY,
   RUNTIME;

   private static final EnumEntries<AnnotationRetention> entries = EnumEntriesKt.enumEntries(values());

   @NotNull
   public static EnumEntries<AnnotationRetention> getEntries() {
      return entries;
   }
}
