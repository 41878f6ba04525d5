package unnamed;

import com.bluelinelabs.logansquare.LoganSquare;

import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a JSON response body into its response class.
 */
public final class HttpClient {

    public <T> T parse(InputStream inputStream, Class<T> responseClass) throws IOException {
        return LoganSquare.parse(inputStream, responseClass);
    }
}
