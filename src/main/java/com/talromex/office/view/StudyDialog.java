/*
 * Shows a dialog that can't be closed by a touch outside it. The caller's text goes in the loading
 * label, and a fixed three-step learning instruction goes in the description, with its '>>'
 * separators tinted.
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

public class StudyDialog extends Dialog {

	private String textStr;
	Context context;

	public StudyDialog(Context context, String textStr) {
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
		// replaceAll turns each of the two '>>' separators into <font color="#5ADBC3">>></font>.
		// Html.fromHtml then draws the arrows in that colour and the rest of the text in the
		// default colour.
		String str = "确认红外宝红灯亮起 >> 点击遥控器上需要 学习的按键 >> 红灯灭，学习完成";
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
