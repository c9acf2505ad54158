/*
 * Lets the user pay an order with a password. onCreate shows the order number and amount from
 * intent extras. The next button starts NfcCardPayThread once the password field is non-empty.
 * Both the title back icon and the hardware back key open MyOrdersActivity, call
 * ActivityHelper.finishPayActivities and finish this screen; onCreate registered this activity
 * through addPayActivity. checkPayResult starts OrderPayStatusThread, and getLocalIpAddress looks
 * up this device's address.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.meldenix.ihelper2.util.ActivityHelper;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;

import org.apache.http.conn.util.InetAddressUtils;

public class MyOrderZhifuAccountActivity extends CommonActivity implements View.OnClickListener {

	private Button nextButton;
	private EditText passwordEdit;
	private TextView orderNumberText;
	private TextView orderMoneyText;
	private ImageView nextImage;
	private ImageView backImage;
	
	/**
	 * Filled from the intent in onCreate; password is set only when the next button is pressed.
	 */
	int orderId;
	String orderSn; // 订单号
	String payMethod;
	String password; // 支付密码
	Float goodsPrice; // 商品价格
	int dsStoreId; // 商家id
	
	Handler handler = new ZhifuAccountHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_order_zhifu);
		ActivityHelper.addActivity(this);
		ActivityHelper.addPayActivity(this);
		
		Intent intent = getIntent();
		orderId = intent.getIntExtra("order_id", 0);
		orderSn = intent.getStringExtra("order_sn");
		// getFloatExtra returns a primitive that is boxed into the Float field. A missing extra
		// gives 0.0, which displays as "0.0元".
		goodsPrice = intent.getFloatExtra("goods_price", 0);
		dsStoreId = intent.getIntExtra("ds_store_id", 0);
		nextButton = (Button) findViewById(R.id.next_Button);
		nextButton.setOnClickListener(this);
		passwordEdit = (EditText) findViewById(R.id.passwordEt);
		orderNumberText = (TextView) findViewById(R.id.order_number_Tv);
		orderMoneyText = (TextView) findViewById(R.id.order_money_Tv);
		orderNumberText.setText("订单号：" + orderSn);
		orderMoneyText.setText("订单金额：" + goodsPrice + "元");
		initTitle(false, "订单支付");
		backImage = (ImageView) findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
	}
	
	public void submitPayment()
	{
		new NfcCardPayThread(this).start();
	}
	
	public void checkPayResult()
	{
		new OrderPayStatusThread(this).start();
	}
	
	/**
     * 获取本机IP
     */
    public static String getLocalIpAddress() 
    {  
        try {  
            // Walks every interface and each of its addresses, and returns the first one that is
            // not loopback and whose text form is IPv4. On a device with several such addresses
            // the enumeration order decides the result. A SocketException or no match returns
            // null.
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {  
                NetworkInterface intf = en.nextElement();  
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {  
                    InetAddress inetAddress = enumIpAddr.nextElement();  
                    
                    if (!inetAddress.isLoopbackAddress() && InetAddressUtils.isIPv4Address(inetAddress.getHostAddress())) {  
                        return inetAddress.getHostAddress().toString();  
                    }  
                }  
            }  
        }  
        catch (SocketException ex) {  
        }
        
        return null;  
    }
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.next_Button)
		{
			password = passwordEdit.getText().toString();
			// Only an exactly empty string is rejected, so input of spaces alone still starts the
			// payment thread.
			if(password.equals(""))
			{
				// Duration 0 is Toast.LENGTH_SHORT.
				Toast.makeText(this, "支付密码不能为空", 0).show();
			}
			else
			{
				submitPayment();
			}
		}
		else if(v.getId() == R.id.goBackIv)
		{
			Intent intent = new Intent(this, MyOrdersActivity.class);
			startActivity(intent);
			ActivityHelper.finishPayActivities();
			finish();
		}
		else if(v.getId() == R.id.nextIv)
		{
			// Unlike the back icon, this only calls finishPayActivities; it starts no screen and
			// does not call finish directly.
			ActivityHelper.finishPayActivities();	
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

		switch (requestCode) {
		case 1000:
			// Only request code 1000 together with result code 4000 closes the pay activities; any
			// other pair is ignored.
			if (resultCode == 4000) {
				ActivityHelper.finishPayActivities();
			} 
			break;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = false;
		// Returning true consumes the back key. Other keys return false without calling super.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			ret = true;
			Intent intent = new Intent(this, MyOrdersActivity.class);
			startActivity(intent); 
			ActivityHelper.finishPayActivities();
			finish();
		}
		return ret;
	} 
	
}
