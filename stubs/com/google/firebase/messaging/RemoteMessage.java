// Stand-in for the push SDK's RemoteMessage: one incoming message, holding the extras it arrived with.
package com.google.firebase.messaging;

import android.os.Bundle;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }
}
