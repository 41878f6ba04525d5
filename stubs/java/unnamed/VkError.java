package unnamed;

/** Stand-in for the VK SDK's error (not served): why a VK sign-in ended without a token. */
public class VkError {
    public final String errorMessage;

    public VkError(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
