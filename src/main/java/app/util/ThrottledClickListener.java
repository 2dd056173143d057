/*
 * Wraps click handling so onSafeClick runs only when more than intervalMillis (1300 by default)
 * have passed since the last accepted click. Dropped clicks do not reset the timer.
 */
package app.util;

import android.view.View;

import java.util.Calendar;

public abstract class ThrottledClickListener implements View.OnClickListener {
    
	public int intervalMillis = 1300;
	public long lastClickTime  = 0;
	
	public ThrottledClickListener() {

	}

	public ThrottledClickListener(int intervalMillis) {
		this.intervalMillis = intervalMillis;
	}

	public abstract void onSafeClick(View v);
   
	@Override
	public void onClick(View v) {
		long now = Calendar.getInstance().getTimeInMillis();
		// The comparison is strictly greater: with 1300 ms, a click at t+1300 is dropped and one
		// at t+1301 passes. The first click always passes because lastClickTime starts at 0.
		if (now - lastClickTime > intervalMillis) {
			lastClickTime = now;
			onSafeClick(v);
		}
	}

}
