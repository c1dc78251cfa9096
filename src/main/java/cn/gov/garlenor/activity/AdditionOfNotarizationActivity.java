/*
 * A form for adding a notarization matter to an application: the user picks a matter, translation
 * language and time level, enters a copy count and a remark, and saves. onCreate reads the
 * "bundle" extra to decide between loading an existing matter's detail and loading the selectable
 * matters, and it always requests an info text afterwards. appId comes from the bundle or falls
 * back to the app token, while itemId comes only from the bundle. Submit checks the form, then
 * posts the matter with appId and itemId. Replies go to callback classes given this activity.
 */
package cn.gov.garlenor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.Languages;
import cn.gov.garlenor.bean.response.Level;
import cn.gov.garlenor.bean.response.Matter;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.HttpUtil;
import cn.gov.garlenor.util.KeyboardUtil;
import cn.gov.garlenor.util.MessageUtils;

import com.lidroid.xutils.http.RequestParams;

/** 
 * 添加申请公证事项
 */
public class AdditionOfNotarizationActivity extends BaseActivity {
	/**
	 * 提交按钮
	 */
	private Button submitButton;
	private TextView headerTitleView;
	private ImageButton headerBackButton;
	/**
	 * 申请公证事项Spinner 
	 */
	Spinner matterSpinner;
	/**
	 * 公证书翻译语种
	 */
	Spinner languageSpinner;
	/**
	 * 备注
	 */
	EditText remarkInput;
	/**
	 * 时间
	 */
	Spinner levelSpinner;
	/**
	 * 公证书份数
	 */
	EditText copyCountInput;
	
	/**
	 * 附件按钮
	 */
	private Button uploadButton;
	/**
	 * 标示
	 */
	private String flag;
	/**
	 * 申请ID
	 */
	private String appId;
	/**
	 * 事项ID
	 */
	private String itemId = null;

	/**
	 * 点击隐藏键盘的布局
	 */
	private LinearLayout backLayout;
	
	/**
	 * 备注
	 */
	EditText extraInput;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.addition_of_notarization_activity);

		submitButton = (Button) findViewById(R.id.confirm_button);
		headerTitleView = (TextView) findViewById(R.id.title_view2);
		headerBackButton = (ImageButton) findViewById(R.id.back_button);
		
		matterSpinner = (Spinner) findViewById(R.id.select_matter_spinner);
		
		languageSpinner = (Spinner) findViewById(R.id.select_language_spinner);
		
		remarkInput = (EditText) findViewById(R.id.cbz_text);
		
		levelSpinner = (Spinner) findViewById(R.id.select_level_spinner);
		
		copyCountInput = (EditText) findViewById(R.id.sztb_text);
		
		uploadButton = (Button) findViewById(R.id.upload_button);
		
		extraInput = (EditText) findViewById(R.id.bz_text);
		
		backLayout = (LinearLayout) findViewById(R.id.back_button2);
		
		backLayout.setOnClickListener(this);
		
		//设置标题
		headerTitleView.setText("添加公证事项");
		//设置按钮
		submitButton.setText("确定");
		
		submitButton.setOnClickListener(this);
		headerBackButton.setOnClickListener(this);
		uploadButton.setOnClickListener(this);

		//获取标示进行判断
		Intent intentSrc = getIntent();
		//获取数据包
		Bundle bunSrc = intentSrc.getBundleExtra("bundle");
		// There are three paths. A bundle with no flag loads the existing matter by Item_id and
		// app_id. Flag "now" takes the same ids and loads the selectable matters. No bundle uses
		// the token as appId and loads the selectable matters. A bundle whose flag is any other
		// value loads neither.
		if(bunSrc != null){
			flag = bunSrc.getString("flag");
			
			if(flag == null){
				itemId = bunSrc.getString("Item_id");
				appId = bunSrc.getString("app_id");
				
				if(appId == null){
					// The token fallback applies only when the bundle has no app_id. If the token
					// is also null, appId stays null and submit later refuses with a toast.
					if(appContext.getToken() != null){
						appId = appContext.getToken();
					}
				}
				
				getApplyMatterDetail(itemId,appId);
				
			}else if(flag.equals("now")){//判断事项状态
				
				appId = bunSrc.getString("app_id");
				itemId = bunSrc.getString("Item_id");
				getThirdParty();
			}
			
		}else{
			if(appContext.getToken() != null){
				appId = appContext.getToken();
				
			}
			getThirdParty();
		}
        //添加事项界面
		
		String url = "https://www.notary.example/fyi/nota/msg/getfycontent.htm";
		// Sent on every path after the branch above, with no parameters.
		HttpUtil.request(appContext, url, false, null, new NotarizationInfoCallback(this));
	
	}

	/**
	 * 获取已申请事项的详情
	 */
	private void getApplyMatterDetail(String itemId, String appId) {
		// The dialog opens before the request, and nothing in this class closes it.
		MyProcessDialog.showDialog(this,"请稍后...", true, false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("app_id", appId);
		params.addBodyParameter("app", "0");
		params.addBodyParameter("item_id", itemId);
		HttpUtil.request(appContext, "https://www.notary.example/fyi/nota/apply/edit_MatterByCondition.htm", true, params, new NotarizationDetailCallback(this));
	}

	/**
	 * 获取可选公证事项
	 */
	private void getThirdParty() {
		MyProcessDialog.showDialog(this,"请稍后...", true, false);
		RequestParams params = new RequestParams();
		params.addBodyParameter("country_area", "1");
		params.addBodyParameter("app", "0");
		HttpUtil.request(appContext, "https://www.notary.example/fyi/nota/apply/select_MatterByCondition.htm", true, params, new ThirdInfoCallback(this));
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			//提交按钮
			case R.id.confirm_button:
				// Checks run in this order: matter, count present, count non-zero, language,
				// level, appId. Each failure toasts and returns, so the progress dialog and the
				// request happen only when all of them pass.
				String strMemo = remarkInput.getText().toString().trim();
				
				String strPcNumber = copyCountInput.getText().toString().trim();
				
				Matter matterType = (Matter) matterSpinner.getSelectedItem();
				if(null == matterType){
					MessageUtils.showToast(appContext,"请选择事项");
					return;
				}
				
				if(TextUtils.isEmpty(strPcNumber)){
					MessageUtils.showToast(appContext,"请输入公证书份数");
					return;
				}
				// The count is parsed only to reject zero. For example, "00" parses to 0 and is
				// refused, while "03" passes and is sent as the text "03".
				if(Integer.parseInt(strPcNumber)==0){
					showToast("公证书份数不能为0");
					return;
				}
				Languages language = (Languages) languageSpinner.getSelectedItem();
				if(null == language){
					MessageUtils.showToast(appContext,"请选择翻译语种");
					return;
				}
				
				Level levelTime = (Level) levelSpinner.getSelectedItem();
				if(null == levelTime){
					MessageUtils.showToast(appContext,"请选择时间");
					return;
				}
				
				
				if(appId == null){
					MessageUtils.showToast(appContext,"app_id获取出错");
					return;
				}
				MyProcessDialog.showDialog(AdditionOfNotarizationActivity.this,"请稍后...", true, false);
				RequestParams params = new RequestParams();
				params.addBodyParameter("app_id", appId);
				params.addBodyParameter("language", language.getLANG_CODE());
				params.addBodyParameter("urgent", levelTime.getDD_KEY());
				params.addBodyParameter("copy_count", strPcNumber);
				params.addBodyParameter("item_code", matterType.getMATTER_ID());
				params.addBodyParameter("tran_remark", strMemo);
				//数据提交
				params.addBodyParameter("out_item_id", itemId);
				
				HttpUtil.request(appContext, "https://www.notary.example/fyi/nota/apply/saveItem.htm", true,params,new SelectNotarizationCallback(this));
				break;
				
			//隐藏键盘
			case R.id.back_button2:
				
				KeyboardUtil.hide(v, appContext);
				break;
			
			case R.id.upload_button:
				
				// Without an appId the upload button does nothing; otherwise
				// UploadDocumentsActivity gets flag 1 and the app_id.
				if(appId != null){
					Intent intent = new Intent(AdditionOfNotarizationActivity.this, UploadDocumentsActivity.class);
					intent.putExtra("flag", 1);
					intent.putExtra("app_id", appId);
					startActivity(intent);
				}
				break;	
			case R.id.back_button:
				finish();
			break;
			
			default:
				
				break;
		}
	}
	

}
