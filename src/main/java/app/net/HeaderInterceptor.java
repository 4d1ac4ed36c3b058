/*
 * An OkHttp interceptor that sets the configured headers on each outgoing request through
 * RequestFactory. It then reads the whole response body into a string and returns a copy of the
 * response with that string as its new body. The JSON check below only logs a parse failure, so
 * bodies that are not JSON still pass through unchanged.
 */
package app.net;

import java.io.IOException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class HeaderInterceptor implements Interceptor {
    public Map<String, Object> headers = null;

    public HeaderInterceptor(Map<String, Object> headers) {
        this.headers = headers;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        //原始请求
        Request originalRequest = chain.request();
        //修改过后的请求
        Request modifyRequest = RequestFactory.buildRequest(originalRequest, headers).build();

        //向服务器发送最终的请求 获取response
        Response response = chain.proceed(modifyRequest);
        String tmpBody = "";
        if (response != null) {
            ResponseBody body = response.body();
            if (body != null) {
                // string() reads the body to the end and closes it, which is why a new body must
                // be built before returning.
                tmpBody = body.string();
                try {
                    //尝试检验其是否为标准json数据 不是会抛出异常
                    new JSONObject(tmpBody);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        //重新再次构建一个新的responseBody
        ResponseBody responseBody = ResponseBody.create(null, tmpBody);

        //重新构建response
        Response.Builder responseBuilder = response.newBuilder();
        responseBuilder.body(responseBody);
        response = responseBuilder.build();

        //重新构建完毕后 直接返回
        return response;
    }
}
