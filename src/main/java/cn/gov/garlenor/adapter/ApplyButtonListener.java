package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.view.View;

import cn.gov.garlenor.R;
import cn.gov.garlenor.activity.PayActivity;

/**
 * 点击按钮监听
 * 
 * 
 */
final class ApplyButtonListener implements View.OnClickListener {
	final ApplyListAdapter adapter;

	public ApplyButtonListener(final ApplyListAdapter adapter,
			final String state, final String appId, final int position) {
		super();
		this.adapter = adapter;
		this.state = state;
		this.appId = appId;
		this.position = position;
	}

	/** 申请ID */
	private String appId;
	/** 状态 */
	private String state;
	/** 点击的位置 */
	private int position;

	/**
	 * The state decides what each button does. For "3", "6" and "7", btn_edit continues the
	 * application and any other button shows its audit information. For "4", btn_edit opens
	 * payment, btn_center shows the audit information, and any other id cancels.
	 * "5" is like "4", but btn_edit continues instead of paying. Any other state ignores clicks.
	 */
	@Override
	public void onClick(final View v) {
		final int viewId = v.getId();
		if (this.state.equals("3")) {
			if (viewId == R.id.btn_edit) {
				// 继续申请
				this.adapter.editApply(this.appId, this.state);
			} else {
				this.adapter.showAuditInfo(this.appId);
			}
		} else if (this.state.equals("4")) {
			if (viewId == R.id.btn_edit) {
				final Intent intent = new Intent(this.adapter.context,
						PayActivity.class);
				// PayActivity receives app_id as a plain extra, not wrapped in a Bundle as
				// CreateActivity expects.
				intent.putExtra("app_id", this.appId);
				this.adapter.context.startActivity(intent);
			} else if (viewId != R.id.btn_center) {
				// 取消申请
				this.adapter
						.postApplyAction(this.appId, this.position,
								"https://www.notary-office.example/fyi/nota/apply/cancleapply.htm");
			} else {
				this.adapter.showAuditInfo(this.appId);
			}
		} else if (this.state.equals("5")) {
			if (viewId == R.id.btn_edit) {
				// 继续申请
				this.adapter.editApply(this.appId, this.state);
			} else if (viewId != R.id.btn_center) {
				// 取消申请
				this.adapter
						.postApplyAction(this.appId, this.position,
								"https://www.notary-office.example/fyi/nota/apply/cancleapply.htm");
			} else {
				this.adapter.showAuditInfo(this.appId);
			}
		} else if (this.state.equals("6")) {
			if (viewId == R.id.btn_edit) {
				// 继续申请
				this.adapter.editApply(this.appId, this.state);
			} else {
				this.adapter.showAuditInfo(this.appId);
			}
		} else if (this.state.equals("7")) {
			if (viewId == R.id.btn_edit) {
				// 继续申请
				this.adapter.editApply(this.appId, this.state);
			} else {
				this.adapter.showAuditInfo(this.appId);
			}
		}
	}
}
