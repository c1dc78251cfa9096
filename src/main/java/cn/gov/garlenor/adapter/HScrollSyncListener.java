/*
 * When the observed MyHScrollView scrolls, this smooth-scrolls the target view given at
 * construction to the same left and top offsets, so the two stay in step.
 */
package cn.gov.garlenor.adapter;

import cn.gov.garlenor.view.MyHScrollView;

/** 
 * 多头部和内容横向滚动时 同步其他去除滚动条部分的同步滚动
 */
final class HScrollSyncListener implements cn.gov.garlenor.view.MyHScrollView.OnScrollChangedListener{

	final MatterFeeAdapter parent;
	MyHScrollView scrollView;
	
	public HScrollSyncListener(MatterFeeAdapter parent,
			MyHScrollView scrollView) {
		this.parent=parent;
		this.scrollView = scrollView;
	}

	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		
		this.scrollView.smoothScrollTo(l, t);
		
	}

}
