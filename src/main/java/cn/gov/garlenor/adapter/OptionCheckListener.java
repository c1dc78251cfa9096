/*
 * Records an option question's choice in its beans when the radio group changes. It first adds the
 * question ID to multiChoiceDone, then clears every option's state. It then sets state 1 on the
 * option at index checkedId, which works because QuestionAdapter gives each button its index as
 * id. Picking the last option also shows a warning toast.
 */
package cn.gov.garlenor.adapter;

import android.widget.RadioGroup;

import cn.gov.garlenor.bean.response.AnswerBean;
import cn.gov.garlenor.bean.response.AnswerQuestion;
import cn.gov.garlenor.util.MessageUtils;

/**
 * 选项题：选项改变监听
 * 
 * 
 */
final class OptionCheckListener implements RadioGroup.OnCheckedChangeListener {
	final QuestionAdapter adapter;

	private final AnswerQuestion question;

	OptionCheckListener(final QuestionAdapter adapter,
			final AnswerQuestion question) {
		this.adapter = adapter;
		this.question = question;
	}

	@Override
	public void onCheckedChanged(final RadioGroup radioGroup, final int checkedId) {
		try {
			
			// This stops ANSWER_OPTION defaults for this question only.
			this.adapter.multiChoiceDone.add(this.question.getID());
			for (final AnswerBean childBean : this.question.getOptionMap()) {
				childBean.setState(0);
			}
			// 当前选项是最后一个：提示无法办理
			if (checkedId == (this.question.getOptionMap().size() - 1)) {
				MessageUtils.showToast(this.adapter.context,
						"您选择的选项违反我国《公证法》,我处无法办理!");
				// 设置选项选中
				this.question.getOptionMap().get(checkedId).setState(1);
			} else {
				// 设置选项选中
				this.question.getOptionMap().get(checkedId).setState(1);
			}

		} catch (final Exception e) {
			// An out-of-range checkedId, such as -1, throws after the loop, so every option is
			// left cleared.
			e.printStackTrace();
		}
	}
}
