/*
 * Form for publishing a second-hand item: title, description, two prices, a category and a
 * condition picked through showChangeDialog, plus one or more photos. Photos come from the camera
 * or the gallery after a PositionDialog choice. Each photo is compressed to JPEG, Base64-encoded,
 * and appended as a full image to imagesPayload and as a thumbnail to thumbsPayload, while a
 * 200×200 preview goes into the grid. onClick checks the fields in order; when all pass, it shows
 * a progress dialog and calls submitGoods, which starts ErshouGoodsAddThread. postAction sends an
 * item as JSON in a POST and wraps the reply in an ApiResponse.
 */
package com.meldenix.ihelper2;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.Base64Util;
import com.base.common.JsonUtil;
import com.base.common.SignUtil;
import com.meldenix.ihelper2.dialog.PositionDialog;
import com.meldenix.ihelper2.util.ActivityHelper;
import com.meldenix.ihelper2.util.BitmapUtil;
import com.meldenix.ihelper2.util.ErshouGoodsAdapter;
import com.meldenix.ihelper2.util.MyGridView;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ErshouGoodsActivity extends CommonActivity implements View.OnClickListener {
	
	private RelativeLayout typeLayout,degreeLayout;
	private TextView typeText,degreeText;
	private EditText titleEdit,detailEdit,transferPriceEdit,originalPriceEdit;
	String title,detail,transferPrice,originalPrice,typeName,degreeName;
	private Button commitButton;
	private GridView imageGrid;
	/**
	 * Grid cells: index 0 is the camera "add photo" cell created in initViews, and photo k sits at
	 * index k.
	 */
	private ArrayList<HashMap<String, Object>> imageItems;
	private ErshouGoodsAdapter imageAdapter;	
	private Bitmap currentBitmap;
	private int showType=0,screenWidth,screenHeight;//标识是要显示宝贝分类，还是显示宝贝新旧程度
	/**
	 * imageCount counts photos, which is the grid size minus the add cell. selectedIndex is the
	 * grid position that removeSelectedImage removes, and it must be 1 or more.
	 */
	int imageCount=0,selectedIndex=0;
	/**
	 * Comma-joined Base64 strings, where entry k-1 matches grid cell k. An empty string means no
	 * photo, which onClick rejects on submit.
	 */
	String imagesPayload="",thumbsPayload="";
	private byte[] imagebuff;	
	private String imageData,thumbData;
	private ImageView backImage,nextImage;
	/**
	 * Created when the activity is constructed, so it exists before onCreate and before any worker
	 * thread starts.
	 */
	Handler handler=new ErshouGoodsHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		ActivityHelper.addActivity(this);
		ActivityHelper.addPageActivity(this);
		setContentView(R.layout.ershou_goods);
		Display display=getWindowManager().getDefaultDisplay();
		screenWidth=display.getWidth();
		// Screen size in pixels, which showPopupAt uses to turn a tap point into a dialog offset.
		screenHeight=display.getHeight();
		
		System.out.println(user_id+"+++++++++++"+com_id);
		
		initViews();	
				
	}
	
	private void initViews(){		
		initTitle(false, "发布产品");
		backImage=(ImageView)findViewById(R.id.goBackIv);
		backImage.setOnClickListener(this);
		backImage.setImageResource(R.drawable.goback);
		backImage.setVisibility(View.VISIBLE);
		
		nextImage=(ImageView)findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		
		typeLayout=(RelativeLayout)findViewById(R.id.type_RL);
		degreeLayout=(RelativeLayout)findViewById(R.id.degrees_RL);
		typeLayout.setOnClickListener(this);
		degreeLayout.setOnClickListener(this);
		
		typeText=(TextView)findViewById(R.id.type_detail_Tv);
		degreeText=(TextView)findViewById(R.id.degrees_detail_Tv);
		
		titleEdit=(EditText)findViewById(R.id.titleET);
		detailEdit=(EditText)findViewById(R.id.detailET);
		transferPriceEdit=(EditText)findViewById(R.id.Transfer_priceET);
		originalPriceEdit=(EditText)findViewById(R.id.original_priceET);
		
		commitButton=(Button)findViewById(R.id.commit_changeBtn);
		commitButton.setOnClickListener(this);
		
		imageGrid=(MyGridView)findViewById(R.id.gridview);
		imageItems=new ArrayList<HashMap<String,Object>>();
		// Seeds the add-photo cell; photos added later are appended after it.
		HashMap<String, Object> map=new HashMap<String, Object>();
		map.put("image", BitmapFactory.decodeResource(getResources(), R.drawable.camera));
		map.put("ItemText", "NO."+String.valueOf(0));
		imageItems.add(map);
		imageAdapter=new ErshouGoodsAdapter(this, imageItems);
		imageGrid.setAdapter(imageAdapter);	
		imageGrid.setOnItemClickListener(new ErshouGoodsItemClickListener(this));
	}
	
	/**
	 * Converts a tap point into an offset from the screen centre, then shifts it right by 28% of
	 * the width and down by 18% of the height. Example on a 1080×1920 screen: a tap at (900, 1200)
	 * gives x = 900 − 540 + 302 = 662 and y = 1200 − 960 + 345 = 585.
	 */
	public void showPopupAt(int x,int y){
		PositionDialog dialog = new PositionDialog(this);
		Window window=dialog.getWindow();
		WindowManager.LayoutParams params = new WindowManager.LayoutParams(); 
		params.x=(x-screenWidth/2)+(int)(0.28*screenWidth);
		params.y=(y-screenHeight/2)+(int)(0.18*screenHeight);
		System.out.println("params.x="+params.x);
		System.out.println("params.y="+params.y);
		
		window.setAttributes(params);
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}
	
	/**
	 * Removes the grid cell at selectedIndex and the payload entries at selectedIndex-1, which
	 * keeps all three lists in step. With selectedIndex 0, removeEntry receives -1 and
	 * ArrayList.remove throws.
	 */
	public void removeSelectedImage(){
		imageItems.remove(selectedIndex);
		imageAdapter.notifyDataSetChanged();
		//图片也从上传内容中去掉（第0格是添加图片，第i格是第i-1张）
		imageCount--;
		imagesPayload=removeEntry(imagesPayload, selectedIndex-1);
		thumbsPayload=removeEntry(thumbsPayload, selectedIndex-1);
	}
	
	/**
	 * Splits on commas, drops one entry and joins the rest again. "A,B,C" with index 1 gives
	 * "A,C", and removing the only entry of "A" gives "". This relies on no entry containing a
	 * comma.
	 */
	private static String removeEntry(String payload,int index){
		List<String> entries=new ArrayList<String>(Arrays.asList(payload.split(",")));
		entries.remove(index);
		return TextUtils.join(",", entries);
	}
	/**
	 * 提交宝贝信息
	 */
	public void submitGoods(){
		// Performs no checks itself; onClick validates the form and shows the progress dialog
		// before calling this.
		new ErshouGoodsAddThread(this).start();
	}
	
	
	/**
	 * 向服务器发送发布请求
	 */
	final ApiResponse postAction(String action,int user_id,int com_id,String title,String content,String price,String old_price,
				String cate_name,String recency,String goods_image,String thumbnail) {
		// Does blocking network I/O, so it must be called from a worker thread. On the main thread
		// Android throws, and the outer catch reports that as a network error.
		ApiResponse apiResponse = new ApiResponse();
		String returnDatas = "";
		try {
			// 请求时间
			Long request_time = System.currentTimeMillis();			
			
			// 获取json, 再进行Base64编码
			JSONObject jsonObject = new JSONObject();
			try {
				jsonObject.put("user_id", user_id);
				jsonObject.put("com_id", com_id);
				jsonObject.put("title", title);
				jsonObject.put("content", content);
				jsonObject.put("price", price);
				jsonObject.put("old_price", old_price);
				jsonObject.put("cate_name", cate_name);
				jsonObject.put("recency", recency);
				jsonObject.put("goods_image", goods_image);
				jsonObject.put("thumbnail", thumbnail);

			} catch (JSONException e1) {
				e1.printStackTrace();
			}
			System.out.println("jsonObject"+jsonObject.toString());
			String prefix = Base64Util.encode(jsonObject.toString().getBytes());
			prefix = URLEncoder.encode(prefix);
			// token
			String str = "action=" + action + "&request_time=" + request_time +"&data="+ "||YOUR_API_SALT";
			
			// The token is signed over the same action and request_time that go into the query
			// string, so both must use this one request_time value.
			String token = SignUtil.sign(str);
			
			URL url;
			// LocalVersion, inherited from the base class, picks which of two hosts receives the
			// request; the query string is the same for both.
			if (LocalVersion) {
				url = new URL("http://app.service.example/?action="
						+ action +"&request_time="+request_time+"&token="+ token +"&data=");
				System.out.println("http://app.service.example/?action="+ action +"&request_time="+request_time+"&token="+ token +"&data=");
				
			} else {
				url = new URL("http://test-api.service.example/?action="
						+ action +"&request_time="+request_time+"&token="+ token +"&data=");
				System.out.println("http://test-api.service.example/?action="+ action +"&request_time="+request_time+"&token="+ token +"&data=");
			}
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			// setDoOutput must be set before connect so the body can be written. The body carries
			// the raw JSON, not the Base64 form.
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			conn.setRequestProperty("Content-Type",
					"application/soap+xml; charset=utf-8");
			conn.setRequestMethod("POST");
			// Allows 30 s to connect and 18 s per read. Going past either throws and ends up in
			// the outer catch.
			conn.setConnectTimeout(30 * 1000);
			
			conn.setReadTimeout(18 * 1000);
			conn.connect();
			OutputStream outStrm = conn.getOutputStream();
			outStrm.write(jsonObject.toString().getBytes("UTF-8"));
			outStrm.flush();
			outStrm.close();
			InputStream in = conn.getInputStream();
			BufferedReader reader = new BufferedReader(
					new InputStreamReader(in));
			String newLine = null;

			StringBuffer sb = new StringBuffer();

			// Lines are joined without separators, which JSON parsing does not need.
			while ((newLine = reader.readLine()) != null) {
				sb.append(new String(newLine.getBytes(), "utf-8"));
			}
			reader.close();
			try {
				System.out.println("sb++++"+sb.toString());
				JSONObject mJsonObject = new JSONObject(sb.toString());
				boolean ret_code = JsonUtil.getBoolean(mJsonObject, "ret_code");
				String ret_msg = JsonUtil.getString(mJsonObject, "ret_msg");
				// data holds Base64 text. Its decoded bytes become a String in the platform
				// default charset and are stored as the response data.
				String data=JsonUtil.getString(mJsonObject, "data");
				System.out.println("data1"+data);
				returnDatas = new String(Base64Util.decode(data.getBytes()));
				apiResponse.setSuccess(ret_code);
				apiResponse.setMessage(ret_msg);
				apiResponse.setData(returnDatas);
				System.out.println(sb);
				System.out.println("ret_code"+ret_code);
				System.out.println("ret_msg"+ret_msg);
				System.out.println("returnData"+returnDatas);
			} catch (JSONException e) {
				e.printStackTrace();
			}
			conn.disconnect();
		} catch (Exception e) {
			apiResponse.setSuccess(false);
			apiResponse.setMessage("请检查网络连接");
			
		}
		return apiResponse;
	}	

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.commit_changeBtn:
			// Reads every input first. The checks below stop at the first empty one, so each tap
			// shows at most one toast. A category label reading "分类" or a condition label reading
			// "新旧程度" counts as unset.
			title=titleEdit.getText().toString();
			detail=detailEdit.getText().toString();
			transferPrice=transferPriceEdit.getText().toString();
			originalPrice=originalPriceEdit.getText().toString();
			typeName=typeText.getText().toString();
			degreeName=degreeText.getText().toString();
			if(title.equals(""))
				Toast.makeText(this, "宝贝标题为空", Toast.LENGTH_SHORT).show();
			else if(detail.equals(""))
				Toast.makeText(this, "宝贝描述为空", Toast.LENGTH_SHORT).show();
			else if(transferPrice.equals(""))
				Toast.makeText(this, "宝贝转让价为空", Toast.LENGTH_SHORT).show();
			else if(originalPrice.equals(""))
				Toast.makeText(this, "宝贝原价为空", Toast.LENGTH_SHORT).show();
			else if(typeName.equals("")||typeName.equals("分类"))
				Toast.makeText(this, "宝贝类型为空", Toast.LENGTH_SHORT).show();
			else if(degreeName.equals("")||degreeName.equals("新旧程度"))
				Toast.makeText(this, "宝贝新旧程度为空", Toast.LENGTH_SHORT).show();
			else if(imagesPayload.equals(""))
				Toast.makeText(this, "宝贝图片为空", Toast.LENGTH_SHORT).show();
			else{
				showProgressDialog(this, "正在提交产品信息");
				submitGoods();
			}
			break;
		case R.id.type_RL:
			List<String> typeList=new ArrayList<String>();
			typeList.add("办公设备");
			typeList.add("数码产品");
			typeList.add("美容保健");
			typeList.add("母婴玩具");
			typeList.add("服装箱包");
			typeList.add("文体户外");
			typeList.add("家电");
			typeList.add("家具");
			typeList.add("手机");
			typeList.add("图书音像");
			typeList.add("交通工具");
			typeList.add("其他");
			// showType records which label the choice should fill, because the result comes back
			// later in onActivityResult carrying only a name.
			showType=0;
			showChangeDialog(typeList);
			break;
		case R.id.degrees_RL:
			List<String> degreeList=new ArrayList<String>();
			degreeList.add("全新");
			degreeList.add("九成新");
			degreeList.add("八成新");
			degreeList.add("七成新");
			degreeList.add("六成新");
			degreeList.add("五成新");
			degreeList.add("四成新");
			degreeList.add("三成新");
			degreeList.add("二成新");
			degreeList.add("一成新");
			showType=1;
			showChangeDialog(degreeList);
			break;
		case R.id.goBackIv:
			finish();
			break;
		case R.id.nextIv:
			// Hands off to ActivityHelper.finishPageActivities; this screen registered itself with
			// addPageActivity in onCreate.
			ActivityHelper.finishPageActivities();
			break;
		}
		
	}
	
		
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A dismissed camera or gallery returns RESULT_CANCELED, often with no data intent, so the
		// early return keeps the branches below from reading it.
		if(resultCode==RESULT_CANCELED)
			return;
		// Request 1000 with result 2000 carries the chosen entry in the "name" extra, and showType
		// decides whether that entry is a category or a condition.
		if(requestCode==1000&&resultCode==2000){//显示宝贝的分类或宝贝新旧程度
			String type=data.getStringExtra("name");
			if(showType==0)
				typeText.setText(type);
			else if(showType==1)
				degreeText.setText(type);
		}else if(requestCode==3000&&resultCode==4000){
			// The "photo" extra picks the source. true starts the camera under request 24; false
			// opens the gallery picker for JPEG images under request 25. Both results come back to
			// this method.
			Bundle bundle1=data.getExtras();
			boolean isFromCamera=bundle1.getBoolean("photo");
			if(isFromCamera){//照相
				Intent intent=new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
				startActivityForResult(intent, 24);
			}else{//从相册选取
				Intent intent=new Intent(Intent.ACTION_GET_CONTENT,null);
				intent.setType("image/jpeg");
				startActivityForResult(intent, 25);
			}
		}else if(requestCode==24){//添加拍摄的图片
			if(data!=null){   
				try {					
					// Without EXTRA_OUTPUT, the camera app returns only a small bitmap in the
					// "data" extra. bitmap keeps the unscaled original for the thumbnail, because
					// currentBitmap is reassigned on the next line.
					currentBitmap=(Bitmap)data.getExtras().get("data");
					Bitmap bitmap=currentBitmap;
					currentBitmap=BitmapUtil.scaleBitmap(currentBitmap, 360);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					// The full image is scaleBitmap(…, 360) saved as JPEG at quality 60; the
					// thumbnail below is scaleBitmap(…, 80) at quality 80. Both payloads are
					// appended in the same pass so their entries line up with the grid cells.
					currentBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
					imagebuff=baos.toByteArray();
					imageData=Base64Util.encode(imagebuff);
					// The first entry goes in without a comma and later ones follow a comma, so
					// the payload runs "" → "A" → "A,B" with no leading comma.
					if(imagesPayload.equals(""))
						imagesPayload+=imageData;
					else
						imagesPayload+=","+imageData;
					
					Bitmap bitmap2=BitmapUtil.scaleBitmap(bitmap, 80);
					ByteArrayOutputStream baos2=new ByteArrayOutputStream();
					bitmap2.compress(Bitmap.CompressFormat.JPEG, 80, baos2);
					imagebuff=baos2.toByteArray();
					thumbData=Base64Util.encode(imagebuff);
					if(thumbsPayload.equals(""))
						thumbsPayload+=thumbData;
					else
						thumbsPayload+=","+thumbData;
					
					baos.flush();
					baos.close();
					baos2.flush();
					baos2.close();
					
				} catch (Exception e) {				
					e.printStackTrace();
					// On failure the method returns before adding a grid cell or incrementing
					// imageCount.
					return;
				}				
				HashMap<String, Object> map=new HashMap<String, Object>();	
				// The preview is forced to 200×200 whatever the aspect ratio; the upload data was
				// already encoded above.
				currentBitmap=Bitmap.createScaledBitmap(currentBitmap, 200, 200, true);
				map.put("image", currentBitmap);
				map.put("ItemText", "NO."+String.valueOf(1));
				imageItems.add(map);
				imageCount++;
				imageAdapter.notifyDataSetChanged();
			}			
		}else if(requestCode==25){//添加相册中的图片
			if(data!=null){
				try {
					ContentResolver resolver=getContentResolver();
					// Reads the whole picked file into memory and decodes it, then follows the
					// same encoding steps as the camera branch.
					InputStream inputStream=resolver.openInputStream(Uri.parse(data.getData().toString()));//这么写有报异常风险，捕获异常
					imagebuff=BitmapUtil.readStream(inputStream);
					currentBitmap=BitmapUtil.decodeBytes(imagebuff, null);
					Bitmap bitmap=currentBitmap;
					currentBitmap=BitmapUtil.scaleBitmap(currentBitmap, 360);
					ByteArrayOutputStream baos=new ByteArrayOutputStream();
					currentBitmap.compress(Bitmap.CompressFormat.JPEG, 60, baos);
					imagebuff=baos.toByteArray();
					imageData=Base64Util.encode(imagebuff);
					if(imagesPayload.equals(""))
						imagesPayload+=imageData;
					else
						imagesPayload+=","+imageData;
					
					Bitmap bitmap2=BitmapUtil.scaleBitmap(bitmap, 80);
					ByteArrayOutputStream baos2=new ByteArrayOutputStream();
					bitmap2.compress(Bitmap.CompressFormat.JPEG, 80, baos2);
					imagebuff=baos2.toByteArray();
					thumbData=Base64Util.encode(imagebuff);
					if(thumbsPayload.equals(""))
						thumbsPayload+=thumbData;
					else
						thumbsPayload+=","+thumbData;
					
					baos.flush();
					baos.close();
					baos2.flush();
					baos2.close();
				} catch (Exception e) {
					System.out.println(e.getMessage());
					return;
				}
				
				HashMap<String, Object> map=new HashMap<String, Object>();	
				currentBitmap=Bitmap.createScaledBitmap(currentBitmap, 200, 200, true);
				map.put("image", currentBitmap);
				map.put("ItemText", "NO."+String.valueOf(1));
				imageItems.add(map);
				imageCount++;
				imageAdapter.notifyDataSetChanged();
			}
		}else if(requestCode==1000&&resultCode==6000){
			finish();
		}
	}
	

}
