/*
 * Hooks HttpPostTask calls: parseJson on its worker thread, and the three result handlers on the
 * UI thread.
 */
package com.zenbevio.secure.custom.net;

import org.json.JSONObject;

public interface TaskCallback {

    public JSONObject parseJson(String jsonString);

    public void onSuccess(JSONObject jsonObj);

    public void onFailure(JSONObject jsonObj);

    public void onSpecialCode(JSONObject jsonObj);

}
