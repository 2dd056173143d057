/*
 * Bitmap helpers that encode to Base64, shrink JPEG output under a size limit, fetch an image from
 * a URL, decode a file at reduced resolution, and toggle a grayscale filter on an ImageView.
 * decodeSampledBitmap hands its result to compressBitmap. A file is therefore first downsampled
 * toward about 480×800, then re-encoded until its JPEG size is 400 KB or less or the quality steps
 * run out. Failures are printed and reported as null.
 */
package app.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.text.TextUtils;
import android.util.Base64;
import android.widget.ImageView;

import codec.Base64Encoder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

public class ImageUtils {
	
	/**
	 * 把bitmap转成Base64
	 * @return Base64
	 */
	public static String bitmapToBase64(Bitmap bitmap) {
		if(bitmap == null){
			return "";
		}
		String result = null;
		ByteArrayOutputStream baos = null;
		try {
			baos = new ByteArrayOutputStream();
			// JPEG at quality 100 drops any alpha channel. Base64.DEFAULT inserts line breaks into
			// the encoded text.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.flush();
			baos.close();
			byte[] bitmapBytes = baos.toByteArray();
			result = Base64.encodeToString(bitmapBytes, Base64.DEFAULT);
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			try {
				if (baos != null) {
					baos.flush();
					baos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return result;
	}
	
	/**
	 * 压缩Bitmap到400KB以内
	 * 
	 * @param bmp
	 *            需要压缩的bitmap
	 */
	public static Bitmap compressBitmap(Bitmap bmp) {
		if (null == bmp) {
			return null;
		}
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// 初始质量为80
		bmp.compress(Bitmap.CompressFormat.JPEG, 80, baos);
		int options = 90;
		// Size is checked in whole KB, so up to just under 401 KB passes. Retries run at quality
		// 90, 70, 50, 30 and 10 and stop once options reaches -10; the last output is kept even if
		// it is still larger.
		while (baos.toByteArray().length / 1024 > 400 && options > 0) { // 循环判断如果压缩后图片是否大于400kb,大于继续压缩
			baos.reset(); // 重置baos即清空baos
			bmp.compress(Bitmap.CompressFormat.JPEG, options, baos);// 这里压缩options%，把压缩后的数据存放到baos中
			options -= 20; // 每次质量降低20
		}
		ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());// 把压缩后的数据baos存放到ByteArrayInputStream中
		// Returns a newly decoded Bitmap built from the compressed bytes; the bmp argument is not
		// modified.
		return BitmapFactory.decodeStream(isBm, null, null);// 把ByteArrayInputStream数据生成图片
	}
	
	public static Bitmap downloadBitmap(String url){
		if(TextUtils.isEmpty(url)){
			return null;
		}
		Bitmap bm = null;
        InputStream iStream = null;
        try {
            URL mUrl = new URL(url);
            // Only a connect timeout is set. Any failure in URL parsing, connecting or decoding
            // prints the trace and returns null.
            URLConnection connt = mUrl.openConnection();
            //设置连接超时6秒
            connt.setConnectTimeout(6000);
            //允许读取数据
            connt.setDoInput(true);
            connt.setUseCaches(false);//不使用缓存
            //connect
            connt.connect();
            
            //拿到数据
            iStream = connt.getInputStream();

            //解码图片
            bm = BitmapFactory.decodeStream(iStream);

            //关闭数据流
            iStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bm;
	}

	
	/**
	 * 通过绝对路径读取并对图片进行压缩
	 * 
	 * @param filePath 绝对路径
	 * 
	 * @return 图片
	 */
	public static Bitmap decodeSampledBitmap(String filePath){
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;

		// With inJustDecodeBounds set, this pass only fills outWidth and outHeight and allocates
		// no pixels.
		BitmapFactory.decodeFile(filePath, options);
		
		// Calculate inSampleSize
		options.inJustDecodeBounds = false;
		int w = options.outWidth;  
        int h = options.outHeight; 
        int be = 1;
        float hh = 800f;//这里设置高度为800f
        float ww = 480f;//这里设置宽度为480f
        //缩放比。由于是固定比例缩放，只用高或者宽其中一个数据进行计算即可
        if (w >= h && w > ww) {//如果宽度大的话根据宽度固定大小缩放
            be = (int) (options.outWidth / ww);  
        } else if (w < h && h > hh) {//如果高度高的话根据高度固定大小缩放
            be = (int) (options.outHeight / hh);  
        }
        if (be <= 0) {  
            be = 1;  
        }
        options.inSampleSize = be;
		
		// 根据计算的inSampleSize得到压缩后图片
		Bitmap bitmap = BitmapFactory.decodeFile(filePath, options);
		
		return compressBitmap(bitmap);
	}
	
	    /** 
	     * 读取图片文件并转成Base64字符串
	     * @param image_path 
	     * @return Base64字符串
	     */  
	    public static String fileToBase64(String image_path ) {  
	        InputStream inputStream;  
	        byte[] buffer = null;  
	        try {  
	            inputStream = new FileInputStream(image_path);  
	            // The whole file is read into a buffer sized by available(). An I/O error returns
	            // null instead of an encoding.
	            buffer = new byte[inputStream.available()];  
	            inputStream.read(buffer);  
	            inputStream.close();
	        } catch (IOException e) {  
	            e.printStackTrace();  
	            return null;
	        }   
	        Base64Encoder encoder=new Base64Encoder();  
			return  encoder.encode(buffer); 
	   }

	public static  void setGrayscale(ImageView image,boolean isGrayscale) {
		if(image == null){
			return;
		}
		ColorMatrixColorFilter colorFilter = null;
		ColorMatrix colorMatrix = null;

		colorMatrix = new ColorMatrix();
		// Saturation 0 turns every color gray. Passing false clears whatever color filter the view
		// has, not only this one.
		colorMatrix.setSaturation(0.0f);
		colorFilter = new ColorMatrixColorFilter(colorMatrix);
		image.setColorFilter(isGrayscale ? colorFilter : null);
	}


}
