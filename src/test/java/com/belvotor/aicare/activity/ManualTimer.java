package com.belvotor.aicare.activity;

import java.util.Timer;
import java.util.TimerTask;

/**
 * A java.util.Timer the test ticks by hand: the walk's phases run on Timers, which Robolectric's
 * clock does not drive. It keeps the repeating task it is given and runs it once per tick() until
 * cancelled.
 */
class ManualTimer extends Timer {
    private TimerTask task;
    private boolean cancelled;

    ManualTimer() {
        super(true);
        super.cancel(); // no thread of its own
    }

    @Override
    public void schedule(TimerTask task, long delay, long period) {
        // Delay and period are ignored, and a second schedule replaces the first task, so only the
        // latest task ticks.
        this.task = task;
    }

    @Override
    public void cancel() {
        // Only a flag is set; the Timer was already cancelled in the constructor, and tick()
        // checks this flag.
        cancelled = true;
    }

    boolean running() {
        return task != null && !cancelled;
    }

    void tick() {
        if (running()) {
            task.run();
        }
    }
}
