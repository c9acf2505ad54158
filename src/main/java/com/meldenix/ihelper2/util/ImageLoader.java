/*
 * Loads images as Drawables in two ways. An instance keeps soft references to loaded images and
 * otherwise starts a background load that is handed the callback. A static path reads images from
 * a file cache on external storage and downloads them there first when absent. Decoding shares one
 * static option set and buffer, so it is synchronized on the class.
 */
package com.meldenix.ihelper2.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;

import com.base.common.SignUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.URL;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class ImageLoader {
	Map<String, SoftReference<Drawable>> cache = Collections.synchronizedMap(new HashMap<String, SoftReference<Drawable>>());
	
	private static BitmapFactory.Options decodeOptions;
	private static byte[] decodeBuffer;
	
	/**
	 * Each construction replaces the shared static decode options and buffer, and decodeDrawable
	 * needs at least one instance to exist first.
	 */
	public ImageLoader()
	{
		synchronized (ImageLoader.class) {
			decodeOptions = new BitmapFactory.Options();
			decodeBuffer=new byte[16384];
		}
	}
	
	public Drawable load(final String url, final ImageCallback callback){
		if(cache.containsKey(url)){
			SoftReference<Drawable> softReference = cache.get(url);
			Drawable drawable = softReference.get();
			if(drawable != null){
				return drawable;
			} else {
				// A cleared reference empties the whole cache, not just this entry, and the image
				// is then loaded again.
				cache.clear();
			}
		}
		
		DrawableHandler handler = new DrawableHandler(ImageLoader.this, callback, url);
		new ImageLoadThread(ImageLoader.this, url, handler).start();
		
		// Null tells the caller that the image is not ready; the callback was handed to the
		// handler started above.
		return null;
	}

	public static Drawable loadDrawable(String imageUrl) throws IOException {  
		Drawable drawable = null;
		// 如果SDCard可用
			if (Environment.getExternalStorageState().equals(  
					Environment.MEDIA_MOUNTED)) {  
			// When external storage is not mounted, the method returns null without touching the
			// network.
			File dir = new File(Environment.getExternalStorageDirectory() + "/ihelper2/");  
			// 文件名  
			File file = new File(dir, SignUtil.encode(imageUrl));  
			// 如果文件存在  
			if (file.exists()) {  
				FileInputStream fis = new FileInputStream(file);  
				drawable = decodeDrawable(fis);  
				// 如果文件不存在  
			} else {  
				// 通过网络获取图片  
				URL url = new URL(imageUrl);  
				InputStream inputstream = (InputStream) url.getContent();  
				// Downloads into a .tmp file and renames it only after the full copy, so a failed
				// download never leaves a partial file under the final name.
				File tmp = new File(dir, SignUtil.encode(imageUrl) + ".tmp");  
				tmp.createNewFile();  
				int len = 0;  
				byte[] b = new byte[1024];  
				FileOutputStream out = new FileOutputStream(tmp);  
				while ((len = inputstream.read(b)) > 0) {  
					out.write(b, 0, len);  
					out.flush();  
				}  
				out.close();  
				inputstream.close();  
				if (!tmp.renameTo(file)) {  
					tmp.delete();  
					throw new IOException("rename failed: " + tmp);  
				}  
				// The recursive call reads the renamed file back through the branch where the file
				// exists.
				drawable = loadDrawable(imageUrl);  
			}  
		}  
		return drawable;  
	}  
	
	/**
	 * If decoding fails, bmp stays null and a BitmapDrawable without a bitmap is still returned.
	 */
	private static synchronized Drawable decodeDrawable(FileInputStream fis)
	{
		Bitmap bmp = null;
		decodeOptions.inDither = false;
	    decodeOptions.inPurgeable = true;
	    decodeOptions.inJustDecodeBounds = false;
	    decodeOptions.inInputShareable = true;
	    decodeOptions.inTempStorage=decodeBuffer;

	    if(fis != null){
	    	try {
				bmp = BitmapFactory.decodeFileDescriptor(fis.getFD(), null, decodeOptions);
			} catch (IOException e) {
				e.printStackTrace();
			}
	    }
	    Drawable d = new BitmapDrawable(bmp);
	    if ((bmp != null) && !bmp.isRecycled()) {   
	            if (bmp.isRecycled()) {   
	            }   
	            System.gc();   
	    }   
	    try {
			if(fis != null){
				fis.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
		return d;
	}

}
