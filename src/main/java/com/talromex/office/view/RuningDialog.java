/*
 * Shows a progress dialog with a transparent window, a caller-supplied label and a progress line
 * that stays hidden until setProgress fills it.
 */
package com.talromex.office.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.talromex.office.R;

public class RuningDialog extends Dialog {

	private String textStr;
	Context context;
	private TextView tv_progress;

	public RuningDialog(Context context, String textStr) {
		super(context, R.style.loadingDialogStyle);
		this.textStr = textStr;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 添加对话框的layout
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(R.layout.runing_dialog,
				null);

		TextView tv_desc = (TextView) view.findViewById(R.id.tv_lodding_text);
		// This view is kept in a field so that setProgress can reach it; it stays null until
		// onCreate has run, which happens on the first show.
		tv_progress = (TextView) view.findViewById(R.id.tv_progress);
		tv_desc.setText(textStr);

		setContentView(view);

		// Clearing FLAG_DIM_BEHIND keeps the content behind the dialog undimmed.
		getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {

		super.show();
	}
	
	public void setProgress(String progress){
		tv_progress.setVisibility(View.VISIBLE);
		// Joining with an empty string turns a null argument into the text "null" rather than
		// passing null to setText.
		tv_progress.setText(""+progress);
	}

}
