package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;

/**
 * Opens the screen for the announcement type and finishes the list activity.
 */
class AnnounceItemClickListener implements View.OnClickListener {

    private final int position;

    final AnnounceAdapter adapter;

    AnnounceItemClickListener(AnnounceAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The item is read at click time, using the position captured at bind time.
        long id = adapter.announces.get(position).getId();
        String title = adapter.announces.get(position).getTitle();
        String content = adapter.announces.get(position).getContent();
        String time = adapter.announces.get(position).getAddTime();
        int type = adapter.announces.get(position).getType();
        String url = adapter.announces.get(position).getLink();
        // Type 0 carries its text in extras; the API key, sign and status extras are empty
        // strings.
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
            // The list activity is finished after each launch, so it is not left under the new
            // screen.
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
