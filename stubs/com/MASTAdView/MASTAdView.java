/*
 * Stand-in for the mOcean ad SDK's ad view (com.MASTAdView), an ad service that is not rebuilt
 * here. A plain view that keeps what it is given; update() logs the ad request it would make,
 * and no request is sent and no ad content is shown.
 */
package com.MASTAdView;

import android.content.Context;
import android.util.Log;
import android.view.View;

public class MASTAdView extends View {

	private final Integer site;
	private final Integer zone;
	private boolean test;
	private int updateTime;
	private int minSizeX;
	private int minSizeY;
	private int maxSizeX;
	private int maxSizeY;
	private boolean internalBrowser;
	private int logLevel = MASTAdLog.defaultLogLevel;

	public MASTAdView(Context context, Integer site, Integer zone) {
		super(context);
		this.site = site;
		this.zone = zone;
	}

	public void setTest(boolean test) {
		this.test = test;
	}

	public void setUpdateTime(int updateTime) {
		this.updateTime = updateTime;
	}

	public void setMinSizeX(int minSizeX) {
		this.minSizeX = minSizeX;
	}

	public void setMinSizeY(int minSizeY) {
		this.minSizeY = minSizeY;
	}

	public void setMaxSizeX(int maxSizeX) {
		this.maxSizeX = maxSizeX;
	}

	public void setMaxSizeY(int maxSizeY) {
		this.maxSizeY = maxSizeY;
	}

	public void setInternalBrowser(boolean internalBrowser) {
		this.internalBrowser = internalBrowser;
	}

	public void setLogLevel(int logLevel) {
		this.logLevel = logLevel;
	}

	/**
	 * Logs under the tag "MASTAdView" the request the SDK would send.
	 */
	public void update() {
		Log.i("MASTAdView", "site=" + site + " zone=" + zone + " test=" + test + " updateTime=" + updateTime
				+ " min=" + minSizeX + "x" + minSizeY + " max=" + maxSizeX + "x" + maxSizeY
				+ " internalBrowser=" + internalBrowser + " logLevel=" + logLevel);
	}

	public void show() {
		setVisibility(VISIBLE);
	}
}
