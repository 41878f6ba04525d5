package unnamed;

/**
 * Takes every result and failure of a RequestLoader or a presenter: the result's status is the code of the request
 * it answers.
 */
public interface ResponseListener<T> {

    void onResponseSuccess(T response);

    void onResponseError(Throwable error);
}
