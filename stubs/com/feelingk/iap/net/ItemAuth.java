/*
 * Stand-in for T store billing's item record (com.feelingk.iap.net), a billing service that is
 * not rebuilt here.
 */
package com.feelingk.iap.net;

public class ItemAuth {

	public String pId;
	public String pName;

	@Override
	public String toString() {
		return "pId=" + pId + " pName=" + pName;
	}
}
