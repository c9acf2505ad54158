/*
 * Opens a payment page in a WebView and supplies a client certificate when the server asks for
 * one. onCreate reads the order extras and loads a PKCS12 key store from a raw resource into
 * mPrivateKey and mX509Certificates. Only then does it build BasicWebViewClientEx, which copies
 * both once at construction. The back button, the back key and the page script call orderlist all
 * finish the screen; when status is 0 they first open MyOrdersActivity and close the payment
 * activities. The home icon only closes the payment activities.
 */
package com.meldenix.ihelper2.zhifu;

import android.content.Intent;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.ClientCertRequest;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.MyOrdersActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.UnrecoverableKeyException;
import java.security.cert.Certificate;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.Enumeration;

import javax.net.ssl.KeyManager;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class WangyinZhifuActivity extends CommonActivity implements View.OnClickListener {
	
	WebView webView;
	private String url;
	private String name;
	private float goods_price;
	private int status;// 判断是从哪里跳转过来
	private int order_id;
	private int ds_store_id;
	private String order_sn;
	/**
	 * Used both to open the key store and to recover each private key.
	 */
	private String CERTFILE_PASSWORD = "CERT_PASSWORD_PLACEHOLDER";
	private ImageView nextIv;
	private ImageView goBackIv;
	/**
	 * The key and chain stay null if the key store fails to load, and client certificate requests
	 * are then cancelled.
	 */
	PrivateKey mPrivateKey;
	X509Certificate[] mX509Certificates;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE
				| WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
		ActivityHelper.addActivity(this);
		ActivityHelper.addPayActivity(this);
		setContentView(R.layout.ds);
		Intent intent = getIntent();
		url = intent.getStringExtra("url");
		name = intent.getStringExtra("name");
		order_id = intent.getIntExtra("order_id", 0);
		ds_store_id = intent.getIntExtra("ds_store_id", 0);
		order_sn = intent.getStringExtra("order_sn");
		goods_price = intent.getFloatExtra("goods_price", 0);
		status = intent.getIntExtra("status", 0);
		
		webView=(WebView)findViewById(R.id.WebView);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.addJavascriptInterface(this, "android");
		
		webView.getSettings().setAllowFileAccess(true);
		//允许JavaScript自动打开窗口
		webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
		// Must run before BasicWebViewClientEx is created, because that client copies the key and
		// chain only once.
		try {
			initPrivateKeyAndX509Certificate();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// On API 14 and newer this returns false without changing anything, and the result is not
		// used here.
		setWebViewSSLCert();
		webView.setWebViewClient(new BasicWebViewClientEx(this));

		webView.loadUrl(url);
		init();
	}

	private void init() {
		initTitle(false, name);
		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

	}
	
	public void load(){
		System.out.println("Url数据"+webView.getUrl());
		webView.loadUrl(url);
	}

	/**
	 * 初始化私有key和X509证书
	 */
	private void initPrivateKeyAndX509Certificate() throws IOException, KeyStoreException, NoSuchAlgorithmException, NoSuchProviderException, UnrecoverableKeyException, CertificateException {
		// Requesting the BC provider throws NoSuchProviderException when that provider is absent;
		// onCreate catches it.
		KeyStore mKeyStore = KeyStore.getInstance("PKCS12", "BC");
		// 取出证书文件
		InputStream instream = context.getResources().openRawResource(R.raw.beep);
		// 载入证书文件中的信息
		mKeyStore.load(instream, CERTFILE_PASSWORD.toCharArray());
		// 获取别名
		Enumeration<String> aliases = mKeyStore.aliases();
		// Every alias is visited. Each one overwrites mPrivateKey with its key or null, while the
		// chain is replaced only for aliases that hold a key, so the final key comes from the last
		// alias.
		while (aliases.hasMoreElements()) {
			String keyAlias = aliases.nextElement();
			mPrivateKey = (PrivateKey) mKeyStore.getKey(keyAlias, CERTFILE_PASSWORD.toCharArray());
			if (mPrivateKey != null) {
				Certificate[] certificates = mKeyStore.getCertificateChain(keyAlias);
                // Each chain entry is cast to X509Certificate, which requires the store to hold
                // X.509 certificates.
                mX509Certificates = new X509Certificate[certificates.length];
                for (int i = 0; i < mX509Certificates.length; i++) {
                	// X509证书
                	mX509Certificates[i] = (X509Certificate) certificates[i];
                }
			}
		}
	}

	/**
	 * Returns null if any step throws. setWebViewSSLCert then catches the resulting exception and
	 * reports false.
	 */
	private SSLContext createSSLContext() {
		SSLContext sslContext = null;
		try {
			KeyStore keyStore = KeyStore.getInstance("PKCS12", "BC");
			// 生成KeyManager
			KeyManagerFactory keyFactory = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
			KeyManager[] keyManagers = keyFactory.getKeyManagers();
			sslContext = SSLContext.getInstance("TLS");
			// 使用系统默认的证书校验
			sslContext.init(keyManagers, null, new SecureRandom());
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sslContext;
	}

	public boolean setWebViewSSLCert() {
		boolean isSuccess = false;
		// Below API 14, the static mSslSocketFactory field of android.net.http.HttpsConnection is
		// replaced by reflection. A null target is used because the field is static. The method
		// reports true only when the field was found and set.
		if (Build.VERSION.SDK_INT < 14) {
			try {
				Class<?> httpsConnectionClazz = Class.forName("android.net.http.HttpsConnection");
				for (Field field : httpsConnectionClazz.getDeclaredFields()) {
					if (field.getName().equals("mSslSocketFactory")) {
						field.setAccessible(true);
						field.set(null, createSSLContext().getSocketFactory());
						isSuccess = true;
						break;
					}
				}
			} catch (Exception e) {
				isSuccess = false;
				e.printStackTrace();
			}
		}
		return isSuccess;
	}
	
	
	class MyWebViewClient extends WebViewClient { 
		 public boolean shouldOverrideUrlLoading(WebView view, String url) { 
		  webView.loadUrl(url); 
		  return true; 
		 } 
		 public void onPageFinished(WebView view, String url) {  
			 super.onPageFinished(view, url);
			 webView.getSettings().setBlockNetworkImage(false);
		 }
		}        


class BasicWebViewClientEx extends WebViewClient {

    private X509Certificate[] certificatesChain;
    private PrivateKey clientCertPrivateKey;
    public BasicWebViewClientEx(WangyinZhifuActivity activity) {
        super();
        // Copied once here, so a key loaded after construction is not seen.
        this.certificatesChain = activity.mX509Certificates;
        this.clientCertPrivateKey = activity.mPrivateKey;
    }

    // 服务器请求客户端证书时，有证书则提交，否则取消
    public void onReceivedClientCertRequest(final WebView view, final ClientCertRequest handler) {
        // Without a key, or without a non-empty chain, the server's request is cancelled instead
        // of answered.
        if (clientCertPrivateKey == null || certificatesChain == null || certificatesChain.length == 0) {
            handler.cancel();
        } else {
            handler.proceed(clientCertPrivateKey, certificatesChain);
        }
    }

    // 证书校验失败时取消加载
    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        handler.cancel();
    }
}

@JavascriptInterface
public void orderlist(){
	if(status==0){
		Intent intent= new Intent(this, MyOrdersActivity.class);
		startActivity(intent);
		ActivityHelper.finishPayActivities();
	}
	finish();
}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goBackIv:
			if(status==0){
				Intent intent= new Intent(this, MyOrdersActivity.class);
				startActivity(intent);
				ActivityHelper.finishPayActivities();
			}
			finish();
			break;
		case R.id.nextIv:
			// Closes the activities registered through addPayActivity, as this one is in onCreate,
			// without opening the order list.
			ActivityHelper.finishPayActivities();
			break;
		}

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean hangdler = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// A showing dialog is dismissed first, then the screen exits as the back button does.
			// Returning true consumes the key.
			if(mDialog!=null){
				if(mDialog.isShowing()){
					dismissDialog();
				}
			}
			if(status==0){
				Intent intent= new Intent(this, MyOrdersActivity.class);
				startActivity(intent);
				ActivityHelper.finishPayActivities();
			}
			finish();
			hangdler = true;
		}
		return hangdler;
	}
}
