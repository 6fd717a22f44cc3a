// Stand-in for the ad service's banner: a plain view with the word "Ad" on it. It fetches nothing
// and has no ad ids; AppHandler shows and hides it as the current screen's showAd asks.
package ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public class AdBanner extends TextView {
	public AdBanner(Context context) {
		super(context);
		setText("Ad");
		setGravity(Gravity.CENTER);
		setTextColor(Color.BLACK);
		setBackgroundColor(Color.LTGRAY);
		setWidth(320);
		setHeight(50);
	}
}
