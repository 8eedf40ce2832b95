/*
 * Runs a CustomAsyncTask that appends "!" to its argument and records which thread ran
 * doInBackground and which ran onPostExecute. It then checks that the work ran off the main
 * looper's thread and that the result arrived on that thread.
 */
package com.welvilio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomAsyncTaskTest {

	@Test
	public void resultIsDeliveredOnTheCallingLooperThread() throws Exception {
		final Thread[] threads = new Thread[2];
		final String[] result = new String[1];
		new CustomAsyncTask<String, Void, String>() {
			@Override
			protected String doInBackground(String... params) {
				threads[0] = Thread.currentThread();
				return params[0] + "!";
			}

			@Override
			protected void onPostExecute(String res) {
				threads[1] = Thread.currentThread();
				result[0] = res;
			}
		}.execute("tayyor");
		// Polls up to 100 times. Each pass sleeps to give the background thread time, then idles
		// the main looper so that the posted result is delivered.
		for (int i = 0; i < 100 && result[0] == null; i++) {
			Thread.sleep(10);
			Reading.idle(500);
		}
		assertEquals("tayyor!", result[0]);
		assertNotSame(Looper.getMainLooper().getThread(), threads[0]);
		assertSame(Looper.getMainLooper().getThread(), threads[1]);
	}
}
