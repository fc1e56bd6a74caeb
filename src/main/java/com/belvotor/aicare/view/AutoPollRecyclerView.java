/*
 * Scrolls a RecyclerView by speed pixels every 16 ms through a Runnable that reposts itself on the
 * view's message queue. start and stop switch a running flag and add or remove the queued task.
 */
package com.belvotor.aicare.view;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * 自动滚动的 RecyclerView：start 后每 16ms 滚动 speed 个像素，stop 停止
 */
public class AutoPollRecyclerView extends RecyclerView {

    private static final long TIME_AUTO_POLL = 16;
    private int speed = 0;
    private boolean running = false;

    /**
     * The task reposts itself only while running is true, so clearing the flag ends the loop even
     * if one post is already queued.
     */
    private final Runnable pollTask = new Runnable() {
        @Override
        public void run() {
            if (running) {
                scrollBy(0, speed);
                postDelayed(this, TIME_AUTO_POLL);
            }
        }
    };

    public AutoPollRecyclerView(Context context) {
        super(context);
    }

    public AutoPollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Negative values scroll upward; 0 keeps the loop going without moving.
     */
    public void setSpeed(int speed) {
        this.speed = speed;
    }

    public void start() {
        if (running) {
            // Stopping first removes the queued task, so a second start never leaves two loops
            // running at double speed.
            stop();
        }
        running = true;
        postDelayed(pollTask, TIME_AUTO_POLL);
    }

    public void stop() {
        running = false;
        removeCallbacks(pollTask);
    }
}
