/*
 * Holds a mutable width and height pair that can be parsed from text, printed as "WIDTHxHEIGHT",
 * compared and hashed by value, and written to or read from an Android Parcel. The Parcel
 * constructor and writeToParcel must keep the same field order, width then height, or sizes come
 * back swapped.
 */
package com.quaronia.nicevideo.util;

import android.os.Parcel;
import android.os.Parcelable;

public final class Size implements Parcelable {
   public static final Parcelable.Creator<Size> CREATOR = new Parcelable.Creator<Size>() {
      public final Size createFromParcel(Parcel parcel) {
         return new Size(parcel);
      }

      public final Size[] newArray(int size) {
         return new Size[size];
      }
   };
   private int mHeight;
   private int mWidth;

   public Size(int width, int height) {
      this.mWidth = width;
      this.mHeight = height;
   }

   protected Size(Parcel parcel) {
      this.mWidth = parcel.readInt();
      this.mHeight = parcel.readInt();
   }

   /**
    * Never returns normally, because it throws itself; the return type only lets callers write
    * throw invalidSize(s) so the compiler sees the branch end.
    */
   private static NumberFormatException invalidSize(String s) {
      throw new NumberFormatException("Invalid Size: \"" + s + "\"");
   }

   // Accepts "WIDTH*HEIGHT" or "WIDTHxHEIGHT".
   public static Size parseSize(String s) throws NumberFormatException {
      // A '*' wins over 'x' when both appear, and the text is split at the first separator only.
      // So "3x4x5" fails because "4x5" is not an int. A null string fails here with
      // NullPointerException, not NumberFormatException.
      int starIndex = s.indexOf('*');
      int separatorIndex = starIndex;
      if (starIndex < 0) {
         separatorIndex = s.indexOf('x');
      }

      if (separatorIndex < 0) {
         throw invalidSize(s);
      } else {
         try {
            return new Size(Integer.parseInt(s.substring(0, separatorIndex)), Integer.parseInt(s.substring(separatorIndex + 1)));
         } catch (NumberFormatException e) {
            throw invalidSize(s);
         }
      }
   }

   public final int describeContents() {
      return 0;
   }

   public final boolean equals(Object other) {
      boolean defaultResult = false;
      boolean result;
      if (other == null) {
         result = defaultResult;
      } else if (this == other) {
         result = true;
      } else {
         result = defaultResult;
         if (other instanceof Size) {
            Size otherSize = (Size)other;
            result = defaultResult;
            if (this.mWidth == otherSize.mWidth) {
               result = defaultResult;
               if (this.mHeight == otherSize.mHeight) {
                  result = true;
               }
            }
         }
      }

      return result;
   }

   public final int getHeight() {
      return this.mHeight;
   }

   public final int getWidth() {
      return this.mWidth;
   }

   public final int hashCode() {
      int hash = this.mWidth;
      // Rotates width by 16 bits and XORs in height, e.g. 1x2 gives 65536 ^ 2 = 65538; the setters
      // change the hash as well.
      hash = this.mHeight ^ (hash << 16 | hash >>> 16);
      return hash;
   }

   public final void setHeight(int height) {
      this.mHeight = height;
   }

   public final void setWidth(int width) {
      this.mWidth = width;
   }

   public final String toString() {
      return this.mWidth + "x" + this.mHeight;
   }

   public final void writeToParcel(Parcel parcel, int flags) {
      parcel.writeInt(this.mWidth);
      parcel.writeInt(this.mHeight);
   }
}
