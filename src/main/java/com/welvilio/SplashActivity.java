/*
 * Shows the progress layout as a splash screen, then a delayed Handler message opens MainActivity
 * and finishes this activity so Back does not return to it.
 */
package com.welvilio;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

public class SplashActivity extends Activity{

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_progess_dialog);
		// The Handler is bound to the main thread's Looper, so the callback runs on the UI thread.
		Handler handler=new Handler(new Handler.Callback() {
			
			@Override
			public boolean handleMessage(Message msg) {
				Intent intent=new Intent(SplashActivity.this,MainActivity.class);
				startActivity(intent);
				finish();
				return false;
			}
		});
		// Open the main screen after a 3 second delay
		handler.sendEmptyMessageDelayed(1, 3000L);
	}
}
