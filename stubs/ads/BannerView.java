/*
 * Stand-in for the ad network's banner: a plain strip that shows where the ad goes, labelled with
 * its placement. It fetches and shows no ad.
 */
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class BannerView extends TextView {

	public BannerView(Context context) {
		super(context);
		setBackgroundColor(0xFF37474F);
		setTextColor(Color.WHITE);
		setGravity(Gravity.CENTER);
		setMinHeight((int) (50 * context.getResources().getDisplayMetrics().density));
	}

	public void load(String placement) {
		setText("Ad: " + placement);
	}
}
