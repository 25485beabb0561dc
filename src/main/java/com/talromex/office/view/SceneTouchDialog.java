/*
 * Shows a scene-run dialog with a label and a spinner, which succeed or failed replace with a
 * result icon. With the timed constructor, each show starts a java.util.Timer. After the given
 * seconds, the timer dismisses the dialog on the UI thread and then calls
 * OnOutDismissListener.outTimer. dismiss cancels the timer, so closing early means the callback
 * never fires. setTv_desc, succeed and failed use views found in onCreate, so they need the dialog
 * to have been shown once.
 */
package com.talromex.office.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talromex.office.R;

import java.util.Timer;
import java.util.TimerTask;

public class SceneTouchDialog extends Dialog {

	private String textStr;
	Context context;
	private TextView tv_desc;
	private ProgressBar progressBar1;
	private ImageView iv_status;
	private Timer timer;
	private int second;
	/**
	 * Only the three-argument constructor sets this, so dialogs built with the two-argument one
	 * never start a timer.
	 */
	private boolean isTimer;
	private OnOutDismissListener listener;

	public SceneTouchDialog(Context context, String textStr) {
		super(context, R.style.loadingDialogStyle);
		this.textStr = textStr;
		this.context = context;
	}
	
	public SceneTouchDialog(Context context, String textStr,int second) {
		super(context, R.style.loadingDialogStyle);
		this.textStr = textStr;
		this.context = context;
		this.isTimer = true;
		this.second = second;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 添加对话框的layout
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(
				R.layout.scene_touch_logindialog_dialog, null);

		tv_desc = (TextView) view.findViewById(R.id.tv_lodding_text);
		progressBar1 = (ProgressBar) view.findViewById(R.id.progressBar1);
		iv_status = (ImageView) view.findViewById(R.id.iv_status);
		tv_desc.setText(textStr);

		setContentView(view);

		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}

	public void setTv_desc(String textStr) {
		tv_desc.setText(textStr);
	}

	public void succeed() {
		progressBar1.setVisibility(View.GONE);
		iv_status.setVisibility(View.VISIBLE);
		iv_status.setImageResource(R.drawable.scene_touch_succ);
	}

	public void failed() {
		progressBar1.setVisibility(View.GONE);
		iv_status.setVisibility(View.VISIBLE);
		iv_status.setImageResource(R.drawable.scene_touch_faitur);
	}

	@Override
	public void show() {
		if (isTimer) {
			// Any earlier timer is cancelled before a new one is made, so repeated show calls
			// leave at most one countdown running.
			if (timer != null) {
				timer.cancel();
			}
			createTimer(second);
		}
		super.show();
	}

	@Override
	public void dismiss() {
		if (timer != null) {
			timer.cancel();
			timer = null;
		}
		super.dismiss();
	}

	private void createTimer(int second) {
		timer = new Timer();
		// schedule(task, delay, period)是等待delay毫秒后，做第1个任务，之后每隔period毫秒钟再做1次任务。
		timer.schedule(new TimerTask() {
			@Override
			public void run() {
				// 执行的具体操作
				tv_desc.post(new Runnable() {
					@Override
					public void run() {
						// dismiss runs before the callback, so the listener is called with the
						// dialog already closed.
						dismiss();
						if (listener!=null) {
							listener.outTimer();
						}
					}
				});
			}
		}, second * 1000, second * 1000);
	}
	
	public void setOnOutDismissListener( OnOutDismissListener listener){
		this.listener = listener;
	}

	// 定义一个监听器
	public interface OnOutDismissListener {
		public void outTimer();
	}
}
