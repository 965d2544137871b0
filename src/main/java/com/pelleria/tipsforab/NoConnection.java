package com.pelleria.tipsforab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Window;

public class NoConnection extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This is requested before setContentView, as the window requires.
		getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
		getActionBar().setBackgroundDrawable(
				new ColorDrawable(getResources().getColor(R.color.purple_bar)));
		getActionBar().setTitle("No Connection");
		setContentView(R.layout.no_conn);

	}

	@SuppressLint("NewApi")
	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();

		Intent intent = new Intent("MyCustomIntent");
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		intent.setAction("com.javacodegeeks.android.A_CUSTOM_INTENT");
		sendBroadcast(intent);
	}
}
