/*
 * A progress dialog that only passes its context and theme to the superclass and holds two Timer
 * fields.
 */
package com.belvotor.aicare;

import android.app.ProgressDialog;
import android.content.Context;

import java.util.Timer;

public class TestVoice extends ProgressDialog {

    Timer timer2 = new Timer();
    Timer timer = new Timer();

    public TestVoice(Context context) {
        super(context);
    }

    public TestVoice(Context context, int theme) {
        super(context, theme);
    }

}
