/*
 * Helpers that drive Robolectric activities as a user would and record what each screen shows.
 * show runs the main looper, then walks the activity's decor view and each showing dialog's decor
 * view, collecting visible, non-blank TextView texts in tree order. It prints them and saves a PNG
 * whose number comes from the shared static counter. next and start turn an activity's pending
 * start request into a created, resumed and focused activity. waitFor alternates looper runs with
 * short real sleeps so background threads can post their results.
 */
package com.belvotor.aicare;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/**
 * What a person sees: prints a screen's activity and visible texts (its showing dialogs included)
 * and saves the screen as a PNG under target/screens/. Used with @GraphicsMode(NATIVE).
 */
public class Screens {

    /**
     * Shared by every test in the JVM and never reset, so numbers keep rising through a run; %02d
     * only pads, so the hundredth screen is named 100-Name.png.
     */
    private static int count = 0;

    /** Prints the screen and saves target/screens/NN-name.png; returns the texts shown. */
    public static List<String> show(Activity activity) throws Exception {
        // Runs queued main-thread work so views and dialogs posted since the last step are laid
        // out before texts are read and the bitmap is sized from the decor view.
        shadowOf(Looper.getMainLooper()).idle(); // lets new windows lay out
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        // Dialog texts follow the activity's texts in the returned list.
        List<Dialog> dialogs = dialogsOf(activity);
        for (Dialog dialog : dialogs) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        String name = activity.getClass().getSimpleName();
        // The suffix says only that at least one dialog is showing, not how many.
        System.out.println("SCREEN " + name + (dialogs.isEmpty() ? "" : " + dialog") + ": " + texts);
        // Incremented before formatting, so the first file is 01-Name.png; two screens of one
        // activity differ only by number.
        save(activity, dialogs, String.format("%02d-%s.png", ++count, name));
        return texts;
    }

    /** The dialogs now showing over the activity. */
    public static List<Dialog> dialogsOf(Activity activity) {
        List<Dialog> shown = new ArrayList<>();
        // A dialog is kept only if it is still showing and its context unwraps to this very
        // activity instance (compared with ==).
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == activity) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** Starts the activity the given one asked for, as the system would, and returns it. */
    public static Activity next(Activity from) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call
        // returns the next request or null; callers that only want to look use
        // peekNextStartedActivity.
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            return null;
        }
        try {
            // Needs an explicit intent: with no component getComponent is null, and a class that
            // is not an Activity makes asSubclass throw ClassCastException.
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            return start(cls, intent);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Creates, shows and focuses the activity's window, as the system does on a start. */
    public static Activity start(Class<? extends Activity> cls, Intent intent) {
        // setup runs create, start, post-create, resume and visible; windowFocusChanged(true) then
        // delivers window focus.
        return Robolectric.buildActivity(cls, intent).setup().windowFocusChanged(true).get();
    }

    /** Runs the main looper (and lets threads work) until the condition holds or the time is up. */
    public static boolean waitFor(BooleanSupplier condition, long millis) throws InterruptedException {
        // The deadline is wall-clock time, while each pass advances the looper clock by 50 ms; at
        // about 20 ms of real time per pass, a 5000 ms wait can run roughly 250 passes, about 12.5
        // s of scheduled work.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            // Checked only after an idle, so even a condition true at entry costs one 50 ms idle;
            // () -> false turns this into a timed pause that keeps the looper running.
            if (condition.getAsBoolean()) {
                return true;
            }
            // Gives other threads real time to finish and post to the main looper.
            Thread.sleep(20);
        }
        return false;
    }

    private static Activity activityOf(Context context) {
        // Unwraps wrapper contexts until an Activity appears; a context that is not a
        // ContextWrapper ends the search with null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    private static void collect(View view, List<String> texts) {
        // An INVISIBLE or GONE view hides its whole subtree, so its children are not visited.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // getGlobalVisibleRect is false when no part of the view is on screen, so clipped or
        // zero-sized text is skipped.
        if (view instanceof TextView && view.getGlobalVisibleRect(new Rect())) {
            CharSequence text = ((TextView) view).getText();
            // Whitespace-only texts are dropped and the rest are trimmed, so tests can match exact
            // strings.
            if (text != null && text.toString().trim().length() > 0) {
                texts.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), texts);
            }
        }
    }

    private static void save(Activity activity, List<Dialog> dialogs, String file) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Math.max(1, ...) keeps createBitmap from throwing on a decor view not yet laid out,
        // whose width or height is 0.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        root.draw(canvas);
        for (Dialog dialog : dialogs) {
            // Each dialog first darkens everything drawn so far, so a second dialog darkens the
            // first one too.
            canvas.drawColor(Color.argb(0x99, 0, 0, 0));
            View d = dialog.getWindow().getDecorView();
            canvas.save();
            // Centres the dialog on the root: a 1080-wide root and a 900-wide dialog shift x by
            // 90.
            canvas.translate((root.getWidth() - d.getWidth()) / 2f, (root.getHeight() - d.getHeight()) / 2f);
            d.draw(canvas);
            // Undoes the translate so the next dialog is positioned from the root's origin again.
            canvas.restore();
        }
        // Relative to the JVM's working directory; mkdirs is harmless when the directory already
        // exists.
        File dir = new File("target/screens");
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, file))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
