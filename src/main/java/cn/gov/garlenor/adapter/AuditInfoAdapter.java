/*
 * Backs a list of audit records. Each row shows the record's time, "审核人:" followed by the auditor
 * name, and the remark as plain text. getView inflates audit_info_item only when no recycled view
 * is given. It caches the three TextViews in an AuditViewHolder stored as the view's tag, so a
 * recycled row is only rebound.
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.AuditInfoBean;

import java.util.List;

/**
 * 审核信息列表适配器
 * 
 * 
 */
public final class AuditInfoAdapter extends BaseAdapter {
	/** 数据 */
	private List<AuditInfoBean> auditList = null;
	private LayoutInflater inflater = null;

	public AuditInfoAdapter(final Context context,
			final List<AuditInfoBean> auditList) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.auditList = auditList;
	}

	@Override
	public int getCount() {
		// The adapter holds the caller's list itself, so changes to that list appear after
		// notifyDataSetChanged.
		return this.auditList.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.auditList.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the item id, so ids are not stable when the list changes.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		AuditViewHolder holder = null;
		if (convertView == null) {
			holder = new AuditViewHolder();
			convertView = this.inflater.inflate(R.layout.audit_info_item, null);
			holder.dateView = (TextView) convertView
					.findViewById(R.id.matter_fee_name);
			holder.auditorView = (TextView) convertView
					.findViewById(R.id.audit_auditor_view);
			holder.remarkView = (TextView) convertView
					.findViewById(R.id.audit_result_view);

			convertView.setTag(holder);
		} else {
			holder = (AuditViewHolder) convertView.getTag();
		}

		final AuditInfoBean bean = this.auditList.get(position);
		// A null entry skips binding, so a recycled row keeps the text it showed before.
		if (bean != null) {
			holder.dateView.setText(bean.getADD_TIME());
			holder.auditorView.setText("审核人:" + bean.getUser_name());
			// REMARK is parsed as HTML and shown as plain text, so tags are dropped and entities
			// decoded. A null REMARK shows none.
			holder.remarkView.setText(bean.getREMARK() == null ? "" : Html.fromHtml(bean.getREMARK())
					.toString());
		}

		return convertView;
	}

}
