/*
 * Exception holding an optional JSONObject, which the no-argument constructor leaves null.
 */
package com.quaronia.common.exceptions;

import org.json.JSONObject;

public class UserRestrictedException extends Exception {
  public JSONObject json;

  public UserRestrictedException() {
    this.json = null;
  }

  public UserRestrictedException(JSONObject json) {
    this.json = json;
  }
}
