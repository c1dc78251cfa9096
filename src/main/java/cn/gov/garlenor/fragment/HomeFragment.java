/*
 * Builds the home tab. onCreateView finds the views and sends clicks from the share text, the
 * notice ticker, the two shortcut buttons, the qzrq header and the no-network image to onClick.
 * Grid item clicks go to a HomeItemClickListener, and then loadNoticeOptions starts the notice
 * request. When the network check passes, a progress dialog opens and the request goes out with a
 * HomeDataCallback bound to this fragment. Offline, the no-network image takes the grid's place,
 * and tapping it retries. onClick and showNoticeList share noticeList, and the ticker's index
 * chooses which notice opens.
 */
package cn.gov.garlenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.DownLoadActivity;
import cn.gov.garlenor.activity.GpsActivity;
import cn.gov.garlenor.activity.NoticeActivity;
import cn.gov.garlenor.activity.QzrqActivity;
import cn.gov.garlenor.adapter.HomeItemAdapter;
import cn.gov.garlenor.entity.HomeItem;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.entity.Notice;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.view.NoticeTextView;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import java.util.List;

/**
 * Home tab. On each creation it wires the share button, notice ticker, shortcut buttons and grid,
 * then requests the home notice options over the network.
 */
public class HomeFragment extends android.support.v4.app.Fragment 
		implements View.OnClickListener {
	private TextView qzrqText = null;
	private Button gpsButton;
	private Button downloadButton;
	GridView gridView;
	HomeItemAdapter gridAdapter;
	NoticeTextView noticeView;
	ImageView noNetworkImage;
	List<HomeItem> homeItems = null;
	List<Notice> noticeList;
	/**
	 * Made once per fragment instance and bound to it, so the same listener is reattached each
	 * time the view is rebuilt.
	 */
	private AdapterView.OnItemClickListener itemClickListener = new HomeItemClickListener(this);

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// The layout is inflated with a null parent, so its root layout params are not resolved
		// against container, and the view is not attached here.
		View rootView = inflater.inflate(R.layout.home_fragment, null);
		gridView = (GridView) rootView.findViewById(R.id.home_other_gridview);
		gpsButton = (Button) rootView.findViewById(R.id.homeGpsBtn);
		downloadButton = (Button) rootView.findViewById(R.id.homeDownloadBtn);
		noticeView = ((NoticeTextView) rootView.findViewById(R.id.head_notice_String));
		// The view with id logout serves as the share button: its background becomes the share
		// image and its text is cleared below.
		TextView shareText =(TextView)rootView.findViewById(R.id.logout);//分享按钮
		qzrqText = ((TextView) rootView.findViewById(R.id.head_qzrq));
		noNetworkImage = ((ImageView) rootView.findViewById(R.id.no_network_image));
		shareText.setBackgroundResource(R.drawable.share_to_friend);//设置分享按钮图片
		shareText.setText("");//清空按钮文字
		shareText.setOnClickListener(this);
		noticeView.setOnClickListener(this);
		gpsButton.setOnClickListener(this);
		downloadButton.setOnClickListener(this);
		gridView.setOnItemClickListener(this.itemClickListener);
		qzrqText.setOnClickListener(this);
		noNetworkImage.setOnClickListener(this);
		// This runs on every view creation, so a rebuilt view repeats the request.
		loadNoticeOptions();
		return rootView;
	}

	private void loadNoticeOptions() {
		// Offline, neither a dialog nor a request is made; the grid hides and the no-network image
		// shows, and tapping that image calls this method again.
		if (KeyboardUtil.isNetworkAvailable(getActivity())) {
			// The dialog opens before the request, and nothing in this class dismisses it, so
			// closing it depends on the callback path.
			MyProcessDialog.showDialog(getActivity(), "请稍后···", true, false);
			HttpUtil.request(getActivity(), "https://www.service-portal.example/fyi/nota/msg/getsyOption.htm", false,
					null, new HomeDataCallback(this));
		} else {
			noNetworkImage.setVisibility(View.VISIBLE);
			gridView.setVisibility(View.GONE);
		}
	}

	@Override
	public void onClick(View btn) {
		switch (btn.getId()) {
			case R.id.logout://分享给朋友
			{
				// The share library is initialised on each tap before the panel is built, and the
				// application context is used both to initialise and to show it.
				ShareSDK.initSDK(getActivity().getApplication());
				OnekeyShare share = new OnekeyShare();
				share.disableSSOWhenAuthorize();
				share.setTitle("示例机构");
				share.setTitleUrl("http://www.service-portal.example/");
				share.setText("您还在为动身前往公证处排队办公证而感到苦恼吗？快来试试示例机构移动公证申请客户端吧。http://www.service-portal.example/");
				share.setUrl("http://www.service-portal.example/");
				share.setComment("您还在为动身前往公证处排队办公证而感到苦恼吗？快来试试示例机构移动公证申请客户端吧。http://www.service-portal.example/");
				share.setSite(getString(R.string.app_name));
				share.setSiteUrl("http://www.service-portal.example/");
				share.setImageUrl("http://www.service-portal.example/fyi/resources/img/1.png");
				share.show(getActivity().getApplication());
			}
			break;
		case R.id.homeGpsBtn:
			openActivity(GpsActivity.class);
			break;
		case R.id.homeDownloadBtn:
			openActivity(DownLoadActivity.class);
			break;
		case R.id.head_qzrq:
			openActivity(QzrqActivity.class);
			break;
		case R.id.no_network_image:
			loadNoticeOptions();
			break;
		case R.id.head_notice_String:
			// With no notices loaded, a tap on the ticker does nothing.
			if ((noticeList == null) || noticeList.isEmpty() || noticeList.size() < 1) {
				break;
			} else {
				Intent intent = new Intent();
				intent.setClass(getActivity(), NoticeActivity.class);
				// getIndex on the ticker picks the notice on display, and its title and id go to
				// NoticeActivity as extras; the index has to fall inside noticeList.
				intent.putExtra("title", noticeList.get(noticeView.getIndex())
						.getTITLE());
				intent.putExtra("noticeId",
						noticeList.get(noticeView.getIndex()).getNOTICE_ID());
				startActivity(intent);
				break;
		 }
		}
		
	}

	/**
	 * Starts the given activity with an explicit intent and no extras; the three shortcut cases
	 * share it.
	 */
	private void openActivity(Class<?> pClass) {
		Intent intent = new Intent();
		intent.setClass(getActivity(), pClass);
		startActivity(intent);
	}

	/**
	 * 把公告列表交给滚动公告控件并刷新
	 */
	static void showNoticeList(HomeFragment fragment) {
		// A null noticeList leaves the ticker as it is. Because the method is static and
		// package-level, a class in this package that holds the fragment can call it.
		if (fragment.noticeList != null) {
			for (int i = 0; i < fragment.noticeList.size(); i++) {
				fragment.noticeList.get(i).setTITLE(fragment.noticeList.get(i).getTITLE());
			}
			fragment.noticeView.setNoticeList(fragment.noticeList);
			fragment.noticeView.updateUI();
		}
	}
	
}
