/*
 * Holds the one GIF address kept from a result, plus Pojo classes that mirror the nested JSON.
 * That JSON is a result with an images map of named renditions, and each rendition carries a url,
 * dimensions, sizes and a webp variant.
 */
package com.quaronia.main.chat.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

import java.io.Serializable;

/**
 * The Java type for data Giphy.
 * 
 */
public final class Giphy implements Serializable {
	/**
	 * Filled only from the fixed_width rendition. It is null when that rendition or its url is
	 * absent.
	 */
	public String url;
	
	public static Giphy fromPojo(final Pojo pojo) {
		Giphy giphy = new Giphy();
		
		// A null pojo, images or fixedWidth throws here. The exception is caught and printed, and
		// the Giphy is returned with a null url instead of failing.
		try {
			giphy.url = pojo.images.fixedWidth.url;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return giphy;
	}
	
	@JsonObject
	public static class Pojo {
		@JsonField(name = "type")
		public String type;
		
		@JsonField(name = "id")
		public String id;
		
		@JsonField(name = "slug")
		public String slug;
		
		@JsonField(name = "url")
		public String url;
		
		@JsonField(name = "images")
		public ImagesPojo images;		
	}
	
	@JsonObject
	public static class ImagesPojo {
		@JsonField(name = "fixed_height")
		public ImageItemPojo fixedHeight;
		
		@JsonField(name = "fixed_height_downsampled")
		public ImageItemPojo fixedHeightDownsampled;
		
		@JsonField(name = "fixed_width")
		public ImageItemPojo fixedWidth;
		
		@JsonField(name = "fixed_width_downsampled")
		public ImageItemPojo fixedWidthDownsampled;
		
		@JsonField(name = "fixed_height_small")
		public ImageItemPojo fixedHeightSmall;
		
		@JsonField(name = "fixed_width_small")
		public ImageItemPojo fixedWidthSmall;
		
		@JsonField(name = "downsized")
		public ImageItemPojo downsized;
		
		@JsonField(name = "downsized_large")
		public ImageItemPojo downsizedLarge;
		
		@JsonField(name = "fixed_height_still")
		public ImageItemPojo fixedHeightStill;
		
		@JsonField(name = "fixed_width_still")
		public ImageItemPojo fixedWidthStill;
		
		@JsonField(name = "original")
		public ImageItemPojo original;
	}
	
	/**
	 * Integer fields stay 0 when their key is missing, because the mapper only assigns keys it
	 * finds.
	 */
	@JsonObject
	public static class ImageItemPojo {
		@JsonField(name = "url")
		public String url;
		
		@JsonField(name = "width")
		public int width;
		
		@JsonField(name = "height")
		public int height;
		
		@JsonField(name = "size")
		public int size;
		
		@JsonField(name = "webp")
		public String webp;
		
		@JsonField(name = "webp_size")
		public int webpSize;
	}
}
