package unnamed;

/**
 * A screen that sends through a RequestSender: its results reach its methods marked SubscribeResponse with the
 * request's code, its failures this method.
 */
public interface ResponseErrorListener {

    void onResponseError(ResponseError error);
}
