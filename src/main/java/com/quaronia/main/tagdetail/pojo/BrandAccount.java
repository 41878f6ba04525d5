package com.quaronia.main.tagdetail.pojo;

import com.bluelinelabs.logansquare.annotation.JsonObject;

/**
 * The brand account attached to a tag ("brand_account" of the tag detail). Its presence is what
 * TagDetail keeps; none of its keys are read.
 */
@JsonObject
public class BrandAccount {
}
