/*
 * Starts a file download when a row's image is clicked. If external storage is mounted, it shows
 * the "下载中..." dialog and starts a FileDownloadThread with the attachment path, a file name of
 * ATTA_NAME + "." + TYPE, the context and the handler. For example, name 合同 and TYPE pdf give
 * 合同.pdf. Otherwise it shows a toast that no SD card is installed.
 */
package cn.gov.garlenor.adapter;

import android.os.Environment;
import android.view.View;

import cn.gov.garlenor.bean.response.DoloadBean;
import cn.gov.garlenor.entity.MyProcessDialog;
import cn.gov.garlenor.util.FileDownloadThread;
import cn.gov.garlenor.util.MessageUtils;

/**
 * 点击下载监听
 * 
 * 
 */
final class DownloadClickListener implements View.OnClickListener {
	final DownloadAdapter adapter;
	/** 下载对象 */
	private final DoloadBean download;

	DownloadClickListener(final DownloadAdapter adapter,
			final DoloadBean bean) {
		super();
		this.adapter = adapter;
		this.download = bean;
	}

	@Override
	public void onClick(final View view) {
		final boolean sdCardExist = Environment
				.getExternalStorageState().equals(
						android.os.Environment.MEDIA_MOUNTED);
		if (sdCardExist) {
			// 存在sd卡，先显示加载信息
			MyProcessDialog.showDialog(this.adapter.context, "下载中...",
					false, false);
			// 开线程下载文件
			final FileDownloadThread downloadThread = new FileDownloadThread(
					this.download.getATTA_PATH(),
					this.download.getATTA_NAME() + "."
							+ this.download.getTYPE(), this.adapter.context,
					this.adapter.handler);
			downloadThread.start();
		} else {
			// 没有sd卡
			MessageUtils.showToast(this.adapter.context, "您未安装SD卡");
		}
	}
}
