/*
 * Renders a questionnaire, one row per question, and keeps answers outside the widgets so that
 * rebuilt rows can restore them. Type "1" is single choice with a trailing "other" text box, "2"
 * is an option question, "3" is check boxes and "4" is free text. Choices live in the option
 * beans' state field, and text lives in answerMap, which AnswerTextWatcher fills. Server answers
 * (ANSWER_OPTION, ANSWER_CONTENT) seed this state until the listeners record user changes in
 * singleChoiceDone, multiChoiceDone or changeCount. When answerType is set and is neither "0" nor
 * "5", inputs are made unclickable.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.AnswerQuestion;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 问题列表适配器
 * 
 * 
 */
public final class QuestionAdapter extends BaseAdapter {

	/**
	 * Answer text keyed by question ID: typed free-text answers and "other" texts of single-choice
	 * questions. It is seeded from ANSWER_CONTENT where the user has typed nothing yet.
	 */
	Map<String, String> answerMap = new HashMap<String, String>();

	private List<AnswerQuestion> questions = null;
	private LayoutInflater inflater = null;
	Context context = null;
	private String answerType = "";
	/**
	 * IDs of the single-choice and option questions the user has changed. Server defaults stop
	 * being applied to those questions only, so later rebuilds do not overwrite user choices.
	 */
	Set<String> singleChoiceDone = new HashSet<String>();
	/**
	 * Option-question IDs added by OptionCheckListener. Once an ID is here, type "2" rows stop
	 * applying ANSWER_OPTION to it.
	 */
	Set<String> multiChoiceDone = new HashSet<String>();
	/**
	 * Check-box toggles counted by MultiChoiceListener, summed across all questions. The type "3"
	 * branch compares it with each question's option count.
	 */
	int changeCount = 0;
	/**
	 * Becomes 1 once a type "4" question in the last position has been drawn. From then on,
	 * free-text rows no longer copy ANSWER_CONTENT.
	 */
	private int lastItemReached = 0;

	public QuestionAdapter(final Context context, final List<AnswerQuestion> questions,
			final String answerType) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.questions = questions;
		this.answerType = answerType;
	}

	/**
	 * 是否只读
	 * 
	 * @return 答复类型不为空且不是"0"或"5"时为只读
	 */
	private boolean isReadOnly() {
		// For example, "0", "5" or null leave inputs editable, while "3" makes them read-only.
		return (this.answerType != null)
				&& (!this.answerType.equals("0") && !this.answerType.equals("5"));
	}

	@Override
	public int getCount() {
		return this.questions.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.questions.get(position);
	}

	@Override
	public long getItemId(final int position) {
		return position;
	}

	/**
	 * A fresh row is inflated on every call and contentView is ignored. All answer state therefore
	 * has to live in the option beans and answerMap, not in the widgets.
	 */
	@Override
	public View getView(final int position, final View contentView,
			final ViewGroup parent) {
		// The row is inflated without a parent, and every option view is created in code below, so
		// each call builds the whole row anew.
		final View content = this.inflater.inflate(R.layout.question_item,
				null);
		final TextView nameView = (TextView) content
				.findViewById(R.id.questionName);

		final RadioGroup singleLayout = (RadioGroup) content
				.findViewById(R.id.singleChOp);
		final EditText editText = (EditText) content
				.findViewById(R.id.multLineEditText);
		final RadioGroup optionLayout = (RadioGroup) content
				.findViewById(R.id.optionChOp);
		final LinearLayout multiLayout = (LinearLayout) content
				.findViewById(R.id.multiChCb);
		final AnswerQuestion question = this.questions.get(position);
		if (question != null) {
			// Numbering is one-based: position 2 gives "3、" followed by the question name.
			nameView.setText(new StringBuilder(String.valueOf(position + 1))
					.append("、").append(question.getName()).toString());

			final RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// Margins are in pixels, and this one params object is shared by all option views of
			// the row.
			layoutParams.setMargins(0, 10, 0, 10);
			// 设置单选
			if (question.getType().equals("1")) {
				singleLayout.setVisibility(View.VISIBLE);
				final int len = question.getOptionMap().size();
				for (int i = 0; i < len; i++) {
					final RadioButton button = new RadioButton(this.context);
					button.setHeight(40);
					button.setText("  "
							+ question.getOptionMap().get(i).getNAME());
					button.setButtonDrawable(R.drawable.radio_selector);
					button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					button.setTextColor(this.context.getResources().getColor(R.color.text_black));
					// Button ids equal option indexes, so the listeners use checkedId directly as
					// an index into getOptionMap().
					button.setId(i);

					// With ANSWER_OPTION set, only the option whose ITEM_ID matches is marked.
					// Without it, a non-null ANSWER_CONTENT marks the last ("other") option and
					// stores that text as the "other" answer, unless the user has typed one.
					if (!this.singleChoiceDone.contains(question.getID())) {
						// 设置默认选中
						if ((question.getANSWER_OPTION() != null)
								&& (question.getOptionMap().get(i) != null)) {
							if (question.getANSWER_OPTION().equals(
									question.getOptionMap().get(i)
											.getITEM_ID())) {
								question.getOptionMap().get(i).setState(1);
							}
						} else if (question.getANSWER_CONTENT() != null && i == len - 1) {// 默认选中其他
							question.getOptionMap().get(i).setState(1);
							if (!this.answerMap.containsKey(question.getID())) {
								this.answerMap.put(question.getID(),
										question.getANSWER_CONTENT());
							}
						}
					}

					if (question.getOptionMap().get(i).getState() == 1) {
						button.setChecked(true);
					} else {
						button.setChecked(false);
					}

					if (isReadOnly()) {
						// 只读
						button.setClickable(false);
					}

					singleLayout.addView(button, i, layoutParams);

					// The "other" box follows the last button, at child index and id equal to the
					// option count. With 4 options, buttons 0–3 are followed by box id 4, and
					// SingleChoiceListener finds the box by that id.
					if (i == (question.getOptionMap().size() - 1)) {

						// 设置“其他”编辑区域
						final EditText otherEditText = new EditText(
								this.context);
						otherEditText.setBackgroundResource(R.drawable.edittext_shape);
						otherEditText.setSingleLine(true);
						otherEditText.setId(question.getOptionMap().size());
						otherEditText.setTextColor(Color.BLACK);
						otherEditText
								.addTextChangedListener(new AnswerTextWatcher(
										this, question.getID()));

						// The box is visible only while the last option's bean is marked, and it
						// is refilled from answerMap, not from any earlier widget.
						if (question.getOptionMap().get(i).getState() == 1) {
							otherEditText.setVisibility(View.VISIBLE);
							if (!TextUtils.isEmpty(this.answerMap.get(question
									.getID()))) {
								otherEditText.setText(this.answerMap
										.get(question.getID()));
							}
						} else {
							otherEditText.setVisibility(View.GONE);
						}

						// The height is 50dp converted to pixels and rounded. At density 2.0,
						// 50*2.0+0.5 = 100.5, which truncates to 100.
						final RadioGroup.LayoutParams editParams = new RadioGroup.LayoutParams(
								LayoutParams.FILL_PARENT,
								(int) ((50 * this.context.getResources()
										.getDisplayMetrics().density) + 0.5f));
						editParams.setMargins(0, 10, 10, 10);

						if (isReadOnly()) {
							// 只读
							otherEditText.setFocusable(false);
							otherEditText.setClickable(false);
						}

						singleLayout.addView(otherEditText,
								question.getOptionMap().size(), editParams);
					}
				}
				// The listener is set only after every button has been added and checked.
				// Restoring saved ticks therefore does not call SingleChoiceListener or mark the
				// question as changed.
				singleLayout
						.setOnCheckedChangeListener(new SingleChoiceListener(
								this, question, singleLayout));
			} else if (question.getType().equals("2")) {
				// 设置选项题
				optionLayout.setVisibility(View.VISIBLE);
				final int optionsLen = question.getOptionMap().size();
				for (int i = 0; i < optionsLen; i++) {
					final RadioButton button = new RadioButton(this.context);
					button.setHeight(40);
					button.setText("  "
							+ question.getOptionMap().get(i).getNAME());
					button.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					button.setTextColor(this.context.getResources().getColor(R.color.text_black));
					button.setButtonDrawable(R.drawable.radio_selector);
					button.setId(i);

					// 设置默认选中
					if ((question.getANSWER_OPTION() != null)
							&& !this.multiChoiceDone.contains(question.getID())) {
						if (question.getANSWER_OPTION().equals(
								question.getOptionMap().get(i).getITEM_ID())) {
							question.getOptionMap().get(i).setState(1);
						}
					}

					if (question.getOptionMap().get(i).getState() == 1) {
						button.setChecked(true);
					} else {
						button.setChecked(false);
					}

					if (isReadOnly()) {
						// 只读
						button.setClickable(false);
					}

					optionLayout.addView(button, i, layoutParams);
				}
				// As with type "1", this is set after the buttons, so restored checks never reach
				// OptionCheckListener.
				optionLayout
						.setOnCheckedChangeListener(new OptionCheckListener(
								this, question));
			} else if (question.getType().equals("3")) {
				// 设置checkbox选项
				multiLayout.setVisibility(View.VISIBLE);
				final int optionLen = question.getOptionMap().size();
				for (int i = 0; i < optionLen; i++) {
					final CheckBox cb = new CheckBox(this.context);
					cb.setHeight(40);
					cb.setText("  "
							+ question.getOptionMap().get(i).getNAME());
					cb.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
					cb.setTextColor(this.context.getResources().getColor(R.color.text_black));
					cb.setButtonDrawable(R.drawable.chbox_selector);
					cb.setId(i);
					// This listener is set before setChecked, so each restored tick on a new
					// unchecked box fires MultiChoiceListener and raises changeCount.
					cb.setOnCheckedChangeListener(new MultiChoiceListener(this,
							question.getOptionMap().get(i)));

					// 设置默认选中
					if (question.getANSWER_OPTION() != null) {
						if (question.getOptionMap().size() != 0) {
							if (this.changeCount < question.getOptionMap()
									.size()) {
								if (question.getANSWER_OPTION().contains(
										question.getOptionMap().get(i)
												.getITEM_ID())) {
									question.getOptionMap().get(i).setState(1);
								}
							}
						}
					}

					if (question.getOptionMap().get(i).getState() == 1) {
						cb.setChecked(true);
					} else {
						cb.setChecked(false);
					}

					if (isReadOnly()) {
						// 只读
						cb.setClickable(false);
					}

					multiLayout.addView(cb, i, layoutParams);
				}
			} else if (question.getType().equals("4")) {
				editText.setVisibility(View.VISIBLE);
				editText.setCursorVisible(true);
				// Server text is copied into answerMap only until the last row has been drawn
				// once, and never over what the user typed. After that, answerMap holds only what
				// the user typed.
				if ((this.lastItemReached == 0) && !this.answerMap.containsKey(question.getID())
						&& !TextUtils.isEmpty(question.getANSWER_CONTENT())) {
					this.answerMap.put(question.getID(),
							question.getANSWER_CONTENT());
				}

				// Empty or missing text leaves the new box blank.
				if (!TextUtils.isEmpty(this.answerMap.get(question.getID()))) {
					editText.setText(this.answerMap.get(question.getID()));
				}
				// Only a type "4" question in the last position sets the flag. For example, with 5
				// questions that is position 4.
				if (this.questions.size() == (position + 1)) {
					this.lastItemReached = 1;
				}
				if (isReadOnly()) {
					// 只读
					editText.setClickable(false);
					editText.setFocusable(false);
				} else {
					// Read-only rows get no watcher, so their text never reaches answerMap.
					editText.addTextChangedListener(new AnswerTextWatcher(this,
							question.getID()));
				}
			}
		}

		// Every row gets this listener whatever its type, and clicking it only hides the keyboard.
		content.findViewById(R.id.helpButton).setOnClickListener(
				new HelpClickListener(this));
		return content;
	}
}
