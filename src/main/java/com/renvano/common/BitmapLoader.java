/*
 * Opens a named file from the app's assets and decodes it into a Bitmap, giving null when the file
 * cannot be opened or read.
 */
package com.renvano.common;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

/**
 * 从assets中加载图片
 */
public class BitmapLoader {
	/** 返回解码后的图片，文件不存在时返回null */
	public static Bitmap load(Context context, String fileName) {
		try {
			InputStream in = context.getAssets().open(fileName);
			try {
				// decodeStream also gives null when the bytes are not a decodable image.
				return BitmapFactory.decodeStream(in);
			} finally {
				// Closed in finally, so the asset stream is released whether decoding returns or
				// throws.
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
