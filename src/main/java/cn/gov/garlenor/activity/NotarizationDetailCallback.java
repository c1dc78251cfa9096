/*
 * Fills the edit form for an existing notarization from a JSON reply parsed into
 * ModifyNatorazition. It sets the remark and copy-count inputs and gives the level, language and
 * matter spinners adapters built from the reply's three lists. In each spinner it then selects the
 * entry whose key equals the saved value. Failures go to HttpUtil.handleFailure.
 */
package cn.gov.garlenor.activity;

import cn.gov.garlenor.bean.response.ModifyNatorazition;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.util.JsonUtil;
import cn.gov.garlenor.util.WidgetUtils;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

 final class NotarizationDetailCallback extends RequestCallBack<Object> {

	NotarizationDetailCallback(AdditionOfNotarizationActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		MyProcessDialog.closeDialog();
		HttpUtil.handleFailure(activity.appContext, msg);
	}

	@Override
	public void onSuccess(ResponseInfo<Object> responseInfo) {
		MyProcessDialog.closeDialog();
		// The reason phrase only has to contain "OK", not equal it.
		if (responseInfo.reasonPhrase.contains("OK")) {
			try {
				String jsonString = responseInfo.result.toString();
				ModifyNatorazition njson = JsonUtil.fromJson(jsonString, ModifyNatorazition.class);
				if(njson!=null){

					activity.remarkInput.setText(njson.getTRAN());
					activity.copyCountInput.setText(njson.getCOPY());

					// The adapters are set before any selection is made, because each index chosen
					// below is a position in these lists.
					WidgetUtils.setSpinnerAdapter(activity, activity.levelSpinner, njson.getLEVELLIST());
					WidgetUtils.setSpinnerAdapter(activity, activity.languageSpinner, njson.getLANGLIST());
					WidgetUtils.setSpinnerAdapter(activity, activity.matterSpinner, njson.getMATTERLIST());


					// Example: LEVELLIST keys A, B, C with LEVEL B selects index 1. The first
					// match wins, and with no match the spinner is not moved.
					if(njson.getLEVELLIST()!=null&&!njson.getLEVELLIST().isEmpty()){
						int size = njson.getLEVELLIST().size();
						for(int i=0;i<size;i++){
							// An entry with a null key throws here. The catch below then skips the
							// selection of this spinner and of any later one.
							if(njson.getLEVELLIST().get(i).getDD_KEY().equals(njson.getLEVEL())){
								activity.levelSpinner.setSelection(i,true);
								break;
							}
						}
					}
					if(njson.getLANGLIST()!=null&&!njson.getLANGLIST().isEmpty()){
						int size = njson.getLANGLIST().size();
						for(int i=0;i<size;i++){
							if(njson.getLANGLIST().get(i).getLANG_CODE().equals(njson.getLANG())){
								activity.languageSpinner.setSelection(i,true);
								break;
							}
						}
					}
					if(njson.getMATTERLIST()!=null&&!njson.getMATTERLIST().isEmpty()){
						int size = njson.getMATTERLIST().size();
						for(int i=0;i<size;i++){
							if(njson.getMATTERLIST().get(i).getMATTER_ID().equals(njson.getMATTER())){
								activity.matterSpinner.setSelection(i,true);
								break;
							}
						}
					}
				}
			} catch (Exception e) {
				// Any exception stops the fill, fields set earlier keep their values, and a
				// server-error toast shows.
				this.getClass().getName();
				MessageUtils.showToast(activity.appContext, "服务器异常");
			}
		}
	}
	final AdditionOfNotarizationActivity activity;
}
