/*
 * Wraps the card service's remote operations behind one shared instance. Each public call checks
 * its arguments, builds a JSON request and hands it to getDataFromServer, which takes a request
 * time and sends it through the inherited callService. buildSoapMessage turns the JSON into a
 * Base64 payload, signs the action, time and payload, and fills a SOAP 1.2 envelope. An error
 * reply is copied into the returned ApiResponse; a successful one is parsed into LoginInfo or
 * TradeHistory objects. init must run first so the endpoint and context are set. bindAccount,
 * activateAccount and queryAccount overwrite the shared loginInfo that getLoginInfo returns.
 */
package com.meldenix.ihelper2.model;

import android.content.Context;
import android.util.Log;

import java.math.BigDecimal;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.common.webservice.AbstractWebService;
import com.common.webservice.ApiResponse;
import com.base.common.Base64Util;
import com.common.webservice.ContextManager;
import com.base.common.ExceptionUtil;
import com.base.common.JsonUtil;
import com.common.webservice.JsonKeys;
import com.base.common.SignUtil;
import com.common.webservice.WebResponse;

/**
 * 一卡通统一接口封装类
 */

public class JunCardApi extends AbstractWebService {

	/*
	 * 获得自己的实例
	 */
	private static JunCardApi instance = new JunCardApi();
	/**
	 * Returns the eagerly created instance. The constructor is protected, so further instances can
	 * come only from subclasses or from this package.
	 */
	public static JunCardApi getInstance() {
		return instance;
	}

	/**
	 * Replaced on every init call.
	 */
	private Context appContext; //应用程序上下文对象

	protected JunCardApi() {
	}

	public LoginInfo getLoginInfo() {
		return loginInfo;
	}

	/**
	 * 初始化参数，在进行其他任何操作前，应该先调用此方法
	 * @param context 调用的上下文对象
	 * @return true
	 */
	public boolean init(Context context, String endPoint) {
		super.initContext(context);
		appContext = context;
		// initCount only feeds the log lines. A second or later call logs a warning but still
		// reinitializes everything below.
		initCount++;
		Log.d("JunCardApi", "init called " + initCount + " times");
		if(initCount > 1) {
			Log.w("JunCardApi", "init called " + initCount + " times");
		}

		// ContextManager's shared instance receives the same context, so code that reads it sees
		// the one passed here.
		ContextManager.getInstance().init(context);

		// endPoint belongs to the superclass; getDataFromServer checks it before each request.
		this.endPoint = endPoint;
		System.out.println("WEB_SERVER_HOST" + this.endPoint);


		return true;
	}

	private boolean initialized = false;
	protected JSONObject lastResponse = null;
	private int initCount = 0;
	/**
	 * Holds the result of the last bind, activate or query call. It becomes null when parsing
	 * fails, because parseLoginInfo returns null in that case.
	 */
	protected LoginInfo loginInfo = null;
	protected ServiceConfig tradeConfig = null;


	/**
	 * Builds the request body. The JSON text is Base64-encoded, a token is signed over action,
	 * request_time and data joined as key=value pairs with a fixed suffix, and all four values
	 * fill the SOAP 1.2 template.
	 */
	@Override
	protected String buildSoapMessage(String serviceMethod, String jsonContent, String time) {
		//把json字符串的字节转换成Base64编码的字符串
		String data = Base64Util.encode(jsonContent.getBytes());
		// The token covers the raw action and time but the encoded data. Changing the order, the
		// key names or the separators changes the token.
		String token = SignUtil.sign("action="+serviceMethod+"&request_time="+time+"&data="+data+"||YOUR_SIGN_KEY");

		String soapMessage = "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap12:Envelope xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\" xmlns:soap12=\"http://www.w3.org/2003/05/soap-envelope\"><soap12:Body><@Service@ xmlns=\"http://api.example/webservices/\"><action>@action@</action><request_time>@request_time@</request_time><data>@data@</data><token>@token@</token></@Service@></soap12:Body></soap12:Envelope>";
		// @Service@ occurs twice, in the opening and the closing element, and replaceAll fills
		// both. The method name becomes an element name, so it must be a valid XML name such as
		// IHelperService.BindAccount. replaceAll treats $ and backslash in a replacement
		// specially, and Base64 text contains neither.
		soapMessage = soapMessage.replaceAll("@Service@",serviceMethod);
		soapMessage = soapMessage.replaceAll("@action@",escapeXml(serviceMethod));
		soapMessage = soapMessage.replaceAll("@request_time@",escapeXml(time));
		soapMessage = soapMessage.replaceAll("@data@",escapeXml(data));
		soapMessage = soapMessage.replaceAll("@token@",escapeXml(token));
		return soapMessage;

	}

	/**
	 * Android 传输报文
	 */
	protected WebResponse getDataFromServer(Context context, String serviceMethod, String requestJson) {
		// One time value is taken per request and passed to callService together with the method
		// name and the JSON.
		String time=getRequestTime();
		// If init was never called or set a blank endpoint, initContext is retried with the
		// caller's context before sending.
		if(endPoint==null||endPoint.trim().length()==0)
		{
			initContext(context);
		}
		WebResponse webResponse = callService(serviceMethod, time, requestJson);

		// A null result is turned into an error response, so webResponse is never null below and
		// callers can test its error flag directly.
		if (webResponse == null)
		{
			webResponse = new WebResponse();
			webResponse.error = true;
			webResponse.message = "返回的对象为空";
		}
		Log.v("GetDataFromServer", new StringBuilder( String.valueOf(serviceMethod) ).append( " return value: "  )
				.append(webResponse.toString()).toString());
		// On error the message is also kept in the inherited errorMessage field behind a Chinese
		// reason prefix, and the response is still returned.
		if (webResponse.error) {
			errorMessage  = "服务失败，原因："   + webResponse.getMessage() ;
			Log.e("USaleWebService", "GetDataFromServer return error, " + errorMessage  );
		}
		return webResponse;
	}


	/**
	 * 账号绑定
	 */
	public ApiResponse bindAccount(Context context, String cardNo, String mobile)
	{
		ApiResponse rsp = new ApiResponse();

		// cardNo and mobile must be non-null. An empty card number, or a mobile that is not
		// exactly 11 characters, returns an error without contacting the server.
		if (cardNo.equals("")) {
			rsp.setError(true);
			rsp.setMessage("一卡通卡号为空");
			return rsp;
		}

		if (mobile.length() != 11) {
			rsp.setError(true);
			rsp.setMessage("手机号输入错误");
			return rsp;
		}

		JSONObject json = new JSONObject();
		try{
			// Bind sends the snake_case key card_no, while the other calls send cardNo.
			json.put("card_no", cardNo);
			json.put("mobile", mobile);
		} catch (JSONException e) {
			Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
			rsp.setError(true);
			rsp.setException(e);
			rsp.setMessage("获取数据时出错");
			rsp.setErrorDetail(rsp.getErrorDetail() + ", 原'因："  + e.getMessage());
			return rsp;
		}
		WebResponse responseResult = this.getDataFromServer(context,"IHelperService.BindAccount",json.toString());
		if(responseResult.error)
		{
			rsp.setError(true);
			rsp.setMessage(responseResult.message);
			rsp.setCode(responseResult.code);
		} else {
			try{
				JSONObject responseObj = new JSONObject(
						responseResult.getData());
				// The reply's status, with 0 passed as the fallback, is returned as the cardTypeId
				// of a fresh LoginInfo. Callers get only that status through rsp.
				int backCardId = getInt(responseObj, "status", 0);

				// The nested param string is parsed into the shared loginInfo. If it is missing or
				// malformed, parseLoginInfo logs and returns null, and loginInfo is cleared
				// without rsp reporting an error.
				loginInfo = LoginInfo.parseLoginInfo(getString(responseObj, "param"));
				LoginInfo userInfo = new LoginInfo();
				userInfo.setCardTypeId(backCardId);
				rsp.setData(userInfo);
			} catch (Exception e) {
				Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
				rsp.setError(true);
				rsp.setException(e);
				rsp.setMessage("获取数据时出错");
				rsp.setErrorDetail(rsp.getErrorDetail() + ", 原因："  + e.getMessage());
			}
		}
		return rsp;
	}

	/**
	 * 获取短信验证码
	 */
	public ApiResponse requestSmsCode(Context context, String cardNo, String mobile)
	{
		ApiResponse rsp = new ApiResponse();

		if (cardNo.equals("")) {
			rsp.setError(true);
			rsp.setMessage("一卡通卡号为空");
			return rsp;
		}

		if (mobile.length() != 11) {
			rsp.setError(true);
			rsp.setMessage("手机号输入错误");
			return rsp;
		}

		JSONObject json = new JSONObject();
		try{
			json.put("cardNo", cardNo);
			json.put("mobile", mobile);
		} catch (JSONException e) {
			Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
			rsp.setError(true);
			rsp.setException(e);
			rsp.setMessage("获取数据时出错");
			rsp.setErrorDetail(rsp.getErrorDetail() + ", 原'因："  + e.getMessage());
			return rsp;
		}
		WebResponse responseResult = this.getDataFromServer(context, "IHelperService.GetSmsExtCode",json.toString());
		if(responseResult.error)
		{
			rsp.setError(true);
			rsp.setMessage(responseResult.message);
			rsp.setCode(responseResult.code);
		} else {
			try{
				// Success carries no data: only the server's message and code are copied, and
				// error is set to false explicitly.
				rsp.setError(false);
				rsp.setMessage(responseResult.message);
				rsp.setCode(responseResult.code);
			} catch (Exception e) {
				Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
				rsp.setError(true);
				rsp.setException(e);
				rsp.setMessage("获取数据时出错");
				rsp.setErrorDetail(rsp.getErrorDetail() + ", 原因："  + e.getMessage());
			}
		}
		return rsp;
	}

	/**
	 * 激活用户账户
	 */
	public ApiResponse activateAccount(Context context, String cardNo, String mobile,String loginPwd,String smsCode)
	{
		ApiResponse rsp = new ApiResponse();
		if (cardNo.equals("")) {
			rsp.setError(true);
			rsp.setMessage("一卡通卡号为空");
			return rsp;
		}

		if (mobile.length() != 11) {
			rsp.setError(true);
			rsp.setMessage("手机号输入错误");
			return rsp;
		}
		// The password and the SMS code are checked only for emptiness and are sent as given.
		if (loginPwd.equals("")) {
			rsp.setError(true);
			rsp.setMessage("登录密码为空");
			return rsp;
		}
		if (smsCode.equals("")) {
			rsp.setError(true);
			rsp.setMessage("短信验证码为空");
			return rsp;
		}
		JSONObject json = new JSONObject();
		try{
			json.put("cardNo", cardNo);
			json.put("mobile", mobile);
			json.put("loginPwd", loginPwd);
			// The code travels under smsExtCode, the same name as the GetSmsExtCode action that
			// requests it.
			json.put("smsExtCode", smsCode);
		} catch (JSONException e) {
			Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
			rsp.setError(true);
			rsp.setException(e);
			rsp.setMessage("获取数据时出错");
			rsp.setErrorDetail(rsp.getErrorDetail() + ", 原'因："  + e.getMessage());
			return rsp;
		}
		WebResponse responseResult = this.getDataFromServer(context, "IHelperService.ActivateAccount",json.toString());
		if(responseResult.error)
		{
			rsp.setError(true);
			rsp.setMessage(responseResult.message);
			rsp.setCode(responseResult.code);
		} else {
			// Here the whole data string is parsed as login info. A parse failure stores null both
			// in loginInfo and as rsp data while error stays false, so callers must check the data
			// for null.
			loginInfo = LoginInfo.parseLoginInfo(responseResult.getData());
			rsp.setData(loginInfo);
		}
		return rsp;
	}

	/**
	 * 获取用户账户信息
	 */
	public ApiResponse queryAccount(Context context, String cardNo, String mobile)
	{
		ApiResponse rsp = new ApiResponse();

		if (cardNo.equals("")) {
			rsp.setError(true);
			rsp.setMessage("一卡通卡号为空");
			return rsp;
		}

		if (mobile.length() != 11) {
			rsp.setError(true);
			rsp.setMessage("手机号输入错误");
			return rsp;
		}
		JSONObject json = new JSONObject();
		try{
			json.put("cardNo", cardNo);
			json.put("mobile", mobile);
		} catch (JSONException e) {
			Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
			rsp.setError(true);
			rsp.setException(e);
			rsp.setMessage("获取数据时出错");
			rsp.setErrorDetail(rsp.getErrorDetail() + ", 原'因："  + e.getMessage());
			return rsp;
		}
		WebResponse responseResult = this.getDataFromServer(context, "IHelperService.QueryAccount",json.toString());
		if(responseResult.error)
		{
			rsp.setError(true);
			rsp.setMessage(responseResult.message);
			rsp.setCode(responseResult.code);
		} else {
			// Parsed the same way as in activateAccount, and the result replaces the shared
			// loginInfo.
			loginInfo = LoginInfo.parseLoginInfo(responseResult.getData());
			rsp.setData(loginInfo);
			Log.i("+++++++++","++++++++++++++");
		}
		return rsp;
	}
	/**
	 * 查询交易记录
	 */
	public ApiResponse queryTradeRecords(Context context,String cardNo, String mobile)
	{
		ApiResponse rsp = new ApiResponse();

		if (cardNo.equals("")) {
			rsp.setError(true);
			rsp.setMessage("一卡通卡号为空");
			return rsp;
		}

		if (mobile.length() != 11) {
			rsp.setError(true);
			rsp.setMessage("手机号输入错误");
			return rsp;
		}
		JSONObject json = new JSONObject();
		try{
			json.put("cardNo", cardNo);
			json.put("mobile", mobile);
		} catch (JSONException e) {
			Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
			rsp.setError(true);
			rsp.setException(e);
			rsp.setMessage("获取数据时出错");
			rsp.setErrorDetail(rsp.getErrorDetail() + ", 原'因："  + e.getMessage());
			return rsp;
		}
		WebResponse responseResult = this.getDataFromServer(context, "IHelperService.QueryTradeRecord",json.toString());

		if(responseResult.error)
		{
			rsp.setError(true);
			rsp.setMessage(responseResult.message);
			rsp.setCode(responseResult.code);
		} else {
			try{
				// Page id and total count come from the top-level object, and each element of the
				// Data_1 array becomes one AccountDetailItem. Any bad element aborts the whole
				// list and an error is returned instead.
				JSONObject responseObj = new JSONObject(responseResult.getData());
				TradeHistory tradehistory = new TradeHistory();
				tradehistory.setPageId(JsonUtil.getInt(responseObj, JsonKeys.PageId_2, 0));
				ArrayList<AccountDetailItem> listItems = new ArrayList<AccountDetailItem>();
				JSONArray jsonArray = responseObj.getJSONArray(JsonKeys.Data_1);
				int size = jsonArray.length();
				for(int i=0;i<size; i++) {
					AccountDetailItem item = new AccountDetailItem();
					JSONObject obj = jsonArray.getJSONObject(i);
					item.setTradeId(Long.valueOf(JsonUtil.getLong(obj, JsonKeys.TradeID, 0L)));
					item.setTradeTypeId(JsonUtil.getInt(obj, JsonKeys.TradeTypeID,0));
					item.setTradeTypeName(JsonUtil.getInt(obj, JsonKeys.TradeTypeName,0));
					item.setTradeTime(JsonUtil.getInt(obj, JsonKeys.TradeTime, 0));

					// The amount is parsed from its string form and rounded half-up to two places:
					// 12.345 becomes 12.35, and 7 becomes 7.00.
					BigDecimal b = new BigDecimal(JsonUtil.getString(obj, JsonKeys.TotalAmt).toString());
					System.out.println("Total_amt"+JsonUtil.getValue(obj, JsonKeys.TotalAmt));
					item.setAmount(b.setScale(2,BigDecimal.ROUND_HALF_UP));
					item.setRemark(JsonUtil.getString(obj, JsonKeys.Remark));
					item.setMerchantName(JsonUtil.getString(obj, JsonKeys.MerchantName));
					listItems.add(item);
				}
				tradehistory.setItems(listItems);
				tradehistory.setTotalCount(JsonUtil.getInt(responseObj, JsonKeys.TotalCount, 0));
				rsp.setData(tradehistory);
				// Returns the same rsp as the end of the method; returning early only skips the
				// error path.
				return rsp;

			} catch (Exception e) {
				Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
				rsp.setError(true);
				rsp.setException(e);
				rsp.setMessage("获取数据时出错");
				rsp.setErrorDetail(rsp.getErrorDetail() + ", 原因："  + e.getMessage());
			}
		}
		return rsp;
	}
	/**
	 * 进行App交易
	 */
	public ApiResponse doAppTrade(Context context,
								 String cardNo,
								 String mobile,
								 String billNo,
								 String tradePwd,
								 float tradeAmt,
								 String fromIP,
								 String agentCode)
	{
		ApiResponse rsp = new ApiResponse();

		 if (cardNo.equals("")) {
			rsp.setError(true);
			rsp.setMessage("一卡通卡号为空");
			return rsp;
		}

		if (mobile.length() != 11) {
			rsp.setError(true);
			rsp.setMessage("手机号输入错误");
			return rsp;
		}

		if (billNo.equals("")) {
			rsp.setError(true);
			rsp.setMessage("订单号为空");
			return rsp;
		}

		// Both 0.0f and -0.0f compare equal to 0, so both are rejected.
		if (tradeAmt == 0) {
			rsp.setError(true);
			rsp.setMessage("交易金额为0");
			return rsp;
		}

		if (fromIP.equals("")) {
			rsp.setError(true);
			rsp.setMessage("IP为空");
			return rsp;
		}
		if (agentCode.equals("")) {
			rsp.setError(true);
			rsp.setMessage("商户编号为空");
			return rsp;
		}
		JSONObject json = new JSONObject();
		try{
			json.put("cardNo", cardNo);
			json.put("mobile", mobile);
			json.put("billNo", billNo);
			json.put("tradePwd", tradePwd);
			// The float is written through its shortest decimal form, so 0.1f is sent as 0.1.
			json.put("tradeAmt", new BigDecimal(Float.toString(tradeAmt)));
			json.put("fromIP", fromIP);
			json.put("agentCode", agentCode);
		} catch (JSONException e) {
			Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
			rsp.setError(true);
			rsp.setException(e);
			rsp.setMessage("获取数据时出错");
			rsp.setErrorDetail(rsp.getErrorDetail() + ", 原'因："  + e.getMessage());
			return rsp;
		}
		WebResponse responseResult = this.getDataFromServer(context, "IHelperService.DoAppTrade",json.toString());
		if(responseResult.error)
		{
			rsp.setError(true);
			rsp.setMessage(responseResult.message);
			rsp.setCode(responseResult.code);
		} else {
			try{
				JSONObject responseObj = new JSONObject(
						responseResult.getData());
				LoginInfo tradeInfo = new LoginInfo();
				// The reply's billNo is stored in cardTypeName and its status in cardTypeId, so
				// readers of the returned object must look in those fields.
				tradeInfo.setCardTypeName(JsonUtil.getString(responseObj, "billNo"));
				tradeInfo.setCardTypeId(JsonUtil.getInt(responseObj, "status", 0));
				tradeInfo.setTradeNo(JsonUtil.getLong(responseObj, "tradeNo", 0L));
				//把r_total ，r_amt, r_bonus等三个值返回
				tradeInfo.setTotalAmt(new BigDecimal(JsonUtil.getString(responseObj, "r_total").toString())
						.setScale(2,BigDecimal.ROUND_HALF_UP));
				// All three balances are rounded half-up to two decimals. A non-numeric value
				// throws NumberFormatException, which the catch below turns into an error even
				// though the server call succeeded.
				tradeInfo.setAvailableAmt(new BigDecimal(JsonUtil.getString(responseObj, "r_amt").toString())
						.setScale(2, BigDecimal.ROUND_HALF_UP));
				tradeInfo.setBonusAmt(new BigDecimal(JsonUtil.getString(responseObj, "r_bonus").toString())
						.setScale(2, BigDecimal.ROUND_HALF_UP));

				rsp.setData(tradeInfo);
			} catch (Exception e) {
				Log.e("Exception", "产生了例外：" + ExceptionUtil.format(e));
				rsp.setError(true);
				rsp.setException(e);
				rsp.setMessage("获取数据时出错");
				rsp.setErrorDetail(rsp.getErrorDetail() + ", 原因："  + e.getMessage());
			}
		}
		return rsp;
	}

}
