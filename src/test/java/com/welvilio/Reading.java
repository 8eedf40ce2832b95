package com.welvilio;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Starts the main screen with the first commit's default reading settings. */
class Reading {

	static MainActivity start() {
		BaseSlidingActivity.mfontSize = 22;
		BaseSlidingActivity.mLineSpacing = 3;
		BaseSlidingActivity.mFontType = 1;
		BaseSlidingActivity.mBgColor = 4;
		BaseSlidingActivity.mFlipEffect = 1;
		BaseSlidingActivity.mPreviousFlipEffect = 1;
		BaseSlidingActivity.mIsPoem = false;
		BaseSlidingActivity.mCurrentPageIndex = 0;
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		return main;
	}
}
