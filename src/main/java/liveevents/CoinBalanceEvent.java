package liveevents;

/**
 * The user's coin balance (as the server gives it).
 */
public class CoinBalanceEvent {
    public final String balance;

    public CoinBalanceEvent(String balance) {
        this.balance = balance;
    }
}
