/*
 * Runs one encrypted JSON POST off the main thread and hands the reply to a TaskCallback.
 * onPreExecute may show a loading dialog. doInBackground encrypts the first JSONObject with the
 * configured key and posts it to the server URL plus the path mapped from its transcode; timeouts
 * and connection errors become error JSON with their own ret_codes. onPostExecute closes the
 * dialog and routes the result by ret_code to onSuccess, onSpecialCode or onFailure.
 */
package com.zenbevio.secure.custom.net;

import android.content.Context;
import android.os.AsyncTask;

import com.zenbevio.secure.custom.api.UrlUtil;
import com.zenbevio.secure.custom.util.CryptoUtil;
import com.zenbevio.secure.custom.util.ConfigManager;
import com.zenbevio.secure.custom.util.JsonUtil;
import com.zenbevio.secure.custom.widget.LLLoadingProgressDialog;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.SocketTimeoutException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.entity.StringEntity;
import org.json.JSONObject;

public class HttpPostTask extends AsyncTask {

    /**
     * A message that CryptoUtil.isEmpty rejects, or the literal "hide", means no dialog is shown.
     */
    private String loadingMessage = null;
    /**
     * Created lazily by showProgress and set back to null by dismissProgress.
     */
    private LLLoadingProgressDialog progressDialog = null;
    private final TaskCallback callback;
    private final Context context;
    private final String baseUrl;

    public HttpPostTask(Context context, TaskCallback callback,
                        String loadingMessage) {
        this.callback = callback;
        this.context = context;
        // The server URL is read once here, so a config change after construction does not affect
        // this task.
        this.baseUrl = ConfigManager.getInstance().getServerUrl();
        this.loadingMessage = loadingMessage;
    }

    @Override
    protected void onPreExecute() {
        if (!CryptoUtil.isEmpty(loadingMessage) && !"hide".equals(loadingMessage)) {
            try {
                // Errors while showing the dialog are ignored, so the request still runs.
                showProgress(loadingMessage);
            } catch (Exception e) {
            }
        }
    }

    @Override
    protected Object doInBackground(Object... arg) {
        // Runs on AsyncTask's worker thread; requestJson uses only the first element.
        return requestJson((JSONObject[]) arg);
    }

    @Override
    protected void onPostExecute(Object json) {
        // Runs on the UI thread, so callbacks may update views.
        handleResponse((JSONObject) json);
    }

    /**
     * 加密请求数据<br>
     * 利用HttpClient发送POST请求并得到返回数据<br>
     * 解析返回数据得到JsonObject返回
     *
     * @param arg
     * @return JsonObject。连接超时或失败时返回错误数据
     */

    protected JSONObject requestJson(JSONObject... arg) {

        JSONObject responseJObj = null;

        // With no argument, or a null first argument, this returns null, and handleResponse then
        // calls onFailure(null).
        if (arg == null || arg.length < 1) {
            return responseJObj;
        }
        if (arg[0] == null) {
            return responseJObj;
        }

        // 加密请求数据
        JSONObject encryptedJson = CryptoUtil.encrypt(arg[0], ConfigManager.getInstance()
                .getEncryptKey());
        // Only the encrypted form is sent, but the transcode is read from the unencrypted
        // original.
        String jsonData = encryptedJson.toString();

        // 得到服务端的相对路径
        String transcode = JsonUtil.getString(arg[0], "transcode");

        // 得到返回数据
        String responseData = postJson(jsonData, transcode);

        // 解析得到Json
        if ("ConnectTimeout".equals(responseData)) {
            // "ConnectTimeout" and "CONN_FAIL" are the sentinel strings postJson returns on
            // failure; they become objects with ret_code 999997 and 999996 and a message for the
            // user.
            responseJObj = JsonUtil
                    .toJson(
                            "{'ret_code':'999997','ret_msg':'网络连接超时，请检查网络设置！'}");
        } else if ("CONN_FAIL".equals(responseData)) {
            responseJObj = JsonUtil
                    .toJson(
                            "{'ret_code':'999996','ret_msg':'连接服务时发生未知错误，请稍后重试！'}");
        } else {
            try {
                // Any other reply goes to the callback's parseJson, including null when postJson
                // skipped the request; if parseJson throws, the result stays null.
                responseJObj = callback.parseJson(responseData);
            } catch (Exception e) {
            }
        }
        return responseJObj;
    }

    /**
     * 成功的返回码调用onSuccess，返回码2008调用onSpecialCode<br>
     * 其他情况下调用onFailure
     *
     * @param responseJson
     */
    protected void handleResponse(JSONObject responseJson) {
        // The dialog is closed first, so it disappears on every outcome.
        dismissProgress();
        if (responseJson == null) {
            // 没有返回数据
            callback.onFailure(responseJson);
        } else if (responseJson == null
                || (!"0000".equals(JsonUtil.getString(responseJson, "ret_code"))
                && !"000000".equals(JsonUtil.getString(responseJson, "ret_code"))
                && !"000100".equals(JsonUtil.getString(responseJson, "ret_code")))
                && !"888888".equals(JsonUtil.getString(responseJson, "ret_code"))) {
            // This branch is reached for any ret_code other than 0000, 000000, 000100 and 888888.
            // For example, the 999997 timeout object goes to onFailure; only 2008 goes to
            // onSpecialCode.
            if ("2008".equals(JsonUtil.getString(responseJson, "ret_code"))) {
                // 不需要统一处理的错误码
                callback.onSpecialCode(responseJson);
            } else {
                // 如果responseJson值不正确，将会调用onFailure
                callback.onFailure(responseJson);
            }
        } else {
            // ret_code 0000, 000000, 000100 or 888888.
            callback.onSuccess(responseJson);
        }
    }

    /**
     * 使用HttpClient发送POST请求，得到返回数据<br>
     * jsonData为null时返回null
     *
     * @param jsonData
     * @return
     */
    private String postJson(String jsonData, String transcode) {
        String respnseString = null;
        // No request is made when jsonData is null or UrlUtil has no path for the transcode; the
        // method then returns null.
        if (jsonData == null || !UrlUtil.hasPath(transcode)) {
            return respnseString;
        }
        HttpClient client = HttpClientFactory.getHttpClient();
        // The full URL is the configured base URL with the transcode's path appended.
        HttpPost post = new HttpPost(baseUrl + UrlUtil.getPath(transcode));
        // 设置请求数据的头文件类型
        post.setHeader("Content-Type",
                "application/x-www-form-urlencoded;charset=utf-8");

        try {
            // 设置请求实体，能携带数据到服务器端
            post.setEntity(new StringEntity(jsonData, "UTF-8"));
            // The encrypted JSON text is the whole body, encoded as UTF-8.
            HttpResponse reponse = client.execute(post);
            HttpEntity entity = reponse.getEntity();
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    entity.getContent()));
            StringBuffer sb = new StringBuffer();
            String line = null;
            // Lines are joined without separators, so line breaks in the reply are dropped.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            respnseString = sb.toString();
        } catch (ConnectTimeoutException e) {
            // Connect timeouts and read timeouts map to the same sentinel.
            respnseString = "ConnectTimeout";
        } catch (SocketTimeoutException e) {
            respnseString = "ConnectTimeout";

        } catch (Exception e) {
            // Every other failure, including non-timeout I/O errors, maps to CONN_FAIL.
            respnseString = "CONN_FAIL";
        }
        return respnseString;
    }

    /**
     * 显示进度条
     *
     * @param msg
     */
    private void showProgress(String msg) {
        // The dialog and its message are set only on the first call; later calls reshow it with
        // the original message.
        if (progressDialog == null) {
            progressDialog = LLLoadingProgressDialog
                    .createDialog(context);
            progressDialog.setMessage(msg);
        }
        progressDialog.show();
    }

    /**
     * 隐藏显示进度条
     */
    private void dismissProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
            // Cleared so that a later showProgress builds a fresh dialog.
            progressDialog = null;
        }
    }

}
