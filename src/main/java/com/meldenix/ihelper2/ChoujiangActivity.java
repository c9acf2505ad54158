/*
 * Shows the prize list titled 摇一摇. onCreate reads the "from" extra and sets up the title bar, and
 * that setup also starts ChoujiangLoadThread. initList builds the pull-to-refresh list from
 * sourceList. initList and loadData are package-private final, and the refresh, load-more and
 * announce handlers are built with this activity. The back button and the hardware back key behave
 * the same way, depending on fromType.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;

import com.meldenix.ihelper2.model.ChoujiangItem;
import com.meldenix.ihelper2.refresh.PullToRefreshListView;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;

public class ChoujiangActivity extends CommonActivity implements OnClickListener{
	
	PullToRefreshListView prizeRefresh;
	private ListView listView;
	ArrayList<ChoujiangItem> prizeList;
	ArrayList<ChoujiangItem> sourceList;
	ChoujiangAdapter adapter;
	private ImageView goBackIv;
	
	int fromType;
	
	Handler handler=new ChoujiangAnnounceHandler(this);
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		ActivityHelper.setupWindow(this);
		ActivityHelper.setupBackKey(this);
		setContentView(R.layout.choujiang);
		// Defaults to 0 when the extra is absent; only the value 1 changes what going back does.
		fromType=getIntent().getIntExtra("from", 0);
		initTitleAndBack();
	}
    
    private void initTitleAndBack(){
    	initTitle(false,"摇一摇");
    	goBackIv=(ImageView)findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		// The load starts from inside title setup, so it begins once the back button is ready.
		loadData();
    }
    
    final void loadData(){
		new ChoujiangLoadThread(this).start();
	}
    
    final void initList(){
		prizeRefresh = (PullToRefreshListView) findViewById(R.id.choujiangLv);
		prizeRefresh.setOnRefreshListener(new ChoujiangRefreshListener(this));
		prizeRefresh.setOnLoadMoreListener(new ChoujiangLoadMoreListener(this));
		listView = prizeRefresh.getRefreshableView();
		listView.setDivider(null);
		// Fresh list on each call: 20 source items give 15 rows, 8 give 8, and a null sourceList
		// gives an empty list.
		prizeList = new ArrayList<ChoujiangItem>();
		// show at most the first 15 items
		for (int i = 0; i < 15; i++) {
            if (sourceList != null && i<sourceList.size()) {
            	prizeList.add(sourceList.get(i));
            }
        }
		adapter = new ChoujiangAdapter(this, this, prizeList);
		listView.setAdapter(adapter);
	}
    
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.goBackIv) {
			// opened with from == 1: go back to the main screen
			if (fromType==1) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}else {
				finish();
			}
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			// Same rule as the back button: from 1 starts MainActivity before finishing, and
			// returning true keeps the system from also handling the press.
			if (fromType==1) {
				Intent intent = new Intent(this, MainActivity.class);
				startActivity(intent);
				finish();
			}else {
				finish();
			}
			return true;
		default:
			break;
		}
		// Other keys return false without calling super.onKeyDown, so the superclass gets no
		// chance to handle them here.
		return false;
	}
}
