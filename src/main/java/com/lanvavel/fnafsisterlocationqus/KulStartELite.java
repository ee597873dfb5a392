package com.lanvavel.fnafsisterlocationqus;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

public class KulStartELite extends Activity {
    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kul_first_load);
        // Splash screen. After 5000 ms it opens the first page and finishes itself, so Back from
        // page1 does not return here. Leaving before then cancels it in onDestroy.
        handler = new Handler();
        handler.postDelayed(new Runnable() {
			@Override
			public void run() {
		        Intent intent = new Intent(KulStartELite.this,	KulPageActivity.class);
				intent.putExtra("page", "page1");
				startActivity(intent);
				KulStartELite.this.finish();
			}
		}, 5000);

    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
