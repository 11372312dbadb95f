/*
 * Stand-in for T store billing's item count (com.feelingk.iap.net), a billing service that is
 * not rebuilt here.
 */
package com.feelingk.iap.net;

public class ItemAuthInfo {

	public int pCount;

	@Override
	public String toString() {
		return "pCount=" + pCount;
	}
}
