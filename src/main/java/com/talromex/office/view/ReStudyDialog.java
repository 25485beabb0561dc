/*
 * Shows a dialog that can't be closed by a touch outside it, with a transparent window. It uses
 * the study layout: the caller's text goes in the loading label, and a fixed pairing hint goes in
 * the description. Any '>>' marks in the hint are tinted through an HTML font tag. Both texts are
 * set in onCreate, so they appear when the dialog is first shown.
 */
package com.talromex.office.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.talromex.office.R;

/**
 * 再次学习
 *
 */
public class ReStudyDialog extends Dialog {

	private String textStr;
	Context context;

	/**
	 * The text is only stored here, because the views do not exist until onCreate inflates the
	 * layout.
	 */
	public ReStudyDialog(Context context, String textStr) {
		super(context, R.style.loadingDialogStyle);
		this.textStr = textStr;
		this.context = context;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// 添加对话框的layout
		super.onCreate(savedInstanceState);
		View view = LayoutInflater.from(context).inflate(
				R.layout.study_logindialog_dialog, null);

		TextView tv_desc = (TextView) view.findViewById(R.id.tv_desc);
		TextView tv_lodding_text = (TextView) view.findViewById(R.id.tv_lodding_text);
		tv_lodding_text.setText(textStr);
		String str = "提示：按下匹配后，当红外宝上的红色指示灯亮起来时，请按下空调遥控器上的开机键";
		str = str.replaceAll(">>",
				"<font color=\"#5ADBC3\">>></font>");
		tv_desc.setText(Html.fromHtml(str));

		setContentView(view);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		setCanceledOnTouchOutside(false);
	}

	@Override
	public void show() {

		super.show();
	}

}
