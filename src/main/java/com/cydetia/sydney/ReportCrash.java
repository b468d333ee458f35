/*
 * Application subclass that starts ACRA crash reporting when the process starts, using the
 * annotation's settings: a toast showing crash_toast_text and the last 400 logcat lines.
 */
package com.cydetia.sydney;

import android.app.Application;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

@ReportsCrashes(
		formKey = "YOUR_FORM_KEY",
		mode = ReportingInteractionMode.TOAST,
		forceCloseDialogAfterToast = false,
		logcatArguments = { "-t", "400", "-v", "long" },
		resToastText = R.string.crash_toast_text
)

public class ReportCrash extends Application {

    @Override
    public void onCreate() {

        // The following line triggers the initialization of ACRA
        ACRA.init(this);
        super.onCreate();
    }
}
