/*
 * Test helpers shared by the screen tests. start resets BaseSlidingActivity's static reading
 * settings and builds MainActivity. settings opens a row of the settings popup, and page turns the
 * pager and returns the text view of the page shown. Each step idles the main looper so that
 * posted work runs before the caller checks the screen.
 */
package com.welvilio;

import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** Drives the main screen as a user does, from the first commit's default reading settings. */
class Reading {

	static ActivityController<MainActivity> start() {
		// These fields are static and outlive each activity. They are reset before every start so
		// that one test's choices do not carry into the next.
		BaseSlidingActivity.mfontSize = 22;
		BaseSlidingActivity.mLineSpacing = 3;
		BaseSlidingActivity.mFontType = 1;
		BaseSlidingActivity.mBgColor = 4;
		BaseSlidingActivity.mFlipEffect = 1;
		BaseSlidingActivity.mPreviousFlipEffect = 1;
		BaseSlidingActivity.mIsPoem = false;
		BaseSlidingActivity.mCurrentPageIndex = 0;
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Two seconds covers the delayed display of the pages, as StartTest checks.
		idle(2000);
		return controller;
	}

	static void idle(long millis) {
		ShadowLooper.idleMainLooper(millis, TimeUnit.MILLISECONDS);
	}

	/** Taps the settings button, then the popup's row. */
	static void settings(MainActivity main, int rowId) {
		main.findViewById(R.id.btn_settings).performClick();
		// Robolectric records the most recent popup window, which is the settings popup the button
		// has just opened.
		shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
				.findViewById(rowId).performClick();
		idle(100);
	}

	/** The text view of the pager's page at position, laid out. */
	static TextView page(MainActivity main, int position) {
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		pager.setCurrentItem(position, false);
		idle(100);
		for (int i = 0; i < pager.getChildCount(); i++) {
			// The page shown is the child whose left edge matches the pager's scroll offset; if
			// none matches, the result is null.
			if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
				return (TextView) pager.getChildAt(i).findViewById(R.id.page_view);
			}
		}
		return null;
	}
}
