/*
 * Simulates a step counter: start() launches a timer that fires at once and then every 1000 ms,
 * increments x and passes it to the listener on the timer's background thread.
 */
package com.belvotor.aicare.test;

import java.util.Timer;
import java.util.TimerTask;

public class WalkTest {

	int x = 0;

	public void start(){
		Timer timer = new Timer();
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				x++;
				if (onStepListener!= null){
					onStepListener.onStep(x);
				}
			}
		},0,1000);
	}


	private OnStepListener onStepListener;

	public void setOnStepListener(OnStepListener onStepListener) {
		this.onStepListener = onStepListener;
	}

	public interface OnStepListener{
		public void onStep(int step);
	}
}
