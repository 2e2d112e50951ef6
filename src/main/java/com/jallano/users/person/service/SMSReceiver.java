/*
 * Handles incoming-SMS broadcasts by rebuilding the message text from the PDUs in the intent
 * extras and showing it in a long toast.
 */
package com.jallano.users.person.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.telephony.SmsMessage;
import android.widget.Toast;

public class SMSReceiver extends BroadcastReceiver {
    public final static String SMS_RECEIVED_ACTION
            = "android.provider.Telephony.SMS_RECEIVED";
    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked, so any other broadcast delivered to this receiver is ignored.
        if (SMS_RECEIVED_ACTION.equals(intent.getAction())) {
            Bundle bundle = intent.getExtras();
            if (bundle != null) {
                //extract the message
                Object[] pdus = (Object[]) bundle.get("pdus");
                // A long SMS can arrive split over several PDUs, so their bodies are joined in
                // order to give the full text.
                SmsMessage[] messages = new SmsMessage[pdus.length];
                String smsBody = "";
                for (int i = 0; i < pdus.length; i++) {
                    messages[i] = SmsMessage.createFromPdu((byte[])pdus[i]);
                    smsBody += messages[i].getMessageBody();
                }
                Toast.makeText(context, smsBody, Toast.LENGTH_LONG).show();
            }
        }
    }
}
