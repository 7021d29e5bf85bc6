/*
 * Parsed result of one response: subclasses fill the three fields in getDataParse, and the engines
 * treat getResponseCode() == 0 as success.
 */
package ixtatro.hsrd.com.ixtatro.net.request;

import org.json.JSONObject;

public abstract class BaseNetData {

	public int responseCode;
	public String responseDesc;
	public String state;
	public abstract void getDataParse(JSONObject jsonObject);

	public int getResponseCode() {
		return responseCode;
	}
	public String getResponseDesc() {
		return responseDesc;
	}
	public String getState(){
		return state;
	}

}
