/*
 * Fills the second step from a saved application's detail reply. A CreateSecondBean is parsed, and
 * its country list and use-way list (getGzyt) are bound to the two spinners. The saved use-way and
 * country are then preselected. When a fee is present, the previously chosen notarization items
 * and fee are shown. It ends by creating a NotarizationListAdapter over matterList for
 * selectedList, using the appId given at construction.
 */
package cn.gov.garlenor.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.gov.garlenor.adapter.NotarizationListAdapter;
import cn.gov.garlenor.bean.response.CreateSecondBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

final class SecondFragmentDetailCallback extends RequestCallBack<Object> {

	final SecondFragment fragment;
	private final String appId;

	SecondFragmentDetailCallback(SecondFragment fragment, String appId) {
		super();
		this.fragment = fragment;
		this.appId = appId;
	}

	@Override
	public final void onFailure(HttpException exception, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.showError(fragment.appContext, msg);
	}

	@Override
	public final void onSuccess(ResponseInfo<Object> info) {
		MyProcessDialog.closeDialog();
		boolean ok = info.reasonPhrase.equals("OK");
		try {
			if (ok) {
				String result = info.result.toString();
				fragment.createBean = JsonUtil.fromJson(result,
						CreateSecondBean.class);
				// A null bean skips every UI update.
				if (fragment.createBean != null) {
					// The use-way section is shown directly, so a later tap on the abroad radio
					// finds it visible and neither reloads countries nor sets countryArea.
					fragment.useWayLayout.setVisibility(LinearLayout.VISIBLE);
					fragment.countryList = fragment.createBean
							.getCountry_list();
					WidgetUtils.setSpinnerAdapter(fragment.getActivity(),
							fragment.countrySpinner, fragment.countryList);
					// pendingIndex is taken right after binding. It records the default position
					// before the saved country is looked up.
					fragment.pendingIndex = fragment.countrySpinner
							.getSelectedItemPosition();
					WidgetUtils.setSpinnerAdapter(fragment.getActivity(),
							fragment.useWaySpinner, fragment.createBean
									.getGzyt());
					// The use-way entry whose DD_VALUE equals purpose_descript (the text sent with
					// it) is preselected. With no match, the spinner keeps its default.
					if (!TextUtils.isEmpty(fragment.createBean
							.getPurpose_descript())) {
						if (!fragment.createBean.getGzyt().isEmpty()) {
							int size = fragment.createBean.getGzyt().size();
							for (int i = 0; i < size; i++) {
								if (fragment.createBean.getPurpose_descript()
										.equals(
												fragment.createBean.getGzyt()
														.get(i).getDD_VALUE())) {
									fragment.useWaySpinner.setSelection(i,
											true);
									break;
								}
							}
						}

					}
					// The saved country is matched on COUNTRY_CODE. For example, if the saved code
					// sits at index 2, the spinner moves to 2, pendingIndex becomes 2, and
					// agreementText is shown if that country's IS is 1. With no match,
					// pendingIndex keeps the default taken above.
					if (fragment.countryList != null
							&& !fragment.countryList.isEmpty()) {
						int size = fragment.countryList.size();
						for (int i = 0; i < size; i++){
							if(fragment.countryList.get(i).getCOUNTRY_CODE().equals(fragment.createBean.getCountry_code())){
								fragment.countrySpinner.setSelection(i,true);
								fragment.pendingIndex = fragment.countrySpinner.getSelectedItemPosition();
								if(fragment.countryList.get(i).getIS() == 1){
									fragment.agreementText.setVisibility(View.VISIBLE);
								}
								break;
							}
						}
					}
					// matterList is replaced by the saved item list only when the fee is
					// non-empty. Otherwise the adapter is built over the fragment's existing
					// matterList.
					if (!TextUtils.isEmpty(fragment.createBean.getFee())) {
						fragment.matterList = fragment.createBean.getItemlist();
						fragment.selectedLayout
								.setVisibility(LinearLayout.VISIBLE);
						fragment.feeText.setText(fragment.createBean.getFee());
					}
					fragment.selectedAdapter = new NotarizationListAdapter(
							fragment.getActivity(), fragment.matterList,
							fragment.selectedLayout, appId, fragment.feeText,
							fragment.appState, fragment);
					fragment.selectedList.setAdapter(fragment.selectedAdapter);
				}
			}
		} catch (Exception e) {
			// Any exception in the steps above is printed and reported with a generic toast.
			e.printStackTrace();
			MessageUtils.showToast(fragment.getActivity(), "系统错误！");
		}
	}
}
