/*
 * Activity base that runs an ad step as three overridable hooks in a fixed order: before, show,
 * after.
 */
package com.galleto.thien.paint.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.galleto.thien.paint.base.BaseActivity;

public abstract class PaintAdsActivity extends BaseActivity
{
	public static final String TEST_DEVICE = "YOUR_TEST_DEVICE_ID";
	private InterstitialAd mInterstitialAd;

	/**
	 * Runs the hooks synchronously; the base bodies are empty, so with no overrides nothing
	 * happens.
	 */
	protected void checkShowAd()
	{
		onPreShowAd();
		showAd();
		onAdClosed();
	}

	protected void onAdClosed()
	{
	}

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	protected void onPreShowAd()
	{
	}

	protected void showAd()
	{
	}


}
