/*
 * Stand-in for the support library's GridLayoutManager, which no registry here serves: the
 * column count of the RecyclerView stand-in.
 */
package android.support.v7.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {

	private final int spanCount;

	public GridLayoutManager(Context context, int spanCount) {
		super(context);
		// Unlike the support library, a span count below one isn't rejected.
		this.spanCount = spanCount;
	}

	public int getSpanCount() {
		return spanCount;
	}
}
