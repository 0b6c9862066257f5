/*
 * Lets Retrofit interfaces return ApiCall: any other return type is declined, and an ApiCall
 * return type is wrapped by an adapter around ExecutorCall that carries the factory's executor and
 * config.
 */
package app.cloud.net

import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Retrofit
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type
import java.util.concurrent.Executor

class ResultCallAdapterFactory(
    private val executor: Executor,
    private val netWorkConfig: NetworkConfig
) : CallAdapter.Factory() {
    override fun get(
        returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit
    ): CallAdapter<*, *>? {
        // 获取原始类型
        if (getRawType(returnType) != ApiCall::class.java) {
            // Returning null makes Retrofit try the next registered adapter factory.
            return null
        }
        // 获取第一个泛型类型
        val resultType = getParameterUpperBound(0, returnType as ParameterizedType)
        return ResultCallAdapter<Any>(resultType, this)
    }

    private class ResultCallAdapter<R>(private val type: Type, private val factory: ResultCallAdapterFactory) : CallAdapter<R, ApiCall<R>> {
        override fun responseType() : Type {
            return type
        }

        override fun adapt(call: Call<R>): ApiCall<R> {
            return ExecutorCall(factory.executor, factory.netWorkConfig, call)
        }
    }
}
