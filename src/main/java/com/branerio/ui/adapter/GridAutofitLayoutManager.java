package com.branerio.ui.adapter;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;

/**
 * A GridLayoutManager that computes its span count from a fixed column width.
 */
public class GridAutofitLayoutManager extends GridLayoutManager
{
	/** column width in pixels */
	private int columnWidth;

	/** whether the span count has to be recomputed on the next layout */
	private boolean needsRemeasure = true;

	/** view size used for the last span computation */
	private int lastWidth;
	private int lastHeight;

	/**
	 * Construct a new instance with a specified column width.
	 *
	 * @param context used to resolve the default dp value to pixels
	 * @param columnWidth column width in pixels; 48dp is used if not positive
	 */
	public GridAutofitLayoutManager(Context context, int columnWidth)
	{
		// Needs a default span count, updated to the column count on layout
		super(context, 1);
		setColumnWidth(resolveColumnWidth(context, columnWidth));
	}

	/**
	 * For example, 48dp at density 2.0 gives 96px. The float result is truncated toward zero.
	 */
	private int resolveColumnWidth(Context context, int columnWidth)
	{
		if(columnWidth <= 0)
		{
			// auto-size to 48dp if value not set
			return (int)TypedValue.applyDimension(
				TypedValue.COMPLEX_UNIT_DIP,
				48f,
				context.getResources().getDisplayMetrics());
		}
		return columnWidth;
	}

	/**
	 * Sets the desired column width in pixels. Expects a positive non-zero value.
	 *
	 * @param columnWidth width in pixels of desired column
	 */
	public void setColumnWidth(int columnWidth)
	{
		// Don't allow invalid values
		if(columnWidth > 0 && columnWidth != this.columnWidth)
		{
			this.columnWidth = columnWidth;
			// The new width takes effect on the next layout pass, not immediately.
			needsRemeasure = true;
		}
	}

	@Override public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state)
	{
		int width = getWidth();
		int height = getHeight();
		if(columnWidth > 0 && width > 0 && height > 0
			&& (needsRemeasure || width != lastWidth || height != lastHeight))
		{
			int dimension = computeSpace();
			// Integer division floors. For example, 1080px of space with 300px columns gives 3.
			// Space narrower than one column, or not yet measured, still gives 1.
			int span = Math.max(1, dimension / columnWidth);
			setSpanCount(span);
			// The span is kept until setColumnWidth changes the width or the view size changes.
			needsRemeasure = false;
			lastWidth = width;
			lastHeight = height;
		}

		super.onLayoutChildren(recycler, state);
	}

	/**
	 * Can be zero or negative before the view is measured. The Math.max in onLayoutChildren keeps
	 * the span at 1 in that case.
	 */
	private int computeSpace()
	{
		int totalSpace;
		boolean vertical = getOrientation() == LinearLayoutManager.VERTICAL;
		if(vertical)
		{
			totalSpace = getWidth() - getPaddingRight() - getPaddingLeft();
		}
		else
		{
			totalSpace = getHeight() - getPaddingTop() - getPaddingBottom();
		}
		return totalSpace;
	}
}
