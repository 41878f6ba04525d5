/*
 * Contract for a named handler that turns a JSON request into a JSON reply.
 */
package push;

import org.json.JSONObject;

public interface PushHandler {
	public JSONObject handle(JSONObject request);

	public String getName();
}
