/*
 * Splits text into page-sized substrings. It walks the text line by line with lineEnd, which
 * measures with the paint's breakText, and cuts a page each time linesPerPage lines have been
 * counted. Pages from every append call collect in one list, which getPages hands out directly.
 */
package com.welvilio.utils;

import android.graphics.Paint;

import java.util.ArrayList;
import java.util.List;

/**
 * Cuts a text into pages that each fit a width by height area: lines are broken at spaces (a
 * word wider than the area is cut) and at newlines, and a page holds as many lines as fit the
 * height at the paint's line height plus the extra line spacing. The pages together are the
 * text, in order.
 */
public class PageSplitter {
	private final int mPageWidth;
	private final int mPageHeight;
	private final int mLineSpacing;
	private final List<CharSequence> mPages = new ArrayList<CharSequence>();

	public PageSplitter(int pageWidth, int pageHeight, int lineSpacing) {
		mPageWidth = pageWidth;
		mPageHeight = pageHeight;
		mLineSpacing = lineSpacing;
	}

	public void append(String text, Paint textPaint) {
		Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
		// A text view adds the font's top and bottom padding once, above the first line and below
		// the last.
		int fontPadding = (fm.ascent - fm.top) + (fm.bottom - fm.descent);
		int lineHeight = fm.descent - fm.ascent + mLineSpacing;
		// Example: ascent -20, descent 5, top -22, bottom 6 and spacing 10 give a padding of 2 + 1
		// = 3 and a line height of 35. A 120 px page then holds (120 - 3) / 35 = 3 lines. At least
		// one line is always allowed.
		int linesPerPage = Math.max(1, (mPageHeight - fontPadding) / lineHeight);
		int pageStart = 0;
		int lines = 0;
		for (int pos = 0; pos < text.length(); pos = lineEnd(text, pos, textPaint)) {
			// The check runs before the line starting at pos is counted. A page is therefore cut
			// only when another line follows a full page, so no empty page is added.
			if (lines == linesPerPage) {
				mPages.add(text.substring(pageStart, pos));
				pageStart = pos;
				lines = 0;
			}
			lines++;
		}
		// Adds the rest of the text as the last page; for empty text nothing is added at all.
		if (pageStart < text.length()) {
			mPages.add(text.substring(pageStart));
		}
	}

	/**
	 * Where the line that begins at start ends: after its newline, after the last space whose
	 * words still fit the width, or, for a word wider than the width, where the width is full.
	 */
	private int lineEnd(String text, int start, Paint textPaint) {
		int newline = text.indexOf('\n', start);
		int paragraphEnd = newline < 0 ? text.length() : newline;
		// breakText counts how many characters from start fit in mPageWidth, stopping at the
		// paragraph end.
		int end = start + textPaint.breakText(text, start, paragraphEnd, true, mPageWidth, null);
		if (end >= paragraphEnd) {
			return newline < 0 ? paragraphEnd : newline + 1;
		}
		// lastIndexOf searches backward from end, so a space at index end itself counts, and the
		// line then ends just after it.
		int space = text.lastIndexOf(' ', end);
		if (space > start) {
			return space + 1;
		}
		// A word wider than the page is cut where the width is full. start + 1 keeps the position
		// moving even when not one character fits, so the loop in append always ends.
		return Math.max(end, start + 1);
	}

	public List<CharSequence> getPages() {
		return mPages;
	}
}
