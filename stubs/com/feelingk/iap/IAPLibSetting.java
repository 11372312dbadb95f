/*
 * Stand-in for T store billing's settings (com.feelingk.iap), a billing service that is not
 * rebuilt here.
 */
package com.feelingk.iap;

public class IAPLibSetting {

	public String AppID;
	public String BP_IP;
	public int BP_Port;
	public IAPLib.OnClientListener ClientListener;
}
