/*
 * Shows the first entry of the inherited announceList as a popup with a shortened title and body,
 * and opens a matching screen when the detail area is tapped. onCreate inflates the layout and
 * then calls bindViews. bindViews fills both text views and registers this activity as the
 * listener for the close icon and the detail area. onClick reads the same first entry again, picks
 * the target screen by its type, launches it and finishes the popup.
 */
package com.meldenix.ihelper2.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meldenix.ihelper2.AnnounceDetailActivity;
import com.meldenix.ihelper2.AnnounceDsDetailActivity;
import com.meldenix.ihelper2.CommonActivity;
import com.meldenix.ihelper2.R;
import com.meldenix.ihelper2.WenjuanActivity;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AnnounceDialog extends CommonActivity implements View.OnClickListener{
	private TextView titleView;
	private TextView contentView;
	private ImageView closeView;
	private RelativeLayout detailLayout;
	private String title;
	private String content;
	/**
	 * Never changed in this class, so every screen started from here receives 0 as its "from"
	 * extra.
	 */
	private int from = 0;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Android requires window features to be requested before setContentView, so this call
		// must stay above it.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		setContentView(R.layout.announce_dialog);
		Log.d("+++++++++++++++++++++++++++++++++++++", "");
		bindViews();
	}
	
	private void bindViews(){
		titleView = (TextView) findViewById(R.id.announce_title);
		contentView = (TextView) findViewById(R.id.announce_content);
		closeView = (ImageView) findViewById(R.id.announce_close);
		detailLayout = (RelativeLayout) findViewById(R.id.announce_detail);
		closeView.setOnClickListener(this);
		detailLayout.setOnClickListener(this);
		
		// Only the first announcement is shown, its title and its body.
		if(announceList != null){
			title = announceList.get(0).getTitle();
			content = announceList.get(0).getContent();
			// A title of 16 or more characters keeps its first 15 and gains "...", so a
			// 20-character title shows as 18 characters. Shorter titles get "..." appended as
			// well.
			if(title.length() >= 16){
				title = title.substring(0, 15) + "...";
			}
			else{
				title = title + "...";
			}
			
			//去除空格、回车、制表符
			if(content != null){
				// Because \s* also matches empty runs, replaceAll removes every whitespace
				// character, so "a b\nc" becomes "abc". The tab, CR and LF alternatives are
				// already covered by \s.
				Pattern p = Pattern.compile("\\s*|\t|\r|\n");
				Matcher m = p.matcher(content);
				String after = m.replaceAll("");
				content = after;
			}
			// This is the same cut as the title but with a limit of 50, so a 60-character body
			// keeps its first 49 characters plus "...".
			if(content.length() >= 50){
				content = content.substring(0, 49) + "...";
			}
			else{
				content = content + "...";
			}
		}
		// The "公告:" prefix is added after truncation, so it does not count toward the 16-character
		// limit.
		titleView.setText("公告:" + title);
		contentView.setText(content);
		
	}

	@Override
	public void onClick(View view) {
		if(view.getId() == R.id.announce_close){//关闭
			finish();
		}else if(view.getId() == R.id.announce_detail){
			// The values are read again from the list rather than from the shortened fields, so
			// the next screen gets the full title and message.
			long codeId = announceList.get(0).getId();
			String title = announceList.get(0).getTitle();
			String message = announceList.get(0).getContent();
			String createTime = announceList.get(0).getAddTime();
			int typeId = announceList.get(0).getType();
			String token = announceList.get(0).getLink();
			// The notice type selects the target. 0 opens the plain detail screen. 1 and 3
			// open the detail page with the link as "url". 2 opens the survey. Any other value
			// does nothing and leaves the popup open.
			if(typeId == 0){
				// The plain detail screen gets the id, title, time and message, with fixed blank
				// values for the key, sign and status extras.
				Intent announceIntent = new Intent(this,  AnnounceDetailActivity.class);
				announceIntent.putExtra("NOTIFICATION_ID", codeId);
				announceIntent.putExtra("NOTIFICATION_API_KEY", "");
				announceIntent.putExtra("NOTIFICATION_TITLE", title);
				announceIntent.putExtra("NOTIFICATION_TIME", createTime);
				announceIntent.putExtra("NOTIFICATION_MESSAGE", message);
				announceIntent.putExtra("NOTIFICATION_SIGN", "");
				announceIntent.putExtra("NOTIFICATION_STATUS", "");
				startActivity(announceIntent);
				// Finishing right after startActivity takes the popup off the back stack, so Back
				// from the detail screen does not return to it.
				finish();
				
			}else if(typeId == 1){
				// Types 1 and 3 build identical intents except for the "not_type" value.
				Intent announceDetailIntent = new Intent(this, AnnounceDsDetailActivity.class);
				announceDetailIntent.putExtra("not_type", typeId);
				announceDetailIntent.putExtra("url", token);
				announceDetailIntent.putExtra("from", from);
				startActivity(announceDetailIntent);
				finish();
			}else if(typeId == 2){ //调查
				// The survey screen receives only "from" and no announcement data.
				Intent invetigation = new Intent(this, WenjuanActivity.class);
				invetigation.putExtra("from", from);
				startActivity(invetigation);
				finish();
				
			}else if(typeId == 3){
				Intent announceDetailIntent = new Intent(this, AnnounceDsDetailActivity.class);
				announceDetailIntent.putExtra("not_type", typeId);
				announceDetailIntent.putExtra("url", token);
				announceDetailIntent.putExtra("from", from);
				startActivity(announceDetailIntent);
				finish();
				
			}
		}
		
	}
}
