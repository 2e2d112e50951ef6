/*
 * Runs a fling on a WheelView as a TimerTask, where each run moves the wheel's scrollOffset by a
 * tenth of the distance still left, so the steps shrink. It reads and writes WheelView fields
 * directly, posting handler message 1000 after each move and 3000 when the fling ends. On a wheel
 * that does not loop, a step that reaches the first or last item's bound is undone, and the fling
 * ends there.
 */
package com.jallano.users.person.widget.timepicker;

import java.util.TimerTask;

public class WheelFlingTask extends TimerTask {
	final WheelView wheelView;

	int initialVelocity;
	int remainingDistance;
	int scrollStep;

	WheelFlingTask(WheelView wheel, int initialVelocity) {
		wheelView = wheel;
		this.initialVelocity = initialVelocity;
		remainingDistance = Integer.MAX_VALUE;
		scrollStep = 0;
	}

	@Override
	public final void run() {
		// MAX_VALUE marks the first run. For example, an initialVelocity of 100 gives steps of 10,
		// 9 and 8 as the remaining distance falls to 90, 81 and 73.
		if (remainingDistance == Integer.MAX_VALUE) {
			remainingDistance = initialVelocity;
		}

		scrollStep = (int) ((float) remainingDistance * 0.1f);
		// Below a magnitude of 10 the tenth rounds to 0, so the step is forced to ±1 to keep the
		// fling moving until it ends.
		if (scrollStep == 0) {
			if (remainingDistance < 0) {
				scrollStep = -1;
			} else {
				scrollStep = 1;
			}
		}

		if (Math.abs(remainingDistance) <= 1) {
			// finish already scrolling
			wheelView.onScrollFinished();
			wheelView.handler.sendEmptyMessage(3000);
		}
		else{
			// scroll
			wheelView.scrollOffset += scrollStep;
			if(!wheelView.isLoop){
				float itemHeight = wheelView.itemHeight;
				float top = (float) (-wheelView.currentItem) * itemHeight;
				float bottom = (float) (wheelView.getItemsCount() - 1 - wheelView.currentItem)
					* itemHeight;
				if (wheelView.scrollOffset <= top || wheelView.scrollOffset >= bottom) {
					wheelView.scrollOffset -= scrollStep;
					wheelView.onScrollFinished();
					wheelView.handler.sendEmptyMessage(3000);
					return;
				}
			}
			wheelView.handler.sendEmptyMessage(1000);
			remainingDistance -= scrollStep;
		}
		
	}
}
