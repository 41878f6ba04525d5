package unnamed;

import com.quaronia.main.feed.sideslip.views.ShowExpandSideSlipViewNew;

/**
 * Posted to a show card's tag container once the card is bound: puts the show's tags in the
 * container, with the card's tag click listener.
 */
public final class TagContainerBinder implements Runnable {

    private final ShowExpandSideSlipViewNew owner;

    public TagContainerBinder(ShowExpandSideSlipViewNew owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.show == null || owner.show.tags == null) {
            owner.tagContainer.clearTags();
            return;
        }
        owner.tagContainer.clearTags()
                .setTags(owner.show.tags)
                .setOnTagClickListener(ShowExpandSideSlipViewNew.getTagClickListener(owner));
        owner.tagContainer.showTags();
    }
}
