/*
 * Stand-in for T store billing's item use record (com.feelingk.iap.net), a billing service that
 * is not rebuilt here.
 */
package com.feelingk.iap.net;

public class ItemUse {

	public String pId;
	public String pName;
	public int pCount;

	@Override
	public String toString() {
		return "pId=" + pId + " pName=" + pName + " pCount=" + pCount;
	}
}
