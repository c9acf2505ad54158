/*
 * Shows the privilege list passed in the "privilege" intent extra and lets the user join as a
 * member. onCreate registers the screen with ActivityHelper, reads the list, sets up the back and
 * home icons, then calls initViews, which feeds the list to a PrivilegeAdapter. The join button
 * hands off to MemberCardActivity and closes this screen.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.List;

public class MemberApplyActivity extends CommonActivity implements View.OnClickListener {
	private Button joinButton;
	private ImageView goBackImage, nextImage;
	private ListView memberListView;
	private PrivilegeAdapter memberAdapter;
	private List<String> privileges;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.member_apply);
		ActivityHelper.addActivity(this);
		ActivityHelper.addHomeReturnActivity(this);
		// Unchecked cast: whatever list arrives in the extra is exactly what the adapter displays.
		privileges = (List<String>) getIntent().getSerializableExtra("privilege");
		initTitle(false, "申请会员");
		// 返回
		goBackImage = (ImageView) findViewById(R.id.goBackIv);
		goBackImage.setOnClickListener(this);
		goBackImage.setImageResource(R.drawable.goback);
		goBackImage.setVisibility(View.VISIBLE);
		// 下一个
		nextImage = (ImageView) findViewById(R.id.nextIv);
		nextImage.setOnClickListener(this);
		nextImage.setImageResource(R.drawable.main_page);
		nextImage.setVisibility(View.VISIBLE);
		initViews();
	}

	private void initViews() {
		memberListView = (ListView) findViewById(R.id.free_join_lv);
		joinButton = (Button) findViewById(R.id.free_joinButton);
		joinButton.setOnClickListener(this);
		memberAdapter = new PrivilegeAdapter(this, this, privileges);
		memberListView.setAdapter(memberAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			ActivityHelper.returnToHome();
		} else if (v.getId() == R.id.free_joinButton) {
			// The key "card" puts MemberCardActivity in its main-card mode, which lists every
			// non-coupon entry; is_member is sent as 0.
			Intent intent = new Intent(this, MemberCardActivity.class);
			intent.putExtra("is_member", 0);
			intent.putExtra("cardname", "card");
			startActivity(intent);
			// Because this screen finishes, going back from the card screen skips the apply page.
			finish();
		}
	}

}
