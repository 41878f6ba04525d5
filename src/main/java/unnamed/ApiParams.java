package unnamed;

import java.util.HashMap;

/**
 * The form parameters of one API request (name to value), kept by the request that is sent with
 * them.
 */
public final class ApiParams extends HashMap<String, String> {
}
