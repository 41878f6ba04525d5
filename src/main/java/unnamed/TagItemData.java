/*
 * A recycler row wrapping one shared tag; its id is the tag collection's id, or 0 when the payload
 * or the collection is missing.
 */
package unnamed;

/**
 * A tag row of ShowSameTagFragment's list.
 */
public class TagItemData implements RecyclerItemData {

    public final TagPayload payload;

    public TagItemData(TagPayload payload) {
        this.payload = payload;
    }

    @Override
    public long getId() {
        return payload == null || payload.collection == null ? 0L : payload.collection.collectionId;
    }
}
