/*
 * Sends requests with one shared OkHttp client and Gson instance; OkHttp enqueues them off the
 * main thread. Replies come back through deliver(), which runs on the main looper, closes the
 * LoadingDialog and calls the presenter's callback only while its view is attached. The reply
 * envelope is unpacked here, so presenters receive only the parsed data or a message.
 */
package presenter;

import android.os.Handler;
import android.os.Looper;

import base.BasePresenter;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.lorlavel.sakudanarupiah.AppState;
import com.lorlavel.sakudanarupiah.utils.SpUtils;
import com.lorlavel.sakudanarupiah.widget.LoadingDialog;
import com.online.ayorupiah.R;

import util.HttpConstants;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One request to the app's API, with the logged-in customer's "custId" header. The reply
 * {"success", "message", "data"} reaches the presenter on the main thread while its view is
 * attached; the request's end dismisses the LoadingDialog.
 */
final class ApiCall {
    private static final OkHttpClient client = new OkHttpClient();
    private static final Gson gson = new Gson();

    interface Reply<T> {
        void on(T value);
    }

    /**
     * A GET for a null body; a RequestBody is posted as it is, any other body as JSON.
     */
    static <T> void send(BasePresenter<?> presenter, String path, Object body, Class<T> dataType,
                         Reply<T> onData, Reply<String> onFailure) {
        Request.Builder request = new Request.Builder().url(HttpConstants.API_URL + path);
        // A stored value of 0, the default when nothing is stored, sends no custId header.
        int custId = (int) SpUtils.get("custId", 0);
        if (custId != 0) {
            request.header("custId", String.valueOf(custId));
        }
        if (body != null) {
            request.post(body instanceof RequestBody ? (RequestBody) body
                    : RequestBody.create(HttpConstants.JSON_MEDIA_TYPE, gson.toJson(body)));
        }
        client.newCall(request.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Network failures such as no connection or a timeout report the fixed net_error
                // text, not the exception.
                deliver(presenter, () -> onFailure.on(AppState.getContext().getString(R.string.net_error)));
            }

            @Override
            public void onResponse(Call call, Response response) {
                // For example, a body of {"success":false,"message":"X"} gives onFailure("X"),
                // while an HTML error page with status 500 keeps this status message.
                String message = AppState.getContext().getString(R.string.net_error_reply, response.code());
                try {
                    JsonObject reply = gson.fromJson(response.body().string(), JsonObject.class);
                    if (reply.get("success").getAsBoolean()) {
                        // Only "data" is mapped to dataType; the rest of the envelope is not
                        // passed on.
                        T data = gson.fromJson(reply.get("data"), dataType);
                        deliver(presenter, () -> onData.on(data));
                        return;
                    }
                    message = reply.get("message").getAsString();
                } catch (Exception e) {
                    // Not the reply's form (e.g. an error page): the HTTP status is reported.
                }
                // Copied into a final local because the lambda cannot capture message, which is
                // reassigned above.
                String failure = message;
                deliver(presenter, () -> onFailure.on(failure));
            }
        });
    }

    private static void deliver(BasePresenter<?> presenter, Runnable reply) {
        new Handler(Looper.getMainLooper()).post(() -> {
            // Runs before the attachment check, so the dialog also closes when the view has gone.
            LoadingDialog.dismiss();
            if (presenter.isViewAttached()) {
                reply.run();
            }
        });
    }
}
