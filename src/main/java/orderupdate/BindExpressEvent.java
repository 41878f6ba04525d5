package orderupdate;

/**
 * Express number, address and express company entered for the goods being sent.
 */
public class BindExpressEvent {
    public final String expressNum;
    public final String addressId;
    public final String expressCompany;

    public BindExpressEvent(String expressNum, String addressId, String expressCompany) {
        this.expressNum = expressNum;
        this.addressId = addressId;
        this.expressCompany = expressCompany;
    }
}
