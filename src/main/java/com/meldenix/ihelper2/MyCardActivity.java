/*
 * Lists the cards passed in the "list" extra, under the title given by "cardname", in a
 * pull-to-refresh list. onCreate reads both extras and calls initViews, which sets up the icons.
 * initViews returns early when the list is null or empty, and then the refresh list gets no
 * adapter or listeners. Otherwise initList copies at most the first 15 cards into visibleCards and
 * binds them through CardListAdapter. It also attaches refresh and load-more listeners that
 * receive this activity.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.ProfileInfo;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class MyCardActivity extends CommonActivity implements View.OnClickListener {
	private ImageView goBackImage, nextImage;
	private ListView cardListView;
	String cardName;
	List<ProfileInfo> cards;
	/**
	 * The subset actually bound to the adapter, while cards keeps the full list.
	 */
	ArrayList<ProfileInfo> visibleCards;
	CardListAdapter cardAdapter;
	PullToRefreshListView cardRefreshList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.addActivity(this);
		ActivityHelper.addSubPageActivity(this);
		ActivityHelper.addHomeReturnActivity(this);
		setContentView(R.layout.mycard);
		Intent intent = getIntent();
		cardName = intent.getStringExtra("cardname");
		cards = (List<ProfileInfo>) intent.getSerializableExtra("list");
		initViews();

	}

	private void initViews() {
		initTitle(false, cardName);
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
		if (cards == null || cards.size() == 0) {
			return;
		}
		initList();
	}

	private void initList() {
		cardRefreshList = (PullToRefreshListView) findViewById(R.id.my_card_lv);
		cardRefreshList.setOnRefreshListener(new MyCardRefreshListener(this));
		cardRefreshList.setOnLoadMoreListener(new MyCardLoadMoreListener(this));
		cardListView = cardRefreshList.getRefreshableView();
		cardListView.setDivider(null);
		visibleCards = new ArrayList<ProfileInfo>();
		// 首屏最多显示15张
		for (int i = 0; i < 15; i++) {
			if (i < cards.size()) {
				visibleCards.add(cards.get(i));
			}
		}
		cardAdapter = new CardListAdapter(this, this, visibleCards);
		cardListView.setAdapter(cardAdapter);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			finish();
		} else if (v.getId() == R.id.nextIv) {
			// The home icon closes the sub-page screens tracked by ActivityHelper, which include
			// this one as registered in onCreate.
			ActivityHelper.finishSubPages();
		}
	}
}
