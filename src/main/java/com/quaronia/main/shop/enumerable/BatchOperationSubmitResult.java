/*
 * The result of a batch operation submit, holding only the link string from the response.
 */
package com.quaronia.main.shop.enumerable;

import com.bluelinelabs.logansquare.annotation.JsonField;
import com.bluelinelabs.logansquare.annotation.JsonObject;

@JsonObject
public class BatchOperationSubmitResult {
    @JsonField(name = "link")
    public String link;
}
