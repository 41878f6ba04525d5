/*
 * Declares the JSON shape of a feed recommendation card: an optional header, a more block, a
 * picture list, tips text and a log_sign string. The LoganSquare annotations name the JSON keys
 * that the RecommendTpl1 mappers read and write.
 */
package com.quaronia.main.feed.data;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;
import com.quaronia.common.data.enumerable.ActionPic;

import java.util.List;

@JsonObject
public class RecommendTpl1 {

	/**
	 * Both 'header' and 'head' fill this field when parsing, but serializing writes only 'header'.
	 */
	@JsonField(name = {"header", "head"})
	public RecommendTpl1Header header;
	@JsonField(name = "log_sign")
	public String logSign;
	@JsonField(name = "more")
	public RecommendTpl1More more;
	/**
	 * Holds null rather than an empty list when the key is missing or its value is not an array.
	 */
	@JsonField(name = "pictures")
	public List<ActionPic> pictures;
	@JsonField(name = "tips")
	public String tips;

	@JsonObject
	public static class RecommendTpl1Header {

		@JsonField(name = "click_action")
		public String clickAction;
		@JsonField(name = "description")
		public String description;
		@JsonField(name = "img_url")
		public String imgUrl;
		@JsonField(name = "redirect_click_action")
		public String redirectClickAction;
		@JsonField(name = "redirect_description")
		public String redirectDescription;
		@JsonField(name = "title")
		public String title;
	}

	@JsonObject
	public static class RecommendTpl1More {

		@JsonField(name = "click_action")
		public String clickAction;
		@JsonField(name = "label")
		public String label;
	}

}
