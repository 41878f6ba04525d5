/*
 * Builds an Address from a JSON object by copying four string keys.
 */
package com.quaronia.common.data.enumerable;

import org.json.JSONObject;

public class Address{
	public String cn;
	public String en;
	public String id;
	public String parent;
	private static final String TAG = "Address";
	 public static Address getInstance(JSONObject obj) {
		 Address address = new Address();
		try {
			// optString gives an empty string for a missing key. A null obj throws here; the
			// exception is caught, leaving an Address whose fields are all null.
			address.cn = obj.optString("cn");
			address.en = obj.optString("en");
			address.id = obj.optString("id");
			address.parent = obj.optString("parent");
		} catch (Exception e) {
			 e.printStackTrace();
		}
		 return address;
	 }
}
