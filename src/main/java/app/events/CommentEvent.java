/*
 * Public mutable pair of a long id and a SkuComment.
 */
package app.events;

import com.quaronia.main.shop.enumerable.SkuComment;

public class CommentEvent {
    public SkuComment comment;
    public long id;

    public CommentEvent(long id, SkuComment skuComment) {
        this.id = id;
        this.comment = skuComment;
    }
}
