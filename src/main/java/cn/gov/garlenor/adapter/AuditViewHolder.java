/*
 * Caches one audit row's three text views, stored as its tag.
 */
package cn.gov.garlenor.adapter;

import android.widget.TextView;

/**
 * 容器类
 * 
 * 
 */
final class AuditViewHolder {
	TextView dateView;
	TextView auditorView;
	TextView remarkView;
}
