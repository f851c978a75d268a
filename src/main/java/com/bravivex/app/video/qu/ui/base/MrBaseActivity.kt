/*
 * Base activity that creates a ViewBinding, sets its root as the content view, and then calls
 * initViews and initData in that order. onCreate is final, so subclasses hook in through
 * createBinding and those two methods. It also pins the font scale to 1 whenever resources are
 * requested, so system text-size settings don't change layouts.
 */
package com.bravivex.app.video.qu.ui.base

import android.content.res.Resources
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

abstract class MrBaseActivity<T : ViewBinding> : AppCompatActivity() {
    /**
     * Set in onCreate before initViews runs; reading it earlier throws.
     */
    lateinit var binding: T

    /**
     * 返回指定类型的ViewBinding对象，分层解耦可以写在BaseActivity中
     *
     * @return 指定类型的ViewBinding对象
     */
    abstract fun createBinding(): ViewBinding

    override fun getResources(): Resources {
        val res = super.getResources()
        if (res != null) {
            val configuration = res.configuration
            // Writing only when the scale differs keeps repeated getResources calls from updating
            // the configuration each time.
            if (configuration.fontScale != 1f) {
                // 非默认值，恢复为默认字体缩放
                configuration.fontScale = 1f
                res.updateConfiguration(configuration, res.displayMetrics)
            }
        }
        return res
    }

    final override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        @Suppress("UNCHECKED_CAST")
        binding = createBinding() as T
        setContentView(binding.root)
        initViews()
        initData()
    }

    /**
     * 初始化视图，设置默认数据等操作实现可以重写
     */
    open fun initViews() {}

    /**
     * 代码逻辑操作，分隔开视图属性初始化
     */
    open fun initData() {}

}
