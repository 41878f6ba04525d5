package unnamed;

/** Stand-in for the VK SDK's result callback (not served): a sign-in's token or its error. */
public interface VkResultCallback<T> {
    void onSuccess(T result);

    void onError(VkError error);
}
