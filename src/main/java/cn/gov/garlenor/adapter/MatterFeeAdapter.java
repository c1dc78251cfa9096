/*
 * Shows a fee table of notarization matters, one row per matter, under a fixed header whose
 * horizontal scrolling the rows follow. getView builds a row only when no recycled view is given
 * and caches its ten TextViews in a MatterFeeViewHolder. It also registers the row's MyHScrollView
 * on the header's scroll view through an HScrollSyncListener. Each bind writes the item name,
 * eight fees and their sum. A zero matter, translation or attachment-translation fee is shown as
 * "待定".
 */
package cn.gov.garlenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.gov.garlenor.R;
import cn.gov.garlenor.bean.response.NatorizationMatter;
import cn.gov.garlenor.view.MyHScrollView;

import java.util.List;

/**
 * 收费信息处理类
 * 
 * 
 */
public final class MatterFeeAdapter extends BaseAdapter {
	/** 数据 */
	private List<NatorizationMatter> matters = null;
	/** 加载 */
	private LayoutInflater inflater = null;
	/** 头信息 */
	private RelativeLayout headerLayout = null;

	public MatterFeeAdapter(final Context context,
			final List<NatorizationMatter> matters, final RelativeLayout header) {
		super();
		this.inflater = LayoutInflater.from(context);
		this.matters = matters;
		// The header layout must contain a MyHScrollView with id scroll_view, because each new row
		// looks it up there.
		this.headerLayout = header;
	}

	@Override
	public int getCount() {
		return this.matters.size();
	}

	@Override
	public Object getItem(final int position) {
		return this.matters.get(position);
	}

	@Override
	public long getItemId(final int position) {
		// The position doubles as the item id.
		return position;
	}

	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		MatterFeeViewHolder holder = null;
		if (convertView == null) {
			convertView = this.inflater.inflate(R.layout.activity_examination_item,
					null);
			holder = new MatterFeeViewHolder();
			holder.nameView = (TextView) convertView.findViewById(R.id.matter);
			holder.matterFeeView = (TextView) convertView
					.findViewById(R.id.matterfee);
			holder.translateFeeView = (TextView) convertView
					.findViewById(R.id.translatemoney);
			holder.attaTranslateFeeView = (TextView) convertView
					.findViewById(R.id.attamoney);
			holder.copyFeeView = (TextView) convertView
					.findViewById(R.id.copymoney);
			holder.postFeeView = (TextView) convertView
					.findViewById(R.id.postmoney);
			holder.otherFeeView = (TextView) convertView
					.findViewById(R.id.othermoney);
			holder.lawServeFeeView = (TextView) convertView
					.findViewById(R.id.lawservemoney);
			holder.deliveryFeeView = (TextView) convertView
					.findViewById(R.id.deliverymoney);
			holder.totalFeeView = (TextView) convertView
					.findViewById(R.id.totalfee);
			// 联动收费例表
			final MyHScrollView scrollView = (MyHScrollView) convertView
					.findViewById(R.id.scroll_view);
			// A listener is added only when a row is inflated, so the header gets one per created
			// row view, not one per item. Recycled rows keep the link they were given.
			final MyHScrollView headSrcrollView = (MyHScrollView) this.headerLayout
					.findViewById(R.id.scroll_view);
			headSrcrollView
					.AddOnScrollChangedListener(new HScrollSyncListener(this,
							scrollView));

			convertView.setTag(holder);
		} else {
			holder = (MatterFeeViewHolder) convertView.getTag();
		}

		final NatorizationMatter matter = this.matters.get(position);
		// A null item skips binding, so a recycled row keeps its previous values.
		if (matter != null) {
			holder.nameView.setText(matter.getITEM_NAME());
			// Zero means undecided for these three fees only. The other five fees are printed as
			// they are, zero included.
			if (matter.getMATTER_FEE() == 0) {
				holder.matterFeeView.setText("待定");
			} else {
				holder.matterFeeView.setText(matter.getMATTER_FEE() + "");
			}
			if (matter.getTRANSLATE_FEE() == 0) {
				holder.translateFeeView.setText("待定");
			} else {
				holder.translateFeeView.setText(matter.getTRANSLATE_FEE() + "");
			}
			if (matter.getATTA_TRANSLATE_FEE() == 0) {
				holder.attaTranslateFeeView.setText("待定");
			} else {
				holder.attaTranslateFeeView.setText(matter
						.getATTA_TRANSLATE_FEE() + "");
			}
			holder.copyFeeView.setText(matter.getCOPY_FEE() + "");
			holder.postFeeView.setText(matter.getPOST_FEE() + "");
			holder.otherFeeView.setText(matter.getOTHER_FEE() + "");
			holder.lawServeFeeView.setText(matter.getLAW_SERVE_FEE() + "");
			holder.deliveryFeeView.setText(matter.getDELIVERY_FEE() + "");

			// The total adds all eight fees, and an undecided fee counts as 0. For example, matter
			// fee 0 (shown as 待定), copy fee 20, post fee 15 and the rest 0 give 35.0.
			final double total = matter.getMATTER_FEE()
					+ matter.getTRANSLATE_FEE() + matter.getATTA_TRANSLATE_FEE()
					+ matter.getCOPY_FEE() + matter.getPOST_FEE()
					+ matter.getOTHER_FEE() + matter.getLAW_SERVE_FEE()
					+ matter.getDELIVERY_FEE();
			// The sum is a double, so it is printed with a decimal part, such as "35.0".
			holder.totalFeeView.setText(total + "");

		}
		return convertView;
	}
}
