/*
 * Static image helpers with no shared state: readStream drains a stream into bytes, decodeBytes
 * turns such bytes into a Bitmap, and scaleBitmap resizes a bitmap keeping its aspect ratio.
 */
package com.meldenix.ihelper2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil {
	public static String TAG = "BitMapUtil";

	public static Bitmap scaleBitmap(Bitmap bitmap, int mWidth) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		int newWidth = mWidth;
		int newHeight = mWidth;
		// The shorter side becomes mWidth: for 800x600 and mWidth 300, newWidth = 300*800/600 =
		// 400, both factors are 0.5 and the result is 400x300. Integer division truncates, and a
		// zero side throws ArithmeticException.
		if (height <= width) {
			newWidth = mWidth * width / height;
			Log.v(TAG, "newWidth is " + newWidth);
		} else {
			newHeight = mWidth * height / width;
			Log.v(TAG, "newHeight is " + newHeight);
		}
		float scaleWidth = ((float) newWidth) / width;
		float scaleHeight = ((float) newHeight) / height;
		Matrix matrix = new Matrix();
		matrix.postScale(scaleWidth, scaleHeight);
		Bitmap newBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height,
				matrix, true);

		return newBitmap;
	}

	public static Bitmap decodeBytes(byte[] bytes, BitmapFactory.Options opts) {

		// Null bytes give null; null opts decodes with default options.
		if (bytes != null) {
			if (opts != null) {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length,
						opts);
			} else {
				return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
			}
		} else {
			return null;
		}
	}


	public static byte[] readStream(InputStream inputStream) throws IOException {
		byte[] buffer = new byte[1024];
		int len = 0;
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		while ((len = inputStream.read(buffer)) != -1) {
			bos.write(buffer, 0, len);
		}
		byte[] data = bos.toByteArray();
		// Both streams are closed here, including the one the caller passed in.
		bos.close();
		inputStream.close();
		return data;
	}

}
