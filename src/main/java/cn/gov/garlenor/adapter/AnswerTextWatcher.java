/*
 * Keeps the adapter's answerMap in step with one text box: after every edit the trimmed text is
 * stored under the question id given at construction, replacing any earlier answer. A null
 * Editable leaves the map unchanged. Only afterTextChanged does any work.
 */
package cn.gov.garlenor.adapter;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * 输入文本改变监听: 保存答案
 * 
 * 
 */
final class AnswerTextWatcher implements TextWatcher {
	final QuestionAdapter adapter;

	public AnswerTextWatcher(final QuestionAdapter adapter,
			final String questionId) {
		super();
		this.adapter = adapter;
		this.questionId = questionId;
	}

	/** 问题id */
	private String questionId;

	@Override
	public void afterTextChanged(final Editable editable) {
		if (editable != null) {
			this.adapter.answerMap.put(this.questionId, editable.toString().trim());
		}
	}

	@Override
	public void beforeTextChanged(final CharSequence sequence, final int start,
			final int count, final int after) {
	}

	@Override
	public void onTextChanged(final CharSequence sequence, final int start,
			final int before, final int count) {
	}
}
