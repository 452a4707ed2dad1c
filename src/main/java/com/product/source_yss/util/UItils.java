/*
 * Provides three static helpers: turning a Bitmap into PNG bytes and then Base64 text, checking a
 * whole string against a regular expression given by the caller, and reading the device id from
 * the telephony service. No state is kept between calls.
 */
package com.product.source_yss.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.telephony.TelephonyManager;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class UItils {

	/** Bitmap转base64字符串 */
	public static String bitmapToBase64(Bitmap bitmap) {
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			if (bitmap != null) {
				baos = new ByteArrayOutputStream();
				// PNG is lossless, so Android ignores the quality value 80 here; the output size
				// does not depend on it.
				bitmap.compress(Bitmap.CompressFormat.PNG, 80, baos);
				baos.flush();
				baos.close();
				byte[] bitmapBytes = baos.toByteArray();
				// Base64.DEFAULT breaks the output into lines, so a large image yields multi-line
				// text.
				result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			if (baos != null) {
				baos.flush();
				baos.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}

	/** 是否匹配手机号规则 */
	public static boolean isMobileNO(String mobiles, String rule) {
		// The rule is compiled again on each call, and matches() needs the whole input to fit:
		// with rule \d{3}, "138" passes but "1380" fails.
		Pattern p = Pattern.compile(rule);
		Matcher m = p.matcher(mobiles);
		return m.matches();
	}

	/** 手机的唯一编号，IMEI码 */
	public static String getDeviceID(Activity aty) {
		String imeiStr = "";
		try {
			TelephonyManager tm = (TelephonyManager) aty
					.getSystemService(Context.TELEPHONY_SERVICE);
			// If the service lookup throws, the exception is swallowed and the initial value is
			// returned instead.
			imeiStr = tm.getDeviceId();
		} catch (Exception e) {
		}
		return imeiStr;
	}

}
