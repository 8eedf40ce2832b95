/*
 * Checks the start-up timing. The splash starts MainActivity only once three seconds have passed
 * and then finishes itself. The main screen built by Reading.start shows the text pager, and its
 * latest dialog is no longer showing.
 */
package com.welvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void splashOpensTheMainScreenAfterThreeSecondsAndLeaves() {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// At 2.9 s nothing has been started yet; the next 100 ms reaches the three-second mark.
		ShadowLooper.idleMainLooper(2900, TimeUnit.MILLISECONDS);
		assertNull(shadowOf(splash).getNextStartedActivity());
		ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void mainScreenShowsTheTextPagesAfterTwoSeconds() {
		MainActivity main = Reading.start().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		assertEquals(View.VISIBLE, pager.getVisibility());
		assertTrue(pager.getAdapter().getCount() >= 3);
		// The latest dialog shown during start must be closed once the pages are ready.
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
	}
}
