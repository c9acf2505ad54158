/*
 * Turns the member-card response into MemberCardActivity state. SUCCESS parses one JSON object
 * into a new memberCard and a new cardList, dismisses the dialog, calls bindCardInfo and, only
 * when cardList has entries, calls addCardItems. FAILURE dismisses the dialog and toasts the
 * message, and other codes are ignored.
 */
package com.meldenix.ihelper2;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.base.common.ApiResponse;
import com.base.common.JsonUtil;
import com.meldenix.ihelper2.model.MemberClass;
import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.util.RequestCodes;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class MemberCardHandler extends Handler {
	
	final MemberCardActivity activity;
	
	MemberCardHandler(MemberCardActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void handleMessage(Message msg) {		
			if (msg.what == RequestCodes.FAILURE) {
				activity.dismissDialog();
				String errorMsg = (String) msg.obj;
				Toast.makeText(activity, errorMsg, Toast.LENGTH_SHORT).show();
			} else if (msg.what == RequestCodes.SUCCESS) {
				ApiResponse response = (ApiResponse) msg.obj;
				String returnData = (String) response.getData();
				
				System.out.println("returnData:"+returnData);
				
				
				try {
					JSONObject obj =new JSONObject(returnData);
					// memberCard is replaced before anything is read, and every setter runs after
					// all parsing, so a JSONException leaves a fresh, unfilled ProfileInfo that
					// bindCardInfo still receives.
					activity.memberCard = new ProfileInfo();
					int member_id 			= JsonUtil.getInt(obj,"member_id",0);
					String store_logo   	= JsonUtil.getString(obj,"store_logo");
					String store_name		= JsonUtil.getString(obj,"store_name");
					String phone_mob 		= JsonUtil.getString(obj,"phone_mob");
					// getBoolean throws JSONException when is_orderpwd is missing or not a
					// boolean, which ends the whole parse.
					Boolean is_orderpwd		= obj.getBoolean("is_orderpwd");
					String card_sn 			= JsonUtil.getString(obj,"card_sn");
					
					// getJSONArray throws when "cards" is absent, and cardList is only created
					// after this call, so in that case cardList keeps its previous value.
					JSONArray array	= obj.getJSONArray("cards");
					
					activity.cardList = new ArrayList<MemberClass>();
					for(int i=0,length=array.length();i<length;i++){
						JSONObject obj1  = array.getJSONObject(i);
						MemberClass card = new MemberClass();
						
						String card_name 	= JsonUtil.getString(obj1,"card_name");
						String card_money 	= JsonUtil.getString(obj1,"card_money");
						int card_id			= JsonUtil.getInt(obj1,"card_id",0);
						String card_type 	= JsonUtil.getString(obj1,"card_type");
						String coupon_sn	= JsonUtil.getString(obj1,"coupon_sn");

						card.setCardName(card_name);
						card.setCardMoney(card_money);
						card.setCardId(card_id);
						card.setCardType(card_type);
						card.setCouponSn(coupon_sn);
						activity.cardList.add(card);
					}
					
					// ProfileInfo fields carry other data here: name holds the store logo URL,
					// phone the store name, address the member phone, email the card serial and
					// serial the member id. CardClickListener reads address and email back.
					activity.memberCard.setSerial(member_id);
					activity.memberCard.setName(store_logo);
					activity.memberCard.setPhone(store_name);
					activity.memberCard.setAddress(phone_mob);
					activity.memberCard.setVerified(is_orderpwd.booleanValue());
					activity.memberCard.setEmail(card_sn);
					
					activity.memberCard.setDetails(activity.cardList);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
				activity.dismissDialog();
				activity.bindCardInfo();
				
				if(activity.cardList != null && activity.cardList.size() !=0){
					activity.addCardItems();
				}
			}
	}
}
