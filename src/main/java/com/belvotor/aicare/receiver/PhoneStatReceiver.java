/*
 * Receives telephony broadcasts and forwards the current call state to an optional listener.
 * Outgoing-call broadcasts are only logged. On a phone state change the state is read from
 * TelephonyManager and, for idle, off-hook or ringing, passed to the listener set through
 * setOnCallListener and logged.
 */
package com.belvotor.aicare.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

/**
 * 监听电话状态变化
 */
public class PhoneStatReceiver extends BroadcastReceiver {

    OnCallListener onCallListener;
    /**
     * The broadcast action must be non-null, since equals is called on it directly; the two checks
     * test different actions, so at most one branch runs.
     */
    @Override
    public void onReceive(Context context, Intent intent) {

        // 播出电话
       if (intent.getAction().equals(Intent.ACTION_NEW_OUTGOING_CALL)) {
           Log.i("phone_call", "ACTION_NEW_OUTGOING_CALL: ");

       }
        if (intent.getAction().equals(TelephonyManager.ACTION_PHONE_STATE_CHANGED)) {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

            // The state is read from the service when the broadcast arrives, not from the intent
            // extras; any other value falls to default and is ignored without a log.
            switch (tm.getCallState()) {
                case TelephonyManager.CALL_STATE_IDLE:
                    // Without a listener the state is only logged.
                    if (onCallListener != null) {
                        onCallListener.onCall(TelephonyManager.CALL_STATE_IDLE);
                    }

                    Log.i("phone_call", "CALL_STATE_IDLE: ");
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    if (onCallListener != null) {
                        onCallListener.onCall(TelephonyManager.CALL_STATE_OFFHOOK);
                    }
                    Log.i("phone_call", "CALL_STATE_OFFHOOK: ");
                    break;

                case TelephonyManager.CALL_STATE_RINGING:
                    if (onCallListener != null) {
                        onCallListener.onCall(TelephonyManager.CALL_STATE_RINGING);
                    }
                    Log.i("phone_call", "CALL_STATE_RINGING: ");
                    break;

                default:
                    break;
            }
        }

    }

    public void setOnCallListener(OnCallListener onCallListener) {
        this.onCallListener = onCallListener;
    }

    public interface OnCallListener{
        /**
         * type is one of TelephonyManager's CALL_STATE_IDLE, CALL_STATE_OFFHOOK or
         * CALL_STATE_RINGING.
         */
        void onCall(int type);
    }
}
