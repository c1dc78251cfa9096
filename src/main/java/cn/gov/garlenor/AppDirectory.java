/*
 * Holds the app's root folder path on external storage, fixed when the class loads.
 */
package cn.gov.garlenor;

import android.annotation.SuppressLint;
import android.os.Environment;

public final class AppDirectory {

    @SuppressLint("SdCardPath")
	public static final String rootPath = Environment.getExternalStorageDirectory() + "/BNPO/";
}
