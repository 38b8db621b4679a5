/*
 * A TextView that switches to the RobotoLight.ttf asset typeface when created. Each of the three
 * constructors runs the superclass constructor first and then calls init.
 */
package com.SoltaLix.couplephotoeditor.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

@SuppressLint("AppCompatCustomView")
public class FontTextView extends TextView {

	public FontTextView(Context context) {
		super(context);
		init();
	}

	public FontTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public FontTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Builds a new Typeface from the assets on every call; nothing here caches it.
	 */
	public static Typeface getNormal(Context context) {
		return Typeface.createFromAsset(context.getAssets(), "RobotoLight.ttf");
	}

	public void init() {
		// Skipped when isInEditMode is true, so editor previews keep the default typeface.
		if (!isInEditMode())
			this.setTypeface(getNormal(getContext()));
	}

}
