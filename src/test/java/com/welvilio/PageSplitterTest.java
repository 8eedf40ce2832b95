/*
 * Splits a text of several paragraphs, one of them holding a word wider than the page, into 200 by
 * 120 px pages. It lays each page out with StaticLayout at the same width and spacing to check
 * that the page fits the height. It also checks that the pages joined together give back the exact
 * text.
 */
package com.welvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.welvilio.utils.PageSplitter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PageSplitterTest {

	@Test
	public void everyPageFitsAndThePagesTogetherAreTheTextInOrder() {
		String text = "Birinchi paragraf bir necha satrga bo'linadigan darajada uzun yozilgan.\n\n"
				+ "Qisqa.\n\nBirsatrgasig'maydiganjudauzunso'zhambo'linadi va matn davom etadi.\n"
				+ "Oxirgi paragraf ham bir necha satrdan iborat bo'lib, sahifalar sonini oshiradi.";
		TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
		paint.setTextSize(22);
		PageSplitter splitter = new PageSplitter(200, 120, 10);
		splitter.append(text, paint);
		List<CharSequence> pages = splitter.getPages();

		// At least three pages, so that page cutting really happens.
		assertTrue(pages.size() >= 3);
		StringBuilder joined = new StringBuilder();
		for (CharSequence page : pages) {
			joined.append(page);
			// A newline at the end of a page only ends its last line.
			String shown = page.toString().replaceAll("\n$", "");
			// Simple breaking and 10 px of extra spacing match the splitter's own greedy line
			// breaks and spacing.
			StaticLayout layout = StaticLayout.Builder.obtain(shown, 0, shown.length(), paint, 200)
					.setLineSpacing(10, 1).setBreakStrategy(Layout.BREAK_STRATEGY_SIMPLE).build();
			assertTrue(page + " is " + layout.getHeight() + " px high", layout.getHeight() <= 120);
		}
		assertEquals(text, joined.toString());
	}
}
