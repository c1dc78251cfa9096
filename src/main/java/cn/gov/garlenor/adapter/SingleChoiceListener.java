package cn.gov.garlenor.adapter;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import cn.gov.garlenor.bean.response.AnswerBean;
import cn.gov.garlenor.bean.response.AnswerQuestion;

/**
 * 单选题：选项改变监听
 * 
 * 
 */
final class SingleChoiceListener implements
		RadioGroup.OnCheckedChangeListener {
	final QuestionAdapter adapter;
	/** 问题对象 */
	private final AnswerQuestion question;
	/** 题目答案group */
	private final RadioGroup group;

	SingleChoiceListener(final QuestionAdapter adapter,
			final AnswerQuestion question,
			final RadioGroup singleLayout) {
		this.adapter = adapter;
		this.question = question;
		this.group = singleLayout;
	}

	/**
	 * Any change adds this question to singleChoiceDone. All option beans are cleared, and
	 * the one at index checkedId is marked. The "other" box, whose id is the option count, is
	 * shown only when the last option is chosen.
	 */
	@Override
	public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
		this.adapter.singleChoiceDone.add(this.question.getID());
		// 遍历取消所有选中状态
		for (final AnswerBean childBean : this.question.getOptionMap()) {
			childBean.setState(0);
		}
		// 获取“其他”输入框
		final EditText editText = (EditText) this.group
				.findViewById(this.question.getOptionMap().size());
		// 当前选项是其他，即最后一个。设置编辑框显示
		if (checkedId == (this.question.getOptionMap().size() - 1)) {
			if (editText != null) {
				// 显示
				editText.setVisibility(View.VISIBLE);
			}
			this.question.getOptionMap().get(checkedId).setState(1);
		} else {
			// 不选中其他
			if (editText != null) {
				// 隐藏
				editText.setVisibility(View.GONE);
			}
			// 设置选项选中
			this.question.getOptionMap().get(checkedId).setState(1);
		}
	}
}
