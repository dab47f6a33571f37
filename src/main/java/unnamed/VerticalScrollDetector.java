/*
 * Gesture listener whose onScroll logs both distances and reports the scroll as handled only when
 * it is at least as vertical as horizontal; for example, distances (3, -5) return true.
 */
package unnamed;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;

/**
 * 垂直滑動偵測
 */
public class VerticalScrollDetector extends GestureDetector.SimpleOnGestureListener {

	/** 捲動功能 */
	@Override
	public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX,
			float distanceY) {
		Log.d("VerticalScrollDetector", String.format("Horizontal Scroll: %f, Vertical Scroll: %f", distanceX, distanceY));

		// 如果垂直寛跟大於水平寛，則垂直捲動
		if (Math.abs(distanceY) >= Math.abs(distanceX))
			return true;
		else
			return false; 
	}
}
