/*
 * A TextView subclass with only the context constructor and no behaviour of its own.
 */
package com.welvilio.widget;

import android.content.Context;
import android.widget.TextView;

/**
 * The text view that shows the text in the scroll and curl effects.
 */
public class TextViewEx extends TextView {

	public TextViewEx(Context context) {
		super(context);
	}
}
