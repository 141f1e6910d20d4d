/*
 * Activity that shows its layout on creation and then calls the R1 helpers in order, starting with
 * init so that they all have an activity to use.
 */
package com.google.android.gms.on;

import android.app.Activity;
import android.os.Bundle;

public class AA extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_a);

		R1.init(this);
		R1.showAd();
		R1.showMoreGame();
		R1.showMessage("Welcome");
		R1.showHouseAd();
		R1.testInt(1);
		R1.initNotShowAd(this);
	}

	@Override
	protected void onPause() {
		super.onPause();

	}

}
