/*
 * Hides the soft keyboard when a question row's help button is clicked, using the adapter's
 * context; nothing else happens.
 */
package cn.gov.garlenor.adapter;

import android.view.View;

import cn.gov.garlenor.util.KeyboardUtil;

/**
 * 帮助按钮点击监听
 * 
 * 
 */
final class HelpClickListener implements View.OnClickListener {
	final QuestionAdapter adapter;

	HelpClickListener(final QuestionAdapter adapter) {
		super();
		this.adapter = adapter;
	}

	@Override
	public void onClick(final View view) {
		KeyboardUtil.hideKeyboard(view, this.adapter.context);
	}
}
