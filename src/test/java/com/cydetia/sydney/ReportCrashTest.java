package com.cydetia.sydney;

import static org.junit.Assert.*;

import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReportCrashTest {

	@Test
	public void crashShowsTheToastAndKeepsAReport() throws InterruptedException {
		Application app = RuntimeEnvironment.getApplication();
		assertTrue(app instanceof ReportCrash);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertSame(ACRA.getErrorReporter(), handler);
		// The configured form is not reachable here: the report goes to this list instead.
		List<CrashReportData> reports = new CopyOnWriteArrayList<>();
		ACRA.getErrorReporter().setReportSender(reports::add);

		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crashed"));
		for (int i = 0; i < 100 && (reports.isEmpty() || ShadowToast.getLatestToast() == null); i++) {
			Thread.sleep(50);
		}
		assertEquals(app.getString(R.string.crash_toast_text), ShadowToast.getTextOfLatestToast());
		assertTrue(reports.get(0).getProperty(ReportField.STACK_TRACE).contains("crashed"));
	}
}
