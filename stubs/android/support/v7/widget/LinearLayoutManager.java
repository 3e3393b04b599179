/*
 * Stand-in for the support library's LinearLayoutManager, which no registry here serves: a single
 * column in the RecyclerView stand-in.
 */
package android.support.v7.widget;

import android.content.Context;

public class LinearLayoutManager extends RecyclerView.LayoutManager {

	public LinearLayoutManager(Context context) {
	}
}
