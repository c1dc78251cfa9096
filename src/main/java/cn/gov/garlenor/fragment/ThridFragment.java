/*
 * Third step of the application wizard, where the certificates for each document type are
 * supplied. onCreateView inflates the view once and reads flag, app_id and state from the
 * arguments, or uses the app token when there are none. It then requests the document types, which
 * DocumentListCallback turns into documentTypes, imageAttributes and the expandable adapter.
 * Images returned from the activity started with request code 1 are appended to imageAttributes in
 * onActivityResult. The next button requires every group to hold more than one entry before
 * ApplyStatusCallback moves the wizard to step 4.
 */
package cn.gov.garlenor.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import cn.gov.garlenor.AppContext;
import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.AttachmentAdapter;
import cn.gov.garlenor.adapter.DocumentExpandableAdapter;
import cn.gov.garlenor.animation.SlideAnimation;
import cn.gov.garlenor.bean.response.DocumentType;
import cn.gov.garlenor.bean.response.ImageAttribute;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.ActivityStack;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.MessageUtils;
import cn.gov.garlenor.view.MyExpandableListView;
import cn.gov.garlenor.view.MyGridView;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;

public class ThridFragment extends BaseFragment implements View.OnClickListener {

	private View rootView;
	AppContext appContext;
	MyExpandableListView listView;
	DocumentExpandableAdapter adapter;
	List<DocumentType> documentTypes;
	/**
	 * Group i of this list holds the entries for documentTypes entry i. It is null until the
	 * document types arrive.
	 */
	List<List<ImageAttribute>> imageAttributes;
	private Button nextButton;
	/**
	 * flag stays null when there are no arguments or no flag argument. btn_exit then finishes
	 * every activity in ActivityStack, not only this one.
	 */
	private String flag;
	String appId;
	String state;

	private ImageButton toggleButton;
	private LinearLayout expandLayout;
	private SlideAnimation expandAnimation;
	/**
	 * ThridFragmentAnimationListener clears this while a slide runs and sets it when the slide
	 * ends, so toggle taps during an animation are ignored.
	 */
	boolean expanded = true;

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only request code 1 with result code 2 adds an image. The intent must carry file_id,
		// image_path and both positions, where -1 means a position is missing.
		if (1 == requestCode) {
			if (resultCode == 2) {
				String fileId = data.getStringExtra("file_id");
				String file_path = data.getStringExtra("image_path");
				int groupPosition = data.getIntExtra("groupPosition", -1);
				int childPosition = data.getIntExtra("childPosition", -1);
				if (file_path != null && fileId != null && groupPosition != -1 && childPosition != -1 && adapter != null) {
					// The child view is fetched from the adapter with null convertView and parent.
					// Its first child is taken to be a MyGridView whose adapter is an
					// AttachmentAdapter.
					LinearLayout layout = (LinearLayout) adapter.getChildView(
							groupPosition, childPosition, false, null, null);
					MyGridView gridView = (MyGridView) layout.getChildAt(0);
					AttachmentAdapter attachmentAdapter = (AttachmentAdapter) gridView
							.getAdapter();
					ImageAttribute imageAttribute = new ImageAttribute(0, null,
							fileId, file_path);
					// The new entry goes to the end of the group at groupPosition. childPosition
					// is used only to locate the view.
					imageAttributes.get(groupPosition).add(imageAttribute);
					attachmentAdapter.notifyDataSetChanged();
					adapter.notifyDataSetChanged();
				}
			}
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.image_toggle: // 展开和收起图标按钮
			if (expanded == true) {
				expandAnimation = new SlideAnimation(listView);
				expandLayout.startAnimation(expandAnimation);
				expandAnimation.setAnimationListener(animationListener);
				// The arrow icon is chosen from SlideAnimation's isInitiallyHidden.
				if (expandAnimation.isInitiallyHidden()) {
					toggleButton.setBackgroundResource(R.drawable.show_up);
				} else {
					toggleButton.setBackgroundResource(R.drawable.show_down);
				}
			}
			break;
		case R.id.btn_exit: // 关闭或退出按钮
			if (flag == null) {
				ActivityStack.getInstance().finishAll();
			}
			getActivity().finish();
			break;

		case R.id.btn_next: // 进入下一步按钮
			// A null or empty imageAttributes means no document types have been built yet, so the
			// user is sent back to the earlier steps.
			if (imageAttributes != null && !imageAttributes.isEmpty()) {
				boolean complete = true;
				int size = imageAttributes.size();
				for (int i = 0; i < size; i++) {
					List<ImageAttribute> list = imageAttributes.get(i);
					// A group with at most one entry counts as incomplete. For example, a type
					// with no images holds only the camera placeholder (size 1), while the
					// placeholder plus one upload gives size 2.
					if (list.size() <= 1) {
						complete = false;
						break;
					}
				}
				if (complete) {
					MyProcessDialog.showDialog(getActivity(), "请稍后...", true,
							false);
					RequestParams params = new RequestParams();
					// The status reply is handled by ApplyStatusCallback, which advances the
					// wizard only if the body contains true.
					params.addBodyParameter("app_id", appId);
					HttpUtil.request(appContext, "https://www.notary-office.example/fyi/nota/apply/get_status.htm",
							true, params, new ApplyStatusCallback(this));
				} else {
					MessageUtils.showToast(appContext, "请上传全部证件资料");
				}
			} else {
				MessageUtils.showToast(appContext, "请先填写前面的信息");
			}
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// rootView is kept across onCreateView calls, so the views are bound and the request is
		// sent once per fragment instance.
		if (rootView == null) {
			rootView = inflater.inflate(R.layout.fragment_third, null);
			appContext = (AppContext) getActivity().getApplication();
			toggleButton = (ImageButton) rootView
					.findViewById(R.id.image_toggle);
			expandLayout = (LinearLayout) rootView
					.findViewById(R.id.linear_layout);
			listView = (MyExpandableListView) rootView
					.findViewById(R.id.listview);
			nextButton = (Button) rootView.findViewById(R.id.btn_next);
			Button exitButton = (Button) rootView.findViewById(R.id.btn_exit);
			exitButton.setText("退出");
			toggleButton.setOnClickListener(this);
			nextButton.setText("下一步");
			nextButton.setOnClickListener(this);
			exitButton.setOnClickListener(this);
			Bundle bundle = getArguments();
			if (bundle != null) {
				flag = bundle.getString("flag");
				// When flag is given, app_id and state come from the arguments. With flag "now",
				// the next button stays only for state "0" or "5"; any other flag hides it.
				if (flag != null) {
					appId = bundle.getString("app_id");
					state = bundle.getString("state");
					if (appId != null) {
						loadAttributes(appId);
					}
					if (flag.equals("now")) {
						if (!state.equals("0") && !state.equals("5")) {
							nextButton.setVisibility(View.GONE);
						}
					} else {
						nextButton.setVisibility(View.GONE);
					}
				}
			}else {
				// Without arguments, the app token from AppContext serves as the application id.
				appId = appContext.getToken();
				if (appContext != null && appId != null) {
					loadAttributes(appId);
				}
			}
		}
		return rootView;
	}

	/**
	 * Shows the progress dialog and posts app_id. DocumentListCallback closes the dialog and
	 * builds the list.
	 */
	private void loadAttributes(String appId) {
		MyProcessDialog.showDialog(getActivity(), "请稍后...", true, false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_id", appId);
		HttpUtil.request(appContext, "https://www.notary-office.example/fyi/nota/apply/getattr.htm", true, params,
				new DocumentListCallback(this));
	}

	// ExpandableListView展开收缩监听器
	private Animation.AnimationListener animationListener = new ThridFragmentAnimationListener(this);

	@Override
	public void onDestroy() {
		// The data lists, context and animation references are dropped when the fragment is
		// destroyed.
		super.onDestroy();
		documentTypes = null;
		imageAttributes = null;
		appContext = null;
		expandAnimation = null;
		animationListener = null;
	}
}
