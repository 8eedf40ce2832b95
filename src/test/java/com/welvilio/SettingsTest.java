/*
 * Checks each row of the settings popup and the links popup. It covers the font size and line
 * spacing pickers with their ranges, live preview and OK or Cancel, the font type list, the
 * background swatches, and the store pages the links open. The dialog helpers always act on the
 * latest alert dialog, so each must be called after the row that opens it.
 */
package com.welvilio;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.widget.NumberPicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

	private static AlertDialog dialog() {
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	private static NumberPicker picker() {
		return (NumberPicker) dialog().findViewById(R.id.font_numberPicker);
	}

	private static TextView preview() {
		return (TextView) dialog().findViewById(R.id.label_font_preview);
	}

	/** Turns the picker to value as a user's scroll does. */
	private static void turn(NumberPicker picker, int value) {
		// setValue does not call the change listener, so the test calls it with the old and new
		// values, as a user's scroll would.
		int old = picker.getValue();
		picker.setValue(value);
		shadowOf(picker).getOnValueChangeListener().onValueChange(picker, old, value);
	}

	private static void press(int button) {
		dialog().getButton(button).performClick();
		// Idling lets the pages rebuilt after the press appear before the checks.
		Reading.idle(100);
	}

	private static int pageCount(MainActivity main) {
		return ((ViewPager) main.findViewById(R.id.pager)).getAdapter().getCount();
	}

	@Test
	public void fontSizeOkResizesThePagesAndCancelKeepsTheSize() {
		MainActivity main = Reading.start().get();
		int pages = pageCount(main);
		Reading.settings(main, R.id.layout_font_size);
		// The size picker runs from 15 to 30 and starts at the stored 22. Turning it to 28 resizes
		// the preview at once.
		assertEquals(15, picker().getMinValue());
		assertEquals(30, picker().getMaxValue());
		assertEquals(22, picker().getValue());
		turn(picker(), 28);
		assertEquals(28f, preview().getTextSize(), 0.01f);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(28f, Reading.page(main, 0).getTextSize(), 0.01f);
		// Larger text needs more pages, so the count must grow.
		assertTrue(pageCount(main) > pages);

		Reading.settings(main, R.id.layout_font_size);
		turn(picker(), 16);
		// Cancel keeps the stored size and the pages at 28, though the picker showed 16.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(28, BaseSlidingActivity.mfontSize);
		assertEquals(28f, Reading.page(main, 0).getTextSize(), 0.01f);
	}

	@Test
	public void pickersClampAStoredValueOutsideTheirRange() {
		MainActivity main = Reading.start().get();
		// A stored 40 shows as the picker's maximum of 30, and a stored spacing of 0 shows as the
		// minimum of 1.
		BaseSlidingActivity.mfontSize = 40;
		Reading.settings(main, R.id.layout_font_size);
		assertEquals(30, picker().getValue());
		BaseSlidingActivity.mLineSpacing = 0;
		Reading.settings(main, R.id.layout_line_spacing);
		assertEquals(1, picker().getValue());
	}

	@Test
	public void lineSpacingOkSpacesThePageLines() {
		MainActivity main = Reading.start().get();
		Reading.settings(main, R.id.layout_line_spacing);
		// Spacing runs from 1 to 20. The preview uses the current font size and shows the spacing
		// as extra line spacing in pixels.
		assertEquals(1, picker().getMinValue());
		assertEquals(20, picker().getMaxValue());
		assertEquals(3, picker().getValue());
		assertEquals(22f, preview().getTextSize(), 0.01f);
		assertEquals(3f, preview().getLineSpacingExtra(), 0.01f);
		turn(picker(), 10);
		assertEquals(10f, preview().getLineSpacingExtra(), 0.01f);
		press(DialogInterface.BUTTON_POSITIVE);
		assertEquals(10f, Reading.page(main, 0).getLineSpacingExtra(), 0.01f);
	}

	@Test
	public void fontTypeRebuildsThePagesInTheChosenFont() {
		MainActivity main = Reading.start().get();
		Paint before = Reading.page(main, 0).getPaint();
		// The default font is proportional, so four i's and four M's differ in width. Item 2 of
		// the font list selects a font in which they match.
		assertNotEquals(before.measureText("iiii"), before.measureText("MMMM"), 0.01f);
		Reading.settings(main, R.id.layout_font_type);
		assertArrayEquals(main.getResources().getStringArray(R.array.font_type), shadowOf(dialog()).getItems());
		shadowOf(dialog()).clickOnItem(2);
		Reading.idle(100);
		// fonts/dactylographe.ttf is monospaced.
		Paint after = Reading.page(main, 0).getPaint();
		assertEquals(after.measureText("iiii"), after.measureText("MMMM"), 0.01f);
	}

	@Test
	public void backgroundHighlightsTheTappedSwatchAndOkRecoloursThePages() {
		MainActivity main = Reading.start().get();
		Reading.settings(main, R.id.layout_background);
		// Tapping yellow and then black leaves only black highlighted in the selection colour,
		// with every other swatch white, so each tap clears the previous highlight.
		dialog().findViewById(R.id.layout_color_yellow).performClick();
		dialog().findViewById(R.id.layout_color_black).performClick();
		int selected = main.getResources().getColor(R.color.bg_color_selected);
		int[] swatches = { R.id.layout_color_yellow, R.id.layout_color_cyan, R.id.layout_color_black,
				R.id.layout_color_whitish, R.id.layout_color_white };
		for (int id : swatches) {
			int colour = ((ColorDrawable) dialog().findViewById(id).getBackground()).getColor();
			assertEquals(id == R.id.layout_color_black ? selected : Color.WHITE, colour);
		}
		press(DialogInterface.BUTTON_POSITIVE);
		TextView page = Reading.page(main, 0);
		// A black background is paired with white text.
		assertEquals(Color.WHITE, page.getCurrentTextColor());
		assertEquals(Color.BLACK, ((ColorDrawable) page.getBackground()).getColor());

		Reading.settings(main, R.id.layout_background);
		dialog().findViewById(R.id.layout_color_white).performClick();
		// Cancel after tapping white keeps the black background.
		press(DialogInterface.BUTTON_NEGATIVE);
		assertEquals(Color.BLACK, ((ColorDrawable) Reading.page(main, 0).getBackground()).getColor());
	}

	@Test
	public void linksOpenTheirStorePages() {
		MainActivity main = Reading.start().get();
		// Each link in the popup starts a VIEW intent for its store page, and the popup stays
		// usable for all three taps.
		main.findViewById(R.id.btn_links).performClick();
		PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
		assertTrue(popup.isShowing());
		int[] links = { R.id.link1, R.id.link2, R.id.link3 };
		String[] urls = { "https://play.google.com/store/apps/details?id=example.uzbeksheriyati",
				"https://play.google.com/store/apps/details?id=com.muhammadyusufnew",
				"https://play.google.com/store/apps/details?id=example.sevgisherlari2" };
		for (int i = 0; i < links.length; i++) {
			popup.getContentView().findViewById(links[i]).performClick();
			Intent intent = shadowOf(main).getNextStartedActivity();
			assertEquals(Intent.ACTION_VIEW, intent.getAction());
			assertEquals(urls[i], intent.getDataString());
		}
	}
}
