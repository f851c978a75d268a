/*
 * Wraps SharedPreferences. A lazily created singleton reads and writes the "user" file through
 * typed getters and setters. Each keyed call rejects a null or empty key, and writes go through
 * apply(). Objects are stored as Base64 text of Java serialization. Companion functions work on
 * other files: put writes plain values to "cache", and save and gets store serialized objects in a
 * file named by the caller.
 */
package com.bravivex.app.video.qu.util

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import android.util.Base64
import com.bravivex.app.video.qu.ShortApplication
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.NotSerializableException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.util.concurrent.ConcurrentHashMap

/**
 * SharedPreferences工具类
 */
class SharedPreferenceUtil private constructor() {

    /**
     * 查询某个key是否存在
     * @param key key
     * @return 是否存在
     */
    @Synchronized
    fun containsKey(key: String?): Boolean {
        // Like every keyed method, this validates the key before it touches the preferences.
        checkForNullKey(key)
        return sharedPreferences!!.contains(key)
    }

    private fun getSharedPreferences(): SharedPreferences? {
        return sharedPreferences
    }

    /**
     * TextUtils.isEmpty is true for both null and "", so an empty key also throws
     * NullPointerException.
     */
    @Throws(NullPointerException::class)
    fun checkForNullKey(key: String?) {
        if (TextUtils.isEmpty(key)) {
            throw NullPointerException()
        }
    }

    /**
     * 获取保存的boolean类型数据
     * @param key key
     * @return 默认值false
     */
    @Synchronized
    fun getBoolean(key: String?): Boolean {
        checkForNullKey(key)
        // Delegates to the two-argument overload. Re-entering a @Synchronized method on the same
        // monitor is allowed because Java monitors are reentrant.
        return getBoolean(key, false)
    }

    /**
     * 获取保存的Int类型数据
     * @param key key
     * @return 默认值0
     */
    @Synchronized
    fun getInt(key: String?): Int {
        checkForNullKey(key)
        return getInt(key, 0)
    }

    /**
     * 获取保存的Long类型数据
     *
     * @param key key
     * @param defaultValue 默认值
     * @return 默认值
     */
    @Synchronized
    fun getLong(key: String?, defaultValue: Long): Long {
        checkForNullKey(key)
        // SharedPreferences throws ClassCastException if the key holds a value of another type.
        return sharedPreferences!!.getLong(key, defaultValue)
    }

    /**
     * 获取保存的对象数据
     * 获取保存的Object对象
     *
     * @param key key
     * @return 默认值null
     */
    @Synchronized
    fun getObject(key: String?): Any? {
        checkForNullKey(key)
        var objectVal: Any? = null
        // A missing key returns null through the elvis operator before any decoding.
        val wordBase64 = sharedPreferences!!.getString(key, null) ?: return objectVal
        // 将base64格式字符串还原成byte数组
        val objBytes = Base64.decode(wordBase64.toByteArray(), Base64.DEFAULT)
        val bais = ByteArrayInputStream(objBytes)
        try {
            val ois = ObjectInputStream(bais)
            // 将byte数组转换成对象
            objectVal = ois.readObject()
            ois.close()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return objectVal
    }

    /**
     * 获取保存的数据
     *
     * @param key key
     * @return 默认值""
     */
    @Synchronized
    fun getString(key: String?): String? {
        checkForNullKey(key)
        // A missing key yields "" rather than null, which is what ChannelUtil's isEmpty check sees
        // on first run.
        return getString(key, "")
    }
    //设置boolean类型值
    /**
     * 设置boolean类型值
     *
     * @param key key
     * @param value value
     */
    @Synchronized
    fun putBoolean(key: String?, value: Boolean) {
        checkForNullKey(key)
        // apply() updates the in-memory map at once and writes to disk in the background.
        sharedPreferences!!.edit().putBoolean(key, value).apply()
    }

    //设置int类型值
    /**
     * 设置int类型值
     *
     */
    @Synchronized
    fun putInt(key: String?, value: Int) {
        checkForNullKey(key)
        sharedPreferences!!.edit().putInt(key, value).apply()
    }

    /**
     * 设置long类型值
     *
     */
    @Synchronized
    fun putLong(key: String?, value: Long) {
        checkForNullKey(key)
        sharedPreferences!!.edit().putLong(key, value).apply()
    }

    /**
     * 保存对象数据
     *
     * @param key key
     * @param value value
     * @throws NotSerializableException 如果不是可序列化对象
     */
    @Synchronized
    @Throws(NotSerializableException::class)
    fun putObject(key: String?, value: Any?) {
        checkForNullKey(key)
        // A null value passes this check. writeObject(null) then serializes a null reference, so
        // getObject later returns null for this key.
        if (value != null && value !is Serializable) {
            throw NotSerializableException(value.javaClass.simpleName)
        }
        val baos = ByteArrayOutputStream()
        try {
            val oos = ObjectOutputStream(baos)
            oos.writeObject(value)
            // 将byte数组编码成base64的字符串
            val oaString = Base64.encode(baos.toByteArray(), Base64.DEFAULT)
            val objectVal = String(oaString)
            oos.close()
            sharedPreferences!!.edit().putString(key, objectVal).apply()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    //设置String类型值
    /**
     * 保存String类型值
     *
     * @param key key
     * @param value value
     */
    @Synchronized
    fun putString(key: String?, value: String?) {
        checkForNullKey(key)
        sharedPreferences!!.edit().putString(key, value).apply()
    }

    /**
     * 移除当前所有的键值对中的值.
     */
    @Synchronized
    fun removeAllObject() {
        // This clears every key in the "user" file, including KEY_USER_CHANNEL and
        // KEY_LAST_CONFIG, so isConfigCleared returns true afterwards.
        sharedPreferences!!.edit().clear().apply()
    }

    /**
     * 移除某个key值已经对应的值.
     *
     * @param key key
     */
    @Synchronized
    fun removeObject(key: String?) {
        checkForNullKey(key)
        sharedPreferences!!.edit().remove(key).apply()
    }

    /**
     * 获取保存的boolean类型数据
     * @param key key
     * @param defaultValue 默认值
     * @return 默认值false
     */
    @Synchronized
    fun getBoolean(key: String?, defaultValue: Boolean): Boolean {
        checkForNullKey(key)
        return sharedPreferences!!.getBoolean(key, defaultValue)
    }

    /**
     * 获取保存的Int类型数据
     *
     * @param key key
     * @param defaultValue 默认值
     * @return 默认值
     */
    @Synchronized
    fun getInt(key: String?, defaultValue: Int): Int {
        checkForNullKey(key)
        return sharedPreferences!!.getInt(key, defaultValue)
    }

    /**
     * 获取保存的数据
     *
     * @param key key
     * @param defaultValue 默认值
     * @return 默认值
     */
    @Synchronized
    fun getString(key: String?, defaultValue: String?): String? {
        checkForNullKey(key)
        return sharedPreferences!!.getString(key, defaultValue)
    }

    /** Whether the user is a VIP (KEY_IS_VIP): a VIP's lists carry no ads. */
    fun isVip(): Boolean = getBoolean("KEY_IS_VIP", false)

    /** Stores the config's audit mode, read as KEY_AUDIT_MODE. */
    fun setAuditMode(auditMode: Boolean) = putBoolean("KEY_AUDIT_MODE", auditMode)

    /** Whether the stored config is gone (never fetched, or the prefs were cleared). */
    fun isConfigCleared(): Boolean = !containsKey("KEY_LAST_CONFIG")

    /**
     * A wrapper around the compatibility version of `SharedPreferences.Editor.apply()`.
     */
    object EditorApplier {
        // The method is looked up once, when EditorApplier is first used. A null result sends
        // every call to commit().
        private val sApplyMethod: Method? = findApplyMethod()

        private fun findApplyMethod(): Method? {
            try {
                val cls: Class<*> = SharedPreferences.Editor::class.java
                return cls.getMethod("apply")
            } catch (ignore: NoSuchMethodException) {
                // fall through
            }
            return null
        }

        // This tries apply() by reflection. If invocation fails with one of the three caught
        // exceptions, it falls back to commit() on the same editor.
        fun apply(editor: SharedPreferences.Editor) {
            if (sApplyMethod != null) {
                try {
                    sApplyMethod.invoke(editor)
                    return
                } catch (ignored: IllegalArgumentException) {
                    // fall through
                } catch (ignored: IllegalAccessException) {
                    // fall through
                } catch (ignored: InvocationTargetException) {
                    // fall through
                }
            }
            // commit() writes synchronously. Its boolean result is ignored here.
            editor.commit()
        }

    }

    companion object {
        @Volatile
        private var sInstance: SharedPreferenceUtil? = null
        /**
         * This is static but is assigned only in init, so instance methods rely on getInstance
         * having constructed the singleton.
         */
        private var sharedPreferences: SharedPreferences? = null

        /**
         * 用户信息文件
         */
        const val SP_NAME_USER = "user"

        /**
         * 缓存文件
         */
        const val SP_NAME_CACHE = "cache"

        private val sSpMap: ConcurrentHashMap<String, SharedPreferences> = ConcurrentHashMap()

        /** 自定义的MAC地址的key
         */
        const val KEY_CUSTOM_MAC = "_cmc"

        /**
         * The first check skips locking once the instance exists. The second check, inside the
         * lock, stops two threads that both saw null from each creating an instance.
         */
        fun getInstance(): SharedPreferenceUtil? {
            if (sInstance == null) {
                synchronized(SharedPreferenceUtil::class.java) {
                    if (sInstance == null) {
                        sInstance = SharedPreferenceUtil()
                    }
                }
            }
            return sInstance
        }

        /**
         * Opens fileName with MODE_PRIVATE. Returns null when the key is absent or the
         * value cannot be deserialized.
         */
        fun gets(fileName: String?, key: String?): Any? {
            // ShortApplication.sInstance must already be set, or the !! throws. The file is opened
            // again by name on every call.
            val productBase64 = ShortApplication.sInstance!!
                .getSharedPreferences(fileName, Context.MODE_PRIVATE)
                .getString(key, null)
            return if (productBase64 != null) {
                String2Object(productBase64)
            } else null
        }

        /**
         * This writes to the "cache" file, not the "user" file that the instance getters read, so
         * values saved here are not visible through getInstance(). Any other type is stored as its
         * toString(); for example, a Double 1.5 becomes the String "1.5".
         */
        fun put(context: Context, key: String?, value: Any) {
            // 利用apply()在后台保存
            val editor = context.getSharedPreferences(SP_NAME_CACHE, Context.MODE_PRIVATE).edit()
            when (value) {
                is String -> {
                    editor.putString(key, value)
                }
                is Int -> {
                    editor.putInt(key, value)
                }
                is Boolean -> {
                    editor.putBoolean(key, value)
                }
                is Float -> {
                    editor.putFloat(key, value)
                }
                is Long -> {
                    editor.putLong(key, value)
                }
                else -> {
                    editor.putString(key, value.toString())
                }
            }
            EditorApplier.apply(editor)
        }

        /**
         * commit() blocks until the write completes. If serialization fails, putString receives
         * null, which SharedPreferences treats as removing the key.
         */
        fun save(fileName: String?, key: String?, saveObject: Any) {
            val spAdmin = ShortApplication.sInstance!!.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit()
            val productBase64 = Object2String(saveObject)
            spAdmin.putString(key, productBase64)
            spAdmin.commit()
        }

        // 对象序列化为Base64字符串
        private fun Object2String(`object`: Any): String? {
            var productBase64: String? = null
            try {
                val baos = ByteArrayOutputStream()
                val oos = ObjectOutputStream(baos)
                // A non-Serializable object makes writeObject throw NotSerializableException, an
                // IOException. That exception is caught, and null is returned.
                oos.writeObject(`object`)
                val baseWord = Base64.encode(baos.toByteArray(), Base64.DEFAULT)
                productBase64 = String(baseWord)
                oos.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return productBase64
        }

        // Base64字符串还原为对象
        private fun String2Object(productBase64: String): Any? {
            // This decodes the same way getObject does: unreadable data yields null, but malformed
            // Base64 throws from decode before the try block.
            var objectVal: Any? = null
            // 将base64格式字符串还原成byte数组
            val objBytes = Base64.decode(productBase64.toByteArray(), Base64.DEFAULT)
            val bais = ByteArrayInputStream(objBytes)
            try {
                val ois = ObjectInputStream(bais)
                // 将byte数组转换成对象
                objectVal = ois.readObject()
                ois.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return objectVal
        }
    }

    /**
     * This runs on the first getInstance() call and binds the shared "user" file.
     * ShortApplication.sInstance must be non-null by then.
     */
    init {
        sharedPreferences = ShortApplication.sInstance!!.getSharedPreferences(
            SP_NAME_USER,
            Context.MODE_PRIVATE
        )
    }
}
