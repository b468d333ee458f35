/*
 * Robolectric tests for Main. They check that launch extras reach the game's static message
 * fields, and that pause and resume reach SDLActivity. They also check that destroy kills the
 * process and that the ACRA crash handler shows a toast and hands a report to a sender.
 */
package com.cydetia.sydney;

import static org.junit.Assert.*;

import android.content.Intent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.acra.ACRA;
import org.acra.ReportField;
import org.acra.collector.CrashReportData;
import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.libsdl.app.SDLActivity;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowProcess;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	@Test
	public void startShowsTheGameAndHandsItTheMessage() {
		Cocos2dxActivity.messageStr = "before";
		int count = Cocos2dxActivity.messageCount;
		// An intent with no message leaves both the text and the counter untouched.
		Robolectric.buildActivity(Main.class).setup();
		assertEquals("before", Cocos2dxActivity.messageStr);
		assertEquals(count, Cocos2dxActivity.messageCount);

		// Extras message=hello and i=7 fill the first two fields, and the rest print as "null".
		Main main = Robolectric.buildActivity(Main.class, new Intent().putExtra("message", "hello").putExtra("i", "7")).setup().get();
		Cocos2dxGLSurfaceView view = main.findViewById(R.id.helloworld_gl_surfaceview);
		assertSame(main.findViewById(R.id.textField), view.getTextField());
		assertEquals("hello|7|null|null|null", Cocos2dxActivity.messageStr);
		assertEquals(count + 1, Cocos2dxActivity.messageCount);
	}

	@Test
	public void pauseAndResumeReachSdlOnceAndPickUpATappedMessage() {
		ActivityController<Main> main = Robolectric.buildActivity(Main.class).setup();
		main.pause();
		assertTrue(SDLActivity.mIsPaused);
		main.resume();
		assertFalse(SDLActivity.mIsPaused);
		main.pause();
		assertTrue(SDLActivity.mIsPaused);
		// Resuming after a new intent delivers that intent's message.
		main.newIntent(new Intent().putExtra("message", "tapped")).resume();
		assertFalse(SDLActivity.mIsPaused);
		assertEquals("tapped|null|null|null|null", Cocos2dxActivity.messageStr);
		int count = Cocos2dxActivity.messageCount;
		// A plain pause and resume must not deliver the message a second time, so the counter
		// stays the same.
		main.pause().resume();
		assertEquals(count, Cocos2dxActivity.messageCount);
	}

	@Test
	public void closeKillsTheProcess() {
		Robolectric.buildActivity(Main.class).setup().destroy();
		assertTrue(ShadowProcess.wasKilled(android.os.Process.myPid()));
	}

	@Test
	public void crashShowsTheToastAndKeepsAReport() throws InterruptedException {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ReportCrash);
		Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
		assertSame(ACRA.getErrorReporter(), handler);
		// The configured form is not reachable here: the report comes to this list instead.
		List<CrashReportData> reports = new CopyOnWriteArrayList<>();
		// The list is copy-on-write because the report can be added on another thread while the
		// loop below polls it.
		ACRA.getErrorReporter().setReportSender(reports::add);

		handler.uncaughtException(Thread.currentThread(), new IllegalStateException("crashed"));
		// The loop polls at most 100 times, 50 ms apart (about 5 s), until both the report and the
		// toast exist.
		for (int i = 0; i < 100 && (reports.isEmpty() || ShadowToast.getLatestToast() == null); i++) {
			Thread.sleep(50);
		}
		assertEquals(RuntimeEnvironment.getApplication().getString(R.string.crash_toast_text), ShadowToast.getTextOfLatestToast());
		assertTrue(reports.get(0).getProperty(ReportField.STACK_TRACE).contains("crashed"));
	}
}
