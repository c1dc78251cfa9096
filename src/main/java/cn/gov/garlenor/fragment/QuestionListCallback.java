/*
 * Loads the question list for ForthFragment. It parses the reply into AnswerQuestion items and
 * appends one closing free-text question. It then binds a new QuestionAdapter built with the
 * fragment's state. An empty list only shows a toast, and a failed request shows a failure
 * message.
 */
package cn.gov.garlenor.fragment;

import cn.gov.garlenor.adapter.QuestionAdapter;
import cn.gov.garlenor.bean.response.AnswerQuestion;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import java.lang.reflect.Type;

/**
 * 问题清单回调处理类
 */
final class QuestionListCallback extends RequestCallBack<Object> {
	final ForthFragment fragment;

	QuestionListCallback(ForthFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showFailure(fragment.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		if (responseInfo.reasonPhrase.equals("OK")) {
			String result = responseInfo.result.toString();
			try {
				// A null parse result throws on isEmpty, and the catch below shows a failure.
				Type type = new QuestionListType(this).getType();
				fragment.questions = JsonUtil.fromJson(result, type);
				if (!fragment.questions.isEmpty()) {
					// The appended question's ID is the last question's ID with the string "1"
					// concatenated, e.g. 27 becomes "271". It also carries that last question's
					// QUESTION_SUPPLEMENT.
					AnswerQuestion question = new AnswerQuestion(
							(fragment.questions
									.get(fragment.questions.size() - 1).getID()) + "1",
							"", "", "您还有何需要补充说明的？", "4",
							null, null,
							fragment.questions
									.get(fragment.questions.size() - 1)
									.getQUESTION_SUPPLEMENT(), null, null);
					// The extra entry is added to questions in place, so it is part of the list
					// the adapter shows.
					fragment.questions.add(question);
					fragment.questionAdapter = new QuestionAdapter(
							fragment.appContext, fragment.questions,
							fragment.state);
					fragment.questionList.setAdapter(fragment.questionAdapter);
				} else {
					MessageUtils.showToast(fragment.appContext, "没有数据");
				}
			} catch (Exception e) {
				HttpUtil.showFailure(fragment.appContext, "服务器异常");
			}
		}
	}
}
