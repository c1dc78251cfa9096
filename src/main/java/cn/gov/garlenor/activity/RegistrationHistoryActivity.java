/*
 * Lists past applications from one of three channels, chosen by the intent's applyType extra.
 * onCreate maps 0, 1 and 2 to a title and a history URL, then posts member_id to that URL. The
 * reply goes to RegistrationHistoryCallback, which is given this activity. showHistories binds the
 * histories field to the list through NotaHistoryAdapter.
 */
package cn.gov.garlenor.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.adapter.NotaHistoryAdapter;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.entity.NotaHistory;
import cn.gov.garlenor.util.HttpUtil;

import com.lidroid.xutils.http.RequestParams;

import java.util.List;

/**
 * 办证历史
 */
public class RegistrationHistoryActivity extends BaseActivity implements View.OnClickListener {
	private TextView titleText;
	private ImageButton backImageButton;
	private int applyType;
	/**
	 * The URL starts empty. An applyType outside 0 to 2 leaves it empty and leaves the title
	 * unset, but the request is still made.
	 */
	private String url="";
	
	ListView historyList;
	
	/**
	 * showHistories reads this list, so it must be assigned before that method is called.
	 */
	List<NotaHistory> histories;

	void showHistories() {
		// A new adapter is built on each call, so it replaces whatever the list showed before.
		NotaHistoryAdapter historyAdapter = new NotaHistoryAdapter(this, histories, 1);
		historyList.setAdapter(historyAdapter);
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		switch(id) {
		case R.id.acti_back:
			finish();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_registration_history);
		// When the extra is missing, the default of 0 selects the on-site history.
		applyType = getIntent().getIntExtra("applyType", 0);
		
		// The layout's submit button is hidden because this screen only displays data.
		findViewById(R.id.acti_submit).setVisibility(View.GONE);
		titleText = (TextView) findViewById(R.id.acti_title);
		backImageButton = (ImageButton)findViewById(R.id.acti_back);
		
		switch (applyType) {
		case 0:
			titleText.setText("处内申请");
			url = "https://www.notary.example/fyi/nota/apply/nota_history_n.htm";
			break;
		case 1:
			titleText.setText("网站申请");
			url = "https://www.notary.example/fyi/nota/apply/nota_history_w.htm";
			break;
		case 2:
			titleText.setText("APP应用申请");
			url = "https://www.notary.example/fyi/nota/apply/nota_history_a.htm";
			break;
		}
		
		backImageButton.setOnClickListener(this);
		historyList = (ListView) findViewById(R.id.listView);
		MyProcessDialog.showDialog(RegistrationHistoryActivity.this, "正在获取，请稍后···", true, false);
		RequestParams parames = new RequestParams();
		// member_id is sent as the text form of appContext.getLoginType().
		parames.addBodyParameter("member_id", String.valueOf(appContext.getLoginType()));
		HttpUtil.request(appContext, url, true, parames, new RegistrationHistoryCallback(this));
	}
}
