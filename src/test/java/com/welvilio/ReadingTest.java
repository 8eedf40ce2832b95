/*
 * Drives MainActivity through its reading modes: the slide effects with their page transformers,
 * the scroll view, the curl view with taps that turn pages, the chapter menu that switches between
 * text and poems, device rotation, and the back button. Effects are chosen by position in the page
 * flip dialog: 0 scroll, 1 and 2 slides, 3 curl. Private fields of ViewPager and CurlView are read
 * by reflection to see which transformer, page provider or view mode is set.
 */
package com.welvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.ToxicBakery.viewpager.transforms.StackTransformer;
import com.welvilio.utils.AppUtils;
import com.welvilio.widget.TextViewEx;

import fi.harism.curl.CurlView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

	private static void chooseEffect(MainActivity main, int effect) {
		Reading.settings(main, R.id.layout_page_flip);
		// clickOnItem picks the effect by its position in the dialog's list, so the indexes used
		// by the tests depend on that list's order.
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(effect);
		Reading.idle(100);
	}

	/**
	 * Reads a private field declared on type itself, so a field of a superclass needs that
	 * superclass passed. It throws if no field has that name.
	 */
	private static Object field(Object object, Class<?> type, String name) throws Exception {
		Field field = type.getDeclaredField(name);
		field.setAccessible(true);
		return field.get(object);
	}

	/** Lets the curl effect's background work finish and its results reach the screen. */
	private static void waitForCurl(MainActivity main) throws Exception {
		// The progress dialog stays up while the curl pages are prepared in the background. Each
		// of up to 200 passes sleeps so the worker can run, then idles the looper so its results
		// are delivered.
		for (int i = 0; i < 200 && main.mPg.isShowing(); i++) {
			Thread.sleep(50);
			Reading.idle(50);
		}
		// Fails if the pages are still not ready after about ten seconds of sleeping.
		assertTrue(!main.mPg.isShowing());
	}

	private static void tap(View view, float x) {
		long now = SystemClock.uptimeMillis();
		// A down and an up at the same time and place, with y at 10, form a tap at x. Both events
		// go straight to the view's touch dispatch.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 10, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, 10, 0));
	}

	@Test
	public void slideEffectsShowThePagesWithTheirTransformer() throws Exception {
		MainActivity main = Reading.start().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		int count = pager.getAdapter().getCount();
		assertTrue(count >= 3);
		// The first page starts the text and is centred vertically; the last page ends it and is
		// aligned to the top.
		assertTrue(Reading.page(main, 0).getText().toString().startsWith("Ahad Qayum haqida"));
		assertEquals(Gravity.CENTER_VERTICAL, Reading.page(main, 0).getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		TextView last = Reading.page(main, count - 1);
		assertTrue(last.getText().toString().trim().endsWith("Namuna matn shu yerda tugaydi."));
		assertEquals(Gravity.TOP, last.getGravity() & Gravity.VERTICAL_GRAVITY_MASK);
		// The default effect 1 uses DefaultTransformer.
		assertEquals(DefaultTransformer.class, field(pager, ViewPager.class, "mPageTransformer").getClass());

		// Effect 2 swaps in StackTransformer without splitting the text again, so the page count
		// stays the same.
		chooseEffect(main, 2);
		assertEquals(StackTransformer.class, field(pager, ViewPager.class, "mPageTransformer").getClass());
		assertEquals(count, pager.getAdapter().getCount());
	}

	@Test
	public void scrollEffectShowsTheWholeTextAtThePageReached() {
		MainActivity main = Reading.start().get();
		// Reaching page 2 first makes the scroll view open at that page's position.
		Reading.page(main, 2);
		chooseEffect(main, 0);
		assertEquals(View.GONE, main.findViewById(R.id.pager).getVisibility());
		ScrollView scroll = (ScrollView) main.findViewById(R.id.main_scroll);
		assertEquals(View.VISIBLE, scroll.getVisibility());
		TextViewEx text = (TextViewEx) ((ViewGroup) main.findViewById(R.id.layout_contents)).getChildAt(0);
		assertTrue(text.getText().toString().startsWith("Ahad Qayum haqida"));
		assertTrue(text.getText().toString().contains("Namuna matn shu yerda tugaydi."));
		assertEquals(22f, text.getTextSize(), 0.01f);
		// Each page counts as the screen height less 250 px, so page 2 sits at twice that. On an
		// 800 px screen this is 1600 - 500 = 1100.
		assertEquals(2 * AppUtils.getHeight(main) - 2 * 250, scroll.getScrollY());
	}

	@Test
	public void curlEffectDrawsAndTurnsPagesAndCarriesThePageOver() throws Exception {
		MainActivity main = Reading.start().get();
		// The pager's page count before the switch must equal the curl view's page provider count
		// afterwards.
		int count = ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount();
		// Effect 3 starts the curl effect, which prepares its pages in the background behind the
		// progress dialog.
		chooseEffect(main, 3);
		waitForCurl(main);
		CurlView curl = (CurlView) main.findViewById(R.id.curl);
		assertEquals(View.VISIBLE, curl.getVisibility());
		assertEquals(count, ((CurlView.PageProvider) field(curl, CurlView.class, "mPageProvider")).getPageCount());

		Bitmap shown = Bitmap.createBitmap(curl.getWidth(), curl.getHeight(), Bitmap.Config.ARGB_8888);
		curl.draw(new Canvas(shown));
		// The page background is opaque white at the corner. Finding at least one opaque black
		// pixel shows that text was drawn.
		assertEquals(0xFFFFFFFF, shown.getPixel(1, 1));
		boolean text = false;
		for (int y = 0; y < shown.getHeight() && !text; y++) {
			for (int x = 0; x < shown.getWidth() && !text; x++) {
				text = shown.getPixel(x, y) == 0xFF000000;
			}
		}
		assertTrue(text);

		// Two right-edge taps turn to page 2, a left-edge tap turns back to 1, and a last right
		// tap returns to 2.
		tap(curl, curl.getWidth() - 10);
		tap(curl, curl.getWidth() - 10);
		tap(curl, 10);
		tap(curl, curl.getWidth() - 10);
		assertEquals(2, curl.getCurrentIndex());
		// Switching back to a slide effect carries the curl index over to the pager.
		chooseEffect(main, 1);
		assertEquals(2, ((ViewPager) main.findViewById(R.id.pager)).getCurrentItem());
	}

	@Test
	public void chapterRowsSwitchBetweenTextAndPoems() throws Exception {
		MainActivity main = Reading.start().get();
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		// Row 1 of the chapter list loads the poems, and row 0 loads the text again. The text must
		// give the same page count as it did before the switch.
		int textPages = pager.getAdapter().getCount();
		main.findViewById(R.id.btn_menu).performClick();
		Reading.idle(100);
		ListView chapters = (ListView) main.getSlidingMenu().findViewById(R.id.list_chapters);
		chapters.getChildAt(1).performClick();
		Reading.idle(100);
		// poem1.html to poem3.html ship, so the loop stops at the missing poem4.html.
		assertEquals(3, pager.getAdapter().getCount());
		assertTrue(Reading.page(main, 1).getText().toString().startsWith("Daryo"));
		// Poems use StackTransformer even though the chosen effect is 1.
		assertEquals(StackTransformer.class, field(pager, ViewPager.class, "mPageTransformer").getClass());

		main.findViewById(R.id.btn_menu).performClick();
		Reading.idle(100);
		chapters.getChildAt(0).performClick();
		Reading.idle(100);
		assertEquals(textPages, pager.getAdapter().getCount());
	}

	@Test
	public void menuButtonOpensAndClosesTheChapterMenu() {
		MainActivity main = Reading.start().get();
		// Opening the menu puts the contents title in the bar and hides the settings and links
		// buttons. Picking a chapter moves the indicator to that row, brings back the app label
		// and the buttons, and hides the list.
		View bar = main.getSupportActionBar().getCustomView();
		TextView title = (TextView) bar.findViewById(R.id.title);
		main.findViewById(R.id.btn_menu).performClick();
		Reading.idle(100);
		assertEquals(main.getString(R.string.contents), title.getText().toString());
		assertEquals(View.INVISIBLE, bar.findViewById(R.id.btn_settings).getVisibility());
		assertEquals(View.INVISIBLE, bar.findViewById(R.id.btn_links).getVisibility());
		ListView chapters = (ListView) main.getSlidingMenu().findViewById(R.id.list_chapters);
		assertEquals(View.VISIBLE, chapters.getVisibility());

		chapters.getChildAt(1).performClick();
		Reading.idle(100);
		assertEquals(View.INVISIBLE, chapters.getChildAt(0).findViewById(R.id.indicator).getVisibility());
		assertEquals(View.VISIBLE, chapters.getChildAt(1).findViewById(R.id.indicator).getVisibility());
		assertEquals(main.getString(R.string.app_label), title.getText().toString());
		assertEquals(View.VISIBLE, bar.findViewById(R.id.btn_settings).getVisibility());
		assertEquals(View.VISIBLE, bar.findViewById(R.id.btn_links).getVisibility());
		assertEquals(View.INVISIBLE, chapters.getVisibility());
	}

	@Test
	public void turningTheDeviceShowsTwoCurlPagesThenTheChosenEffectAndPoemsStillSlide() throws Exception {
		ActivityController<MainActivity> controller = Reading.start();
		MainActivity main = controller.get();
		CurlView curl = (CurlView) main.findViewById(R.id.curl);
		// Turning to landscape while the text is shown brings up the curl view in two-page mode.
		// Turning back shows the pager again and hides the curl view.
		RuntimeEnvironment.setQualifiers("+land");
		// configurationChange with a copy of the updated configuration applies the new qualifiers
		// to the same activity instance.
		controller.configurationChange(new Configuration(main.getResources().getConfiguration()));
		waitForCurl(main);
		assertEquals(View.VISIBLE, curl.getVisibility());
		assertEquals(CurlView.SHOW_TWO_PAGES, field(curl, CurlView.class, "mViewMode"));

		RuntimeEnvironment.setQualifiers("+port");
		controller.configurationChange(new Configuration(main.getResources().getConfiguration()));
		Reading.idle(100);
		assertEquals(View.VISIBLE, main.findViewById(R.id.pager).getVisibility());
		assertEquals(View.GONE, curl.getVisibility());

		// Poems always slide, in landscape too.
		main.findViewById(R.id.btn_menu).performClick();
		Reading.idle(100);
		((ListView) main.getSlidingMenu().findViewById(R.id.list_chapters)).getChildAt(1).performClick();
		Reading.idle(100);
		// With the poems loaded, landscape keeps the curl view hidden and leaves the three poem
		// pages in the pager.
		RuntimeEnvironment.setQualifiers("+land");
		controller.configurationChange(new Configuration(main.getResources().getConfiguration()));
		Reading.idle(100);
		assertEquals(View.GONE, curl.getVisibility());
		assertEquals(3, ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount());
	}

	@Test
	public void backLogsThePageReachedAndEndsTheProcess() {
		MainActivity main = Reading.start().get();
		// Reaching page 1 before back makes "1" the first log entry under that tag. Back must also
		// finish the activity and kill the process.
		Reading.page(main, 1);
		main.onBackPressed();
		assertTrue(main.isFinishing());
		assertEquals("1", ShadowLog.getLogsForTag("last open page number =").get(0).msg);
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}
}
