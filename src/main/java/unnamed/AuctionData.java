package unnamed;

import com.quaronia.main.feed.data.Auction;

/**
 * Side-slip feed row of an auction card.
 */
public class AuctionData {

    public Auction auction;

    public AuctionData(Auction auction) {
        this.auction = auction;
    }
}
