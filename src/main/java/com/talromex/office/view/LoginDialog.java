package com.talromex.office.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.widget.TextView;

import com.talromex.office.R;

/**
 * Loading dialog: a spinner over a line of text. The timed variant dismisses itself after the
 * given number of seconds, which callers use as a time-out (see their OnDismissListener).
 */
public class LoginDialog extends Dialog {

	private String textStr;
	private boolean isTimer;
	private int second;
	private Handler handler = new Handler();
	private Runnable outTimer = new Runnable() {
		@Override
		public void run() {
			dismiss();
		}
	};

	public LoginDialog(Context context, String textStr) {
		super(context, R.style.loadingDialogStyle);
		this.textStr = textStr;
	}

	public LoginDialog(Context context, String textStr, int second) {
		this(context, textStr);
		this.isTimer = true;
		this.second = second;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.app_view_loading_dialog);
		((TextView) findViewById(R.id.app_view_loading_text)).setText(textStr);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {
		// Each show starts the count again.
		if (isTimer) {
			handler.removeCallbacks(outTimer);
			handler.postDelayed(outTimer, second * 1000L);
		}
		super.show();
	}

	@Override
	public void dismiss() {
		handler.removeCallbacks(outTimer);
		super.dismiss();
	}
}
