/*
 * Static helpers that read the context's display metrics for screen size in pixels and for
 * dip-to-pixel conversion, and that build a state-list background from the app's selection colour.
 * None of them keeps state, so they may be called in any order.
 */
package com.welvilio.utils;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.TypedValue;

import com.welvilio.R;

/**
 * Screen sizes, unit conversion and the pressed-state background of rows and buttons.
 */
public class AppUtils {

	/** The screen width in px. */
	public static int getWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	/** The screen height in px. */
	public static int getHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	/** Converts dip to px for this screen. */
	public static int getDipValue(int dip, Context context) {
		// applyDimension returns a float that the cast truncates toward zero, so 1 dip at a
		// density of 1.5 gives 1 px, not 2.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip,
				context.getResources().getDisplayMetrics());
	}

	/** A background that shows the selection colour while pressed and nothing otherwise. */
	@SuppressWarnings("deprecation")
	public static Drawable getPressedStateDrawable(Context context) {
		StateListDrawable drawable = new StateListDrawable();
		drawable.addState(new int[] { android.R.attr.state_pressed },
				new ColorDrawable(context.getResources().getColor(R.color.bg_color_selected)));
		// The empty state set matches every state. It must come after the pressed entry, because a
		// state list uses the first entry that matches. Colour 0 is fully transparent.
		drawable.addState(new int[] {}, new ColorDrawable(0));
		return drawable;
	}
}
