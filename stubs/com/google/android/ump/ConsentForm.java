// Stand-in for Google User Messaging Platform (UMP consent), ConsentForm: only the type and its dismissed listener.
package com.google.android.ump;

import androidx.annotation.Nullable;

public interface ConsentForm {

    interface OnConsentFormDismissedListener {
        void onConsentFormDismissed(@Nullable FormError formError);
    }
}
