/*
 * Shows courier companies in an ExpandableListView, grouped under a frequently-used heading and
 * then initial letters, with every group expanded. initData builds the group headers and one child
 * list per group. A KuaidiCompanyAdapter given this activity is then attached. Tapping a child
 * shows that company's name in a toast. groups and children are package-visible fields kept in
 * parallel, index for index.
 */
package com.meldenix.ihelper2;

import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ExpandableListView;
import android.widget.ExpandableListView.OnChildClickListener;
import android.widget.ExpandableListView.OnGroupClickListener;
import android.widget.ImageView;
import android.widget.Toast;

import com.meldenix.ihelper2.model.CompanyChild;
import com.meldenix.ihelper2.model.SessionInfo;
import com.meldenix.ihelper2.util.ActivityHelper;

import java.util.ArrayList;
import java.util.List;

public class KuaidiCompanyActivity extends CommonActivity implements
		OnClickListener, OnGroupClickListener, OnChildClickListener {

	private ExpandableListView expandableList;
	private KuaidiCompanyAdapter adapter;
	/**
	 * One SessionInfo per header, with its session id holding the header text.
	 */
	ArrayList<SessionInfo> groups;
	/**
	 * children.get(i) holds the companies under groups.get(i); after initData the two lists always
	 * have the same length.
	 */
	ArrayList<List<CompanyChild>> children;
	
	private ImageView goBackIv, nextIv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.kuaidi_company);
		ActivityHelper.addChildActivity(this);

		goBackIv = (ImageView) findViewById(R.id.goBackIv);
		goBackIv.setOnClickListener(this);
		goBackIv.setImageResource(R.drawable.goback);
		goBackIv.setVisibility(View.VISIBLE);
		nextIv = (ImageView) findViewById(R.id.nextIv);
		nextIv.setOnClickListener(this);
		nextIv.setImageResource(R.drawable.main_page);
		nextIv.setVisibility(View.VISIBLE);

		initTitle(false, "快递公司");
		
		expandableList = (ExpandableListView) findViewById(R.id.expandablelist);

		// Runs before the adapter is built, so the group and child lists already exist when the
		// adapter is given this activity.
		initData();

		adapter = new KuaidiCompanyAdapter(this, KuaidiCompanyActivity.this);
		expandableList.setAdapter(adapter);
		// With every group collapsed, the count equals the number of groups. For example, if the
		// adapter reports the 23 groups from initData, count is 23 and groups 0 to 22 are
		// expanded. It is read once, before expanding, because each expanded group adds its
		// children to the count.
		int count = expandableList.getCount();

		// 使其全部展开
		for (int i = 0; i < count; i++) {
			expandableList.expandGroup(i);
		}
		expandableList.setOnChildClickListener(this);
		expandableList.setOnGroupClickListener(this);
	}

	@Override
	public boolean onGroupClick(ExpandableListView parent, View v,
			int groupPosition, long id) {
		return false; // 不拦截点击，交由默认的展开/收起处理
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v,
			int groupPosition, int childPosition, long id) {
		// Looks the company up through the parallel children list, so groupPosition and
		// childPosition must match what the adapter shows. Returning false keeps the list's
		// default child-click handling.
		Toast.makeText(
				KuaidiCompanyActivity.this,
				children.get(groupPosition).get(childPosition).getName(),
				Toast.LENGTH_LONG).show();
		return false;
	}

	@Override
	public void onClick(View v) {

	}

	/**
	 * Builds 23 headers in display order: the frequently used group first, then 22 initial
	 * letters.
	 */
	public void initData() {
		groups = new ArrayList<SessionInfo>();
		SessionInfo group = new SessionInfo();
		group.setSessionId("常用快递");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("A");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("B");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("C");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("D");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("E");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("F");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("G");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("H");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("J");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("K");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("L");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("M");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("N");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("O");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("Q");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("R");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("S");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("T");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("U");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("X");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("Y");
		groups.add(group);
		group = new SessionInfo();
		group.setSessionId("Z");
		groups.add(group);

		// Created only after all headers exist, so exactly one list is added per header; each list
		// starts empty.
		children = new ArrayList<List<CompanyChild>>();
		for (int i = 0; i < groups.size(); i++) {
			children.add(new ArrayList<CompanyChild>());
		}
	}
}
