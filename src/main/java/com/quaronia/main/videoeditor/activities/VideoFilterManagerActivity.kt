/*
 * Lets the user reorder and toggle video color filters, saves each change, and returns the final
 * list to the caller. onCreate inflates the binding, then initViews sets up the bars, the OK
 * button and a draggable adapter, and only then does loadFilters fill it. Every drag end and every
 * item click writes the adapter's whole list as JSON to CommonConfigStore. The OK button sends the
 * same list back as the result.
 */
package com.quaronia.main.videoeditor.activities

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.gyf.immersionbar.ImmersionBar
import com.quaronia.common.http.utils.RxHelper
import com.quaronia.main.R
import com.quaronia.main.activities.BaseActivity
import com.quaronia.main.databinding.ActivityVideoFilterManagerBinding
import com.quaronia.main.helpers.db.CommonConfigStore
import com.quaronia.main.videoeditor.bean.FilterInfo
import com.quaronia.main.videoeditor.utils.VideoFilterManager
import com.quaronia.main.videoeditor.views.adapter.FilterManagerAdapter
import com.quaronia.main.views.SingleClickListener
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import com.chad.library.adapter.base.listener.OnItemDragListener

class VideoFilterManagerActivity : BaseActivity() {
    private lateinit var binding: ActivityVideoFilterManagerBinding
    private var adapter: FilterManagerAdapter? = null

    @SuppressLint("CheckResult")
    private fun loadFilters() {
        // The subscription is bound to this activity's lifecycle. Its callback dereferences
        // adapter, so the adapter must already have been created by initViews.
        VideoFilterManager.loadFilters(this)
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe { list ->
                adapter!!.setList(list)
            }
    }

    private fun initViews() {
        ImmersionBar.with(this)
            .barColor(R.color.white)
            .statusBarDarkFont(true)
            .navigationBarDarkIcon(true)
            .titleBarMarginTop(binding.titlebar)
            .init()

        binding.tvOk.setOnClickListener(object : SingleClickListener(){
            override fun onSingleClick(v: View) {
                // The adapter data is copied into an ArrayList because putParcelableArrayListExtra
                // takes that type. The caller reads it under the key "list" together with
                // RESULT_OK.
                val list = ArrayList<FilterInfo>()
                list.addAll(adapter!!.data)
                val intent = Intent()
                intent.putParcelableArrayListExtra("list", list)
                setResult(RESULT_OK, intent)
                finish()
            }
        })

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.setHasFixedSize(true)
        adapter = FilterManagerAdapter()
        // With dragging enabled, moving a row changes the order of adapter.data. That order is
        // what gets saved and returned.
        adapter!!.draggableModule.isDragEnabled = true
        adapter!!.draggableModule.setOnItemDragListener(object : OnItemDragListener{
            // At drag end the row fades from light gray back to white over 300 ms, the reverse of
            // the drag-start fade, and the new order is persisted.
            override fun onItemDragEnd(viewHolder: RecyclerView.ViewHolder, i: Int) {
                val animator =
                    ValueAnimator.ofArgb(Color.rgb(245, 245, 245), Color.WHITE)
                animator.addUpdateListener { animation ->
                    val itemView = viewHolder.itemView
                    itemView.setBackgroundColor(animation.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()

                saveFilters()
            }

            override fun onItemDragStart(viewHolder: RecyclerView.ViewHolder, i: Int) {
                val animator =
                    ValueAnimator.ofArgb(Color.WHITE, Color.rgb(245, 245, 245))
                animator.addUpdateListener { animation ->
                    val itemView = viewHolder.itemView
                    itemView.setBackgroundColor(animation.animatedValue as Int)
                }
                animator.duration = 300
                animator.start()
            }

            override fun onItemDragMoving(
                source: RecyclerView.ViewHolder?,
                from: Int,
                target: RecyclerView.ViewHolder?,
                to: Int
            ) {
            }
        })
                // A tap flips the item's enabled flag, redraws only that row, and saves. Tapping
                // the same row twice restores its state but saves twice.
                adapter!!.setOnItemClickListener { _, _, position ->
                    val item = this.adapter!!.getItem(position) as FilterInfo
                    item.enabled = !item.enabled
                    this.adapter!!.notifyItemChanged(position)

                    saveFilters()
                }
                binding.recyclerView.adapter = adapter
    }

    /**
     * 将当前滤镜列表保存到配置中
     */
    @SuppressLint("CheckResult")
    private fun saveFilters() {
        // The JSON is built and stored inside a Single, so the write runs on whatever schedulers
        // RxHelper.singleTransformer sets, and it stops with the lifecycle. The emitted true is
        // not used.
        Single.create(SingleOnSubscribe<Boolean> { emitter ->
            val json = FilterInfo.listToJson(adapter!!.data)
            CommonConfigStore.saveValue("aliyun_video_color_filters", json)
            emitter.onSuccess(true)
        }).compose(RxHelper.singleTransformer())
            .`as`(RxHelper.bindLifecycle(this))
            .subscribe()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoFilterManagerBinding.inflate(layoutInflater)

        setContentView(binding.root)

        // Must come before loadFilters, because the load callback uses adapter!!.
        initViews()
        loadFilters()
    }

    companion object {
        @JvmStatic
        fun launch(activity: Activity) {
            // The request code is 100, so the caller's onActivityResult matches that code to pick
            // up the "list" extra.
            activity.startActivityForResult(Intent(activity, VideoFilterManagerActivity::class.java), 100)
        }
    }
}
