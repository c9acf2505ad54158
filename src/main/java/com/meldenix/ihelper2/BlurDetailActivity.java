/*
 * Runs a utility-bill payment form: the user picks a province, a city and a business unit, enters
 * a user number to query the balance, then enters an owner name and submits an order. onCreate
 * registers the activity with ActivityHelper's stacks, reads the item name and id from the
 * launching intent, wires the views and starts BlurDetailInfoThread to load regions. Each Region
 * in provinces carries both a province id and a city id, so the province, city and unit choices
 * are all filtered from that one list. Querying and submitting each start their own worker thread
 * and show a progress dialog. Choices made in the selection dialogs return through
 * onActivityResult under request code 1000, with the result code saying which level was picked.
 */
package com.meldenix.ihelper2;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import org.apache.http.conn.util.InetAddressUtils;

import com.meldenix.ihelper2.model.BusinessUnit;
import com.meldenix.ihelper2.model.Region;
import com.meldenix.ihelper2.util.ActivityHelper;

public class BlurDetailActivity extends CommonActivity implements OnClickListener{
	
	private ImageView goBackButton,nextButton;
	private RelativeLayout nameLayout,provinceLayout,cityLayout,proLayout;
	private Button queryButton, commitButton;
	private EditText numberEdit, usernameEdit;
	private TextView nameText, provinceText, cityText, proText;
	TextView moneyText;
	private String itemName;
	/**
	 * Package-visible, unlike the private fields, so other classes in this package can read or set
	 * them; userNumber and ownerName are copied from the edit texts just before a query or a
	 * submit starts.
	 */
	String userNumber, ownerName, cityName, proName, provinceName, notice;
	float scale;
	/**
	 * Ids of the current selections; they stay 0 until the user picks a value or onActivityResult
	 * selects the only choice automatically.
	 */
	int itemId,provinceId=0, cityId=0, proId=0;
	/**
	 * Holds every loaded region row; a province appears once for each of its cities, which is why
	 * the province click handler removes repeats before showing the dialog.
	 */
	List<Region> provinces;
	private List<Region> filteredProvinces;
	private List<Region> cities;
	private List<BusinessUnit> proUnits;
	/**
	 * Gates the submit button; onClick clears it right after starting an order, so a second tap
	 * shows notice instead of starting a second order.
	 */
	boolean commitEnabled;
	Handler handler = new BlurDetailHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.blur_detail);
		ActivityHelper.addActivity(this);
		ActivityHelper.addToHomeStack(this);
		ActivityHelper.addToPaymentStack(this);
		ActivityHelper.addToDetailStack(this);
		
		Intent intent = getIntent();
		itemName = intent.getStringExtra("item_name");
		// A missing item_id extra yields 0.
		itemId = intent.getIntExtra("item_id", 0);
		// Must run after itemName is read, because initViews uses it for the title and the name
		// field.
		initViews();
		
		// The lists exist before loadRegions starts, so a click before data arrives finds an empty
		// list and shows a toast rather than failing on null.
		provinces = new ArrayList<Region>();
		filteredProvinces = new ArrayList<Region>();
		cities = new ArrayList<Region>();
		proUnits = new ArrayList<BusinessUnit>();
		
		loadRegions();
	}

	private void initViews() {
		// An empty item name falls back to the generic title "生活缴费" (utility payment).
		if (!itemName.equals(""))
			initTitle(false,itemName);
		else
			initTitle(false,"生活缴费");
		goBackButton = (ImageView) findViewById(R.id.goBackIv);
		goBackButton.setOnClickListener(this);
		goBackButton.setImageResource(R.drawable.goback);
		goBackButton.setVisibility(View.VISIBLE);	
		nextButton = (ImageView) findViewById(R.id.nextIv);
		nextButton.setOnClickListener(this);
		nextButton.setImageResource(R.drawable.main_page);
		nextButton.setVisibility(View.VISIBLE);
		
		nameText = (TextView) findViewById(R.id.blur_name);
		provinceText = (TextView) findViewById(R.id.blur_province);
		cityText = (TextView) findViewById(R.id.blur_city);
		proText = (TextView) findViewById(R.id.blur_pro);
		moneyText = (TextView) findViewById(R.id.blur_money);
		
		nameText.setText(itemName);
		
		nameLayout = (RelativeLayout) findViewById(R.id.blur_name_Rl);
		provinceLayout = (RelativeLayout) findViewById(R.id.blur_province_Rl);
		cityLayout = (RelativeLayout) findViewById(R.id.blur_city_Rl);
		proLayout = (RelativeLayout) findViewById(R.id.blur_pro_Rl);
		
		nameLayout.setOnClickListener(this);
		provinceLayout.setOnClickListener(this);
		cityLayout.setOnClickListener(this);
		proLayout.setOnClickListener(this);
		
		numberEdit = (EditText) findViewById(R.id.blur_number);
		usernameEdit = (EditText) findViewById(R.id.blur_username);
		
		queryButton = (Button) findViewById(R.id.query_blurButton);
		commitButton = (Button) findViewById(R.id.commit_blurButton);
		
		queryButton.setOnClickListener(this);
		commitButton.setOnClickListener(this);
	}
	
	private void loadRegions() {
		// Each call starts a new thread; the shown code does not stop or join earlier ones.
		new BlurDetailInfoThread(this).start();
	}
	
	public void queryBlur(){
		new BlurDetailBalanceThread(this).start();
	}

	
	private void commitBlur(){
		new BlurDetailOrderThread(this).start();
	}
	
	// first non-loopback IPv4 address of this device
	public static String getLocalIp(){
		// Walks interfaces and their addresses in enumeration order and stops at the first match;
		// returns null when nothing matches or the enumeration throws SocketException.
		try {
			Enumeration<NetworkInterface> en=NetworkInterface.getNetworkInterfaces();
			while(en.hasMoreElements())
			{
				NetworkInterface networkInterface = en.nextElement();
				Enumeration<InetAddress> addresses=networkInterface.getInetAddresses();
				while(addresses.hasMoreElements()){
					InetAddress inetaddress = addresses.nextElement();
					if(!inetaddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetaddress.getHostAddress())){
						return inetaddress.getHostAddress().toString();
					}
				}
			}
		} catch (SocketException ex) {
			
		}
		return null;
	}

	@Override
	public void onClick(View view) {
		if(view.getId()== R.id.blur_province_Rl){
			if(provinces.size() != 0)
			{
				// keep one entry per province
				filteredProvinces = new ArrayList<Region>();
				// Keeps one region per province id in first-seen order: a later region is appended
				// only when the inner scan reaches the last kept entry without a match. Example:
				// province ids 5,5,7,5,7 give 5,7. After an append the scan reaches the new entry
				// next and breaks on it, so the growing list does not loop forever.
				filteredProvinces.add(provinces.get(0));
				for(int i = 1;i < provinces.size(); i++){
					for(int j = 0;j < filteredProvinces.size();j++){
						if(filteredProvinces.get(j).getProvinceId() == provinces.get(i).getProvinceId()){
							break;
						}
						if(j == filteredProvinces.size()-1)
							filteredProvinces.add(provinces.get(i));
					}
				}
				
				// The second argument tells showBlurDialog which level is listed: 0 for provinces
				// here, 1 for cities below.
				showBlurDialog(filteredProvinces,0);
			}
			else
			{
				Toast.makeText(BlurDetailActivity.this, "省份列表为空", Toast.LENGTH_SHORT).show();
			}
		}
		else if(view.getId()== R.id.blur_city_Rl){
			// cities stays empty until a province is chosen in onActivityResult.
			if(cities.size() == 0){
				Toast.makeText(BlurDetailActivity.this, "城市列表为空", Toast.LENGTH_SHORT).show();
			}
			else
			{
				showBlurDialog(cities,1);
			}
		}
		else if(view.getId()== R.id.blur_pro_Rl){
			if(proUnits.size() == 0){
				Toast.makeText(BlurDetailActivity.this, "事业单位列表为空", Toast.LENGTH_SHORT).show();
			}
			else
			{
				showBlurProDialog(proUnits);
			}
		}
		else if(view.getId()== R.id.query_blurButton){
			userNumber = numberEdit.getText().toString();
			// Validation reads the displayed texts, not the stored ids, so clearing a text in
			// onActivityResult forces the user to choose that level again before querying.
			if(provinceText.getText().toString().equals("")){
				Toast.makeText(BlurDetailActivity.this, "未选择省份", Toast.LENGTH_SHORT).show();
			}
			else if(cityText.getText().toString().equals("")){
				Toast.makeText(BlurDetailActivity.this, "未选择城市", Toast.LENGTH_SHORT).show();
			}
			else if(proText.getText().toString().equals("")){
				Toast.makeText(BlurDetailActivity.this, "未选择事业单位", Toast.LENGTH_SHORT).show();
			}
			else if(userNumber.equals("")){
				Toast.makeText(BlurDetailActivity.this, "请填写用户编号", Toast.LENGTH_SHORT).show();
			}
			else{
				// The worker thread starts before the progress dialog is shown and before the
				// keyboard is hidden.
				queryBlur();
				showProgressDialog(this, "正在查询");
				
				InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
		else if(view.getId()== R.id.commit_blurButton){
			if(commitEnabled){
				
					ownerName = usernameEdit.getText().toString();
					if (ownerName.equals("")) {
						Toast.makeText(BlurDetailActivity.this, "请填写用户姓名", Toast.LENGTH_SHORT).show();
					} else {
						commitBlur();
						showProgressDialog(this, "正在提交...");
						commitEnabled = false;
					}
				
				
			}
			else {
				// notice is only read here; when it has not been set yet, the toast gets a null
				// message.
				Toast.makeText(BlurDetailActivity.this, notice, Toast.LENGTH_SHORT).show();
			}
		}
		else if(view.getId()== R.id.goBackIv){		//返回按钮
			finish();
		}
		else if(view.getId()== R.id.nextIv){
			ActivityHelper.backToHome();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		super.onActivityResult(requestCode, resultCode, data);
		// Result 2000 carries a province: its name and id are stored, the city and unit texts are
		// cleared, and cities is rebuilt from every region with that province id.
		if(requestCode == 1000 && resultCode == 2000){
			String selectedCity = data.getStringExtra("name");
			int index = data.getIntExtra("id", 0);
			  
			provinceText.setText(selectedCity);
			cityText.setText("");
			proText.setText("");
			
			provinceName = selectedCity;
			provinceId = index;
			cities = new ArrayList<Region>();
			
			for(int i=0;i<provinces.size();i++){
				if(provinces.get(i).getProvinceId()==index)
					cities.add(provinces.get(i));
			}
			
			// When the province has exactly one city, it is selected automatically. Its units come
			// from the last region with that city id, and a single unit is selected too. Example:
			// a province with one city that has one unit fills all three fields without opening
			// another dialog.
			if(cities.size()==1){
				cityText.setText(cities.get(0).getCityName());
				cityName = cities.get(0).getCityName();
				cityId = cities.get(0).getCityId();
				proUnits = new ArrayList<BusinessUnit>();
				for (int i = 0; i < provinces.size(); i++) {
					if (provinces.get(i).getCityId() == cities.get(0).getCityId()) {
						proUnits = provinces.get(i).getUnits();
					}
				}
				if (proUnits.size() == 1) {
					proText.setText(proUnits.get(0).getName());
					proName = proUnits.get(0).getName();
					proId = proUnits.get(0).getId();
				}
			}
		}
		else if(requestCode == 1000 && resultCode == 3000){
			String selectedCity = data.getStringExtra("name");
			int index = data.getIntExtra("id", 0);
			  
			cityText.setText(selectedCity);
			cityName = selectedCity;
			cityId = index;
			proText.setText("");
			proUnits = new ArrayList<BusinessUnit>();
			for (int i = 0; i < provinces.size(); i++) {
				if (provinces.get(i).getCityId() == index) {
					proUnits = provinces.get(i).getUnits();
				}
			}
			if (proUnits.size() == 1) {
				proText.setText(proUnits.get(0).getName());
				proName = proUnits.get(0).getName();
				proId = proUnits.get(0).getId();
			}
		}
		else if(requestCode == 1000 && resultCode == 4000){
			String selectedPro = data.getStringExtra("name");
			int index = data.getIntExtra("id", 0);
			  
			proText.setText(selectedPro);
			proName = selectedPro;
			proId = index;
		}
	}
}
