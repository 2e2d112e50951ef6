/*
 * Routes two broadcast actions to two optional callbacks: the action string picks the listener and
 * the extra that is passed to it. The receiver holds both listeners for its whole life and keeps
 * no other state. Registering it for the actions is left to its owner, and any other action falls
 * through unhandled.
 */
package com.jallano.users.common.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver for the ticket broadcasts of the scanner (MyCaptureActivity). The scanner broadcasts
 * CUSTOMBUS_TICKETCOMPELET with the scanned "ticket_number"; whoever checks the ticket answers with
 * CUSTOMBUS_TICKETSENDNETCOMPELET carrying the outcome text under "result".
 */
public class CustombusReceiver extends BroadcastReceiver {

    /**
     * The action and extra strings are matched exactly, so senders must use these constants as
     * spelled.
     */
    public static final String ACTION_TICKET_COMPLETE = "CUSTOMBUS_TICKETCOMPELET";
    public static final String ACTION_SEND_COMPLETE = "CUSTOMBUS_TICKETSENDNETCOMPELET";
    public static final String EXTRA_TICKET_NUMBER = "ticket_number";
    public static final String EXTRA_RESULT = "result";

    private SendCompleteListener sendCompleteListener;
    private TicketCompleteListener ticketCompleteListener;

    /**
     * Either listener may be null; the broadcast it would get is then ignored.
     */
    public CustombusReceiver(SendCompleteListener sendCompleteListener, TicketCompleteListener ticketCompleteListener) {
        this.sendCompleteListener = sendCompleteListener;
        this.ticketCompleteListener = ticketCompleteListener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        // Calling equals on the constant keeps an intent with a null action from throwing; such an
        // intent matches neither branch.
        if (ACTION_SEND_COMPLETE.equals(action)) {
            if (sendCompleteListener != null) {
                // getStringExtra gives null when the extra is missing, and that null is passed on
                // to the listener unchanged.
                sendCompleteListener.onSendComplete(intent.getStringExtra(EXTRA_RESULT));
            }
        } else if (ACTION_TICKET_COMPLETE.equals(action)) {
            if (ticketCompleteListener != null) {
                ticketCompleteListener.onTicketComplete(intent.getStringExtra(EXTRA_TICKET_NUMBER));
            }
        }
    }

    /**
     * The outcome of sending a scanned ticket to the server.
     */
    public interface SendCompleteListener {
        void onSendComplete(String result);
    }

    /**
     * A ticket number has been scanned.
     */
    public interface TicketCompleteListener {
        void onTicketComplete(String ticketNumber);
    }
}
