/*
 * Two form helpers: setSpinnerAdapter fills a spinner with a list of beans using platform layouts,
 * and showDatePicker writes a chosen date into a button.
 */
package cn.gov.garlenor.util;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.Spinner;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * 控件工具：下拉框适配器与日期选择。
 */
public final class WidgetUtils {

	/**
	 * Shows each item's toString(); getSelectedItem() gives the bean back. A null list leaves the
	 * spinner as it is.
	 */
	public static void setSpinnerAdapter(Context context, Spinner spinner, List<?> list) {
		if (list == null) {
			return;
		}
		// ArrayAdapter uses list itself, not a copy, and shows each item through its toString.
		ArrayAdapter<Object> adapter = new ArrayAdapter<Object>(context,
				android.R.layout.simple_spinner_item, (List<Object>) list);
		// A separate layout for the rows of the open dropdown.
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
	}

	/** Opens a date picker on today and writes the chosen date into button as yyyy-MM-dd. */
	public static void showDatePicker(final Button button, Context context) {
		// Opens on the current date in the device's time zone, not on the date the button already
		// shows.
		Calendar c = Calendar.getInstance();
		new DatePickerDialog(context, new DatePickerDialog.OnDateSetListener() {
			@Override
			public void onDateSet(DatePicker view, int year, int month, int day) {
				// month starts at 0, hence the +1: picking March gives month 2, day 5 gives 05,
				// and the text ends in -03-05.
				button.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day));
			}
		}, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
	}
}
