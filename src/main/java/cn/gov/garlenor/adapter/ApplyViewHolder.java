package cn.gov.garlenor.adapter;

import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * item的容器类
 * 
 * 
 */
final class ApplyViewHolder {
	/** 名称 */
	TextView nameView;
	/** 文号 */
	TextView contentView;
	/** 申请时间 */
	TextView timeView;
	/** 状态 */
	TextView stateView;
	/** 按钮容器: 包含三个按钮 */
	LinearLayout buttonLayout;
	/** 按钮一: 继续申请 */
	Button editButton;
	/** 按钮二: 付款 */
	Button payButton;
	/** 按钮三: 取消申请 */
	Button cancelButton;
}
