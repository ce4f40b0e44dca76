/*
 * Sends install (CPI) and action (CPA) tracking events as JSON POSTs to a tracking server, with
 * the app key and secret taken from the request object and sent as headers. Both upload methods
 * build the request the same way, send it asynchronously, and share one private parser that turns
 * the reply into a success flag and message. Results are only logged, except that a successful CPA
 * upload also sets a stored flag.
 */
package tracking;

import base.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.ipogroup.sdk.model.base.BaseResponse;

import contract.TrackingContract;

import model.TrackingRequest;

import util.HttpConstants;
import com.lorlavel.sakudanarupiah.utils.LogUtils;
import com.lorlavel.sakudanarupiah.utils.SpUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class SdkTrackingPresenter extends BasePresenter<TrackingContract.View> implements TrackingContract.Presenter {

  private final String tag = getClass().getSimpleName();

  /**
   * Both uploads share this one client and the Gson instance, so calls reuse the client's
   * connection pool.
   */
  OkHttpClient httpClient = new OkHttpClient();
  Gson gson = new Gson();

  @Override
  public void uploadCpi(TrackingRequest data) {
    RequestBody body = RequestBody.create(HttpConstants.JSON_MEDIA_TYPE, gson.toJson(data));
    Request request = new Request.Builder()
        .url(HttpConstants.TRACKING_URL + "/v1/guide/sdkcpi")
        .addHeader("app-key", data.getAppKey())
        .addHeader("app-secret-key", data.getAppSecretKey())
        .post(body)
        .build();

    // enqueue returns at once, and the callbacks run later on an OkHttp worker thread, so nothing
    // is reported back to the caller or the view.
    httpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        // Network errors, timeouts and cancellation land here; the exception is dropped and no
        // retry is made.
        LogUtils.d("acmelend", "submit fail");
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // Any HTTP status lands here; the body's success flag decides the outcome, and an empty
        // or non-JSON body is a failure.
        BaseResponse baseResponse = parse(response);
        if (baseResponse == null) {
          LogUtils.d("acmelend", "submit fail");
        } else if (baseResponse.success) {
          LogUtils.d("acmelend", "upload cpi success");
        } else {
          LogUtils.d("acmelend", baseResponse.message);
        }
      }
    });
  }

  @Override
  public void uploadCpa(TrackingRequest data) {
    RequestBody body = RequestBody.create(HttpConstants.JSON_MEDIA_TYPE, gson.toJson(data));
    Request request = new Request.Builder()
        .url(HttpConstants.TRACKING_URL + "/v1/guide/sdkcpa")
        .addHeader("app-key", data.getAppKey())
        .addHeader("app-secret-key", data.getAppSecretKey())
        .post(body)
        .build();

    httpClient.newCall(request).enqueue(new Callback() {
      @Override
      public void onFailure(Call call, IOException e) {
        LogUtils.d("acmelend", "submit fail");
      }

      @Override
      public void onResponse(Call call, Response response) throws IOException {
        // Same rule as the CPI reply: the parsed success flag decides, and null counts as failure.
        BaseResponse baseResponse = parse(response);
        if (baseResponse == null) {
          LogUtils.d("acmelend", "submit fail");
        } else if (baseResponse.success) {
          // Remember that the CPA upload has been done
          SpUtils.put("isSdkUpload", true);
          LogUtils.d("acmelend", "upload cpa success");
        } else {
          LogUtils.d("acmelend", baseResponse.message);
        }
      }
    });
  }

  /** The reply's body, or null when it is empty or not JSON. */
  private BaseResponse parse(Response response) throws IOException {
    try {
      // string() reads the whole body, so it can be read only once; Gson yields null for an empty
      // body, and malformed JSON throws and is mapped to null, while a read error propagates as
      // IOException.
      return gson.fromJson(response.body().string(), BaseResponse.class);
    } catch (JsonParseException e) {
      return null;
    }
  }
}
