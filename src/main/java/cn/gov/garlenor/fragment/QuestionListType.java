/*
 * Gson TypeToken for List<AnswerQuestion>, used by QuestionListCallback to parse the question
 * reply. Its callback field is only stored.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.bean.response.AnswerQuestion;

import com.google.gson.reflect.TypeToken;

import java.util.List;

final class QuestionListType extends TypeToken<List<AnswerQuestion>> {
	final QuestionListCallback callback;

	QuestionListType(QuestionListCallback callback) {
		this.callback = callback;
	}
}
