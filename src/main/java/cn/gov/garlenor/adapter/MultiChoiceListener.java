package cn.gov.garlenor.adapter;

import android.widget.CompoundButton;

import cn.gov.garlenor.bean.response.AnswerBean;

/**
 * 多选题：选项改变监听
 * 
 * 
 */
public final class MultiChoiceListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final QuestionAdapter adapter;

	public MultiChoiceListener(final QuestionAdapter adapter, final AnswerBean option) {
		super();
		this.adapter = adapter;
		this.option = option;
	}

	// 监听多选框
	private final AnswerBean option;

	/**
	 * Every toggle is counted, including ones fired while getView restores a box. The count gates
	 * whether ANSWER_OPTION defaults are reapplied; the option's own state keeps the tick.
	 */
	@Override
	public void onCheckedChanged(final CompoundButton button,
			final boolean isChecked) {
		this.adapter.changeCount++;
		if (isChecked) {
			this.option.setState(1);
		} else {
			this.option.setState(0);
		}
	}
}
