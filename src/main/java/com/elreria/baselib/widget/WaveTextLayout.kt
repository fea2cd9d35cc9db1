/*
 * Relative layout with a text view and a WaveView that pulses the text in two stages, then starts
 * the wave. It is its own coroutine scope on the main dispatcher, bound to a Job that
 * inflateLayout creates, so inflateLayout must run before any launch. Stage one hands off to stage
 * two through a listener, and the wave start is posted on waveHandler. resetAnimation tears down
 * the job, both animator sets and the handler queue.
 */
package com.elreria.baselib.widget

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView

import androidx.databinding.DataBindingUtil

import com.elreria.baselib.R

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import unnamed.LayoutWaveTextBinding

class WaveTextLayout : BaseRelativeLayout, CoroutineScope {

    lateinit var layoutWaveTextBinding: LayoutWaveTextBinding
    /**
     * Only inflateLayout assigns a new Job, so once resetAnimation cancels this one, any coroutine
     * launched afterwards is cancelled at once.
     */
    lateinit var job: Job

    var set1: AnimatorSet? = null
    var set2: AnimatorSet? = null

    private val waveHandler = Handler()

    /**
     * resetAnimation never sets this back to true, so only the first pulse on an instance ever
     * schedules a replay.
     */
    var rePlayAnim = true

    override val coroutineContext: CoroutineContext get() = Dispatchers.Main + job

    val textView: TextView get() = layoutWaveTextBinding.tv
    val waveView: WaveView get() = layoutWaveTextBinding.wv

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Waits 10 s on the main dispatcher, then makes the wave fill the view and pulses again; that
     * second run schedules nothing more.
     */
    private fun playAnimAfterSec() = launch {
        delay(10000)
        layoutWaveTextBinding.wv.setFillAllView(true)
        playScaleAnimation()
    }

    override fun initWaveStyle() {
        super.initWaveStyle()
        layoutWaveTextBinding.wv.setWaveColor(resources.getColor(R.color.white_alpha80))
        layoutWaveTextBinding.wv.setFillAllView(true)
    }

    override fun inflateLayout() {
        job = Job()
        layoutWaveTextBinding = DataBindingUtil.inflate(LayoutInflater.from(context), R.layout.layout_wave_text, this, true)
    }

    fun setText(string: CharSequence) {
        layoutWaveTextBinding.tv.text = string
    }

    fun playScaleAnimation() {
        // Stage one runs for 400 ms, taking both axes from 1.0 up to 1.2 and then down to 0.8.
        val anim1: ObjectAnimator = ObjectAnimator.ofFloat(layoutWaveTextBinding.tv, "scaleX", 1.0f, 1.2f, 0.8f)
        val anim2: ObjectAnimator = ObjectAnimator.ofFloat(layoutWaveTextBinding.tv, "scaleY", 1.0f, 1.2f, 0.8f)
        set1 = AnimatorSet().apply {
            duration = 400
            playTogether(anim1, anim2)
            start()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator?) {}

                // Stage two brings the scale from 0.8 back to 1.0 over 600 ms; the wave starts 300
                // ms into it, about 700 ms after the pulse began.
                override fun onAnimationEnd(animation: Animator?) {
                    val anticipateOvershootInterpolator = AnticipateOvershootInterpolator()
                    val obj1 = ObjectAnimator.ofFloat(layoutWaveTextBinding.tv, "scaleX", 0.8f, 1.0f)
                    val obj2 = ObjectAnimator.ofFloat(layoutWaveTextBinding.tv, "scaleY", 0.8f, 1.0f)
                    set2 = AnimatorSet().apply {
                        duration = 600
                        interpolator = anticipateOvershootInterpolator
                        playTogether(obj1, obj2)
                        start()
                    }
                    if (set2 != null) {
                        waveHandler.postDelayed(
                                {
                                    layoutWaveTextBinding.wv.playWave()
                                }, 300)
                    }

                    // Only the first run schedules a replay after a delay
                    if (rePlayAnim) {
                        rePlayAnim = false
                        playAnimAfterSec()
                    }
                }

                override fun onAnimationCancel(animation: Animator?) {}

                override fun onAnimationStart(animation: Animator?) {}

            })
        }
    }

    fun resetAnimation() {
        // The job is cancelled first because cancelling a running set1 still calls onAnimationEnd.
        // That call can start a new set2, post a wave start and launch a replay, and the steps
        // below cancel or clear each of these.
        job.cancel()

        set1?.cancel()
        set2?.cancel()
        waveHandler.removeCallbacksAndMessages(null)

        set1 = null
        set2 = null

        // A cancel can stop the text partway through a scale, so both axes are set back to 1.0.
        layoutWaveTextBinding.wv.stopWave()

        layoutWaveTextBinding.tv.scaleX = 1.0f
        layoutWaveTextBinding.tv.scaleY = 1.0f
    }
}
