/*
 * Stand-in for harism's page-curl CurlView, which no registry serves: the OpenGL curl renderer
 * is not rebuilt. A plain View that asks its PageProvider to fill a CurlPage for the page shown,
 * at the view's size, and draws its front bitmap, two pages side by side in SHOW_TWO_PAGES. A
 * tap on the right half turns to the next page, on the left half to the previous one, within
 * getPageCount(). The SizeChangedObserver is called when the view's size changes.
 */
package fi.harism.curl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CurlView extends View {
	public static final int SHOW_ONE_PAGE = 1;
	public static final int SHOW_TWO_PAGES = 2;

	public interface PageProvider {
		int getPageCount();

		void updatePage(CurlPage page, int width, int height, int index);
	}

	public interface SizeChangedObserver {
		void onSizeChanged(int width, int height);
	}

	public int mCurrentIndex = 0;
	private PageProvider mPageProvider;
	private SizeChangedObserver mSizeChangedObserver;
	private int mViewMode = SHOW_ONE_PAGE;
	private boolean mAllowLastPageCurl = true;

	public CurlView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/** May be called off the UI thread. */
	public void setPageProvider(PageProvider pageProvider) {
		mPageProvider = pageProvider;
		postInvalidate();
	}

	public void setSizeChangedObserver(SizeChangedObserver observer) {
		mSizeChangedObserver = observer;
	}

	public void setViewMode(int viewMode) {
		mViewMode = viewMode;
		postInvalidate();
	}

	public void setAllowLastPageCurl(boolean allowLastPageCurl) {
		// This is only stored, whereas in the library it lets the index reach one past the last
		// page.
		mAllowLastPageCurl = allowLastPageCurl;
	}

	public int getCurrentIndex() {
		return mCurrentIndex;
	}

	public void setCurrentIndex(int index) {
		// The index is stored as given, unlike the library, which clamps it to zero and the page
		// count.
		mCurrentIndex = index;
		invalidate();
	}

	/** The renderer's lifecycle: nothing to pause or resume in this stand-in. */
	public void onPause() {
	}

	public void onResume() {
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		if (mSizeChangedObserver != null) {
			mSizeChangedObserver.onSizeChanged(w, h);
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (mPageProvider == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		int shown = mViewMode == SHOW_TWO_PAGES ? 2 : 1;
		int pageWidth = getWidth() / shown;
		for (int i = 0; i < shown && mCurrentIndex + i < mPageProvider.getPageCount(); i++) {
			CurlPage page = new CurlPage();
			mPageProvider.updatePage(page, pageWidth, getHeight(), mCurrentIndex + i);
			Bitmap front = page.getTexture(CurlPage.SIDE_FRONT);
			if (front != null) {
				canvas.drawBitmap(front, pageWidth * i, 0, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP && mPageProvider != null) {
			int index = mCurrentIndex + (event.getX() > getWidth() / 2 ? 1 : -1);
			if (index >= 0 && index < mPageProvider.getPageCount()) {
				setCurrentIndex(index);
			}
		}
		return true;
	}
}
