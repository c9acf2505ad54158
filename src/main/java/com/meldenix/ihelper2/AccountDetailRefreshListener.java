/*
 * Starts a new AccountDetailTask for the account detail activity each time a pull-to-refresh
 * fires, so every refresh runs its own task.
 */
package com.meldenix.ihelper2;

import com.meldenix.ihelper2.refresh.OnRefreshListener;

class AccountDetailRefreshListener
    implements OnRefreshListener
{

    public void onRefresh()
    {
        (new AccountDetailTask(activity)).execute(new Void[0]);
    }

    AccountDetailRefreshListener(AccountDetailDSActivity activity)
    {
        this.activity = activity;
    }

    final AccountDetailDSActivity activity;
}
