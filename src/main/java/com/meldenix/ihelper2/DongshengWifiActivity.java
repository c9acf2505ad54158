/*
 * Lists nearby Wi-Fi hotspots whose SSID matches a known name, so the user can pick one. onCreate
 * sets up the back button, the WifiConnector and the list adapter, posts message 273 to
 * messageHandler, and then calls startScan, which runs a WifiListThread. filterResults turns each
 * ScanResult into an "SSID--level" string and keeps those whose SSID is in knownSsids. If nothing
 * matched, it closes the screen.
 */
package com.meldenix.ihelper2;

import android.net.wifi.ScanResult;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.WifiConnector;

import java.util.ArrayList;
import java.util.List;

public class DongshengWifiActivity extends CommonActivity implements View.OnClickListener{

	private ImageView backImage;
	/*wifi连接器*/
	WifiConnector wifiConnector;
	/*当前连接的wifi的ssid*/
	String currentSsid=null;
	/*wifi名称列表*/
	private ListView wifiListView;
	/*已知可用热点*/
	List<String> knownSsids;
	/*用来展示可用热点*/
	List<String> listItems=new ArrayList<String>();
	/*wifi列表适配器*/
	private WifiListAdapter wifiAdapter;
	/*扫描到的wifi列表*/
	List<ScanResult> scanResults;
	/*是否有可用热点*/
	private int hasAvailable=0;
	/*连接上后获取的真实上网地址*/
	String connectUrl=null;
	/*wifi扫描线程*/
	Thread scanThread;
	public boolean isRunning=true;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dongsheng_wifi);
		
		initTitle(false, "一键上网");
		backImage=(ImageView)findViewById(R.id.goBackIv);
		backImage.setImageResource(R.drawable.goback);
		backImage.setOnClickListener(this);
		backImage.setVisibility(View.VISIBLE);
		
		wifiConnector=new WifiConnector(this);
		
		wifiListView=(ListView) findViewById(R.id.wifiListView);
		
		// sendEmptyMessage only queues the message, so the adapter below is set up before the
		// message is handled. messageHandler already exists here because field initializers run
		// before onCreate.
		messageHandler.sendEmptyMessage(273);

		wifiAdapter=new WifiListAdapter(this, this, listItems);
		wifiListView.setAdapter(wifiAdapter);
		
		startScan();//扫描wifi
	}

	private Handler messageHandler=new WifiProgressHandler(this);
	Handler timeoutHandler=new WifiScanHandler(this);
	/**
	 * 开始扫描wifi
	 */
	public void startScan() {		
		new WifiListThread(this).start();	
	}
	/**
	 * 判断扫描到的wifi是否可用
	 */
	public void filterResults(List<ScanResult> scanResults,List<String> listItems) {
		// knownSsids must be filled before this runs, because this class never assigns it.
		// Example: SSID "Lab" at level -60 gives "Lab---60", and split("--")[0] yields "Lab" for
		// the comparison.
		for(int i=0;i<scanResults.size();i++){
			ScanResult sr=scanResults.get(i);
			String result = sr.SSID+"--"+sr.level;
			String ssid = result.split("--")[0];
			for(int j=0;j<knownSsids.size();j++){
				if(ssid.equals(knownSsids.get(j))){
					hasAvailable=1;
					if(listItems.add(result)){
						wifiAdapter.notifyDataSetChanged();
					}else{
						Log.i("scanResultToSting","fail");
					}
				}
			}
		}
		// With an empty scan or no matching SSID, the flag stays 0, so a toast is shown and the
		// activity finishes.
		if(hasAvailable!=1){
			Toast.makeText(this, "无可用wifi热点", Toast.LENGTH_SHORT).show();
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId()==backImage.getId())
			finish();		
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clearing both handlers stops queued messages from reaching an activity that has already
		// been destroyed.
		messageHandler.removeCallbacksAndMessages(null);
		timeoutHandler.removeCallbacksAndMessages(null);
	}

}
