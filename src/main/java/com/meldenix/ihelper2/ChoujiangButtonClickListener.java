/*
 * Decides where a tap on a prize row leads. It checks ChoujiangActivity's static login state,
 * activation flag and community id first, then the item id and the row's action string. It starts
 * the next screen from the adapter's activity and, on the shake and turn paths, closes the current
 * one.
 */
package com.meldenix.ihelper2;

import android.content.Intent;
import android.view.View;


/**
 * Click handler for one prize row. The position is fixed when the row is bound and indexes
 * owner.items only when the click happens.
 */
class ChoujiangButtonClickListener implements View.OnClickListener {
    /**
     * Compared with "shake" and "turn" case-sensitively. A null action throws NullPointerException
     * at the first equals call when the item id is not 1.
     */
    private final String action;
    final ChoujiangAdapter owner;
    /**
     * Fixed when the listener is created. If items shrinks before the click, get throws
     * IndexOutOfBoundsException.
     */
    private final int position;

    ChoujiangButtonClickListener(ChoujiangAdapter owner, int position, String action) {
        this.owner = owner;
        this.position = position;
        this.action = action;
    }

    @Override
    public void onClick(View view) {
        // The checks run in order: a user_id of 1 goes to login before any activation or item
        // check is made.
        if (ChoujiangActivity.user_id == 1) {
            Intent intent = new Intent(this.owner.activity, LoginActivity.class);
            this.owner.activity.startActivity(intent);
        } else if (!ChoujiangActivity.if_allow && ChoujiangActivity.com_id == 46) {
            Intent intent = new Intent(this.owner.activity, ActivationAccountActivity.class);
            intent.putExtra("status", 0);
            this.owner.activity.startActivity(intent);
        } else {
            // Item id 1 always opens WenjuanActivity whatever the action is, and it keeps this
            // activity open. The shake and turn paths finish it. Any other action does nothing.
            int id = this.owner.items
                    .get(this.position).getId();
            if (id == 1) {
                Intent intent = new Intent(this.owner.activity, WenjuanActivity.class);
                intent.putExtra("from", this.owner.activity.fromType);
                intent.putExtra("id", id);
                this.owner.activity.startActivity(intent);
            } else if (this.action.equals("shake")) {
                Intent intent = new Intent(this.owner.activity, DonghuYaoyiyaoActivity.class);
                intent.putExtra("id", id);
                this.owner.activity.startActivity(intent);
                // finish runs right after startActivity, and the new screen still opens because
                // the start request is already queued.
                this.owner.activity.finish();
            } else if (this.action.equals("turn")) {
                Intent intent = new Intent(this.owner.activity, DonghuChoujiangActivity.class);
                intent.putExtra("from", this.owner.activity.fromType);
                intent.putExtra("id", id);
                this.owner.activity.startActivity(intent);
                this.owner.activity.finish();
            }
        }
    }
}
