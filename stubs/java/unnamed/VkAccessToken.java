package unnamed;

/** Stand-in for the VK SDK's access token (not served): the signed-in user and how long the token lasts. */
public class VkAccessToken {
    public String userId;
    public int expiresIn;
}
