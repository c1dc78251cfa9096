/*
 * Runs the first step of a notarization application: the user picks a region, a country and a use,
 * adds notarization matters, then submits the selection or saves the use and goes on. onCreateView
 * builds the views once and keeps rootView. restoreArguments then sets the mode: with a "flag"
 * argument it loads the given application id's items and may lock the form; without arguments it
 * uses the AppContext token as the id. Server replies go to callback classes that receive this
 * fragment. Chosen matters come back through onActivityResult into matterList, after which
 * selectedAdapter is notified and the fee is shown.
 */
package cn.gov.garlenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.NotarizationListAdapter;
import cn.gov.garlenor.activity.AdditionOfNotarizationActivity;
import cn.gov.garlenor.activity.FullCostActivity;
import cn.gov.garlenor.activity.UserAgreementActivity;
import cn.gov.garlenor.bean.response.Country;
import cn.gov.garlenor.bean.response.CreateSecondBean;
import cn.gov.garlenor.bean.response.NatorizationMatter;
import cn.gov.garlenor.bean.response.SelectedNatorizationBean;
import cn.gov.garlenor.bean.response.UseWayBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.view.CustomDialog;
import cn.gov.garlenor.view.MyListView;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

public class SecondFragment extends BaseFragment implements View.OnClickListener {
	CreateSecondBean createBean;
	List<Country> countryList;
	List<NatorizationMatter> matterList;
	MyListView selectedList;
	NotarizationListAdapter selectedAdapter;
	/**
	 * Starts at 1, the only value that addApply and the next button accept; any other value gets a
	 * toast.
	 */
	int countryArea = 1;
	private View rootView;
	private RadioGroup areaGroup;
	/**
	 * 公证用途
	 */
	Spinner useWaySpinner;
	/**
	 * 国家
	 */
	Spinner countrySpinner;
	private Button applyBtn;
	private Button nextBtn;
	/**
	 * 公证费用
	 */
	private Button costBtn;
	TextView titleText;
	/**
	 * 费用
	 */
	TextView feeText;
	TextView agreementText;
	private LinearLayout selectLayout;
	LinearLayout selectedLayout;
	/**
	 * 公证用途的下拉列表
	 */
	LinearLayout useWayLayout;
	String appId;
	String appState;
	int pendingIndex;
	
	
	AppContext appContext;
	/**
	 * Null means a new application keyed by the AppContext token. "now" means an existing
	 * application whose state decides whether the form stays editable. Any other value locks the
	 * form.
	 */
	private String flag;
	private void loadSelectItems(String item) {
		MyProcessDialog.showDialog(getActivity(), "请稍后...",
				false, false);
		// The request posts app_id only, and the callback receives both this fragment and the id.
		RequestParams paramas = new RequestParams();
		paramas.addBodyParameter("app_id", item);
		HttpUtil.request(appContext, "https://www.service-portal.example/fyi/nota/apply/getselectitem.htm",
				true, paramas, new SecondFragmentDetailCallback(this,
						item));
	}

	/**
	 * Called once from the first onCreateView, after every view has been found, because the
	 * locking below touches the spinners, the radio group and the buttons.
	 */
	private void restoreArguments() {
		Bundle deliverBundle = getArguments();
		if (deliverBundle != null) {
			flag = deliverBundle.getString("flag");
			if(flag != null){
				appId = deliverBundle.getString("app_id");
				appState = deliverBundle.getString("state");
				
				// The load is sent before the form is locked, and both happen in this call, so
				// locking does not wait for the reply.
				if (appId != null) {
					loadSelectItems(appId);
				}
				// For "now", states "0" and "5" keep everything editable; any other state hides
				// the apply and next buttons and disables the region, country and use controls.
				// appState must be present when flag is "now", since equals is called on it.
				if(flag.equals("now")){
					if(appState.equals("0") || appState.equals("5")){
						
					}else{
						countrySpinner.setClickable(false);
						areaGroup.setClickable(false);
						useWaySpinner.setClickable(false);
						applyBtn.setFocusable(false);
						applyBtn.setVisibility(View.GONE);
						nextBtn.setVisibility(View.GONE);
						int childrenCount = areaGroup.getChildCount();
						// Making the RadioGroup unclickable does not stop its child buttons, so
						// each child is made unclickable as well.
						for (int i = 0; i<childrenCount; i++) {
							areaGroup.getChildAt(i).setClickable(false);
						}
					}
				}else{
					// With any other flag, next is hidden and the controls are locked, but the
					// apply button stays visible and is only made unfocusable.
					nextBtn.setVisibility(View.GONE);
					countrySpinner.setClickable(false);
					areaGroup.setClickable(false);
					useWaySpinner.setClickable(false);
					applyBtn.setFocusable(false);
					int childrenCount = areaGroup.getChildCount();
					for (int i = 0; i<childrenCount; i++) {
						areaGroup.getChildAt(i).setClickable(false);
					}
				}
			}
		} else if (appContext.getToken() != null) {
			// Without arguments the AppContext token serves as the application id; with neither,
			// nothing loads and appId stays null.
			appId = appContext.getToken();
			loadSelectItems(appContext.getToken());
		}
	}

	private void addApply(String appId) {
		// Once matters have been chosen, apply only opens the addition screen; the add_app request
		// is sent only while matterList is empty.
		if(!matterList.isEmpty()){
			openAddition(appId);
		}else{
			if (countryArea != 1) {
				MessageUtils.showToast(appContext, "抱歉，目前只开通了涉外类公证");
			} else {
				UseWayBean useWayBean = (UseWayBean) useWaySpinner.getSelectedItem();
				if (useWayBean == null) {
					MessageUtils.showToast(appContext, "请选择公证用途");
				} else {
					String chooseCountryCore = null;
					if (countryArea == 1) {
						Country country = (Country) countrySpinner.getSelectedItem();
						if (country == null) {
							MessageUtils.showToast(appContext, "请选择国家");
							return;
						}
						chooseCountryCore = country.getCOUNTRY_CODE();
					}
					
					RequestParams reqParams = new RequestParams();
					// The body carries country_area, country_code for region 1, the use's DD_VALUE
					// as purpose_descript, and app_id; the status callback also receives the id.
					reqParams.addBodyParameter("country_area", countryArea + "");
					
					if (countryArea == 1) {
						reqParams.addBodyParameter("country_code", chooseCountryCore);
					}
					reqParams.addBodyParameter("purpose_descript", useWayBean.getDD_VALUE());
					reqParams.addBodyParameter("app_id", appId);
					
					HttpUtil.request(appContext, "https://www.service-portal.example/fyi/nota/apply/add_app.htm",
							true, reqParams, new SecondFragmentStatusCallback(
									this, appId));
				}
			}
		}
	}
	
	final void openAddition(String id) {
		Intent checkIntent = new Intent(appContext, AdditionOfNotarizationActivity.class);
		// Both modes use request code 1. A null flag starts with no extras, "now" passes app_id,
		// state and flag in a "bundle" extra, and any other flag opens nothing.
		if(flag == null){
			startActivityForResult(checkIntent, 1);
		}else if(flag.equals("now")){
			Bundle bundle = new Bundle();
			bundle.putString("app_id", id);
			bundle.putString("state", appState);
			bundle.putString("flag", flag);
			checkIntent.putExtra("bundle", bundle);
			startActivityForResult(checkIntent, 1);
		}
	}

	/**
	 * 加载国家列表
	 */
	static void loadCountries(SecondFragment fragment) {
		// Static and package-level, so a class in this package holding the fragment can call it;
		// the country reply goes to CountryListCallback.
		MyProcessDialog.showDialog(fragment.getActivity(), "请稍后...",
				false, false);
		HttpUtil.request(fragment.appContext, "https://www.service-portal.example/fyi/nota/apply/getcountryOption1.htm",
				false, null, new CountryListCallback(fragment));
	}
	
	protected final void confirmDelete() {
		final CustomDialog dialog = new CustomDialog(getActivity());
		dialog.setTv_title("温馨提示");
		dialog.setTv_message("点击确定将删除已选公证事项，确认删除吗?");
		dialog.show();
		// Both listeners are bound to this fragment and the dialog; what the confirm button does
		// is handled by CancelItemClickListener.
		dialog.getBtn_cancel().setOnClickListener(
				new CancelDialogClickListener(this, dialog));
		dialog.getBtn_confirm().setOnClickListener(
				new CancelItemClickListener(this, dialog));
	}
	@Override
	public void onActivityResult(int requestCode,
			int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only result code 2 is handled, whatever the request code. The returned item list
		// replaces matterList's contents, so a result with two matters leaves exactly those two,
		// and the selected section shows the returned fee.
		if (resultCode == 2) {
			try {
				// A null intent or an extra of another type throws here, before anything changes,
				// and the catch below swallows it.
				SelectedNatorizationBean selectedNatorizationBean = (SelectedNatorizationBean) intent
						.getSerializableExtra("SelectedNatorization");
				if (selectedNatorizationBean != null) {
					if(matterList.isEmpty()){
						
					}else{
						matterList.clear();
					}
					matterList.addAll(selectedNatorizationBean.getItemlist());
					selectedAdapter.notifyDataSetChanged();
					selectedLayout.setVisibility(View.VISIBLE);
					feeText.setText(selectedNatorizationBean.getFee());
				}
				
			} catch (Exception exception) {
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_select_layout:
			KeyboardUtil.hideSoftInput(v, appContext);
			break;
		case R.id.select_service_agreement:
			Country chooseCountry = (Country) countrySpinner.getSelectedItem();
			if (chooseCountry != null) {
				// Only a country whose getIS is 1 opens the agreement screen, with flag 4 and the
				// country's CONTENT as extras; taps for other countries do nothing.
				int chooseCountryId = chooseCountry.getIS();
				if (chooseCountryId == 1) {
					Intent intent = new Intent(getActivity(),
							UserAgreementActivity.class);
					intent.putExtra("flag", 4);
					intent.putExtra("content", chooseCountry.getCONTENT());
					startActivity(intent);
				}
			}
			
			break;
		case R.id.selected_apply_btn:
			// The fast double-click check stops repeated submits. The id is the token when flag is
			// null and appId when flag is "now"; other flags do nothing.
			if (!KeyboardUtil.isFastDoubleClick()) {
				if (flag == null) {
					if(appContext != null && appContext.getToken() != null) {
						addApply(appContext.getToken());
					}
				} else if (flag.equals("now")) {
					if (appId != null) {
						addApply(appId);
					}
				}
			}
			break;
		case R.id.selected_apply_cost_btn:
			// The cost screen needs createBean with an item list. It receives matterList wrapped
			// in a SelectedNatorizationBean whose first argument is null.
			if (createBean != null && createBean.getItemlist() != null) {
				Intent intent = new Intent(appContext,
						FullCostActivity.class);
				SelectedNatorizationBean selectedNatorizationBean = new SelectedNatorizationBean(null,
						matterList);
				intent.putExtra("list", selectedNatorizationBean);
				startActivity(intent);
			}
			break;
		case R.id.return_btn:
			if (flag == null) {
				// For a new application, every activity tracked by ActivityStack is finished along
				// with this one.
				ActivityStack.getInstance().finishAll();
			}
			getActivity().finish();
			break;
		case R.id.next_btn:
			// The checks repeat those of addApply: region 1, then a use, then a country.
			if (countryArea != 1) {
				MessageUtils.showToast(appContext, "抱歉，目前只开通了涉外类公证");
			} else {
				UseWayBean useWayBean = (UseWayBean) useWaySpinner.getSelectedItem();
				if (useWayBean == null) {
					MessageUtils.showToast(appContext, "请选择公证用途");
				} else {
					if (countryArea == 1) {
						Country country = (Country) countrySpinner.getSelectedItem();
						if (country == null) {
							MessageUtils.showToast(appContext, "请选择国家");
							return;
						}
					}
					// Unlike apply, next needs at least one matter and an appId. It saves the
					// use's DD_VALUE as purpose_descript and DD_KEY as purpose through
					// SaveApplyCallback.
					if(matterList.isEmpty()){
						MessageUtils.showToast(appContext, "请先添加公证事项");
					}else{
						if (appId != null) {
							MyProcessDialog.showDialog(getActivity(), "请稍后...",
									false, false);
							RequestParams requestParams = new RequestParams();
							requestParams.addBodyParameter("purpose_descript", useWayBean.getDD_VALUE());
							requestParams.addBodyParameter("app_id", appId);
							requestParams.addBodyParameter("purpose", useWayBean.getDD_KEY());
							HttpUtil.request(appContext, "https://www.service-portal.example/fyi/nota/apply/saveApply.htm",
									true, requestParams, new SaveApplyCallback(this));
						}
					}
				}
			}
			break;
		}
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// rootView is kept across view recreation, so setup and restoreArguments run once per
		// fragment instance and later calls return the same view.
		if (rootView == null) {
			appContext = (AppContext) getActivity().getApplication();
			rootView = paramLayoutInflater.inflate(R.layout.notarization_fragment, null);
			useWayLayout = (LinearLayout) rootView.findViewById(R.id.use_way_layout);
			areaGroup = (RadioGroup) rootView.findViewById(R.id.view_notarization_service_type);
			useWaySpinner = (Spinner) rootView.findViewById(R.id.main_view_apply_type_spinner);
			countrySpinner = (Spinner) rootView.findViewById(R.id.view_country_spinner);
			titleText = (TextView) rootView.findViewById(R.id.view_notarization_content);
			selectLayout = (LinearLayout) rootView.findViewById(R.id.item_select_layout);
			agreementText = (TextView) rootView.findViewById(R.id.select_service_agreement);
			selectedLayout = (LinearLayout) rootView.findViewById(R.id.item_selected_layout);
			applyBtn = (Button) rootView.findViewById(R.id.selected_apply_btn);
			costBtn = (Button) rootView.findViewById(R.id.selected_apply_cost_btn);
			selectedList = (MyListView) rootView.findViewById(R.id.item_selected_content);
			feeText = (TextView) rootView.findViewById(R.id.cost_content);
			nextBtn = (Button) rootView.findViewById(R.id.next_btn);
			Button returnBtn = (Button) rootView.findViewById(R.id.return_btn);
			returnBtn.setText("退出");
			nextBtn.setText("下一步");
			nextBtn.setOnClickListener(this);
			returnBtn.setOnClickListener(this);
			applyBtn.setOnClickListener(this);
			selectLayout.setOnClickListener(this);
			agreementText.setOnClickListener(this);
			selectedLayout.setOnClickListener(this);
			costBtn.setOnClickListener(this);
			// Created before restoreArguments and before any click can read it.
			matterList = new ArrayList<NatorizationMatter>();
			areaGroup.setOnCheckedChangeListener(new RegionRadioListener(this));
			countrySpinner.setOnItemSelectedListener(new CountrySelectListener(this));

			restoreArguments();
		}
		return rootView;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
}
