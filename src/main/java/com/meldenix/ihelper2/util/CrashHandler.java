/*
 * Records uncaught exceptions to log files and uploads them. init installs the singleton as the
 * default handler; on a crash it gathers app version and Build fields into deviceInfo, writes them
 * with the stack trace to a timestamped .log file, starts an upload of that file on a
 * SendCrashThread and, after a pause, kills the process. Reports whose upload failed stay on disk
 * and are sent again by sendPreviousReports.
 */
package com.meldenix.ihelper2.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

import com.base.common.ApiResponse;
import com.base.common.Base64Util;
import com.base.common.JsonUtil;
import com.base.common.SignUtil;

/**
 * 异常处理类负责保存程序异常信息，便于分析处理
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	// 自带的异常默认处理器
	private Thread.UncaughtExceptionHandler defaultHandler;

	// CrashHandler实例
	private static CrashHandler instance = new CrashHandler();

	/**
	 * Set only by init; collectDeviceInfo and sendPreviousReports use it, so both require init to
	 * have run first.
	 */
	Context context;

	// 用于格式化日期，作为日志文件名的一部分
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");

	// 用来存储设备信息和异常信息
	private Map<String, String> deviceInfo = new HashMap<String, String>();

	private CrashHandler() {

	}

	// 获取CrashHandler实例
	public static CrashHandler getInstance() {
		return instance;
	}

	/**
	 * 初始化
	 */
	public void init(Context context) {
		this.context = context;
		// The previous default handler is saved before replacing it so uncaughtException can
		// delegate to it.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		// handleException returns false only for a null throwable, and then a saved default
		// handler takes over; otherwise, and also when no default handler exists, the process is
		// ended.
		if (!handleException(ex) && defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		} else {
			try {
				// The 3-second sleep gives the threads started while handling, including the
				// upload, that long to run before the process is killed; work they have not
				// finished is lost.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				Log.e("CrashHandler", "error : ", e);
			}
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}

	private boolean handleException(Throwable ex) {
		if (ex == null) {
			return false;
		}
		new CrashThread(this).start();


		// Device info is collected before the file is written, since saveCrashInfoToFile writes
		// whatever deviceInfo holds at that moment.
		collectDeviceInfo(context);

		saveCrashInfoToFile(ex);
		return true;
	}

	/**
	 * 收集设备参数信息
	 * 
	 * @param ctx
	 */
	public void collectDeviceInfo(Context ctx) {
		try {
			PackageManager pm = ctx.getPackageManager();
			PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(),
					PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null"
						: pi.versionName;
				String versionCode = pi.versionCode + "";
				deviceInfo.put("versionName", versionName);
				deviceInfo.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.e("CrashHandler", "an error occured when collect package info",
					e);
		}
		// Reads every field declared on Build as a static value; a field whose value is null, or
		// that is not static, throws inside the loop and is only logged, so it is left out of the
		// report.
		Field[] fields = Build.class.getDeclaredFields();

		for (Field field : fields) {
			try {
				field.setAccessible(true);
				deviceInfo.put(field.getName(), field.get(null).toString());
				Log.d("CrashHandler", field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				Log.e("CrashHandler", "an error occured when collect crash info",
						e);
			}
		}

	}

	public void sendPreviousReports()
	{
		// Sends every .log file left in the crash directory, oldest first.
		sendCrashReports(context);
	}
	/*
	 * 发送异常包
	 */
	private void sendCrashReports(Context context) {
		String[] crFiles = getCrashFiles(context);
		if (crFiles != null && crFiles.length > 0) {
			TreeSet<String> sortedFiles = new TreeSet<String>();
			// Names share one prefix followed by a fixed-width yyyy-MM-dd-HH-mm-ss time, so the
			// TreeSet's string order is oldest first.
			sortedFiles.addAll(Arrays.asList(crFiles));

			for (String fileName : sortedFiles) {
				Log.d("CrashHandler", fileName);
				String filePath = crashDir() + "/" + fileName;
				sendCrashReport(filePath);
			}

		}
	}

	/**
	 * 崩溃报告所在目录：外部存储下的 crashexception（每次读取，存储目录可能变化）
	 */
	private static String crashDir() {
		return Environment.getExternalStorageDirectory() + "/crashexception";
	}

	/*
	 * 获取崩溃文件列表
	 */
	private String[] getCrashFiles(Context context) {
		File filesDir = new File(crashDir());
		FilenameFilter filter = new LogFileFilter(this);
		// File.list returns null when the directory is missing, which sendCrashReports checks for.
		return filesDir.list(filter);

	}

	private void sendCrashReport(String path) {
		String state = Environment.getExternalStorageState();
		// Nothing is sent while external storage is not mounted; the file then stays for a later
		// call.
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			StringBuffer sb = new StringBuffer();
			File file = new File(path);
			FileInputStream fis;
			try {
				fis = new FileInputStream(file);
				int a;
				// Each byte is appended as one char, with no charset decoding. If opening or
				// reading fails, whatever was read, possibly nothing, is still posted.
				while ((a = fis.read()) != -1) {
					sb.append((char) a);
				}
				fis.close();

			} catch (FileNotFoundException e) {

				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			}
			
			String content = sb.toString();
			postCrashReport(path, content);
			Log.d("CrashHandler", content);

		}
	}

	private void postCrashReport(String path, String content) {
		// The upload runs on its own thread; SendCrashThread deletes the file at path only after a
		// successful response.
		new SendCrashThread(this, content, path).start();
	}
	
	/**
	 * Posts content under the given action name and maps the JSON reply to an ApiResponse. The
	 * body is the URL-encoded Base64 of {"content": content}; the query carries action,
	 * request_time in milliseconds and a token from SignUtil over the action, the time and the
	 * sign key.
	 */
	final ApiResponse upload(String file_name, String content) {
		String netUrl = "http://app2.backend.example/";
		String signKey = "YOUR_SIGN_KEY";
		
		ApiResponse response = new ApiResponse();
		try {
			Long timestamps = System.currentTimeMillis();
			
			JSONObject js = new JSONObject();
			try {
				js.put("content", content);

			} catch (JSONException e) {
				e.printStackTrace();
			}
			String encodeString = Base64Util
					.encode(js.toString().getBytes());
			String en = URLEncoder.encode(encodeString);
			String token = "action=" + file_name + "&request_time="
					+ timestamps + "&data=" + "||" + signKey;
			String md5 = SignUtil.sign(token);
			URL url = new URL(netUrl + "?action=" + file_name
					+ "&request_time=" + timestamps + "&token=" + md5
					+ "&data=");
			
			System.out.println(netUrl + "?action=" + file_name
					+ "&request_time=" + timestamps + "&token=" + md5
					+ "&data=");
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();


			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);

			conn.setRequestProperty("Content-Type",
					"application/soap+xml; charset=utf-8");

			conn.setRequestMethod("POST");
			
			

			conn.setConnectTimeout(30000); // 连接超时时间
			conn.setReadTimeout(18000); // 读操作超时时间
			
			conn.connect();

			OutputStream os = conn.getOutputStream();

			os.write(en.getBytes("UTF-8"));
			os.flush();
			os.close();

			InputStream is = conn.getInputStream();

			BufferedReader in = new BufferedReader(new InputStreamReader(is));

			String line;

			StringBuffer sb = new StringBuffer();

			while ((line = in.readLine()) != null) {

				String str = new String(line.getBytes(), "utf-8");

				sb.append(str);

			}

			in.close();

			try {
				System.out.println("sb++++" + sb.toString());

				// A reply that is not JSON is caught below, and this block then sets nothing on
				// the response.
				JSONObject json = new JSONObject(sb.toString());
				boolean status;
				String ret_code;
				String ret_msg;

				String data;

				// The response gets success from the boolean under key ret_code, its message from
				// ret_msg and its data from the Base64-decoded value under data; the local
				// ret_code holds ret_msg and the local ret_msg holds data.
				status = JsonUtil.getBoolean(json, "ret_code");
				ret_code = JsonUtil.getString(json, "ret_msg");
				ret_msg = JsonUtil.getString(json, "data");
				
				System.out.println("data1" + ret_msg);
				byte[] decodes = Base64Util.decode(ret_msg.getBytes());
				data = new String(decodes);
				response.setSuccess(status);
				response.setMessage(ret_code);
				response.setData(data);

				System.out.println(sb);
				System.out.println("ret_code" + status);
				System.out.println("ret_msg" + ret_code);
				System.out.println("returnData" + data);
			} catch (JSONException ex) {
				// 接收到的消息不是一个Json格式消息

				ex.printStackTrace();// 打印信息
			}
			conn.disconnect();
		} catch (Exception ex) {
			// Any other failure, such as a timeout or an HTTP error status when reading the
			// stream, marks the response unsuccessful with a message asking the user to check the
			// network.
			response.setSuccess(false);
			response.setMessage("请检查网络连接");
		}

		return response;

	}

	

	/**
	 * 保存错误信息到文件中
	 * 
	 * 
	 * @param ex
	 * @return 返回文件名称,便于将文件传送到服务器
	 */
	private String saveCrashInfoToFile(Throwable ex) {
		StringBuffer sb = new StringBuffer();
		// Report layout: one key=value line per deviceInfo entry in HashMap order, then the stack
		// trace and each cause chain.
		for (Map.Entry<String, String> entry : deviceInfo.entrySet()) {
			String key = entry.getKey();
			String value = entry.getValue();
			sb.append(key + "=" + value + "\n");
		}

		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		String result = writer.toString();
		sb.append(result);
		try {
			long timestamp = System.currentTimeMillis();
			String time = dateFormat.format(new Date());
			// Adding the epoch milliseconds keeps names distinct for two crashes within the same
			// second.
			String fileName = "crashexception-" + time + "-" + timestamp
					+ ".log";
			if (Environment.getExternalStorageState().equals(
					Environment.MEDIA_MOUNTED)) {
				String path = crashDir();
				File dir = new File(path);
				if (!dir.exists()) {
					dir.mkdirs();
				}
				FileOutputStream fos = null;
				File report = new File(path + "/" + fileName);
				try {
					fos = new FileOutputStream(report);
					fos.write(sb.toString().getBytes());
					fos.flush();
					fos.close();
				} catch (FileNotFoundException e) {

					e.printStackTrace();
				} catch (IOException e) {
					e.printStackTrace();
				}

			}
			
			// sendCrashReport is called with this path even when the write above failed or storage
			// was unmounted.
			String filePath=crashDir() + "/" + fileName;
			
			sendCrashReport(filePath);

			return fileName;
		} catch (Exception e) {
			Log.e("CrashHandler", "an error occured while writing file...", e);
		}
		return null;
	}

}
