/*
 * Holds one session id string, set and read with no checks.
 */
package com.meldenix.ihelper2.model;

public class SessionInfo {
	private String sessionId;

	public String getSessionId() {
		return sessionId;
	}
	
	public void setSessionId(String sessionId){
		this.sessionId = sessionId;
	}
	

}
