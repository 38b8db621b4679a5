/*
 * A LinearLayout that makes itself square, with each side equal to the smaller of the two spec
 * sizes.
 */
package com.SoltaLix.couplephotoeditor.Views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

public class SquareLayout extends LinearLayout {

	public SquareLayout(Context context) {
		super(context);
	}

	public SquareLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@SuppressLint("NewApi")
	public SquareLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Passing the width spec twice measures the children as if the height matched the
		// available width.
		super.onMeasure(widthMeasureSpec, widthMeasureSpec);
		widthMeasureSpec = View.MeasureSpec.getSize(widthMeasureSpec);
		heightMeasureSpec = View.MeasureSpec.getSize(heightMeasureSpec);
		// The smaller side wins: a 1080 by 720 spec gives a 720 by 720 layout, and 600 by 900
		// gives 600 by 600.
		if (widthMeasureSpec > heightMeasureSpec) {
			widthMeasureSpec = heightMeasureSpec;
		}
		setMeasuredDimension(widthMeasureSpec, widthMeasureSpec);
	}

}
