/*
 * Hosts an inflated LayoutOfferBinding layout that the user can drag within its parent and tap. A
 * press records the view's position, the raw touch point and the time. Each move sets x and y to
 * that position plus the finger's travel, clamped to the parent. A release within CLICK_DELAY_MS
 * of the press calls onClick, however far the finger moved.
 */
package com.veldavia.mateai.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.FrameLayout
import com.veldavia.mateai.databinding.LayoutOfferBinding
import com.veldavia.mateai.utils.kt.dp2px
import com.blankj.utilcode.util.BarUtils

class InAppFloatView : FrameLayout {
    /**
     * Inflated with attachToRoot true, so the layout's views become children of this view.
     */
    val binding = LayoutOfferBinding.inflate(LayoutInflater.from(context), this, true)

    private var startX = 0f
    private var startY = 0f
    private var downRawX = 0f
    private var downRawY = 0f
    private var pressTime = 0L
    private var pendingOffset = 0f
    private var statusBarHeight: Int = 0
    var onClick: () -> Unit = {}

    companion object {
        const val CLICK_DELAY_MS = 150
    }

    init {
        //获取状态栏高度
        statusBarHeight = BarUtils.getStatusBarHeight()
        isClickable = true
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (event == null) return false
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                recordDownPosition(event)
            }
            MotionEvent.ACTION_MOVE -> {
                drag(event)
            }
            MotionEvent.ACTION_UP -> {
                pendingOffset = 0f
                if (isTap()) {
                    onClick()
                }
            }
        }
        // Claiming the whole gesture, ACTION_DOWN included, is what lets the MOVE and UP events
        // reach this view.
        return true
    }

    // 记录按下时的偏移量和按下时间
    fun recordDownPosition(event: MotionEvent) {
        // x and y include translation, so a new drag starts from where the last one ended.
        startX = x
        startY = y
        downRawX = event.rawX
        downRawY = event.rawY
        pressTime = System.currentTimeMillis()
    }

    fun resetOffset() {
        pendingOffset = 0f
    }

    // 当按下和松开的时间间隔很短时，视为点击事件
    fun isTap(): Boolean {
        return System.currentTimeMillis() - pressTime < CLICK_DELAY_MS
    }

    fun drag(event: MotionEvent) {
        // Needs a ViewGroup parent, or these casts fail.
        val screenWidth = (parent as ViewGroup).width
        val screenHeight = (parent as ViewGroup).height
        //获取最大和最小X和Y
        val maxX = screenWidth
        // Example: a 2000 px tall parent, a 300 px view and dp2px(60) at 180 give maxY = 1520. If
        // maxY falls below statusBarHeight, the later check wins and y ends at maxY.
        val maxY =
            (screenHeight - height - dp2px(60))
        val minX = 0
        val minY = statusBarHeight

        // 移动偏移量和开始记录位置做 offsetX，offsetY
        //右面超出屏幕了则吸附右边，左面超出屏幕则吸附左边
        var newX = startX + event.rawX - downRawX
        if (newX < minX) {
            newX = minX.toFloat()
        }
        // Keeps the right edge inside the parent: a 1080 wide parent and a 200 wide view allow x
        // from 0 to 880.
        if (newX > maxX - width) {
            newX = (maxX - width).toFloat()
        }
        x = newX

        // 顶部和底部超出部分都限制场景
        var newY = startY + event.rawY - downRawY
        if (newY < minY) {
            newY = minY.toFloat()
        }
        if (newY > maxY) {
            newY = maxY.toFloat()
        }
        y = newY
    }
}
