package unnamed;

/**
 * One Facebook page the account can share to: its id, display name, global brand page name and
 * page access token.
 */
public class FanPageInfo {
    public String id;
    public String name;
    public String brandName;
    public String accessToken;
}
