/*
 * Handles a tap on a row's button by opening the detail screen that matches the announcement's
 * type and then finishing the list screen. The position is fixed when the row is bound, but the
 * announcement is read from the adapter's list at tap time.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

class AnnounceButtonClickListener implements View.OnClickListener {

    private final int position;

    final AnnounceAdapter adapter;

    AnnounceButtonClickListener(AnnounceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // All fields are read up front, although each branch uses only some of them.
        long id = adapter.announces.get(position).getId();
        String title = adapter.announces.get(position).getTitle();
        String content = adapter.announces.get(position).getContent();
        String time = adapter.announces.get(position).getAddTime();
        int type = adapter.announces.get(position).getType();
        String url = adapter.announces.get(position).getLink();
        // Type 0 opens AnnounceDetailActivity with the id, title, time and content, and empty
        // strings for the API key, sign and status extras. Types 1 and 3 open
        // AnnounceDsDetailActivity with the type, the link and the activity's from value. Type 2
        // opens WenjuanActivity with only from, and any other type does nothing.
        if (type == 0) {
            Intent intent = new Intent(adapter.activity,
                    AnnounceDetailActivity.class);
            intent.putExtra("NOTIFICATION_ID", id);
            intent.putExtra("NOTIFICATION_API_KEY", "");
            intent.putExtra("NOTIFICATION_TITLE", title);
            intent.putExtra("NOTIFICATION_TIME", time);
            intent.putExtra("NOTIFICATION_MESSAGE", content);
            intent.putExtra("NOTIFICATION_SIGN", "");
            intent.putExtra("NOTIFICATION_STATUS", "");
            adapter.activity.startActivity(intent);
            // Finishing after startActivity takes the list screen off the back stack, so leaving
            // the detail screen does not return here.
            adapter.activity.finish();
        } else if (type == 1) {
            Intent intent = new Intent(adapter.activity,
                    AnnounceDsDetailActivity.class);
            intent.putExtra("not_type", type);
            intent.putExtra("url", url);
            intent.putExtra("from", adapter.activity.from);//from表明哪里来
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        } else if (type == 2) {
            Intent intent = new Intent(adapter.activity,
                    WenjuanActivity.class);
            intent.putExtra("from", adapter.activity.from);
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        } else if (type == 3) {
            Intent intent = new Intent(adapter.activity,
                    AnnounceDsDetailActivity.class);
            intent.putExtra("not_type", type);
            intent.putExtra("url", url);
            intent.putExtra("from", adapter.activity.from);//from表明哪里来
            adapter.activity.startActivity(intent);
            adapter.activity.finish();
        }
    }

}
