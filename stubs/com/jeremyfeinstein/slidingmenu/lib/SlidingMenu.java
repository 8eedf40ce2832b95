/*
 * Stand-in for the SlidingMenu library, which no registry serves: a plain menu behind the
 * content. toggle() opens the menu, moving the content aside so the menu shows and
 * behindOffset of the content stays in sight, and closes it again, calling the open and close
 * listeners. The other setters are kept as settings.
 */
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	public static final int TOUCHMODE_MARGIN = 0;

	public interface OnOpenListener {
		void onOpen();
	}

	public interface OnCloseListener {
		void onClose();
	}

	private View mMenu;
	private View mContent;
	private boolean mOpen;
	private OnOpenListener mOpenListener;
	private OnCloseListener mCloseListener;
	private int mBehindOffset;
	private boolean mSlidingEnabled;
	private int mShadowWidth;
	private Drawable mShadowDrawable;
	private float mBehindScrollScale;
	private boolean mFadeEnabled;
	private float mFadeDegree;
	private int mTouchModeAbove;

	public SlidingMenu(Context context) {
		super(context);
	}

	/** Puts the menu behind the content, hidden until the menu opens. */
	public void setMenu(View menu) {
		mMenu = menu;
		menu.setVisibility(INVISIBLE);
		addView(menu, 0);
	}

	public void setContent(View content) {
		mContent = content;
		addView(content);
	}

	/**
	 * This jumps straight to the open or closed place, where the library animates the slide.
	 */
	public void toggle() {
		mOpen = !mOpen;
		mMenu.setVisibility(mOpen ? VISIBLE : INVISIBLE);
		mContent.setTranslationX(mOpen ? getWidth() - mBehindOffset : 0);
		if (mOpen && mOpenListener != null) {
			mOpenListener.onOpen();
		} else if (!mOpen && mCloseListener != null) {
			mCloseListener.onClose();
		}
	}

	public void setOnOpenListener(OnOpenListener listener) {
		mOpenListener = listener;
	}

	public void setOnCloseListener(OnCloseListener listener) {
		mCloseListener = listener;
	}

	public void setBehindOffset(int behindOffset) {
		mBehindOffset = behindOffset;
	}

	public void setSlidingEnabled(boolean enabled) {
		mSlidingEnabled = enabled;
	}

	public void setShadowWidth(int width) {
		mShadowWidth = width;
	}

	public void setShadowDrawable(Drawable drawable) {
		mShadowDrawable = drawable;
	}

	public void setBehindScrollScale(float scale) {
		mBehindScrollScale = scale;
	}

	public void setFadeEnabled(boolean enabled) {
		mFadeEnabled = enabled;
	}

	public void setFadeDegree(float degree) {
		mFadeDegree = degree;
	}

	public void setTouchModeAbove(int mode) {
		mTouchModeAbove = mode;
	}
}
