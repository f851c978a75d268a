package com.bravivex.app.video.qu.ui.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Base fragment that inflates its view through createBinding and keeps the binding only while the
 * view exists. onCreateView and onViewCreated are final, so subclasses hook in through
 * createBinding and then initViews.
 */
abstract class MrBaseFragment<T : ViewBinding> : Fragment() {
    /**
     * Non-null only between onCreateView and onDestroyView; code that runs outside that window
     * sees null.
     */
    var binding: T? = null
        private set

    /**
     * 返回指定类型的ViewBinding对象，分层解耦可以写在BaseActivity中
     *
     * @return 指定类型的ViewBinding对象
     */
    abstract fun createBinding(inflater: LayoutInflater, container: ViewGroup?): T

    final override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = createBinding(inflater, container)
        return binding!!.root

    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing it drops the view tree, while the fragment itself may live on, for example in a
        // back stack.
        binding = null // 释放引用
    }

    final override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
    }

    open fun initViews() {}
}
