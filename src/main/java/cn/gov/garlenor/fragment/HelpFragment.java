/*
 * Shows the notarization guide list with a keyword search. Each view creation hides the navigation
 * back and settings buttons, sets the title and starts a load. When offline it shows a no-network
 * image instead of the list, and tapping that image retries the load. A non-empty keyword posts a
 * search request, while an empty keyword copies allItems back into items and refreshes the
 * adapter. items and helpAdapter are read here but never assigned in this class.
 */
package cn.gov.garlenor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.HelpAdapter;
import cn.gov.garlenor.bean.response.HelpBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.KeyboardUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: HelpFragment
 * @Description: 办证指南
 */
public class HelpFragment extends Fragment implements OnClickListener {

	HelpAdapter helpAdapter;
	ListView listView;
	/**
	 * allItems is the full list used to restore results after a search; items is the list shown
	 * and refreshed through helpAdapter.
	 */
	List<HelpBean> items, allItems;
	private EditText searchInput;
	private Button searchButton;
	private TextView titleText;
	ImageView noNetworkView;

	/**
	 * 加载办证指南列表数据
	 */
	private void loadIntroductions() {
		// 如果网络不可用
		if (!KeyboardUtil.isNetworkAvailable(getActivity())) {
			// 显示无网络图片
			noNetworkView.setVisibility(View.VISIBLE);
			// 隐藏数据列表
			listView.setVisibility(View.GONE);
		} else {
			// The list request carries no parameters, and HelpListCallback handles the response.
			MyProcessDialog.showDialog(getActivity(), "请稍候···", true, false);
			HttpUtil.post(getActivity(), "https://www.service.example/fyi/introduce/getintroduce.htm",
					false, null, new HelpListCallback(this));
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_help, null);
		searchButton = (Button) rootView.findViewById(R.id.search_bt);
		listView = (ListView) rootView.findViewById(R.id.myList);
		searchInput = (EditText) rootView
				.findViewById(R.id.searchInput_edit);
		noNetworkView = (ImageView) rootView.findViewById(R.id.nonetwork_iv);
		// 隐藏返回键和设置键
		rootView.findViewById(R.id.backLayout).setVisibility(View.GONE);
		rootView.findViewById(R.id.settingLayout).setVisibility(View.GONE);
		titleText = (TextView) rootView.findViewById(R.id.navTitle);
		titleText.setText("办证指南");
		// allItems is a fresh empty list on each view creation.
		allItems = new ArrayList<HelpBean>();

		searchButton.setOnClickListener(this);
		searchInput.addTextChangedListener(new SearchTextWatcher(this));
		noNetworkView.setOnClickListener(this);
		// 首次加载列表数据
		loadIntroductions();
		listView.setOnItemClickListener(new HelpItemClickListener(this));
		return rootView;
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
		case R.id.nonetwork_iv:
			loadIntroductions();
			break;
		case R.id.search_bt:
			String keyword = searchInput.getText().toString().trim();
			if (TextUtils.isEmpty(keyword)) {
				// Before the list has loaded, items is null, so an empty search does nothing.
				if (allItems != null && items != null) {
					// 每次更新数据前将本列表数据清除
					items.clear();
					items.addAll(allItems);
					helpAdapter.notifyDataSetChanged();
				}
			} else {
				// The request is built with UTF-8 so non-ASCII keywords are encoded correctly.
				RequestParams requestParams = new RequestParams("UTF-8");
				requestParams.addBodyParameter("name", keyword);
				HttpUtil.post(getActivity(),
						"https://www.service.example/fyi/introduce/selectintroduce.htm", true,
						requestParams, new HelpRefreshCallback(this));
			}
			break;
		default:
			break;
		}

	}
}
