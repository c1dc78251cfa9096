/*
 * Holds the title view and three buttons of one matter row, stored as the row's tag so getView
 * avoids repeated view lookups.
 */
package cn.gov.garlenor.adapter;

import android.widget.Button;
import android.widget.TextView;

final class NotarizationViewHolder {
	/**
	 * 关联的数据集合适配器实例
	 */
	final NotarizationListAdapter adapter;

	/**
	 * 事项标题文本视图
	 */
	TextView titleView;

	/**
	 * 删除按钮
	 */
	Button deleteButton;

	/**
	 * 添加按钮
	 */
	Button addButton;

	/**
	 * 打开事项按钮
	 */
	Button openButton;

	NotarizationViewHolder(NotarizationListAdapter adapter) {
		this.adapter = adapter;
	}
}
