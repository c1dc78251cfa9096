/*
 * Handles a click on a history row's action button by opening a screen chosen from the record's
 * TYPE. Type 2 opens CreateActivity with a bundle flagged history. Any other type opens
 * HistoryMatterActivity with the app id, the type, and the adapter's type as the flag.
 */
package cn.gov.garlenor.adapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import cn.gov.garlenor.activity.CreateActivity;
import cn.gov.garlenor.activity.HistoryMatterActivity;
import cn.gov.garlenor.entity.NotaHistory;
import cn.gov.garlenor.util.ConvertUtils;

final class HistoryClickListener implements View.OnClickListener {

	private final NotaHistory history;
	final NotaHistoryAdapter adapter;

	HistoryClickListener(NotaHistoryAdapter adapter, NotaHistory history) {
		this.adapter = adapter;
		this.history = history;
	}

	@Override
	public void onClick(View view) {
		if(ConvertUtils.toInt(history.getTYPE()) == 2) {
			Intent intent = new Intent(adapter.context, CreateActivity.class);
			Bundle bundle = new Bundle();
			bundle.putString("flag", "history");
			// Concatenation yields a String whatever getAPP_ID returns, as putString requires.
			bundle.putString("app_id", history.getAPP_ID() + "");
			bundle.putString("state", history.getSTATUS());
			intent.putExtra("bundle", bundle);
			adapter.context.startActivity(intent);
		}else {
			Intent intent = new Intent();
			intent.setClass(adapter.context, HistoryMatterActivity.class);
			// Here the id is passed unconverted, so the extra's type follows getAPP_ID.
			intent.putExtra("appId", history.getAPP_ID());
			intent.putExtra("appType", history.getTYPE());
			intent.putExtra("flag", adapter.type);
			adapter.context.startActivity(intent);
		}
	}
}
