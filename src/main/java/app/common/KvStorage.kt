package app.common

import android.os.Parcelable
import com.tencent.mmkv.MMKV

object KvStorage {

    // MMKV 单例对象，用于存储和读取数据
    private var mmkv = MMKV.defaultMMKV()

    /**
     * 获取与指定类相关联的值
     *
     * @param key 存储值的键
     * @param tClass 存储值的类，必须是 Parcelable 的子类
     * @return 与指定类相关联的值，如果不存在则返回 null
     */
    fun <T : Parcelable> getParcelable(key: String, tClass: Class<T>): T? {
        // 使用 MMKV 来获取与指定类相关联的值
        return mmkv.decodeParcelable(key, tClass)
    }

    /**
     * 根据键返回一个与该键相关联的字符串值
     *
     * @param key 要获取值的键
     * @return 与键关联的字符串值，如果键不存在则返回空字符串
     */
    fun getString(key: String): String {
        // The default is "", so a missing key returns "" rather than null.
        return mmkv.decodeString(key, "")!!
    }

    /**
     * 存储键值对到KvStorage中。
     *
     * @param key 存储键，用于唯一标识要存储的值。
     * @param value 存储值，可以是字符串或数值类型：Float、Boolean、Int、Long、Double、ByteArray、Parcelable。
     */
    fun put(key: String, value: Any?) {
        // 根据值的类型调用相应的存储方法
        when (value) {
            is String -> mmkv.encode(key, value)
            is Float -> mmkv.encode(key, value)
            is Boolean -> mmkv.encode(key, value)
            is Int -> mmkv.encode(key, value)
            is Long -> mmkv.encode(key, value)
            is Double -> mmkv.encode(key, value)
            is ByteArray -> mmkv.encode(key, value)
            is Parcelable -> mmkv.encode(key, value)
            is Void -> { /* 对空值不做任何操作 */
            }
        }
    }

    /**
     * 根据键找到原生数据并删除之。
     *
     * @param key 要删除的数据的键。
     */
    fun remove(key: String) {
        // 删除原生数据
        mmkv.remove(key)
    }

    fun getBoolean(key: String, default: Boolean): Boolean {
        return mmkv.decodeBool(key, default)
    }

}
