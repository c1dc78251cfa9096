package cn.gov.garlenor.adapter;

import android.widget.CompoundButton;

/**
 * 多选题：选项改变监听
 * 
 * 
 */
public final class MultiChoiceListener
		implements
			CompoundButton.OnCheckedChangeListener {
	final QuestionAdapter adapter;

	public MultiChoiceListener(final QuestionAdapter adapter, final int index) {
		super();
		this.adapter = adapter;
		this.index = index;
	}

	// 监听多选框
	private int index = -1;

	/**
	 * Every toggle is counted, including ones fired while getView restores a box. The count gates
	 * whether ANSWER_OPTION defaults are reapplied, and index is the option position shared across
	 * questions.
	 */
	@Override
	public void onCheckedChanged(final CompoundButton button,
			final boolean isChecked) {
		this.adapter.changeCount++;
		if (isChecked) {
			this.adapter.checkedStates.put(this.index, 1);
		} else {
			this.adapter.checkedStates.put(this.index, 0);
		}
	}
}
