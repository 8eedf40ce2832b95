/*
 * Builds SplashActivity and idles past its delay to get the intent it starts, then builds
 * MainActivity from that intent. It reads the bar title, the page count and the first page's text,
 * and draws the decor view into a bitmap that it writes out as a PNG.
 */
package com.welvilio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app under Robolectric as a user would: the launcher SplashActivity, then after 3 s
 * the activity it opens, shown 2 s later. Prints what the main screen shows and saves it to
 * target/main-screen.png. Run by the README's start command, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		System.out.println("Splash screen shown");
		// Three seconds lets the splash's delayed start run, and getNextStartedActivity then
		// returns its intent.
		ShadowLooper.idleMainLooper(3000, TimeUnit.MILLISECONDS);
		MainActivity main = Robolectric.buildActivity(MainActivity.class,
				shadowOf(splash).getNextStartedActivity()).setup().get();
		ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
		ViewPager pager = (ViewPager) main.findViewById(R.id.pager);
		TextView title = (TextView) main.getSupportActionBar().getCustomView().findViewById(R.id.title);
		// Child 0 of the pager is read as the first page, since no page has been turned.
		TextView page = (TextView) pager.getChildAt(0).findViewById(R.id.page_view);
		System.out.println("Main screen: " + title.getText() + ", " + pager.getAdapter().getCount()
				+ " pages, first page:\n" + page.getText());
		View screen = main.getWindow().getDecorView();
		// The decor view must already be laid out, because createBitmap throws on a zero width or
		// height.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		// The target directory must exist, or FileOutputStream throws. The quality of 100 has no
		// effect on lossless PNG.
		FileOutputStream out = new FileOutputStream("target/main-screen.png");
		bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
	}
}
