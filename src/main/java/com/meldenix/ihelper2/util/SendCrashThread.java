/*
 * Uploads one crash report off the crashing thread under action app_exception and deletes its file
 * only on success, so failed reports stay on disk for sendPreviousReports to retry.
 */
package com.meldenix.ihelper2.util;

import com.base.common.ApiResponse;

import java.io.File;

class SendCrashThread extends Thread {
    final CrashHandler crashHandler;

    private final String content;
    private final String path;

    SendCrashThread(CrashHandler crashHandler, String content, String path) {
        this.crashHandler = crashHandler;
        this.content = content;
        this.path = path;
    }

    @Override
    public void run() {
        super.run();
        ApiResponse apiResponse = crashHandler.upload("app_exception", content);
        if (apiResponse.isSuccess()) {
            System.out.println("上传成功" + path);
            File file = new File(path);
            file.delete();
        }

    }
}
