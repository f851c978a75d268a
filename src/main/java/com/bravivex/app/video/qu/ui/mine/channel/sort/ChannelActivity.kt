/*
 * Shows the channels from AppUtils.getChannels() in a three-column grid whose cells can be
 * dragged. The activity's channels list is handed by reference to MyAdapter, which
 * MyItemTouchCallBack wraps for ItemTouchHelper, so moves made through the adapter act on this
 * same list. Tapping the action layout ends the screen with RESULT_OK.
 */
package com.bravivex.app.video.qu.ui.mine.channel.sort

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import com.gyf.immersionbar.ImmersionBar
import com.bravivex.app.video.qu.R
import com.bravivex.app.video.qu.databinding.ActivityChannelBinding
import com.bravivex.app.video.qu.ui.base.MrBaseActivity
import com.bravivex.app.video.qu.ui.bean.Channel
import com.bravivex.app.video.qu.util.AppUtils
import com.bravivex.app.video.qu.weight.TitleBarWhiteDetail

class ChannelActivity : MrBaseActivity<ActivityChannelBinding>() {
    companion object {
        const val defaultIndex = 0
    }

    /**
     * Filled in initData; MyAdapter holds this same instance rather than a copy.
     */
    val channels = ArrayList<Channel>()

    lateinit var titleBar: TitleBarWhiteDetail
    lateinit var mAdapter: MyAdapter

    override fun createBinding() = ActivityChannelBinding.inflate(layoutInflater)

    override fun initData() {
        AppUtils.getChannels().let { channels.addAll(it) }
    }

    override fun initViews() {
        val layoutManager = GridLayoutManager(this, 3)
        binding.recyclerView.layoutManager = layoutManager
        mAdapter = MyAdapter(this, channels)
        binding.recyclerView.adapter = mAdapter

        val callBack = MyItemTouchCallBack(mAdapter)
        ItemTouchHelper(callBack).attachToRecyclerView(binding.recyclerView)

        // The result reuses the intent that started this screen, so the caller gets its own extras
        // back with RESULT_OK.
        binding.actionLayout.setOnClickListener {
            setResult(Activity.RESULT_OK, intent)
            finish()
        }

        val statusBarView = findViewById<View>(R.id.allLL)
        ImmersionBar.with(this)
            .statusBarDarkFont(true)
            .statusBarView(statusBarView)
            .navigationBarColor(R.color.white)
            .autoNavigationBarDarkModeEnable(true)
            .init()
        titleBar = findViewById<TitleBarWhiteDetail>(R.id.titleBar)!!
        titleBar.setTitle("频道管理")
        // runCatching drops any exception from hiding the right view, so the back handler below is
        // still set.
        runCatching { titleBar.rightView.visibility = View.GONE }
        titleBar.onBackInvoke = {
            finish()
        }
    }

}
