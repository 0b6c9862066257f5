/*
 * Turns Retrofit results into two outcomes, onSuccess with the parsed model or onError with a
 * display message. A reply counts as success only when the HTTP status is 200, the body parsed to
 * non-null and its mCode is 0. Transport failures are mapped to fixed codes and messages by
 * exception type.
 */
package app.net.api2;

import androidx.annotation.NonNull;

import com.calnelor.cloudgame.bean.BaseModel;

import java.net.ConnectException;
import java.net.SocketTimeoutException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T extends BaseModel> implements Callback<T> {
    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        releaseResponse(call.request());
        // Any other status, such as 404 or 500, skips the body and is reported as 504.
        if (response.code() == 200) {
            if (response.body() != null) {
                // Any non-zero mCode other than 3 passes the server's own code and mErrorMsg to
                // onError.
                if (response.body().mCode == 0) {
                    onSuccess(response.body());
                } else if (response.body().mCode == 3){
                    // 状态码 3 不回调
                } else {
                    onError(new ApiException(response.body().mCode, response.body().mErrorMsg));
                }
            } else {
                // A 200 response whose body is null is reported with code 1.
                onError(new ApiException(1, "服务器炸了，请稍后访问"));
            }
        } else {
            onError(new ApiException(504, "网络不给力，请重试"));
        }
    }


    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        // SocketTimeoutException gets its own code 30. Any throwable not matched below falls back
        // to the same code 31 and message used for ConnectException.
        if (t instanceof SocketTimeoutException) {
            onError(new ApiException(30, "连接超时"));
        } else if (t instanceof ConnectException) {
            onError(new ApiException(31, "网络不给力，请重试"));
        } else if (t instanceof UnknownError) {
            onError(new ApiException(32, "未找到服务器"));
        } else {
            onError(new ApiException(31, "网络不给力，请重试"));
        }
    }

    public abstract void onSuccess(T model);

    public abstract void onError(ApiException e);

    public final void releaseResponse(final Request request) {
        request.headers();
        request.body();
        request.url();
    }
}
